/*
 * Gson record for one member in a member list: ID, name, email, role, status and profile image
 * path. Role and Status arrive as plain strings, and every field is null when its key is absent.
 */
package com.app.smartboard.data.model.GetAllMemberModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GetAllMemberData {
    @SerializedName("MemberId")
    @Expose
    var memberId: Int? = null

    @SerializedName("MemberName")
    @Expose
    var memberName: String? = null

    @SerializedName("Email")
    @Expose
    var email: String? = null

    @SerializedName("Role")
    @Expose
    var role: String? = null

    @SerializedName("Status")
    @Expose
    var status: String? = null

    @SerializedName("ProfileImagePath")
    @Expose
    var profileImagePath: String? = null
}
