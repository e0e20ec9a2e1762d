// Stand-ins for WorkManager's model rows, under the names the code uses.
package model

import androidx.work.impl.WorkDatabase
import work.Data
import work.WorkState

data class WorkSpec(
    val id: String,
    val state: WorkState = WorkState.ENQUEUED,
    val workerClassName: String,
    val intervalDuration: Long = 0,
    val runAttemptCount: Int = 0,
    val lastEnqueueTime: Long = 0,
    val scheduleRequestedAt: Long = -1,
    val periodCount: Int = 0,
    val generation: Int = 0,
) {
    fun isPeriodic() = intervalDuration != 0L

    data class IdAndState(val id: String, val state: WorkState)
}

data class WorkProgress(val workSpecId: String, val progress: Data)

data class WorkStatus(val workSpecId: String, val generation: Int)

data class Preference(val key: String, val value: Long?)

/** A query run against the database; selector 4 lists the ids of unfinished work. */
class WorkQuery(private val selector: Int) : (WorkDatabase) -> Any? {
    override fun invoke(db: WorkDatabase): Any? =
        when (selector) {
            4 -> db.workSpecDao().getUnfinishedWork().map { it.id }
            else -> throw IllegalArgumentException("No query $selector")
        }
}
