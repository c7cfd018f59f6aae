package com.pelralia.taldania.model.vo

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.pelralia.taldania.R

data class SelectVo(
        val code : String?,
        val name : String?,
        val isAll : Boolean = false,
        val allResId : Int= R.string.all,
        var isSelect : Boolean? = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
        parcel.writeInt(if (isAll) 1 else 0)
        parcel.writeInt(allResId)
        // nullable flag first, then the value itself
        parcel.writeInt(if (isSelect == null) {
            0
        } else {
            // Writes the presence flag before the outer call writes the value; null writes only
            // the 0 flag.
            parcel.writeInt(1)
            if (isSelect!!) 1 else 0
        })
    }

    override fun describeContents(): Int {
        return 0
    }

    fun convertVOValue(context: Context) : String? {
        return when {
            // An "all" entry shows the localized allResId text instead of name.
            isAll -> context.getString(allResId)
            else -> name
        }
    }

    companion object CREATOR : Parcelable.Creator<SelectVo> {
        /**
         * Reads fields in exactly the order writeToParcel writes them; reordering either side
         * shifts every later field.
         */
        override fun createFromParcel(parcel: Parcel): SelectVo {
            return SelectVo(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<SelectVo?> {
            return arrayOfNulls(size)
        }
    }

}
