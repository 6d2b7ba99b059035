/*
 * Wraps a JSON response with a status, a message and an UpcomingData payload, and lets it pass
 * through an Android Parcel. writeToParcel and the parcel constructor handle the fields in the
 * same order: status as a boxed value, then data as a nested Parcelable, then message.
 */
package com.app.smartboard.data.model.UpcomingMeetingModel

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UpcomingMeetingsBean @SuppressLint("ParcelCreator")
constructor() : Parcelable {
    @Expose
    @SerializedName("status")
    var status: Boolean? = null
    @Expose
    @SerializedName("data")
    var data: UpcomingData? = null
    @Expose
    @SerializedName("message")
    var message: String? = null

    constructor(parcel: Parcel) : this() {
        // readValue returns null when null was written, so the safe cast keeps a missing status
        // null instead of turning it into false.
        status = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        data = parcel.readParcelable(UpcomingData::class.java.classLoader)
        message = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel,flags: Int) {
        parcel.apply {
            writeValue(status)
            writeParcelable(data,flags)
            writeString(message)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UpcomingMeetingsBean> {
        override fun createFromParcel(parcel: Parcel): UpcomingMeetingsBean {
            return UpcomingMeetingsBean(parcel)
        }

        override fun newArray(size: Int): Array<UpcomingMeetingsBean?> {
            return arrayOfNulls(size)
        }
    }
}
