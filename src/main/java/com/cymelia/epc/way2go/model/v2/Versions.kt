/*
 * Holds an OS type and two nullable version strings, parcelled as three strings in field order.
 * The Parcel constructor must read them back in that same order.
 */
package com.cymelia.epc.way2go.model.v2

import android.os.Parcel
import android.os.Parcelable

data class Versions(
    val osType: String,
    val forceVersion: String?,
    val optionalVersion: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(osType)
        parcel.writeString(forceVersion)
        parcel.writeString(optionalVersion)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Versions> {
        override fun createFromParcel(parcel: Parcel): Versions {
            return Versions(parcel)
        }

        override fun newArray(size: Int): Array<Versions?> {
            return arrayOfNulls(size)
        }
    }
}
