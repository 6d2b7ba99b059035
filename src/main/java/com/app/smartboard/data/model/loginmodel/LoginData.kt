/*
 * Gson record for a login reply: token, user ID and type, company ID and name, and a login log ID.
 * token defaults to an empty string and loginLogID to 0, so missing keys leave those two non-null.
 */
package com.app.smartboard.data.model.loginmodel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LoginData {
    @Expose
    @SerializedName("Token")
    var token: String = ""
    @Expose
    @SerializedName("Userid")
    var userid: Int? = null
    @Expose
    @SerializedName("UserType")
    var userType: String? = null
    @Expose
    @SerializedName("CompanyID")
    var companyID: Int? = null
    @Expose
    @SerializedName("LoginLogID")
    var loginLogID: Int = 0
    @Expose
    @SerializedName("CompanyName")
    var companyName: String? = null
}
