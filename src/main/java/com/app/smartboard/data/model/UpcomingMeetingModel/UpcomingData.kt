/*
 * Groups the resolution, agenda and minute document lists of a JSON payload, and each list holds
 * AgendaDoc entries. It implements Parcelable, but the parcel constructor reads nothing and
 * writeToParcel writes nothing. An instance rebuilt from a Parcel therefore has resolutionDocs
 * null and the other two lists empty.
 */
package com.app.smartboard.data.model.UpcomingMeetingModel

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UpcomingData @SuppressLint("ParcelCreator")
constructor() : Parcelable {
    /**
     * Starts null, while agendaDocs and minuteDocs start as empty lists.
     */
    @Expose
    @SerializedName("ResolutionDocs")
    var resolutionDocs: ArrayList<AgendaDoc>? = null
    @Expose
    @SerializedName("AgendaDocs")
    var agendaDocs: ArrayList<AgendaDoc> = ArrayList()
    @Expose
    @SerializedName("MinuteDocs")
    var minuteDocs: ArrayList<AgendaDoc> = ArrayList()

    // The document lists are not carried through the parcel.
    constructor(parcel: Parcel) : this() {
    }

    override fun writeToParcel(parcel: Parcel,flags: Int) {
        parcel.apply {
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UpcomingData> {
        override fun createFromParcel(parcel: Parcel): UpcomingData {
            return UpcomingData(parcel)
        }

        override fun newArray(size: Int): Array<UpcomingData?> {
            return arrayOfNulls(size)
        }
    }
}
