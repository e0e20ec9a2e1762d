// Stand-ins for Play services' Scope and Status, read from a parcel as objects of their own small layout.
package com.google.android.gms.common.api

import android.os.Parcel
import android.os.Parcelable
import app.work.dispatch.ParcelReader

/** Field 1: the scope's URI. */
data class Scope(val scopeUri: String?) {
    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<Scope> {
                override fun createFromParcel(parcel: Parcel): Scope {
                    var uri: String? = null
                    ParcelReader.readFields(parcel) {
                        if (it and 0xFFFF == 1) uri = ParcelReader.createString(parcel, it) else ParcelReader.skipUnknownField(parcel, it)
                    }
                    return Scope(uri)
                }

                override fun newArray(size: Int) = arrayOfNulls<Scope>(size)
            }
    }
}

/** Field 1: the status code. */
data class Status(val statusCode: Int) {
    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<Status> {
                override fun createFromParcel(parcel: Parcel): Status {
                    var code = 0
                    ParcelReader.readFields(parcel) {
                        // Fields other than 1, such as the status message or resolution intent,
                        // are skipped, whereas Play services' Status keeps them.
                        if (it and 0xFFFF == 1) code = ParcelReader.readInt(parcel, it) else ParcelReader.skipUnknownField(parcel, it)
                    }
                    return Status(code)
                }

                override fun newArray(size: Int) = arrayOfNulls<Status>(size)
            }
    }
}
