/*
 * Tests CallbackDispatcher, whose run routes a call by type number: the instance is the receiver,
 * and param is the argument for that branch. Recorder implements the scheduler and credential
 * interfaces and appends everything it receives to one list, so a test can check both order and
 * identity. The workManager and spec helpers set up a WorkDatabase and WorkManagerImpl for the
 * cancellation branches, which update stored work states and call each scheduler's cancel. Other
 * cases cover listener notification under a lock, events, back dispatch, constraint subscriptions,
 * fonts, timers, listener removal, one-way binder calls and a run-then-release branch.
 */
package app.work.dispatch

import android.content.Context
import android.graphics.Typeface
import android.os.Binder
import android.os.Parcel
import android.os.RemoteException
import activity.BackDispatcher
import androidx.fragment.app.FragmentActivity
import androidx.work.impl.WorkDatabase
import callbacks.CredentialController
import constraints.ConstraintsMet
import constraints.ConstraintsNotMet
import constraints.ConstraintsState
import controllers.ConstraintController
import controllers.ControllerSubscription
import credential.CredentialCallback
import credential.CredentialResponse
import emitters.EventEmitter
import entries.RegistryEntry
import events.WorkEventSource
import exceptions.ClearCredentialUnknownException
import exceptions.CredentialError
import exceptions.CredentialRequestError
import fonts.FontRequestCallback
import health.PermissionTokenCallback
import health.PermissionTokenService
import jobs.TimedTask
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.Channel
import model.WorkSpec
import model.WorkStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import registry.ListenerRegistry
import requests.CredentialRequestController
import scheduling.WorkTimer
import tasks.Releaser
import trackers.ConstraintTracker
import work.WorkState
import java.util.UUID

/** Records what reaches it: scheduled and cancelled work, credential results and errors. */
class Recorder : Scheduler, CredentialCallback, CredentialController, CredentialRequestController {
    /**
     * Results, errors and scheduler calls all go into this one list in arrival order.
     */
    val calls = mutableListOf<Any?>()

    override fun schedule(vararg specs: WorkSpec) {
        calls += "schedule " + specs.joinToString { it.id }
    }

    override fun cancel(workSpecId: String) {
        calls += "cancel $workSpecId"
    }

    override fun onResult(result: Any?) {
        calls += result
    }

    override fun onError(e: Any?) {
        calls += e
    }

    /**
     * Returns itself, so a branch that asks the controller for its callback reaches this same
     * recorder.
     */
    override fun callback() = this
}

/**
 * Schedulers are optional; with none, cancellation only touches the database and the processor.
 */
fun workManager(database: WorkDatabase = WorkDatabase(), vararg schedulers: Scheduler) =
    WorkManagerImpl(database, Processor(), Configuration(), schedulers.toList())

/**
 * Every spec uses the same worker class and defaults to no interval and generation 0.
 */
fun spec(id: String, state: WorkState, intervalDuration: Long = 0, generation: Int = 0) =
    WorkSpec(id = id, state = state, workerClassName = "SyncWorker", intervalDuration = intervalDuration, generation = generation)

@RunWith(RobolectricTestRunner::class)
class CallbackDispatcherTest {
    private fun run(instance: Any?, type: Int, param: Any?) = CallbackDispatcher(instance, type, param).run()

    @Test
    fun notifiesExecutionListenersUnderTheProcessorLock() {
        val processor = Processor()
        val heard = mutableListOf<String>()
        for (name in listOf("L1", "L2")) {
            processor.listeners += object : Listener {
                override fun onExecuted(id: WorkStatus, needsReschedule: Boolean) {
                    // Branch 0 calls each listener while it holds the processor's lock.
                    assertTrue(Thread.holdsLock(processor.lock))
                    heard += "$name $id $needsReschedule"
                }
            }
        }
        run(processor, 0, WorkStatus("a", 0))
        // Listeners run in the order they were added, each told that no reschedule is needed.
        assertEquals(listOf("L1 WorkStatus(workSpecId=a, generation=0) false", "L2 WorkStatus(workSpecId=a, generation=0) false"), heard)
    }

