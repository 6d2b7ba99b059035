/*
 * Gson model of a meeting detail payload: the viewed detail, the agenda counts and a member list
 * that starts empty when its key is absent.
 */
package com.app.smartboard.data.model.MeetingdetailModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MeetingDetailData {

    @SerializedName("ViewMeetingDetail")
    @Expose
    var viewMeetingDetail: ViewMeetingDetail? = null

    @SerializedName("AgendaCounts")
    @Expose
    var agendaCounts: AgendaCounts? = null

    @SerializedName("MeetingMembers")
    @Expose
    var meetingMembers: ArrayList<MeetingMember> = ArrayList()
}
