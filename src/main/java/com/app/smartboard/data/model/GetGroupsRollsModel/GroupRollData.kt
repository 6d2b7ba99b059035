/*
 * Carries two separate lists from one response, groups and roles.
 */
package com.app.smartboard.data.model.GetGroupsRollsModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class GroupRollData {
    @SerializedName("groupdata")
    @Expose
    var groupdata: ArrayList<Groupdatum>? = null

    /**
     * Declared as List, while groupdata is an ArrayList; either stays null if its key is missing.
     */
    @SerializedName("roledata")
    @Expose
    var roledata: List<Roledatum>? = null

}
