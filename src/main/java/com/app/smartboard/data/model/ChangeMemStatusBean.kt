/*
 * Gson response for a member status change, carrying status, message and a list of
 * SaveGroupModel.Data items. Each field stays null when its key is absent.
 */
package com.app.smartboard.data.model

import com.app.smartboard.data.model.SaveGroupModel.Data
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class ChangeMemStatusBean{

    @SerializedName("data")
    @Expose
    var data: ArrayList<Data>? = null
    @SerializedName("message")
    @Expose
    var message: String? = null
    @SerializedName("status")
    @Expose
    var status: Boolean? = null
}
