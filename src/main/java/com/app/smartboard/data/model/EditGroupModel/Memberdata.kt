/*
 * Gson record for one member: ID, name, email and profile image path. profileImg is read from the
 * ProfileImagePath key, so the Kotlin name differs from the JSON name.
 */
package com.app.smartboard.data.model.EditGroupModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Memberdata {
    @SerializedName("MemberId")
    @Expose
    var memberId: Int? = null

    @SerializedName("MemberName")
    @Expose
    var memberName: String? = null

    @SerializedName("EmailId")
    @Expose
    var emailId: String? = null

    @SerializedName("ProfileImagePath")
    @Expose
    var profileImg: String? = null
}
