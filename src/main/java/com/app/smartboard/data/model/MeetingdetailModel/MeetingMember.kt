/*
 * Gson record for a meeting participant: ID, name, role, profile image path and attendance.
 * AttendanceStatus and IsShowAttendance both arrive as strings, not booleans, and every field is
 * null when its key is missing.
 */
package com.app.smartboard.data.model.MeetingdetailModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MeetingMember {
    @SerializedName("MemberId")
    @Expose
    var memberId: Int? = null

    @SerializedName("MemberName")
    @Expose
    var memberName: String? = null

    @SerializedName("Role")
    @Expose
    var role: String? = null

    @SerializedName("ProfileImagePath")
    @Expose
    var profileImagePath: String? = null

    @SerializedName("AttendanceStatus")
    @Expose
    var attendanceStatus: String? = null

    @SerializedName("IsShowAttendance")
    @Expose
    var isShowAttendance: String? = null
}
