// Stand-in for library helpers under the name the code uses: a block run in or out of a transaction, and a wait until cancelled.
package util

import androidx.work.impl.WorkDatabase
import kotlinx.coroutines.awaitCancellation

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

    /** Suspends until the coroutine is cancelled. */
    @JvmStatic
    suspend fun await(): Nothing = awaitCancellation()
}
