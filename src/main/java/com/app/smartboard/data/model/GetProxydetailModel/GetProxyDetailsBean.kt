/*
 * Gson envelope for a proxy details response: a status flag, a message and one GetProxyData object
 * under the "data" key.
 */
package com.app.smartboard.data.model.GetProxydetailModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GetProxyDetailsBean {
    @SerializedName("status")
    @Expose
    var status: Boolean? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("data")
    @Expose
    var data: GetProxyData? = null
}
