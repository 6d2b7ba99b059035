/*
 * Member details for the edit screen, read by Gson from the "memberdata" object. Every field is
 * nullable and stays null when its key is absent. Names, contact details, role and file paths all
 * arrive as strings, and MemberId is the only integer.
 */
package com.app.smartboard.data.model.EditMemberModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Memberdata {
    @Expose
    @SerializedName("FirstName")
    var firstName: String? = null

    @Expose
    @SerializedName("InvitationStatus")
    var invitationStatus: String? = null

    @Expose
    @SerializedName("JobTitle")
    var jobTitle: String? = null

    @Expose
    @SerializedName("LastName")
    var lastName: String? = null

    @Expose
    @SerializedName("MemberId")
    var memberId: Int? = null

    @Expose
    @SerializedName("Organisation")
    var organisation: String? = null

    @Expose
    @SerializedName("PriEmail")
    var priEmail: String? = null

    @Expose
    @SerializedName("PriPhone")
    var priPhone: String? = null

    /**
     * The Kotlin name differs from the JSON key "ProfileImagePath", so the field can be renamed
     * only while this annotation keeps the key.
     */
    @Expose
    @SerializedName("ProfileImagePath")
    var profileImg: String? = null

    @Expose
    @SerializedName("Role")
    var role: String? = null

    @Expose
    @SerializedName("SecEmail")
    var secEmail: String? = null

    @Expose
    @SerializedName("SecPhone")
    var secPhone: String? = null

    @Expose
    @SerializedName("SignaturePath")
    var signaturePath: String? = null

    @Expose
    @SerializedName("Title")
    var title: String? = null

}
