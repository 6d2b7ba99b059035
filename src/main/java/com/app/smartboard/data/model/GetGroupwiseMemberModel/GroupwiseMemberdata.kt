/*
 * Gson model of one member in a group listing. Each field reads the JSON key named on it, so
 * ProfileImagePath fills profileImg. Any key that is absent leaves its field null.
 */
package com.app.smartboard.data.model.GetGroupwiseMemberModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GroupwiseMemberdata {
    @SerializedName("MemberId")
    @Expose
    var memberId: Int? = null

    @SerializedName("MemberName")
    @Expose
    var memberName: String? = null

    @SerializedName("JobTitle")
    @Expose
    var jobTitle: String? = null

    @SerializedName("MobileNo")
    @Expose
    var mobileno: String? = null

    @SerializedName("ProfileImagePath")
    @Expose
    var profileImg: String? = null
}
