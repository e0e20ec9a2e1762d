/*
 * Runs one of twenty-one deferred callbacks, chosen by the integer type, on whatever thread
 * executes this Runnable. Each case casts instance and param to the types that case expects, so
 * the type code and the two objects must be built together. A wrong pairing fails with a
 * ClassCastException only when run() executes. The cases deliver credential results or errors,
 * emit events, report constraint states, cancel work, drop registry listeners, and send a
 * permission token over a binder. Any unlisted type runs instance as a Runnable and then releases
 * param.
 */
package app.work.dispatch

import activity.ActivityBackSupport
import activity.BackDispatcher
import android.content.Context
import android.graphics.Typeface
import android.os.IBinder
import android.os.Parcel
import android.os.RemoteException
import android.util.Log
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl
import androidx.room.util.DBUtil
import androidx.work.impl.WorkDatabase
import callbacks.CredentialController
import constraints.ConstraintsMet
import constraints.ConstraintsNotMet
import constraints.ConstraintsState
import controllers.ControllerSubscription
import credential.CredentialCallback
import credential.CredentialResponse
import emitters.EventEmitter
import entries.RegistryEntry
import events.WorkEventSource
import exceptions.CredentialError
import exceptions.CredentialRequestError
import fonts.FontRequestCallback
import health.PermissionTokenCallback
import health.PermissionTokenService
import jobs.TimedTask
import kotlin.jvm.internal.Ref
import model.Preference
import model.WorkQuery
import model.WorkStatus
import registry.ListenerRegistry
import requests.CredentialRequestController
import scheduling.WorkTimer
import tasks.Releaser
import tasks.WorkCancellation
import trackers.ConstraintTracker
import java.util.UUID