    @Test
    fun deliversCredentialResultsAndErrors() {
        val recorder = Recorder()
        val response = CredentialResponse()
        val requestError = CredentialRequestError("req")
        val error = CredentialError("err")
        val captured = Ref.ObjectRef<Any>().apply { element = error }
        for ((type, param) in listOf(1 to captured, 19 to captured, 2 to response, 18 to response, 17 to response,
            3 to requestError, 4 to error, 20 to error, 16 to error, 15 to captured)) {
            run(recorder, type, param)
        }
        assertEquals(listOf(error, error, response, response, response, requestError, error, error, error, error), recorder.calls)

        run(recorder, 14, RuntimeException("boom"))
        // Type 14 wraps any exception in ClearCredentialUnknownException, keeping its message.
        val cleared = recorder.calls.last() as ClearCredentialUnknownException
        assertEquals("boom", cleared.message)
        // Type 2 casts its param to a response, so passing an error throws ClassCastException.
        assertThrows(ClassCastException::class.java) { run(recorder, 2, error) }
    }

    @Test
    fun emitsAnEventWithCode3() {
        val emitted = mutableListOf<Pair<Payload, Int>>()
        val payload = Payload()
        val source = object : WorkEventSource {
            override val emitter = object : EventEmitter {
                override fun emit(payload: Payload, code: Int) {
                    emitted += payload to code
                }
            }
        }
        run(source, 5, payload)
        // Branch 5 emits the payload with code 3.
        assertEquals(listOf(payload to 3), emitted)
    }

