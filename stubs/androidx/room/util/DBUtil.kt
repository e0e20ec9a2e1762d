// Stand-in for Room's DBUtil: a block run on the database, in a transaction or out of one.
package androidx.room.util

import androidx.work.impl.WorkDatabase

object DBUtil {
    /** Runs [block] on [db], in a transaction when [inTransaction]; [isReadOnly] is informational. */
    @JvmStatic
    fun <R> performBlocking(db: WorkDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: (WorkDatabase) -> R): R {
        if (!inTransaction) return block(db)
        var result: R? = null
        db.runInTransaction { result = block(db) }
        @Suppress("UNCHECKED_CAST")
        return result as R
    }
}
