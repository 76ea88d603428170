/*
 * Room entity describing one converted file or folder, also Parcelable so it can be passed between
 * Android components. The parcel constructor must read fields in exactly the order and encoding
 * writeToParcel writes them.
 */
package com.welvora.fileconverterpro.db

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * Room treats an id of 0 as unset and generates one on insert.
 */
@Entity
data class ConvertedFile(
    @PrimaryKey(autoGenerate = true)
    @JvmField val id: Long,
    @JvmField var fileName: String,
    @JvmField val fileSize: String,
    @JvmField val fileSizeValue: Long,
    @JvmField var filePath: String,
    @JvmField val fileType: String,
    @JvmField var uri: Uri,
    @JvmField val thumbnailUri: Uri?,
    @JvmField var isFavorite: Boolean,
    @JvmField var isSelected: Boolean,
    @JvmField var isDirectory: Boolean,
    @JvmField var inDirectory: Boolean,
    @JvmField val directoryColor: Int?,
    @JvmField val date: Date
) : Parcelable {

    /**
     * Non-null fields are forced with !!, so a parcel holding null there throws; only thumbnailUri
     * and directoryColor may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readParcelable(ConvertedFile::class.java.classLoader)!!,
        parcel.readParcelable(ConvertedFile::class.java.classLoader),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readSerializable() as Date
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(fileName)
        parcel.writeString(fileSize)
        parcel.writeLong(fileSizeValue)
        parcel.writeString(filePath)
        parcel.writeString(fileType)
        parcel.writeParcelable(uri, flags)
        parcel.writeParcelable(thumbnailUri, flags)
        parcel.writeInt(if (isFavorite) 1 else 0)
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeInt(if (isDirectory) 1 else 0)
        parcel.writeInt(if (inDirectory) 1 else 0)
        // A 1 flag followed by the value marks a colour, a lone 0 marks none; the constructor
        // reads the flag before deciding to read a second int.
        directoryColor.let {
            if (it != null) {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } else
                parcel.writeInt(0)
        }
        // Date goes through Java serialization and is cast back on reading.
        parcel.writeSerializable(date)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field Android uses to rebuild
     * instances.
     */
    companion object CREATOR : Parcelable.Creator<ConvertedFile> {
        override fun createFromParcel(parcel: Parcel): ConvertedFile {
            return ConvertedFile(parcel)
        }

        override fun newArray(size: Int): Array<ConvertedFile?> {
            return arrayOfNulls(size)
        }
    }
}
