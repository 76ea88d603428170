/*
 * Parcels a list of ConvertInfo as its size followed by each item's fields, and rebuilds it by
 * calling ConvertInfo's creator that many times in order.
 */
package com.welvora.fileconverterpro

import android.os.Parcel
import android.os.Parcelable

data class ConvertInfoList(val items: List<ConvertInfo>) : Parcelable {
    // Items are written without per-item null markers, so they are read back one by one.
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { size ->
            ArrayList<ConvertInfo>(size).apply {
                repeat(size) { add(ConvertInfo.createFromParcel(parcel)) }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first so the reader knows how many items follow; an empty list writes
        // only 0 and reads back empty.
        parcel.writeInt(items.size)
        items.forEach { it.writeToParcel(parcel, 0) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConvertInfoList> {
        override fun createFromParcel(parcel: Parcel): ConvertInfoList {
            return ConvertInfoList(parcel)
        }

        override fun newArray(size: Int): Array<ConvertInfoList?> {
            return arrayOfNulls(size)
        }
    }
}
