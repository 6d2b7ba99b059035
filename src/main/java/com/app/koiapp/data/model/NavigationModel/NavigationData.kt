/*
 * A Gson-mapped navigation entry. The constructor argument goes into navhead, navid and navtype
 * start null, and navdetails starts as an empty string.
 */
package com.app.koiapp.data.model.NavigationModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NavigationData(navhead: String?) {
    @SerializedName("navid")
    @Expose
    var navid: String? = null

    @SerializedName("navhead")
    @Expose
    var navhead: String?=null

    @SerializedName("navtype")
    @Expose
    var navtype: String? = null

    @SerializedName("navdetails")
    @Expose
    var navdetails: String = ""

    init {
        this.navhead = navhead
    }
}
