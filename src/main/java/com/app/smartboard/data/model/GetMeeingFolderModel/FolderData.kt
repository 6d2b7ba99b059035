/*
 * Pairs a meeting's numeric id with its title, both read from capitalized JSON keys.
 */
package com.app.smartboard.data.model.GetMeeingFolderModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FolderData {
    @SerializedName("MeetingId")
    @Expose
    var meetingId: Int? = null

    @SerializedName("MeetingTitle")
    @Expose
    var meetingTitle: String? = null

}
