/*
 * Pairs a group name with its list of meeting members, both starting empty.
 */
package com.app.smartboard.data.model.MeetingdetailModel

import java.util.ArrayList

class ViewMeetingExpandGroupItem {
    var groupName: String = ""
    var meetingMembers: ArrayList<MeetingMember> = arrayListOf()
}
