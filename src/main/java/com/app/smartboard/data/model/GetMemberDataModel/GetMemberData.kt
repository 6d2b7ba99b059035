/*
 * Gson record for one member: ID, name, email, job title and profile image path, each null when
 * absent. ChairPersonData holds its chairperson, secretary and members lists as lists of this
 * type.
 */
package com.app.smartboard.data.model.GetMemberDataModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GetMemberData {
    @SerializedName("MemberId")
    @Expose
    var memberId: Int? = null

    @SerializedName("MemberName")
    @Expose
    var memberName: String? = null

    @SerializedName("EmailId")
    @Expose
    var emailId: String? = null

    @SerializedName("JobTitle")
    @Expose
    var jobTitle: String? = null

    @SerializedName("ProfileImagePath")
    @Expose
    var profileImagePath: String? = null
}
