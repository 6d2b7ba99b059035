/*
 * Top-level member-edit response as Gson maps it, with status and message next to data; any key
 * missing from the JSON leaves its field null.
 */
package com.app.smartboard.data.model.EditMemberModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EditMemberBean {
    @Expose
    @SerializedName("data")
    var data: EditMemData? = null

    @Expose
    @SerializedName("message")
    var message: String? = null

    @Expose
    @SerializedName("status")
    var status: Boolean? = null

}
