/*
 * Gson envelope whose data splits people into chairperson, secretary and members lists of
 * GetMemberData. The data object and each list start non-null and empty, so a reply without those
 * keys gives empty lists, though a JSON null still writes null through Gson's reflection.
 */
package com.app.smartboard.data.model.GetAllGroupDataModel

import com.app.smartboard.data.model.GetMemberDataModel.GetMemberData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ChairPersonBean {
    @SerializedName("status")
    @Expose
    var status: Boolean? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("data")
    @Expose
    var data: ChairPersonData = ChairPersonData()
}

class ChairPersonData {
    @SerializedName("chairperson")
    @Expose
    var chairperson: ArrayList<GetMemberData> = ArrayList()

    @SerializedName("secretary")
    @Expose
    var secretary: ArrayList<GetMemberData> = ArrayList()

    @SerializedName("members")
    @Expose
    var members: ArrayList<GetMemberData> = ArrayList()
}
