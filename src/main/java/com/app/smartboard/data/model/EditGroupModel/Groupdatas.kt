/*
 * Details of one group for editing: id, name and description, plus the owner and secretary, each
 * given as an integer id with a display name.
 */
package com.app.smartboard.data.model.EditGroupModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Groupdatas {
    /**
     * Each id here stays null when its key is missing, so check it before use.
     */
    @SerializedName("GroupID")
    @Expose
    var groupID: Int? = null

    @SerializedName("GroupName")
    @Expose
    var groupName: String? = null

    @SerializedName("GroupDescription")
    @Expose
    var groupDescription: String? = null

    @SerializedName("GroupOwner")
    @Expose
    var groupOwner: Int? = null

    @SerializedName("GroupOwnerName")
    @Expose
    var groupOwnerName: String? = null

    @SerializedName("Secretary")
    @Expose
    var secretary: Int? = null

    @SerializedName("SecretaryName")
    @Expose
    var secretaryName: String? = null
}
