/*
 * One group in the group list, filled by Gson from keys matched exactly as written, so the id key
 * here is "GroupID". All fields are nullable and stay null for missing keys.
 */
package com.app.smartboard.data.model.GetAllGroupDataModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Getallgroup {
    @Expose
    @SerializedName("GroupDescription")
    var groupDescription: String? = null

    @Expose
    @SerializedName("GroupID")
    var groupID: Int? = null

    @Expose
    @SerializedName("GroupName")
    var groupName: String? = null

    @Expose
    @SerializedName("GroupOwner")
    var groupOwner: Int? = null

    @Expose
    @SerializedName("GroupOwnerName")
    var groupOwnerName: String? = null

    @Expose
    @SerializedName("GroupStatus")
    var groupStatus: String? = null

    /**
     * The member count arrives as a string, so it must be parsed before any arithmetic or numeric
     * sorting.
     */
    @Expose
    @SerializedName("NoofMember")
    var noofMember: String? = null

}
