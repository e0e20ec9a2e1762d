// Stand-ins for WorkManager's cancel, enqueue and progress steps, under the names the code uses.
package tasks

import androidx.work.impl.WorkDatabase
import app.work.dispatch.EnqueueRunnable
import app.work.dispatch.Schedulers
import app.work.dispatch.WorkManagerImpl
import work.ExistingWorkPolicy
import work.WorkState

object WorkCancellation {
    /** Marks the work cancelled unless it finished, stops it in the processor and cancels it in every scheduler. */
    @JvmStatic
    fun cancelWorkById(workManager: WorkManagerImpl, id: String) {
        val dao = workManager.workDatabase.workSpecDao()
        val spec = dao.getWorkSpec(id)
        if (spec != null && !spec.state.isFinished()) {
            dao.insertWorkSpec(spec.copy(state = WorkState.CANCELLED))
        }
        workManager.processor.stopWork(id)
        for (scheduler in workManager.schedulers) {
            scheduler.cancel(id)
        }
    }
}

object Enqueuer {
    /**
     * Writes the continuation's work under its name in one transaction, then schedules it. With KEEP,
     * work under the name that is still enqueued or running stays and nothing is written.
     */
    @JvmStatic
    fun enqueue(continuation: EnqueueRunnable) {
        val workManager = continuation.workManager
        val database = workManager.workDatabase
        val dao = database.workSpecDao()
        var inserted = false
        database.runInTransaction {
            val name = continuation.name
            val existing = if (name == null) emptyList() else dao.getWorkSpecsByName(name)
            val keep = continuation.existingWorkPolicy == ExistingWorkPolicy.KEEP &&
                existing.any { it.state == WorkState.ENQUEUED || it.state == WorkState.RUNNING }
            if (!keep) {
                for (old in existing) {
                    WorkCancellation.cancelWorkById(workManager, old.id)
                    dao.delete(old.id)
                }
                val now = System.currentTimeMillis()
                for (request in continuation.work) {
                    val spec = request.workSpec.copy(lastEnqueueTime = now)
                    dao.insertWorkSpec(spec)
                    dao.setTags(spec.id, request.tags)
                    if (name != null) dao.insertName(name, spec.id)
                    inserted = inserted || spec.state == WorkState.ENQUEUED
                }
            }
        }
        if (inserted) {
            Schedulers.schedule(workManager.configuration, database, workManager.schedulers)
        }
    }
}

class WorkProgressUpdater(val workDatabase: WorkDatabase) {
    companion object {
        const val TAG = "WorkProgressUpdater"
    }
}

interface Releaser {
    fun release()
}
