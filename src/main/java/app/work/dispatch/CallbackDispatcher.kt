package app.work.dispatch

import activity.ActivityBackSupport
import activity.BackDispatcher
import android.graphics.Typeface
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
import java.util.HashSet
import java.util.UUID

/**
 * The type picks the callback, and instance and param are cast per branch. Both must match the
 * type or the cast throws.
 */
class CallbackDispatcher(
    val instance: Any?,
    val type: Int,
    val param: Any?
) : Runnable {

    override fun run() {
        when (this.type) {
            0 -> {
                val cls = this.instance as Processor

                val value = this.param as WorkStatus
                // Iterating under the processor lock keeps the listener set from changing
                // mid-dispatch. Every listener receives false.
                synchronized(cls.lock) {
                    val listeners = cls.listeners
                    for (i in listeners) {
                        (i as Listener).onExecuted(value, false)
                    }
                }
            }
            1 -> {
                val cls2 = this.instance as CredentialController

                val value2 = this.param as Ref.ObjectRef<*>
                val e = value2.element
                cls2.callback().onError(e)
            }
            2 -> {
                val cls3 = this.instance as CredentialController
                val obj = this.param as CredentialResponse

                cls3.callback().onResult(obj)
            }
            3 -> {
                val cls4 = this.instance as CredentialController
                val value4 = this.param as CredentialRequestError
                val exception4 = value4
                cls4.callback().onError(exception4)
            }
            4 -> {
                val cls5 = this.instance as CredentialController
                val val5 = this.param as CredentialError

                cls5.callback().onError(val5)
            }
            5 -> {
                val cls6 = this.instance as WorkEventSource
                val val6 = this.param as Payload

                (cls6.emitter as EventEmitter).emit(val6, 3)
            }
            6 -> {
                ActivityBackSupport.addObserverForBackInvoker(
                    this.instance as androidx.fragment.app.FragmentActivity,
                    this.param as BackDispatcher
                )
            }
            7 -> {
                val cls8 = this.instance as List<ControllerSubscription>
                val flw = this.param as ConstraintTracker

                // Each subscription gets the tracker's current state. A constrained controller
                // sends NotMet with its reason; otherwise Met is sent.
                for (aVar in cls8) {
                    val cl2 = flw.state
                    val b = aVar.controller
                    val enumVar: ConstraintsState = if (b.isConstrained(cl2)) {
                        ConstraintsNotMet(b.reason())
                    } else {
                        ConstraintsMet.INSTANCE
                    }
                    aVar.channel.trySend(enumVar)
                }
            }
            8 -> {
                (this.instance as FontRequestCallback).onTypefaceRetrieved(this.param as Typeface)
            }
            9 -> {
                val cls11 = this.instance as WorkManagerImpl
                val str = (this.param as UUID).toString()
                WorkCancellation.cancelWorkById(cls11, str)
            }
            10 -> {
                val cls12 = this.instance as WorkDatabase
                val workManagerImpl = this.param as WorkManagerImpl
                val callableByState = DBUtil.performBlocking(
                    cls12.workSpecDao().database,
                    true,
                    false,
                    WorkQuery(4)
                )
                // Each id is cancelled on its own. The cancel-all time is stored only after the
                // loop, so an exception in any cancellation skips it.
                for (str2 in callableByState as List<*>) {
                    WorkCancellation.cancelWorkById(workManagerImpl, str2 as String)
                }
                // The value is wall-clock milliseconds from System.currentTimeMillis.
                cls12.preferenceDao().insert(Preference("last_cancel_all_time_ms", System.currentTimeMillis()))
            }
            11 -> {
                val cls14 = this.instance as ListenerRegistry
                val workPropertyConfig = this.param as RegistryEntry
                // The set itself is the lock, so removal cannot interleave with other code that
                // locks the same set.
                synchronized(cls14.listeners as HashSet<*>) {
                    (cls14.listeners as HashSet<Any>).remove(workPropertyConfig as Any)
                }
            }
            12 -> {
                val cls15 = this.instance as PermissionTokenService
                val param = this.param as PermissionTokenCallback
                try {
                    var stringValue = cls15.context
                        .getSharedPreferences("PermissionTokenManager.healthdata", 0)
                        .getString("token", null)
                    // A missing token is sent as an empty string, so the parcel never carries a
                    // null token.
                    if (stringValue == null) {
                        stringValue = ""
                    }
                    // pooled parcel
                    val data = Parcel.obtain()
                    try {
                        // The descriptor must match the remote callback interface, or the
                        // receiving stub rejects the transaction.
                        data.writeInterfaceToken("androidx.health.platform.client.impl.sdkservice.IGetPermissionTokenCallback")
                        data.writeString(stringValue)
                        val binder = param.remote
                        // flag 1 = one-way call
                        binder.transact(1, data, null, 1)
                    } finally {
                        // recycle always
                        data.recycle()
                    }
                } catch (e: RemoteException) {
                    // A failed remote call is only logged. The callback gets no other signal.
                    Log.e("b", "HealthDataSdkService#getPermissionToken failed: " + e.message)
                }
            }
            13 -> {
                val workTimer = this.instance as WorkTimer
                val runnable = this.param as TimedTask
                workTimer.schedule(runnable)
            }
            14 -> {
                val credProvider = this.instance as CredentialCallback
                val e = this.param as Exception
                CredentialProviderPlayServicesImpl.`$r8$lambda$AS0yfz0pVQO1Ewzm5zGeHqWtm6I`(credProvider, e)
            }
            15 -> {
                val result = this.param as Ref.ObjectRef<*>

                // Unlike type 19, the whole ObjectRef is passed here, not its element.
                val credResp = result
                CredentialProviderPlayServicesImpl.`$r8$lambda$EfEsA0oxTYc7AqOZZSNy2cLCz_o`(
                    this.instance as CredentialCallback,
                    credResp
                )
            }
            16 -> {
                val errorCallback = this.instance as CredentialCallback
                errorCallback.onError(this.param)
            }
            17 -> {
                val result = this.param as CredentialResponse
                val credLocal = this.instance as CredentialCallback
                credLocal.onResult(result)
            }

            18 -> {
                val l = this.param as CredentialResponse
                val adv = this.instance as CredentialRequestController
                adv.callback().onResult(l)
            }
            19 -> {
                val je = this.param as Ref.ObjectRef<*>
                val adv2 = this.instance as CredentialRequestController
                val e = je.element
                adv2.callback().onError(e)
            }

            20 -> {
                val ev = this.param as CredentialError
                val advProxy = this.instance as CredentialRequestController
                val errObj = ev
                advProxy.callback().onError(errObj)
            }
            else -> {
                val releasable = this.instance as Runnable
                val releaseHolder = this.param as Releaser
                // release() sits in finally, so the holder is released even when run() throws.
                try {
                    releasable.run()
                } finally {
                    releaseHolder.release()
                }
            }
        }
    }
}
