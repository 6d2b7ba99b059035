/*
 * Holds the meeting-list payload as four lists keyed by state. All four use the Past type, so a
 * meeting's state comes from the list it sits in, not from its class.
 */
package com.app.smartboard.data.model.GetAllMeetingsModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AllMeetingData {
    @Expose
    @SerializedName("Closed")
    var closed: ArrayList<Past>? = null

    @Expose
    @SerializedName("Past")
    var past: ArrayList<Past>? = null

    @Expose
    @SerializedName("Publish")
    var publish: ArrayList<Past>? = null

    @Expose
    @SerializedName("Unpublish")
    var unpublish: ArrayList<Past>? = null

}
