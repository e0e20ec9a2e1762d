package app.parcel

import android.net.Uri
import app.credential.KeyCredential

/** A signed-in credential as the sign-in result carries it. */
data class CredentialProfile(
    val id: String?,
    val displayName: String?,
    val givenName: String?,
    val familyName: String?,
    val profilePictureUri: Uri?,
    val password: String?,
    val googleIdToken: String?,
    val phoneNumber: String?,
    val publicKeyCredential: KeyCredential?,
)
