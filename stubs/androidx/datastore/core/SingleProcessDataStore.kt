// Stand-in for the data store's register of open files.
package androidx.datastore.core

object SingleProcessDataStore {
    /** The paths of the files in use. */
    @JvmField val activeFiles: MutableSet<String> = LinkedHashSet()

    /** Guards [activeFiles]. */
    @JvmField val activeFilesLock = Any()
}
