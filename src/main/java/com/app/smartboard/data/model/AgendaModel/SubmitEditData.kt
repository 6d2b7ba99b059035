/*
 * Gathers one agenda edit (title, description, files to attach and ids kept as strings), all
 * starting empty.
 */
package com.app.smartboard.data.model.AgendaModel

import java.io.File
import java.util.ArrayList

class SubmitEditData {
    var agendaTitle: String=""
    var agendaDescription: String=""
    var agendaDocs: ArrayList<File> = ArrayList()
    var companyId: String=""
    var mId: String=""
    var userId: String=""
    var agendaId: String=""

}
