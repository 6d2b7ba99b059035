/*
 * Carries one user's profile fields as Gson reads them from the JSON keys named in
 * @SerializedName, with each property null when its key is absent.
 */
package com.app.smartboard.data.model.ProfileModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class ProfileDatum {
    /**
     * Numeric id, which is null rather than zero when the key is missing.
     */
    @SerializedName("UserID")
    @Expose
    var userID: Int? = null

    @SerializedName("Title")
    @Expose
    var title: String? = null

    @SerializedName("Role")
    @Expose
    var role: String? = null

    @SerializedName("ProfileImagePath")
    @Expose
    var profileImagePath: String? = null

    @SerializedName("ProfileImageName")
    @Expose
    var profileImageName: String? = null

    @SerializedName("FirstName")
    @Expose
    var firstName: String? = null

    @SerializedName("LastName")
    @Expose
    var lastName: String? = null

    @SerializedName("PriEmail")
    @Expose
    var priEmail: String? = null

    @SerializedName("SecEmail")
    @Expose
    var secEmail: String? = null

    @SerializedName("PriPhone")
    @Expose
    var priPhone: String? = null

    @SerializedName("SecPhone")
    @Expose
    var secPhone: String? = null

    @SerializedName("Organisation")
    @Expose
    var organisation: String? = null

    @SerializedName("JobTitle")
    @Expose
    var jobTitle: String? = null


    /**
     * Unlike the other keys, this one is all lower case, and Gson matches key case exactly, so the
     * JSON must use this spelling; Gson fills the list from a JSON array.
     */
    @SerializedName("selectedgroup")
    @Expose
    var selectedgroup: ArrayList<Selectedgroup>? = null
}
