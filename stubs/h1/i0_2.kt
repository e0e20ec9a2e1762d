// Stand-in for the data store's register of open files, under the name the code uses.
package h1

object i0_2 {
    /** The paths of the files in use. */
    @JvmField val d: MutableSet<String> = LinkedHashSet()

    /** Guards [d]. */
    @JvmField val e = Any()
}
