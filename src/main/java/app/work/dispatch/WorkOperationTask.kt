/*
 * Runs one of three work-related operations inside invoke(), chosen by index, and reinterprets
 * outer, tag and workRequestInfo per case. Index 0 resolves the single WorkSpec registered under a
 * unique name and replaces, enqueues or updates it in place. The in-place update takes
 * processor.lock, then schedulers, then a database transaction. Index 1 unregisters a network
 * callback only if a shared flag says it was registered. The remaining path writes worker progress
 * inside an explicit transaction. The result is Unit on most paths and null where an operation is
 * abandoned or after progress is stored.
 */
package app.work.dispatch

import android.net.ConnectivityManager
import androidx.room.util.DBUtil
import androidx.work.impl.WorkDatabase
import callbacks.DaoOperation
import constraints.ConstraintNetworkCallback
import constraints.NetworkConstraints
import errors.Failures
import kotlin.jvm.internal.Ref
import model.WorkProgress
import tasks.Enqueuer
import tasks.WorkProgressUpdater
import work.Data
import work.ExistingWorkPolicy
import work.Logger
import work.PeriodicWorkRequestInfo
import work.WorkRequestInfo
import work.WorkState
import java.util.UUID

// Runs one of several work operations, chosen by index:
// 0 = apply an UPDATE policy to uniquely named work, 1 = unregister a network callback,
// otherwise = store the progress of a running worker.
class WorkOperationTask(
    val outer: Any?,
    val tag: Any?,
    val workRequestInfo: Any?,
    val index: Int
) : () -> Unit? {

    /**
     * The return value is null in two places: when the worker to update has disappeared, and after
     * a progress write. Callers should not read null as an error marker alone.
     */
    override fun invoke(): Unit? {
        when (this.index) {
            0 -> {
                val workManager = this.outer as WorkManagerImpl
                val name = this.tag as String
                val request: WorkRequestInfo = this.workRequestInfo as PeriodicWorkRequestInfo
                val workDatabase: WorkDatabase = workManager.workDatabase
                val workSpecDao = workDatabase.workSpecDao()
                val idsAndStates = workSpecDao.getWorkSpecsByName(name)
                // A name that maps to two or more WorkSpecs is a chain, and this path refuses it.
                // For example, two ids under "sync" throws, while exactly one proceeds.
                if (idsAndStates.size > 1) {
                    throw UnsupportedOperationException("Can't apply UPDATE policy to the chains of work.")
                }
                val idAndState = if (idsAndStates.isEmpty()) null else idsAndStates[0]

                if (idAndState != null) {
                    val workSpecId = idAndState.id
                    val workSpec = workSpecDao.getWorkSpec(workSpecId)

                    if (workSpec == null) {
                        throw IllegalStateException(
                            "WorkSpec with $workSpecId, that matches a name \"$name\", wasn't found"
                        )
                    }
                    if (!workSpec.isPeriodic()) {
                        throw UnsupportedOperationException(
                            "Can't update OneTimeWorker to Periodic Worker. Update operation must preserve worker's type."
                        )
                    }
                    // A cancelled entry is not revived. Its row is deleted and the request is
                    // enqueued fresh under the same name, where KEEP finds nothing left to keep.
                    if (idAndState.state == WorkState.CANCELLED) {
                        workSpecDao.delete(workSpecId)
                        val workRequests = listOf(request)
                        val enqueueRunnable = EnqueueRunnable(workManager, name, ExistingWorkPolicy.KEEP, workRequests, null)
                        Enqueuer.enqueue(enqueueRunnable)
                    } else {
                        // Copying the new spec with the existing id makes the update overwrite the
                        // old row instead of creating a second one.
                        val updatedWorkSpec = request.workSpec.copy(id = idAndState.id)
                        val processor = workManager.processor
                        val database = workManager.workDatabase
                        val configuration = workManager.configuration
                        val schedulers = workManager.schedulers
                        val tags = request.tags
                        val newWorkSpecId = updatedWorkSpec.id
                        // The spec is fetched again by id through the same DAO. Failures.raise is
                        // followed by return null, so this path ends without touching schedulers.
                        val oldWorkSpec = database.workSpecDao().getWorkSpec(newWorkSpecId)
                        if (oldWorkSpec == null) {
                            Failures.raise("Worker with $newWorkSpecId doesn't exist")
                            return null
                        }
                        // If the old spec has already finished, nothing is updated and the method
                        // still returns Unit.
                        if (!oldWorkSpec.state.isFinished()) {
                            // xor is true only when exactly one side is periodic. Periodic to
                            // periodic passes, and periodic to one-time throws.
                            if (oldWorkSpec.isPeriodic() xor updatedWorkSpec.isPeriodic()) {
                                throw UnsupportedOperationException(
                                    StringBuilder("Can't update ")
                                        .append(if (oldWorkSpec.isPeriodic()) "Periodic" else "OneTime")
                                        .append(" Worker to ")
                                        .append(if (updatedWorkSpec.isPeriodic()) "Periodic" else "OneTime")
                                        .append(" Worker. Update operation must preserve worker's type.")
                                        .toString()
                                )
                            }
                            // The lookup holds processor.lock so the processor's worker map cannot
                            // change during the check. A work spec the processor currently holds
                            // counts as enqueued.
                            val isEnqueued = synchronized(processor.lock) {
                                processor.findWorker(newWorkSpecId) != null
                            }
                            // Work not held by the processor is cancelled in every scheduler
                            // before the transaction rewrites it. It is rescheduled after the
                            // transaction commits.
                            if (!isEnqueued) {
                                for (scheduler in schedulers) {
                                    scheduler.cancel(newWorkSpecId)
                                }
                            }
                            val runnable = UpdateWorkRunnable(
                                database,
                                oldWorkSpec,
                                updatedWorkSpec,
                                schedulers,
                                newWorkSpecId,
                                tags,
                                isEnqueued
                            )
                            database.runInTransaction(runnable)
                            if (!isEnqueued) {
                                Schedulers.schedule(configuration, database, schedulers)
                            }
                        }
                    }
                } else {
                    val workRequests = listOf(request)
                    val enqueueRunnable = EnqueueRunnable(workManager, name, ExistingWorkPolicy.KEEP, workRequests, null)
                    Enqueuer.enqueue(enqueueRunnable)
                }
                return Unit
            }
            1 -> {
                val callbackRegistered = this.outer as Ref.BooleanRef
                val connectivityManager = this.tag as ConnectivityManager
                val networkCallback = this.workRequestInfo as ConstraintNetworkCallback
                // The shared flag guards against unregistering a callback that was never
                // registered. When it is false, this is a no-op that returns Unit.
                if (callbackRegistered.element) {
                    Logger.get().debug(NetworkConstraints.TAG, "NetworkRequestConstraintController unregister callback")
                    connectivityManager.unregisterNetworkCallback(networkCallback)
                }
                return Unit
            }
            else -> {
                val updater = this.outer as WorkProgressUpdater
                val workSpecId = this.tag as UUID
                val progress = this.workRequestInfo as Data
                val id = workSpecId.toString()
                val logTag = WorkProgressUpdater.TAG
                Logger.get().debug(logTag, "Updating progress for $workSpecId ($progress)")
                val workDatabase = updater.workDatabase
                // Reading the spec's state and writing progress happen in one transaction, so a
                // state change cannot slip between the check and the write.
                workDatabase.beginTransaction()
                try {
                    val workSpec = workDatabase.workSpecDao().getWorkSpec(id)
                    // A missing spec means the worker's row is already gone. The exception goes to
                    // the catch below, which logs and rethrows it.
                    if (workSpec == null) {
                        throw IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
                    }
                    if (workSpec.state == WorkState.RUNNING) {
                        val progressEntry = WorkProgress(id, progress)
                        val progressDao = workDatabase.workProgressDao()
                        DBUtil.performBlocking(
                            progressDao.database,
                            false,
                            true,
                            DaoOperation(progressDao, 6, progressEntry)
                        )
                    } else {
                        // Progress for a spec in any state other than RUNNING is dropped. The
                        // transaction is still marked successful, since nothing was written.
                        Logger.get().warning(logTag, "Ignoring setProgressAsync(...). WorkSpec ($id) is not in a RUNNING state.")
                    }
                    workDatabase.setTransactionSuccessful()
                } catch (throwable: Throwable) {
                    Logger.get().error(logTag, "Error updating Worker progress", throwable)
                    // The throwable is rethrown after logging. Because setTransactionSuccessful
                    // was not reached, endTransaction in finally discards any partial writes.
                    throw throwable
                } finally {
                    workDatabase.endTransaction()
                }
                return null
            }
        }
    }
}
