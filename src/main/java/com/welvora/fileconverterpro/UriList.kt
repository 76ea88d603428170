/*
 * Wraps a list of Uri values so it can be sent in a Parcel. writeToParcel writes the count and
 * then each Uri with writeParcelable. The creator reads the same count and rebuilds the list in
 * order with readParcelable.
 */
package com.welvora.fileconverterpro

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class UriList(val items: List<Uri>) : Parcelable {
    class UriListCreator : Parcelable.Creator<UriList> {
        override fun createFromParcel(parcel: Parcel): UriList {
            val list = mutableListOf<Uri>()
            var n = parcel.readInt()
            while (n != 0) {
                // The non-null assertion throws if readParcelable returns null for an entry.
                list.add(parcel.readParcelable<Uri>(UriList::class.java.classLoader)!!)
                --n
            }
            return UriList(list)
        }

        override fun newArray(size: Int): Array<UriList?> {
            return arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(items.count())
        items.forEach {
            parcel.writeParcelable(it, flags)
        }
    }
    companion object {
        @JvmField
        val CREATOR = UriListCreator()
    }
}
