/*
 * Gson record for a member with ID, name, job title and profile image path, each null when the key
 * is absent from the JSON.
 */
package com.app.smartboard.data.model.MeetingdetailModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Member {
    @SerializedName("MemberId")
    @Expose
    var memberId: Int? = null

    @SerializedName("MemberName")
    @Expose
    var memberName: String? = null

    @SerializedName("JobTitle")
    @Expose
    var jobTitle: String? = null

    @SerializedName("ProfileImagePath")
    @Expose
    var profileImagePath: String? = null
}
