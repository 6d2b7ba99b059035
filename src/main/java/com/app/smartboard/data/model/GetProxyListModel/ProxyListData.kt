/*
 * Gson model of one proxy request row. Every field is nullable and stays null when its JSON key is
 * missing.
 */
package com.app.smartboard.data.model.GetProxyListModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProxyListData {

    /**
     * Keys are matched by their capitalised SerializedName values, so renaming a Kotlin property
     * does not change its JSON key.
     */
    @SerializedName("ProxyId")
    @Expose
    var proxyId: Int? = null

    @SerializedName("UserId")
    @Expose
    var userId: Int? = null

    @SerializedName("MeetingId")
    @Expose
    var meetingId: Int? = null

    @SerializedName("ProxyName")
    @Expose
    var proxyName: String? = null

    @SerializedName("ProxyPhone")
    @Expose
    var proxyPhone: String? = null

    @SerializedName("ProxyEmail")
    @Expose
    var proxyEmail: String? = null

    @SerializedName("ProxyReason")
    @Expose
    var proxyReason: String? = null

    /**
     * The status and the two dates arrive as plain strings, and nothing here parses them.
     */
    @SerializedName("ProxyRequestStatus")
    @Expose
    var proxyRequestStatus: String? = null

    @SerializedName("RequestBy")
    @Expose
    var requestBy: String? = null

    @SerializedName("RequestDate")
    @Expose
    var requestDate: String? = null

    @SerializedName("ActionDate")
    @Expose
    var actionDate: String? = null
}
