/*
 * Gson record for one agenda document: its file path and meeting document ID, each null when the
 * key is absent.
 */
package com.app.smartboard.data.model.AgendaModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AgendaDoc {
    @SerializedName("FilePath")
    @Expose
    var filePath: String? = null

    @SerializedName("MeetingDocumentID")
    @Expose
    var meetingDocumentID: Int? = null
}
