/*
 * Gson record for one side menu entry: its name and its icon string, each null when the key is
 * absent.
 */
package com.app.smartboard.data.model.DashboardModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Sidemenudatum {
    @SerializedName("MenuName")
    @Expose
    var menuName: String? = null

    @SerializedName("MenuIcon")
    @Expose
    var menuIcon: String? = null
}
