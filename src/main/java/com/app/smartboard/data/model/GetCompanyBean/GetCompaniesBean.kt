/*
 * Gson reads a list of companies into this holder, along with a status flag and a message.
 */
package com.app.smartboard.data.model.GetCompanyBean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class GetCompaniesBean {


    @SerializedName("data")
    @Expose
    var data:ArrayList<GetCompanyData>?=null
    @SerializedName("status")
    @Expose
    var status: Boolean? = null
    @SerializedName("message")
    @Expose
    var message: String = ""


}
