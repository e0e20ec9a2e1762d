package app.options

import android.os.Bundle

/** A sign-in options extension: its type and values. */
data class AnchorRecord(val versionCode: Int, val type: Int, val bundle: Bundle?)
