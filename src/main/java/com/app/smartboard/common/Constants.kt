/*
 * Holds shared keys and values: preference key names, the service base URL, request codes and
 * media type numbers. Many entries are var, so any code can change them at runtime.
 */
package com.app.smartboard.common

object Constants {

    const val SHARED_PREFERENCE_BASE = "SmartBoard"
    /**
     * Reads the system property smartboard.baseUrl once, when the object is first used, and falls
     * back to the given default if the property is unset.
     */
    var newBaseUrl: String = System.getProperty("smartboard.baseUrl", "https://boardservice.example/api/")
    var X_API_VALUE = "YOUR_X_API_VALUE"

    var USERID = "userId"
    var USERTYPE = "userType"
    var TOKEN = "authToken"
    var COMPANYID = "companyId"
    var LOGID = "logId"
    var MEMBERID = "memberId"
    var COMPANYNAME = "companyName"
    var ISEDITED = "isedited"
    val PHOTO = "photo"
    val CALENDAR = 3
    const val APP_VERSION = "APP_VERSION"
    const val isLogin = "isLogin"
    val MEMBERSHIPID = "membershipId"
    val MEMBERS = "members"
    const val GROUP_MEMBER = "group"
    val NAVTYPE = "navType"
    const val MEDIA_TYPE_IMAGE = 1
    const val MEDIA_TYPE_VIDEO = 2
    val NOTIFY_COUNT = "notifyCount"
    const val DEVICE_TOKEN = "deviceToken"
    const val IMAGE_DIRECTORY_NAME = "SmartBoard"
    const val VOTE_DETAILS = "VOTE_DETAILS"
    const val PDF_REQUEST_CODE = 7
    const val VIEW_AGENDA_CODE = 8
}
