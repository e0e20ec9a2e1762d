// Stand-in for a hash map whose keys and values sit in open slots, under the name the code uses.
package o

class r_2(capacity: Int) {
    /** The keys, by slot. */
    @JvmField val b = arrayOfNulls<Any?>(capacity + 1)

    /** The values, by slot. */
    @JvmField val c = arrayOfNulls<Any?>(capacity + 1)

    /** The slot of [key], or the inverse of the free slot where it would go. */
    fun c(key: Any): Int {
        var slot = Math.floorMod(key.hashCode(), b.size)
        while (b[slot] != null) {
            if (b[slot] == key) return slot
            slot = (slot + 1) % b.size
        }
        return slot.inv()
    }

    operator fun get(key: Any): Any? = c(key).let { if (it < 0) null else c[it] }
}
