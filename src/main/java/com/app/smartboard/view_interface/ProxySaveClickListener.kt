/*
 * Proxy form callback: save passes the name, email, contact and reason with the proxy and member
 * ids, while cancel passes only the two ids.
 */
package com.app.smartboard.view_interface

interface ProxySaveClickListener {
    fun onSaveClick(name: String, email: String, contact: String, reason: String, proxyId: String, memberId: String)
    fun onCancelClick(proxyId: String, memberId: String)

}
