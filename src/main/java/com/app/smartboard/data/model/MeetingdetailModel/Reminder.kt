/*
 * Gson model of one reminder. The date may be null, while the time defaults to an empty string.
 */
package com.app.smartboard.data.model.MeetingdetailModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Reminder {
    @SerializedName("ReminderDate")
    @Expose
    var reminderDate: String? = null

    @SerializedName("ReminderTime")
    @Expose
    var reminderTime: String = ""
}
