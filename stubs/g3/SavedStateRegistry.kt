// Stand-ins for the saved-state registry and its providers, under the names the code uses.
package g3

import android.os.Bundle

/** Holds the state restored into it until each key's owner takes its part. */
class e_2(private val restored: Bundle? = null) {
    /** Takes the bundle restored under [key]; null when there is none. */
    fun a(key: String): Bundle? = restored?.getBundle(key)?.also { restored.remove(key) }
}

/** Gives the state to save. */
fun interface d_2 {
    fun a(): Bundle
}
