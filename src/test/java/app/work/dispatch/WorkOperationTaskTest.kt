/*
 * Checks a task whose last constructor argument picks one of three jobs. With 0 it applies an
 * update to periodic work stored under the name "sync". With 1 it unregisters a network callback
 * when a flag is set. With 2 it writes progress for a work id. The update tests use a fresh
 * database and a manager whose scheduler calls go to a shared recorder, so each test can check
 * both the stored rows and the ordered "schedule" and "cancel" calls. They seed existing rows
 * through stored() before invoking, because the result depends on what already sits under the
 * name.
 */
package app.work.dispatch

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkRequest
import androidx.work.impl.WorkDatabase
import constraints.ConstraintNetworkCallback
import constraints.NetworkConstraints
import kotlin.jvm.internal.Ref
import model.WorkSpec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import tasks.WorkProgressUpdater
import work.Data
import work.PeriodicWorkRequestInfo
import work.WorkState
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class WorkOperationTaskTest {
    /**
     * Collects scheduler calls as strings such as "schedule U", in call order; the second manager
     * in replacesCancelledWorkAndLeavesFinishedWork shares it.
     */
    private val recorder = Recorder()
    private val manager = workManager(WorkDatabase(), recorder)
    private val dao = manager.workDatabase.workSpecDao()
    /**
     * One minute in milliseconds; intervals below are multiples of it, e.g. 15 * minutes is 900
     * 000.
     */
    private val minutes = 60_000L

    /**
     * Runs the update job (selector 0) for the unique name "sync" and returns its result, which
     * the first test expects to be Unit.
     */
    private fun update(request: PeriodicWorkRequestInfo) = WorkOperationTask(manager, "sync", request, 0).invoke()

    /** Stores work named "sync" as the app enqueued it before. */
    private fun stored(spec: WorkSpec, vararg tags: String) {
        dao.insertWorkSpec(spec)
        // Links the row to the name; two rows under one name form a chain, which the update job
        // refuses.
        dao.insertName("sync", spec.id)
        dao.setTags(spec.id, tags.toSet())
    }

    /**
     * The request's id is only used when nothing is stored under the name; otherwise the stored
     * row's id is expected to be kept and this one left unused.
     */
    private fun request(id: String, interval: Long, tag: String) = PeriodicWorkRequestInfo(spec(id, WorkState.ENQUEUED, interval), setOf(tag))

    @Test
    fun enqueuesNewPeriodicWorkUnderItsName() {
        // Taken before the call so the enqueue and schedule-request times can be checked as not
        // earlier than it.
        val before = System.currentTimeMillis()
        assertEquals(Unit, update(request("U", 15 * minutes, "t")))
        val row = dao.getWorkSpec("U")!!
        assertEquals(listOf(WorkSpec.IdAndState("U", WorkState.ENQUEUED)), dao.getWorkSpecsByName("sync"))
        assertEquals(setOf("t"), dao.getTags("U"))
        assertTrue(row.lastEnqueueTime >= before && row.scheduleRequestedAt >= before)
        assertEquals(listOf("schedule U"), recorder.calls)
    }

    @Test
    fun updatesStoredPeriodicWorkInPlaceKeepingItsId() {
        // The nonzero attempt and period counts must survive the update, while generation is
        // expected to read 1 afterwards.
        stored(spec("X", WorkState.ENQUEUED, 15 * minutes).copy(runAttemptCount = 2, periodCount = 3), "old")
        // Progress saved for the earlier run; updating idle work is expected to drop it.
        manager.workDatabase.workProgressDao().insert(model.WorkProgress("X", Data(mapOf("pct" to 10))))
        update(request("N", 30 * minutes, "n"))
        val row = dao.getWorkSpec("X")!!
        // The interval takes the request's 30 minutes, the counters 2 and 3 carry over, and
        // generation rises to 1.
        assertEquals(listOf(30 * minutes, 2L, 3L, 1L), listOf(row.intervalDuration, row.runAttemptCount.toLong(), row.periodCount.toLong(), row.generation.toLong()))
        assertEquals(WorkState.ENQUEUED, row.state)
        assertNull(dao.getWorkSpec("N"))
        assertEquals(setOf("n"), dao.getTags("X"))
        assertNull(manager.workDatabase.workProgressDao().getProgress("X"))
        // Idle work is taken off the schedulers and scheduled again under its kept id, in that
        // order.
        assertEquals(listOf("cancel X", "schedule X"), recorder.calls)

        // While the processor runs it, the row changes but the schedulers are left alone.
        manager.processor.workers["X"] = "worker"
        // New progress while the processor runs the work; unlike the first update, this one is
        // expected to keep it.
        manager.workDatabase.workProgressDao().insert(model.WorkProgress("X", Data(mapOf("pct" to 20))))
        update(request("N", 45 * minutes, "m"))
        assertEquals(2, dao.getWorkSpec("X")!!.generation)
        assertEquals(Data(mapOf("pct" to 20)), manager.workDatabase.workProgressDao().getProgress("X"))
        // Still only the two calls from the first update, though generation rose to 2.
        assertEquals(2, recorder.calls.size)
    }

    @Test
    fun replacesCancelledWorkAndLeavesFinishedWork() {
        // A cancelled row does not block the name: it is deleted and the request is enqueued in
        // its place.
        stored(spec("X", WorkState.CANCELLED, 15 * minutes), "old")
        update(request("U", 15 * minutes, "t"))
        assertNull(dao.getWorkSpec("X"))
        assertEquals(listOf(WorkSpec.IdAndState("U", WorkState.ENQUEUED)), dao.getWorkSpecsByName("sync"))
        assertEquals(listOf("schedule U"), recorder.calls)

        // A separate database, so the succeeded row is the only one under the name.
        val done = workManager(WorkDatabase(), recorder)
        done.workDatabase.workSpecDao().insertWorkSpec(spec("Y", WorkState.SUCCEEDED, 15 * minutes))
        done.workDatabase.workSpecDao().insertName("sync", "Y")
        WorkOperationTask(done, "sync", request("V", 30 * minutes, "v"), 0).invoke()
        // Succeeded work keeps its 15-minute interval and no row is added for the request.
        assertEquals(15 * minutes, done.workDatabase.workSpecDao().getWorkSpec("Y")!!.intervalDuration)
        assertNull(done.workDatabase.workSpecDao().getWorkSpec("V"))
    }

    @Test
    fun refusesChainsAndOneTimeWork() {
        stored(spec("X", WorkState.ENQUEUED, 15 * minutes))
        stored(spec("Y", WorkState.ENQUEUED, 15 * minutes))
        // The job throws before writing anything, so "U" is absent afterwards.
        val chain = assertThrows(UnsupportedOperationException::class.java) { update(request("U", 15 * minutes, "t")) }
        assertEquals("Can't apply UPDATE policy to the chains of work.", chain.message)
        assertNull(dao.getWorkSpec("U"))

        dao.delete("Y")
        // Re-inserts X from a spec built without an interval, which the job treats as one-time
        // work and refuses to turn periodic.
        dao.insertWorkSpec(spec("X", WorkState.ENQUEUED))
        val oneTime = assertThrows(UnsupportedOperationException::class.java) { update(request("U", 15 * minutes, "t")) }
        assertEquals("Can't update OneTimeWorker to Periodic Worker. Update operation must preserve worker's type.", oneTime.message)

        // Neither refusal reached the scheduler.
        assertTrue(recorder.calls.isEmpty())
    }

    @Test
    fun unregistersTheNetworkCallbackOnlyWhenRegistered() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val callback = ConstraintNetworkCallback()
        connectivity.registerNetworkCallback(NetworkRequest.Builder().build(), callback)
        // Selector 1 with the flag false returns Unit and leaves the callback registered.
        assertEquals(Unit, WorkOperationTask(Ref.BooleanRef(), connectivity, callback, 1).invoke())
        assertEquals(setOf(callback), shadowOf(connectivity).networkCallbacks)
        // With the flag set, the callback is unregistered and exactly one line is logged under the
        // constraints tag.
        WorkOperationTask(Ref.BooleanRef().apply { element = true }, connectivity, callback, 1).invoke()
        assertTrue(shadowOf(connectivity).networkCallbacks.isEmpty())
        assertEquals("NetworkRequestConstraintController unregister callback", ShadowLog.getLogsForTag(NetworkConstraints.TAG).single().msg)
    }

    @Test
    fun storesProgressOfRunningWorkOnly() {
        val updater = WorkProgressUpdater(manager.workDatabase)
        val progress = manager.workDatabase.workProgressDao()
        val x = UUID.randomUUID()
        dao.insertWorkSpec(spec(x.toString(), WorkState.RUNNING))
        // Selector 2 stores the data for a RUNNING row and returns null.
        assertNull(WorkOperationTask(updater, x, Data(mapOf("pct" to 50)), 2).invoke())
        assertEquals(Data(mapOf("pct" to 50)), progress.getProgress(x.toString()))

        val waiting = UUID.randomUUID()
        dao.insertWorkSpec(spec(waiting.toString(), WorkState.ENQUEUED))
        // An ENQUEUED row gets no progress row and raises no error.
        WorkOperationTask(updater, waiting, Data(mapOf("pct" to 5)), 2).invoke()
        assertNull(progress.getProgress(waiting.toString()))

        val gone = UUID.randomUUID()
        // An id with no row fails: the job logs under the updater's tag and throws
        // IllegalStateException.
        val error = assertThrows(IllegalStateException::class.java) { WorkOperationTask(updater, gone, Data(mapOf("pct" to 1)), 2).invoke() }
        assertTrue(error.message!!.startsWith("Calls to setProgressAsync() must complete"))
        assertEquals("Error updating Worker progress", ShadowLog.getLogsForTag(WorkProgressUpdater.TAG).last().msg)
        // The failed transaction left nothing behind, and the database takes new ones.
        manager.workDatabase.runInTransaction { }
    }
}
