/*
 * One group entry in the member-edit response. Gson matches keys exactly, so this class reads
 * "GroupId" while the group-list model reads "GroupID", and JSON written for one will not fill the
 * other's id.
 */
package com.app.smartboard.data.model.EditMemberModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Groupdata {
    @Expose
    @SerializedName("GroupDescription")
    var groupDescription: String? = null

    @Expose
    @SerializedName("GroupId")
    var groupId: Int? = null

    @Expose
    @SerializedName("GroupName")
    var groupName: String? = null

    @Expose
    @SerializedName("GroupOwner")
    var groupOwner: Int? = null

    @Expose
    @SerializedName("GroupOwnerName")
    var groupOwnerName: String? = null

}
