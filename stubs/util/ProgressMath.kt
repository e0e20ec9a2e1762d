// Stand-in for the database helper that runs a block in or out of a transaction, under the name the code uses.
package util

import androidx.work.impl.WorkDatabase

object ProgressMath {
    /** Runs [block] on [db], in a transaction when [inTransaction]; [isReadOnly] is informational. */
    @JvmStatic
    fun <R> runInTransaction(db: WorkDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: (WorkDatabase) -> R): R {
        if (!inTransaction) return block(db)
        var result: R? = null
        db.runInTransaction { result = block(db) }
        @Suppress("UNCHECKED_CAST")
        return result as R
    }
}
