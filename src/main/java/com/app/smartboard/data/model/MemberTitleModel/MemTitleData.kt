/*
 * One title option from the server, holding its numeric value and display name as Gson parses
 * them.
 */
package com.app.smartboard.data.model.MemberTitleModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MemTitleData{
    @SerializedName("TitleValue")
    @Expose
    var titleValue: Int? = null

    @SerializedName("TitleName")
    @Expose
    var titleName: String? = null
}
