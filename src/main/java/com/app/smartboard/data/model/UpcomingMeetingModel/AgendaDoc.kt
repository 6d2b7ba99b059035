/*
 * Describes one document by its name, modification date and file link, read from JSON through Gson
 * and passed between Android components as a Parcelable. The parcel constructor reads the three
 * strings back in the order writeToParcel writes them, and the CREATOR companion object builds
 * instances and arrays from a Parcel.
 */
package com.app.smartboard.data.model.UpcomingMeetingModel

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AgendaDoc @SuppressLint("ParcelCreator")
constructor() : Parcelable {
    @Expose
    @SerializedName("DocumentName")
    var documentName: String? = null
    @Expose
    @SerializedName("ModifiedDate")
    var modifiedDate: String? = null
    @Expose
    @SerializedName("FileLink")
    var fileLink: String? = null

    /**
     * Reads must follow the write order in writeToParcel; swapping two reads would put the values
     * in the wrong fields.
     */
    constructor(parcel: Parcel) : this() {
        documentName = parcel.readString()
        modifiedDate = parcel.readString()
        fileLink = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel,flags: Int) {
        parcel.apply {
            writeString(documentName)
            writeString(modifiedDate)
            writeString(fileLink)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AgendaDoc> {
        override fun createFromParcel(parcel: Parcel): AgendaDoc {
            return AgendaDoc(parcel)
        }

        override fun newArray(size: Int): Array<AgendaDoc?> {
            return arrayOfNulls(size)
        }
    }
}
