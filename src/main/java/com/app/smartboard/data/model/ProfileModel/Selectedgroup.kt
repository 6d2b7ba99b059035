/*
 * Gson record holding one group's label, read from the item_text key.
 */
package com.app.smartboard.data.model.ProfileModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Selectedgroup {
    @SerializedName("item_text")
    @Expose
    var itemText: String? = null
}
