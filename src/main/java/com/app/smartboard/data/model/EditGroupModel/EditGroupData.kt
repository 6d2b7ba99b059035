/*
 * Splits the edit-group payload into one Groupdatas object and a list of Memberdata entries.
 */
package com.app.smartboard.data.model.EditGroupModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EditGroupData {
    @SerializedName("groupdatas")
    @Expose
    var groupdatas: Groupdatas? = null

    @SerializedName("memberdatas")
    @Expose
    var memberdatas: List<Memberdata>? = null
}
