/*
 * One role entry with an integer id, a name and a type.
 */
package com.app.smartboard.data.model.GetGroupsRollsModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Roledatum {
    @SerializedName("RoleId")
    @Expose
    var roleId: Int? = null

    @SerializedName("RoleName")
    @Expose
    var roleName: String? = null

    @SerializedName("RoleType")
    @Expose
    var roleType: String? = null
}
