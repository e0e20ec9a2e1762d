// Stand-ins for the saved-state handles of view-model owners, under the names the code uses.
package androidx.lifecycle

import android.os.Bundle
import java.util.WeakHashMap

/** Something that owns view models. */
interface w0_2

/** The handles of one owner, by key. */
class m0_2 {
    @JvmField val d: MutableMap<String, g0_2> = LinkedHashMap()
}

/** A saved-state handle: [values] are its entries, and [e] saves them. */
class g0_2(@JvmField val values: Bundle = Bundle()) {
    /** Gives the shared empty bundle when there is nothing to save. */
    @JvmField val e = g3.d_2 { if (values.isEmpty) Bundle.EMPTY else Bundle(values) }
}

object j0_2 {
    private val holders = WeakHashMap<w0_2, m0_2>()

    /** The owner's handles holder, made on the first call. */
    @JvmStatic
    fun e(owner: w0_2): m0_2 = synchronized(holders) { holders.getOrPut(owner) { m0_2() } }
}