class CallbackDispatcher(
    val instance: Any?,
    val type: Int,
    val param: Any?
) : Runnable {

    /**
     * Reads no state besides the three constructor fields, so a dispatcher can be queued once and
     * run later without further setup.
     */
    override fun run() {
        when (this.type) {
            0 -> {
                val processor = this.instance as Processor

                val status = this.param as WorkStatus
                // Holding processor.lock while iterating keeps other code that takes the same lock
                // from changing the listener collection mid-loop. Every listener gets the same
                // status, with false as the second argument.
                synchronized(processor.lock) {
                    val listeners = processor.listeners
                    for (listener in listeners) {
                        listener.onExecuted(status, false)
                    }
                }
            }
            1 -> {
                val controller = this.instance as CredentialController

                // The error is read from the ref's element when run() executes, not when the
                // dispatcher is built, so a value assigned to the ref afterwards is the one
                // delivered.
                val errorRef = this.param as Ref.ObjectRef<*>
                val error = errorRef.element
                controller.callback().onError(error)
            }
            2 -> {
                val controller = this.instance as CredentialController
                val response = this.param as CredentialResponse

                controller.callback().onResult(response)
            }
            3 -> {
                val controller = this.instance as CredentialController
                val error = this.param as CredentialRequestError
                controller.callback().onError(error)
            }
            4 -> {
                val controller = this.instance as CredentialController
                val error = this.param as CredentialError

                controller.callback().onError(error)
            }
            5 -> {
                val source = this.instance as WorkEventSource
                val payload = this.param as Payload

                (source.emitter as EventEmitter).emit(payload, 3)
            }
            6 -> {
                ActivityBackSupport.addObserverForBackInvoker(
                    this.instance as androidx.fragment.app.FragmentActivity,
                    this.param as BackDispatcher
                )
            }
            7 -> {
                val subscriptions = this.instance as List<ControllerSubscription>
                val tracker = this.param as ConstraintTracker

                // The tracker's state is read again for each subscription. When
                // controller.isConstrained is true, the subscriber gets ConstraintsNotMet with the
                // controller's reason; otherwise it gets ConstraintsMet.
                for (subscription in subscriptions) {
                    val trackerState = tracker.state
                    val controller = subscription.controller
                    val constraintsState: ConstraintsState = if (controller.isConstrained(trackerState)) {
                        ConstraintsNotMet(controller.reason())
                    } else {
                        ConstraintsMet
                    }
                    // trySend does not suspend, and its result is not checked. A send rejected by
                    // a full or closed channel is dropped, and the loop goes on to the next
                    // subscription.
                    subscription.channel.trySend(constraintsState)
                }
            }
            8 -> {
                (this.instance as FontRequestCallback).onTypefaceRetrieved(this.param as Typeface)
            }
            9 -> {
                val workManager = this.instance as WorkManagerImpl
                val id = (this.param as UUID).toString()
                WorkCancellation.cancelWorkById(workManager, id)
            }
            10 -> {
                val workDatabase = this.instance as WorkDatabase
                val workManager = this.param as WorkManagerImpl
                // The query result is treated as a list of work-spec id strings. Each id is
                // cancelled one at a time through the same path as type 9.
                val unfinishedIds = DBUtil.performBlocking(
                    workDatabase.workSpecDao().database,
                    true,
                    false,
                    WorkQuery(4)
                )
                for (id in unfinishedIds as List<*>) {
                    WorkCancellation.cancelWorkById(workManager, id as String)
                }
                // The cancel-all time is stored in milliseconds only after every id has been
                // cancelled. If a cancellation throws, no time is recorded.
                workDatabase.preferenceDao().insert(Preference("last_cancel_all_time_ms", System.currentTimeMillis()))
            }
            11 -> {
                val registry = this.instance as ListenerRegistry
                val entry = this.param as RegistryEntry
                // The lock is the listeners collection itself, so code that adds entries must sync
                // on the same object for removal to be atomic with it.
                synchronized(registry.listeners) {
                    registry.listeners.remove(entry)
                }
            }
            12 -> {
                val service = this.instance as PermissionTokenService
                val callback = this.param as PermissionTokenCallback
                try {
                    // The token is read from private shared preferences. If no token is stored, it
                    // is replaced before writing, so writeString never receives null.
                    var token = service.context
                        .getSharedPreferences("PermissionTokenManager.healthdata", Context.MODE_PRIVATE)
                        .getString("token", null)
                    if (token == null) {
                        token = ""
                    }
                    // pooled parcel
                    val data = Parcel.obtain()
                    try {
                        data.writeInterfaceToken("androidx.health.platform.client.impl.sdkservice.IGetPermissionTokenCallback")
                        data.writeString(token)
                        val binder = callback.remote
                        // The callback's first method, called one-way.
                        binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, null, IBinder.FLAG_ONEWAY)
                    } finally {
                        // recycle always
                        data.recycle()
                    }
                } catch (e: RemoteException) {
                    // Only RemoteException is caught and logged. Any other exception from the
                    // preferences or the parcel propagates out of run().
                    Log.e("HealthDataSdkService", "HealthDataSdkService#getPermissionToken failed: " + e.message)
                }
            }
            13 -> {
                val workTimer = this.instance as WorkTimer
                val runnable = this.param as TimedTask
                workTimer.schedule(runnable)
            }
            14 -> {
                val callback = this.instance as CredentialCallback
                val error = this.param as Exception
                CredentialProviderPlayServicesImpl.onClearCredentialFailure(callback, error)
            }
            15 -> {
                val errorRef = this.param as Ref.ObjectRef<*>

                CredentialProviderPlayServicesImpl.onClearRestoreCredentialFailure(
                    this.instance as CredentialCallback,
                    errorRef
                )
            }
            16 -> {
                val callback = this.instance as CredentialCallback
                // param is passed through uncast, so the callback's onError must accept whatever
                // object the creator supplied.
                callback.onError(this.param)
            }
            17 -> {
                val response = this.param as CredentialResponse
                val callback = this.instance as CredentialCallback
                callback.onResult(response)
            }

            18 -> {
                val response = this.param as CredentialResponse
                val controller = this.instance as CredentialRequestController
                controller.callback().onResult(response)
            }
            19 -> {
                val errorRef = this.param as Ref.ObjectRef<*>
                val controller = this.instance as CredentialRequestController
                val error = errorRef.element
                controller.callback().onError(error)
            }

            20 -> {
                val error = this.param as CredentialError
                val controller = this.instance as CredentialRequestController
                controller.callback().onError(error)
            }
            else -> {
                // Any type code outside 0–20 lands here, so this pairing of a Runnable with a
                // Releaser is the fallback contract.
                val runnable = this.instance as Runnable
                val releaser = this.param as Releaser
                // release() sits in finally, so the releaser is released even when run() throws.
                try {
                    runnable.run()
                } finally {
                    releaser.release()
                }
            }
        }
    }
}
