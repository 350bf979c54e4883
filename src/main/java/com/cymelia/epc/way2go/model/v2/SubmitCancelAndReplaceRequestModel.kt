/*
 * Carries the four nullable fields of a cancel-or-replace submission so Android can pass it
 * between components as a Parcel. The Parcel constructor must read the fields in the same order
 * writeToParcel writes them. CREATOR calls that constructor when the platform rebuilds the object.
 */
package com.cymelia.epc.way2go.model.v2

import android.os.Parcel
import android.os.Parcelable

data class SubmitCancelAndReplaceRequestModel(
    var deliveryMethod: Int? = null,
    var cancelReason: Int? = null,
    var cancelorReplaceFlag: String? = null,
    var addressCorrect: String? = null,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue is used instead of writeInt so that a null Int survives the round trip. The
        // constructor reads it back with readValue and a safe cast.
        parcel.writeValue(deliveryMethod)
        parcel.writeValue(cancelReason)
        parcel.writeString(cancelorReplaceFlag)
        parcel.writeString(addressCorrect)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubmitCancelAndReplaceRequestModel> {
        override fun createFromParcel(parcel: Parcel): SubmitCancelAndReplaceRequestModel {
            return SubmitCancelAndReplaceRequestModel(parcel)
        }

        override fun newArray(size: Int): Array<SubmitCancelAndReplaceRequestModel?> {
            return arrayOfNulls(size)
        }
    }
}
