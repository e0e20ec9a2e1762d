// Stand-ins for WorkManager's runtime pieces, under the names the code uses.
package app.work.dispatch

import androidx.work.impl.WorkDatabase
import model.WorkSpec
import model.WorkStatus
import work.ExistingWorkPolicy
import work.WorkRequestInfo

class WorkManagerImpl(
    val workDatabase: WorkDatabase,
    val processor: Processor,
    val configuration: Configuration,
    val schedulers: List<Scheduler>,
)

class Configuration

interface Scheduler {
    fun schedule(vararg specs: WorkSpec)

    fun cancel(workSpecId: String)
}

interface Listener {
    fun onExecuted(id: WorkStatus, needsReschedule: Boolean)
}

/** Runs workers; [workers] holds the ones it runs now, by work id. */
class Processor {
    val lock = Any()
    val listeners = mutableListOf<Listener>()
    val workers = mutableMapOf<String, Any>()

    fun findWorker(id: String): Any? = workers[id]

    fun stopWork(id: String) {
        synchronized(lock) { workers.remove(id) }
    }
}

open class Payload

/** Work to enqueue under a name. */
class EnqueueRunnable(
    val workManager: WorkManagerImpl,
    val name: String?,
    val existingWorkPolicy: ExistingWorkPolicy,
    val work: List<WorkRequestInfo>,
    val parents: List<EnqueueRunnable>?,
)

/** Writes the new settings over a work row, keeping its id, state and counters. */
class UpdateWorkRunnable(
    private val database: WorkDatabase,
    private val oldWorkSpec: WorkSpec,
    private val newWorkSpec: WorkSpec,
    private val schedulers: List<Scheduler>,
    private val id: String,
    private val tags: Set<String>,
    private val isEnqueued: Boolean,
) : Runnable {
    override fun run() {
        val dao = database.workSpecDao()
        dao.insertWorkSpec(
            newWorkSpec.copy(
                state = oldWorkSpec.state,
                runAttemptCount = oldWorkSpec.runAttemptCount,
                lastEnqueueTime = oldWorkSpec.lastEnqueueTime,
                periodCount = oldWorkSpec.periodCount,
                generation = oldWorkSpec.generation + 1,
                // Work that does not run now is scheduled again.
                scheduleRequestedAt = if (isEnqueued) oldWorkSpec.scheduleRequestedAt else -1,
            ),
        )
        dao.setTags(id, tags)
        if (!isEnqueued) database.workProgressDao().delete(id)
    }
}

object Schedulers {
    /** Hands the enqueued work that no scheduler has yet to every scheduler. */
    @JvmStatic
    fun schedule(configuration: Configuration, database: WorkDatabase, schedulers: List<Scheduler>) {
        if (schedulers.isEmpty()) return
        val dao = database.workSpecDao()
        var picked = emptyList<WorkSpec>()
        database.runInTransaction {
            val now = System.currentTimeMillis()
            picked = dao.getEnqueuedUnscheduledWork().map { it.copy(scheduleRequestedAt = now) }
            picked.forEach(dao::insertWorkSpec)
        }
        if (picked.isNotEmpty()) {
            for (scheduler in schedulers) scheduler.schedule(*picked.toTypedArray())
        }
    }
}
