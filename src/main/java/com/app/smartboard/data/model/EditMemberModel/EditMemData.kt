/*
 * Holds the "data" object of the member-edit response: the groups tied to the member and the
 * member's own details.
 */
package com.app.smartboard.data.model.EditMemberModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EditMemData {
    @Expose
    @SerializedName("Groupdatas")
    var groupdatas: List<Groupdata>? = null

    @Expose
    @SerializedName("memberdata")
    var memberdata: Memberdata? = null

}
