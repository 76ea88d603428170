/*
 * Wraps a list of SelectedPageInfo so it can be sent in a Parcel. writeToParcel writes the item
 * count and then each item in turn. The creator reads the count back and rebuilds that many items
 * through SelectedPageInfo.CREATOR.
 */
package com.welvora.fileconverterpro

import android.os.Parcel
import android.os.Parcelable

data class SelectedPageInfoList(val items: List<SelectedPageInfo>) : Parcelable {
    class SelectedPageInfoListCreator : Parcelable.Creator<SelectedPageInfoList> {
        override fun createFromParcel(parcel: Parcel): SelectedPageInfoList {
            val list = mutableListOf<SelectedPageInfo>()
            var n = parcel.readInt()
            while (n != 0) {
                // Items are read in the order writeToParcel wrote them, so the two methods must
                // keep the same layout.
                list.add(SelectedPageInfo.CREATOR.createFromParcel(parcel))
                --n
            }
            return SelectedPageInfoList(list)
        }

        override fun newArray(size: Int): Array<SelectedPageInfoList?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(items.count())
        items.forEach {
            it.writeToParcel(parcel, 0)
        }
    }

    companion object {

        @JvmField
        val CREATOR = SelectedPageInfoListCreator()

    }
}
