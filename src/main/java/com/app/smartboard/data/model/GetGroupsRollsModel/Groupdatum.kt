/*
 * One group entry that pairs a numeric id with a name, both read from capitalized JSON keys.
 */
package com.app.smartboard.data.model.GetGroupsRollsModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Groupdatum {
    @SerializedName("GroupId")
    @Expose
    var groupId: Int? = null

    @SerializedName("GroupName")
    @Expose
    var groupName: String? = null
}
