/*
 * Callback that receives an agenda item's name, parent and agenda ids, and two integer open ids
 * when saving.
 */
package com.app.smartboard.view_interface

interface AgendaSaveClickListener {
    fun onSaveButtonClick(itemName: String, parentId: String, agendaId: String, openParentId: Int, openChildId: Int)
}
