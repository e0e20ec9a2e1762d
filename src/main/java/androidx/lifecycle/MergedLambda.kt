package androidx.lifecycle

import androidx.compose.runtime.Recomposer
import androidx.datastore.core.SingleProcessDataStore
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.LazyValueHolder
import androidx.glance.session.DelayedFrame
import androidx.glance.session.InteractiveFrameClock
import androidx.health.platform.client.impl.data.ProtoParcelable
import androidx.health.platform.client.proto.FourFieldRequestProto
import androidx.health.platform.client.proto.StringPairRequestProto
import androidx.health.platform.client.request.StringPairRequest
import androidx.window.core.Version

import collection.OpenAddressingMap
import com.google.protobuf.CodedOutputStream
import compose.JoinedKey
import compose.MultiValueMap
import compose.Pending
import compose.RecomposerInternals
import java.io.File
import java.io.IOException
import java.math.BigInteger

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * Zero-argument function whose body is chosen by [id]; [captured] holds the value that body works
 * on.
 */
class MergedLambda(
    @JvmField val id: Int,
    @JvmField val captured: Any?,
) : kotlin.jvm.internal.Lambda<Any?>(0),
    () -> Any? {
    /**
     * Stores the function in captured for the branches that invoke it, 4 and 5.
     */
    constructor(id: Int, function: () -> Any?) : this(id, function as Any?)

    /**
     * Each branch casts captured to the type it expects, so pairing an id with the wrong captured
     * value throws ClassCastException.
     */
    override fun invoke(): Any? =
        when (id) {
            0 -> SavedStateHandleSupport.savedStateHandlesVM(captured as ViewModelStoreOwner)
            1 -> {
                val builder = StringPairRequestProto.newBuilder()
                val request = captured as StringPairRequest
                builder.copyOnWrite()
                StringPairRequestProto.setFirst(
                    builder.instance,
                    request.first,
                )
                // request.second is set only when it is non-null; otherwise that field is left
                // unset.
                request.second?.let {
                    builder.copyOnWrite()
                    StringPairRequestProto.setSecond(
                        builder.instance,
                        it,
                    )
                }
                builder.buildPartial()
            }
            2 -> {
                val message = (captured as ProtoParcelable).proto
                try {
                    // The buffer is sized to the reported size. The check fails if the message
                    // writes fewer bytes than it reported.
                    val msgSize = message.serializedSize
                    val bytesOut = ByteArray(msgSize)
                    val bufOut = CodedOutputStream.newInstance(bytesOut)
                    message.writeTo(bufOut)
                    check(msgSize - bufOut.totalBytesWritten == 0) { "Did not write as much data as expected." }
                    bytesOut
                } catch (e: IOException) {
                    RuntimeException(
                        "Serializing ${message.javaClass.name} to a byte array threw an IOException (should never happen).",
                        e,
                    )
                    // An IOException ends in null instead of a byte array.
                    null
                }
            }
            3 -> {
                val file = captured as File
                // The path is removed under the shared lock SingleProcessDataStore.activeFilesLock.
                synchronized(SingleProcessDataStore.activeFilesLock) {
                    SingleProcessDataStore.activeFiles.remove(file.absolutePath)
                }
                Unit
            }
            4 -> {
                val file = (captured as () -> Any?).invoke() as File
                val fileName = file.name
                // The extension is the text after the last dot. "a.preferences_pb" passes, while a
                // name with no dot gives "" and fails the check.
                val extSep = fileName.lastIndexOf('.', fileName.length - 1)
                val extension = if (extSep != -1) fileName.substring(extSep + 1, fileName.length) else ""
                check(extension == "preferences_pb") {
                    "File extension for file: $file does not match required extension" +
                        " for Preferences file: preferences_pb"
                }
                file.absoluteFile
            }
            5 -> (captured as () -> Any?).invoke()
            6 -> {
                val request = captured as parcelable.FourFieldRequest
                val builder = FourFieldRequestProto.newBuilder()
                builder.copyOnWrite()
                FourFieldRequestProto.setCallingPackage(builder.instance, request.callingPackage)
                builder.copyOnWrite()
                FourFieldRequestProto.setSdkVersion(builder.instance, request.sdkVersion)
                request.permissionToken?.let {
                    builder.copyOnWrite()
                    FourFieldRequestProto.setPermissionToken(builder.instance, it)
                }
                builder.copyOnWrite()
                FourFieldRequestProto.setIsInForeground(builder.instance, request.isInForeground)
                builder.buildPartial()
            }
            7 -> {
                val entries = (captured as Pending).keyInfos
                val map = OpenAddressingMap(entries.size)
                val count = entries.size
                for (i in 0 until count) {
                    val entry = entries[i]
                    var value: Any? = entry
                    // An entry with a non-null objectKey is keyed by the pair of key and objectKey;
                    // otherwise it is keyed by key alone.
                    val key: Any = if (entry.objectKey != null) JoinedKey(entry.key, entry.objectKey) else entry.key
                    val index = map.findSlot(key)
                    val absent = index < 0
                    val existing = if (absent) null else map.values[index]
                    // On a duplicate key, an existing list gets the entry appended, and a single
                    // existing value is combined with it into a list.
                    if (existing != null) {
                        value =
                            if (existing is MutableList<*>) {
                                (existing as MutableList<Any?>).add(value)
                                existing
                            } else {
                                mutableListOf(existing, value)
                            }
                    }
                    // For example, an index of -3 gives slot 2.
                    if (absent) {
                        // A negative index encodes the free slot for the new key.
                        val slot = index.inv()
                        map.keys[slot] = key
                        map.values[slot] = value
                    } else {
                        map.values[index] = value
                    }
                }
                MultiValueMap(map)
            }
            8 -> {
                val recomposer = captured as RecomposerInternals
                val continuation =
                    synchronized(recomposer.stateLock) {
                        val next = recomposer.takeFrameAwaiter()
                        // The state check and the awaiter fetch share the recomposer.stateLock
                        // lock. At ShuttingDown or an earlier state, this throws.
                        if (recomposer.state.value <= Recomposer.State.ShuttingDown) {
                            throw CancellationException(
                                "Recomposer shutdown; frame clock awaiter will never resume",
                                recomposer.closeCause,
                            )
                        }
                        next
                    }
                // The continuation is resumed outside the lock.
                if (continuation != null) {
                    continuation.resumeWith(Result.success(Unit))
                }
                Unit
            }
            9 -> {
                val holder = captured as LazyValueHolder
                // holder.lazyValue.value is read only for its effect; the value is discarded.
                holder.lazyValue.value
                Unit
            }
            10 -> {
                val owner = captured as GlanceAppWidgetManager
                // The data store is created once under GlanceAppWidgetManager.dataStoreLock. Later
                // calls return the same instance.
                synchronized(GlanceAppWidgetManager.dataStoreLock) {
                    var dataStore = GlanceAppWidgetManager.dataStore
                    if (dataStore == null) {
                        dataStore =
                            GlanceAppWidgetManager.dataStoreFactory.create(
                                owner.context,
                                GlanceAppWidgetManager.delegatedProperties[0],
                            )
                        GlanceAppWidgetManager.dataStore = dataStore
                    }
                    dataStore
                }
            }
            11 -> {
                val parts = captured as Version
                // With major=1, minor=2, patch=3 the result is 2^64 + 2·2^32 + 3.
                BigInteger
                    .valueOf(parts.major.toLong())
                    .shiftLeft(32)
                    .or(BigInteger.valueOf(parts.minor.toLong()))
                    .shiftLeft(32)
                    .or(BigInteger.valueOf(parts.patch.toLong()))
            }
            else -> {
                val clock = captured as InteractiveFrameClock
                val nanoTime = System.nanoTime()
                val elapsed = Ref.LongRef()
                val frameInterval = Ref.LongRef()
                synchronized(clock.lock) {
                    // clock.lastFrame and clock.currentHz are read together under clock.lock.
                    elapsed.element = nanoTime - clock.lastFrame
                    // This is the frame length in nanoseconds: currentHz=60 gives 16666666. A
                    // currentHz of 0 throws ArithmeticException.
                    frameInterval.element = 1000000000L / clock.currentHz
                }
                clock.scope.launch(block = DelayedFrame(elapsed, frameInterval, clock, nanoTime, null))
                Unit
            }
        }
}
