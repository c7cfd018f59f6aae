/*
 * Holds the three nullable login token fields and lets them pass through an Android Parcel;
 * CREATOR rebuilds an instance via the private Parcel constructor.
 */
package com.pelralia.taldania.model.po

import android.os.Parcel
import android.os.Parcelable

data class WxLoginPo(

    val access_token: String?,
    val openid: String?,
    val unionid: String?
):Parcelable{
    /**
     * Writes the fields in the same order the private constructor reads them; reordering either
     * side would swap the values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(access_token)
        parcel.writeString(openid)
        parcel.writeString(unionid)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WxLoginPo> {
        override fun createFromParcel(parcel: Parcel): WxLoginPo {
            return WxLoginPo(parcel)
        }

        override fun newArray(size: Int): Array<WxLoginPo?> {
            return arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : this(
        access_token = parcel.readString(),
        openid = parcel.readString(),
        unionid = parcel.readString()
    ) {
    }

}
