/*
 * Edit-group response whose data holds a single EditGroupData with the group's details and its
 * member list.
 */
package com.app.smartboard.data.model.EditGroupModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EditGroupBean {
    @SerializedName("status")
    @Expose
    var status: Boolean? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("data")
    @Expose
    var data: EditGroupData? = null
}
