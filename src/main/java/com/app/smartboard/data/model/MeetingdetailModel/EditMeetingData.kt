/*
 * Gson model of editable meeting data: basic details plus member and reminder lists that start
 * empty rather than null when their keys are missing.
 */
package com.app.smartboard.data.model.MeetingdetailModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EditMeetingData {
    @SerializedName("Basicdetail")
    @Expose
    var basicDetail: BasicDetail? = null

    @SerializedName("Member")
    @Expose
    var member: ArrayList<Member> = ArrayList()

    @SerializedName("Reminder")
    @Expose
    var reminder: ArrayList<Reminder> = ArrayList()

}
