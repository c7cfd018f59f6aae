/*
 * Serializes a bill id, a year, an amount and a single-pay flag through an Android Parcel.
 * writeToParcel writes the fields in a fixed order and CREATOR reads them back in that same order,
 * so both must change together.
 */
package com.pelralia.taldania.model.vo.property

import android.os.Parcel
import android.os.Parcelable

data class PostPayParams(
    var billId: String?,
    var year: String?,
    var postPayAmount: String?,
    var isSinglePay: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(billId)
        parcel.writeString(year)
        parcel.writeString(postPayAmount)
        // The flag travels as an int, and any nonzero value reads back as true.
        parcel.writeInt(if (isSinglePay) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PostPayParams> {
        override fun createFromParcel(parcel: Parcel): PostPayParams {
            return PostPayParams(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PostPayParams?> {
            return arrayOfNulls(size)
        }
    }
}
