/*
 * User and company details for the dashboard, plus lists of dashboard menu items and side-menu
 * items that Gson builds from nested arrays.
 */
package com.app.smartboard.data.model.DashboardModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DashData {
    @SerializedName("UserId")
    @Expose
    var userId: Int? = null

    @SerializedName("Name")
    @Expose
    var name: String? = null

    @SerializedName("MobileNo")
    @Expose
    var mobileNo: String? = null

    @SerializedName("EmailId")
    @Expose
    var emailId: String? = null

    @SerializedName("CompanyEmail")
    @Expose
    var companyEmail: String? = null

    @SerializedName("CompanyId")
    @Expose
    var companyId: Int? = null

    /**
     * The company address, company name, profile image and logo default to an empty string instead
     * of null when their keys are absent.
     */
    @SerializedName("CompanyAddress")
    @Expose
    var companyAddress: String = ""

    /**
     * Null rather than empty when the Dashboarddata key is missing, so callers check it before
     * iterating.
     */
    @SerializedName("Dashboarddata")
    @Expose
    var dashboarddata: ArrayList<Dashboarddatum>? = null

    @SerializedName("Sidemenudata")
    @Expose
    var sidemenudata: ArrayList<Sidemenudatum>? = null

    @SerializedName("CompanyName")
    @Expose
    var companyName: String = ""

    @SerializedName("ProfileImage")
    @Expose
    var profileImage: String = ""

    @SerializedName("CompanyLogo")
    @Expose
    var companyLogo: String = ""
}
