/*
 * Describes one notification entry mapped from JSON: its type, content, sender, log date and time,
 * view status, related link, and the company, meeting title and meeting id it concerns. The
 * notification id, meeting id, content and sender are non-null and default to 0 or an empty
 * string. The other fields stay null until they are set.
 */
package com.app.smartboard.data.model.notificationModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NotificationData {
    @Expose
    @SerializedName("NotificationType")
    var notificationType: String? = null
    @Expose
    @SerializedName("RelatedLink")
    var relatedLink: String? = null
    @Expose
    @SerializedName("ViewStatus")
    var viewStatus: Int? = null
    @Expose
    @SerializedName("NotificationId")
    var notificationId: Int = 0
    @Expose
    @SerializedName("LogTime")
    var logTime: String? = null
    @Expose
    @SerializedName("AppNotificationType")
    var appNotificationType: String? = null
    @Expose
    @SerializedName("NotificationContent")
    var notificationContent: String = ""
    @Expose
    @SerializedName("LogDate")
    var logDate: String? = null
    @Expose
    @SerializedName("NotificationBy")
    var notificationBy: String = ""
    @Expose
    @SerializedName("CompanyName")
    var companyName: String? = null
    @Expose
    @SerializedName("MeetingTitle")
    var meetingTitle: String? = null
    @Expose
    @SerializedName("MeetingId")
    var meetingId: Int = 0
}
