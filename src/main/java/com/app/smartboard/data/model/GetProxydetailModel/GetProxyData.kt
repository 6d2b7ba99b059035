/*
 * Gson model of a single proxy's details. The text fields start as empty strings, so a missing
 * JSON key leaves an empty string rather than null.
 */
package com.app.smartboard.data.model.GetProxydetailModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GetProxyData {
    /**
     * The two ids stay nullable, so an absent id reads as null, not 0.
     */
    @SerializedName("MemberId")
    @Expose
    var memberId: Int? = null

    @SerializedName("ProxyId")
    @Expose
    var proxyId: Int? = null

    @SerializedName("ProxyName")
    @Expose
    var proxyName: String = ""

    @SerializedName("ProxyPhone")
    @Expose
    var proxyPhone: String = ""

    @SerializedName("ProxyEmail")
    @Expose
    var proxyEmail: String = ""

    @SerializedName("ProxyReason")
    @Expose
    var proxyReason: String = ""

    @SerializedName("ProxyRequestStatus")
    @Expose
    var proxyRequestStatus: String = ""
}
