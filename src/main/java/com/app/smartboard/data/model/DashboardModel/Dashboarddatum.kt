/*
 * One dashboard menu entry with its id, display name and icon, each nullable and filled by Gson
 * from the matching keys.
 */
package com.app.smartboard.data.model.DashboardModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Dashboarddatum {
    @SerializedName("DashboardMenuId")
    @Expose
    var dashboardMenuId: Int? = null

    @SerializedName("DashboardMenuName")
    @Expose
    var dashboardMenuName: String? = null

    @SerializedName("DashboardMenuIcon")
    @Expose
    var dashboardMenuIcon: String? = null
}