    @Test
    fun hooksTheActivitysBackDispatcher() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).create().get()
        val dispatcher = BackDispatcher()
        run(activity, 6, dispatcher)
        // Branch 6 hands the activity's onBackInvokedDispatcher to the BackDispatcher.
        assertSame(activity.onBackInvokedDispatcher, dispatcher.invoker)
    }

    @Test
    fun pushesTheTrackedStateToOpenSubscriptions() {
        val controller = object : ConstraintController {
            // Any tracked value other than true counts as constrained.
            override fun isConstrained(value: Any?) = value != true

            override fun reason() = 6
        }
        val channels = List(3) { Channel<ConstraintsState>(Channel.UNLIMITED) }
        // The closed channel shows that delivery skips a closed subscription without throwing.
        channels[1].close()
        val subscriptions = channels.map { ControllerSubscription(controller, it) }
        for (state in listOf(false, true)) {
            run(subscriptions, 7, object : ConstraintTracker { override val state = state })
        }
        for (channel in listOf(channels[0], channels[2])) {
            // The first state, false, is constrained and yields NotMet with reason 6; true then
            // yields ConstraintsMet.
            assertEquals(ConstraintsNotMet(6), channel.tryReceive().getOrNull())
            assertSame(ConstraintsMet, channel.tryReceive().getOrNull())
        }
    }

    @Test
    fun deliversATypefaceAndSchedulesATimedTask() {
        val got = mutableListOf<Any>()
        run(object : FontRequestCallback { override fun onTypefaceRetrieved(typeface: Typeface) { got += typeface } }, 8, Typeface.DEFAULT)
        val task = object : TimedTask {}
        // Branch 8 delivers the typeface to its callback, and branch 13 schedules the task on the
        // timer.
        run(object : WorkTimer { override fun schedule(task: TimedTask) { got += task } }, 13, task)
        assertEquals(listOf(Typeface.DEFAULT, task), got)
    }

    @Test
    fun cancelsWorkByIdUnlessFinished() {
        val recorder = Recorder()
        val manager = workManager(WorkDatabase(), recorder)
        val (x, y) = listOf(UUID.randomUUID(), UUID.randomUUID())
        manager.workDatabase.workSpecDao().insertWorkSpec(spec(x.toString(), WorkState.ENQUEUED))
        manager.workDatabase.workSpecDao().insertWorkSpec(spec(y.toString(), WorkState.SUCCEEDED))
        // A registered worker for x shows that branch 9 also removes it from the processor.
        manager.processor.workers[x.toString()] = "worker"
        run(manager, 9, x)
        run(manager, 9, y)
        assertEquals(WorkState.CANCELLED, manager.workDatabase.workSpecDao().getWorkSpec(x.toString())!!.state)
        // Work that is already finished keeps its state, yet the scheduler is still asked to
        // cancel it.
        assertEquals(WorkState.SUCCEEDED, manager.workDatabase.workSpecDao().getWorkSpec(y.toString())!!.state)
        assertNull(manager.processor.findWorker(x.toString()))
        assertEquals(listOf("cancel $x", "cancel $y"), recorder.calls)
    }

    @Test
    fun cancelsAllUnfinishedWorkAndRecordsWhen() {
        val database = WorkDatabase()
        val dao = database.workSpecDao()
        listOf("A" to WorkState.ENQUEUED, "B" to WorkState.RUNNING, "C" to WorkState.SUCCEEDED).forEach { (id, state) -> dao.insertWorkSpec(spec(id, state)) }
        val before = System.currentTimeMillis()
        run(database, 10, workManager(database))
        // Branch 10 cancels the enqueued and running work and leaves the succeeded one alone.
        assertEquals(listOf(WorkState.CANCELLED, WorkState.CANCELLED, WorkState.SUCCEEDED), listOf("A", "B", "C").map { dao.getWorkSpec(it)!!.state })
        val recorded = database.preferenceDao().getLongValue("last_cancel_all_time_ms")!!
        // The time of the cancel-all is stored in milliseconds, between the two readings taken
        // around the call.
        assertTrue(recorded in before..System.currentTimeMillis())

        // A failing cancellation stops the loop before the time is stored.
        val failing = WorkDatabase()
        failing.workSpecDao().insertWorkSpec(spec("D", WorkState.ENQUEUED))
        val broken = object : Scheduler {
            override fun schedule(vararg specs: WorkSpec) {}

            override fun cancel(workSpecId: String) = throw IllegalStateException("scheduler gone")
        }
        assertThrows(IllegalStateException::class.java) { run(failing, 10, workManager(failing, broken)) }
        // The scheduler's exception escapes, and no time is stored.
        assertNull(failing.preferenceDao().getLongValue("last_cancel_all_time_ms"))
    }

    @Test
    fun removesAListenerFromItsRegistry() {
        val (e1, e2) = listOf(RegistryEntry(), RegistryEntry())
        val registry = ListenerRegistry(hashSetOf(e1, e2))
        run(registry, 11, e1)
        // Removing an entry that is not in the set changes nothing.
        run(registry, 11, RegistryEntry())
        assertEquals(setOf<Any>(e2), registry.listeners)
    }

    @Test
    fun sendsThePermissionTokenOneWay() {
        val context: Context = RuntimeEnvironment.getApplication()
        // The callback's interface token, which the fake binder checks on each call.
        val descriptor = "androidx.health.platform.client.impl.sdkservice.IGetPermissionTokenCallback"
        val received = mutableListOf<String>()
        val binder = object : Binder() {
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                data.enforceInterface(descriptor)
                received += "$code $flags ${data.readString()}"
                return true
            }
        }
        val service = object : PermissionTokenService { override val context = context }
        val callback = object : PermissionTokenCallback { override val remote = binder }
        run(service, 12, callback)
        context.getSharedPreferences("PermissionTokenManager.healthdata", 0).edit().putString("token", "tok").commit()
        run(service, 12, callback)
        // Each call is transaction 1 with flag 1, the one-way flag; without a stored token an
        // empty string is sent.
        assertEquals(listOf("1 1 ", "1 1 tok"), received)

        val failing = object : Binder() {
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int) = throw RemoteException("gone")
        }
        run(service, 12, object : PermissionTokenCallback { override val remote = failing })
        // A RemoteException from the binder is logged under HealthDataSdkService instead of being
        // thrown.
        assertEquals("HealthDataSdkService#getPermissionToken failed: gone", ShadowLog.getLogsForTag("HealthDataSdkService").single().msg)
    }

    @Test
    fun runsThenReleasesEvenWhenTheRunFails() {
        val steps = mutableListOf<String>()
        val releaser = object : Releaser { override fun release() { steps += "released" } }
        run(Runnable { steps += "ran" }, 99, releaser)
        assertThrows(IllegalStateException::class.java) { run(Runnable { throw IllegalStateException() }, 99, releaser) }
        // Type 99 runs the runnable and then releases, and it releases even when the run throws.
        assertEquals(listOf("ran", "released", "released"), steps)
    }
}
