// Stand-in for a hash map whose keys and values sit in open slots.
package collection

class OpenAddressingMap(capacity: Int) {
    /** The keys, by slot. */
    @JvmField val keys = arrayOfNulls<Any?>(capacity + 1)

    /** The values, by slot. */
    @JvmField val values = arrayOfNulls<Any?>(capacity + 1)

    /** The slot of [key], or the inverse of the free slot where it would go. */
    fun findSlot(key: Any): Int {
        var slot = Math.floorMod(key.hashCode(), keys.size)
        while (keys[slot] != null) {
            if (keys[slot] == key) return slot
            slot = (slot + 1) % keys.size
        }
        return slot.inv()
    }

    operator fun get(key: Any): Any? = findSlot(key).let { if (it < 0) null else values[it] }
}
