/*
 * Holds a document group's id and name; groupName falls back to an empty string when its key is
 * absent.
 */
package com.app.smartboard.data.model.DocGroupModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DocGroupData {
    @SerializedName("GroupName")
    @Expose
    var groupName: String = ""

    @SerializedName("GroupId")
    @Expose
    var groupId: Int? = null
}
