/*
 * Holds a document's name, file link and modification date as nullable strings mapped from JSON;
 * unlike AgendaDoc, it is not Parcelable.
 */
package com.app.smartboard.data.model.UpcomingMeetingModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ResolutionDoc {
    @Expose
    @SerializedName("DocumentName")
    var documentName: String? = null
    @Expose
    @SerializedName("FileLink")
    var fileLink: String? = null
    @Expose
    @SerializedName("ModifiedDate")
    var modifiedDate: String? = null
}
