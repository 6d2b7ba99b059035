/*
 * Payload of the group-list response: groups are typed, while member entries stay untyped and
 * arrive as generic Gson values such as maps.
 */
package com.app.smartboard.data.model.GetAllGroupDataModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Data {
    @Expose
    @SerializedName("getallgroups")
    var getallgroups: ArrayList<Getallgroup>? = null

    @Expose
    @SerializedName("getmemberdata")
    var getmemberdata: List<Any>? = null

}
