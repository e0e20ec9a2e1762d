// Stand-ins for Play services' sign-in options and account: objects read from a parcel, with no fields the code uses.
package com.google.android.gms.auth.api.signin

import android.os.Parcel
import android.os.Parcelable
import app.work.dispatch.ParcelReader

class GoogleSignInOptions {
    companion object {
        @JvmField
        val CREATOR = emptyObjectCreator(::GoogleSignInOptions) { arrayOfNulls<GoogleSignInOptions>(it) }
    }
}

class GoogleSignInAccount {
    companion object {
        @JvmField
        val CREATOR = emptyObjectCreator(::GoogleSignInAccount) { arrayOfNulls<GoogleSignInAccount>(it) }
    }
}

/** Reads an object whose fields are all skipped. */
internal fun <T> emptyObjectCreator(create: () -> T, array: (Int) -> Array<T?>): Parcelable.Creator<T> =
    object : Parcelable.Creator<T> {
        override fun createFromParcel(parcel: Parcel): T {
            ParcelReader.readFields(parcel) { ParcelReader.skipUnknownField(parcel, it) }
            return create()
        }

        override fun newArray(size: Int): Array<T?> = array(size)
    }
