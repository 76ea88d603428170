/*
 * Carries the pages chosen in one PDF from one navigation step to the next. writeToParcel writes
 * the PDF index and then the pages as an int array, and the Parcel constructor reads them back in
 * the same order. CREATOR rebuilds instances through that constructor.
 */
package com.welvora.fileconverterpro

import android.os.Parcel
import android.os.Parcelable

/** The pages picked in one PDF (by its index among the picked files), zero-based. */
data class SelectedPageInfo(val pdfIndex: Int, val pages: List<Int>) : Parcelable {
    /**
     * Reads must follow the exact order of writeToParcel: the index first, then the array.
     */
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.createIntArray()!!.toList())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(pdfIndex)
        parcel.writeIntArray(pages.toIntArray())
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<SelectedPageInfo> {
        override fun createFromParcel(parcel: Parcel) = SelectedPageInfo(parcel)
        override fun newArray(size: Int): Array<SelectedPageInfo?> = arrayOfNulls(size)
    }
}
