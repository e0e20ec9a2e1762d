// Stand-ins for Play services' identity requests: the values they are built with.
package com.google.android.gms.auth.api.identity

import android.accounts.Account
import android.os.Bundle
import com.google.android.gms.common.api.Scope

/**
 * Unlike Play services, these requests have no CREATOR and are not Parcelable.
 */
data class RevokeAccessRequest(val scopes: List<Scope>?, val account: Account?, val sessionId: String?)

data class AuthorizationRequest(
    val scopes: List<Scope>?,
    val serverClientId: String?,
    val b3: Boolean,
    val b4: Boolean,
    val account: Account?,
    val hostedDomain: String?,
    val sessionId: String?,
    val b8: Boolean,
    val extras: Bundle?,
    val b10: Boolean,
    val i11: Int,
)

data class ClearTokenRequest(val token: String?, val sessionId: String?)
