/*
 * Gson maps these to the keys status, userId, companyId and groupid. All four are strings, the IDs
 * included, and each defaults to an empty string.
 */
package com.app.smartboard.data.model.requestModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ChangeStatusRequest {
    @SerializedName("status")
    @Expose
    var status: String = ""

    @SerializedName("userId")
    @Expose
    var userId: String = ""

    @SerializedName("companyId")
    @Expose
    var companyId: String = ""

    @SerializedName("groupid")
    @Expose
    var groupid: String = ""
}
