/*
 * Holds sign-in results: an intent outcome, a labeled string list, and a connection result with
 * its account resolution.
 */
package app.signin

import android.content.Intent
import app.connection.ResolutionResult
import app.resolve.ExtraInfo

data class IntentResult(val versionCode: Int, val connectionResultCode: Int, val rawAuthResolutionIntent: Intent?)

data class StringListEntry(val values: List<String>?, val label: String?)

data class Envelope(val versionCode: Int, val result: ResolutionResult?, val extraInfo: ExtraInfo?)
