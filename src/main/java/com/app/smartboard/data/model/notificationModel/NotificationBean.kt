/*
 * Maps a JSON response with a status flag and a list of NotificationData, which default to false
 * and to an empty list.
 */
package com.app.smartboard.data.model.notificationModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NotificationBean {
    @Expose
    @SerializedName("status")
    var status: Boolean = false
    @Expose
    @SerializedName("data")
    var data: ArrayList<NotificationData> = ArrayList()
}
