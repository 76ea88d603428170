/*
 * Carries one selected file's details and target format between screens as a Parcelable, and the
 * Parcel constructor reads the fields back in exactly the order writeToParcel writes them. Only
 * selectedPagesText may be null; every other string is asserted non-null when read, so a parcel
 * holding null in any of those places throws NullPointerException.
 */
package com.welvora.fileconverterpro

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class ConvertInfo(
    @JvmField val uri: Uri,
    @JvmField val fileName: String,
    @JvmField val fileSize: String,
    @JvmField val filePath: String,
    @JvmField val fileType: String,
    @JvmField val selectedPagesText: String?,
    @JvmField val isSelectedPagesOperation: Boolean,
    @JvmField var convertInto: String
) : Parcelable {
    /**
     * Reads must follow writeToParcel's order field for field; swapping two writes would shift
     * every later value onto the wrong field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(ConvertInfo::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(uri, flags)
        parcel.writeString(fileName)
        parcel.writeString(fileSize)
        parcel.writeString(filePath)
        parcel.writeString(fileType)
        parcel.writeString(selectedPagesText)
        // Stored as an int: 1 reads back as true, 0 as false.
        parcel.writeInt(if (isSelectedPagesOperation) 1 else 0)
        parcel.writeString(convertInto)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConvertInfo> {
        override fun createFromParcel(parcel: Parcel): ConvertInfo {
            return ConvertInfo(parcel)
        }

        override fun newArray(size: Int): Array<ConvertInfo?> {
            return arrayOfNulls(size)
        }
    }
}
