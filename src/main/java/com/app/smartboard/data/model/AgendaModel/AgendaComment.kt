/*
 * Describes one comment as Gson maps it, covering its author, text, separate date and time
 * strings, delete flag and optional minutes link.
 */
package com.app.smartboard.data.model.AgendaModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AgendaComment {

    @SerializedName("AgendaID")
    @Expose
    var agendaID: Int? = null

    /**
     * Typed as a String rather than a Boolean, so the raw JSON text is kept and callers compare it
     * as text.
     */
    @SerializedName("IsShowDelete")
    @Expose
    var isShowDelete: String? = null

    @SerializedName("MessageContent")
    @Expose
    var messageContent: String? = null

    /**
     * Date and time arrive as two separate strings and are stored unparsed, in whatever format the
     * response uses.
     */
    @SerializedName("MessageDate")
    @Expose
    var messageDate: String? = null

    @SerializedName("MessageID")
    @Expose
    var messageID: Int? = null

    @SerializedName("MessageTime")
    @Expose
    var messageTime: String? = null

    @SerializedName("UserID")
    @Expose
    var userID: Int? = null

    @SerializedName("UserName")
    @Expose
    var userName: String? = null

    @SerializedName("ProfileImagePath")
    @Expose
    var profileImagePath: String? = null

    /**
     * The Kotlin name drops the "s" of the JSON key; Gson matches on the SerializedName value, so
     * renaming the property is harmless.
     */
    @SerializedName("MinutesMessageID")
    @Expose
    var minuteMessageId: Int? = null
}
