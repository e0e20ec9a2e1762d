// Stand-in for Play services' sign-in configuration: the values it is built with.
package com.google.android.gms.auth.api.signin.internal

import com.google.android.gms.auth.api.signin.GoogleSignInOptions

data class SignInConfiguration(val consumerPackage: String?, val options: GoogleSignInOptions?)
