/*
 * Carries the nullable "MemeberId" integer nested in SaveMemberBean's data field.
 */
package com.app.smartboard.data.model.SaveMemberModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SaveMemData {
    @Expose
    @SerializedName("MemeberId")
    var memeberId: Int? = null
}
