/*
 * Mutable login request fields, all strings that default to empty, including the device token and
 * the app version.
 */
package com.app.smartboard.data.model

class LoginModel {

    var username: String = ""
    var password: String = ""
    var type: String = ""
    var logintype: String = ""
    var companyId: String = ""
    var source: String = ""
    var deviceToken: String = ""
    var appVersion: String = ""
}
