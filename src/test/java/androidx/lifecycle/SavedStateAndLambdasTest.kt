/*
 * Exercises MergedLambda, whose integer branch picks one of many small behaviours, by running each
 * branch on a prepared receiver and checking the result or side effect. Branches cover Health
 * Connect proto building and writing, DataStore file bookkeeping, grouping of pending entries,
 * frame-awaiter resumption, lazy touching, version numbers and frame clocks. The first test drives
 * SavedStateHandlesProvider through restore and save against a registry and a view-model owner.
 * The last runs ProduceStateBlock for two variants and checks that the block writes into the state
 * it is given.
 */
package androidx.lifecycle

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.mutableStateOf
import androidx.datastore.core.SingleProcessDataStore
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.LazyValueHolder
import androidx.glance.session.InteractiveFrameClock
import androidx.health.platform.client.impl.data.ProtoParcelable
import androidx.health.platform.client.proto.FourFieldRequestProto
import androidx.health.platform.client.proto.GeneratedMessageLite
import androidx.health.platform.client.proto.StringPairRequestProto
import androidx.health.platform.client.request.StringPairRequest
import androidx.savedstate.SavedStateRegistry
import androidx.window.core.Version
import collection.OpenAddressingMap
import com.google.protobuf.CodedOutputStream
import compose.JoinedKey
import compose.KeyInfo
import compose.MultiValueMap
import compose.Pending
import compose.ProduceStateBlock
import compose.RecomposerInternals
import java.io.File
import java.math.BigInteger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import parcelable.FourFieldRequest

@RunWith(RobolectricTestRunner::class)
class SavedStateAndLambdasTest {
    /**
     * Builds a Bundle of int entries, used both as restored state and as handle contents.
     */
    private fun bundle(vararg pairs: Pair<String, Int>) = Bundle().apply { pairs.forEach { (k, v) -> putInt(k, v) } }

    /**
     * Every branch check goes through here: a fresh MergedLambda per call, invoked once with no
     * arguments.
     */
    private fun run(branch: Int, value: Any?) = MergedLambda(branch, value).invoke()

    @Test
    fun handlesProviderRestoresOnceAndSavesNonEmptyHandles() {
        val owner = object : ViewModelStoreOwner {}
        // The registry's restored bundle holds the provider's state under its fixed key, with "k"
        // mapped to a nested bundle.
        val restored = Bundle().apply { putBundle("androidx.lifecycle.internal.SavedStateHandlesProvider", Bundle().apply { putBundle("k", bundle("x" to 1)) }) }
        val provider = SavedStateHandlesProvider(SavedStateRegistry(restored), owner)
        // Presetting restoredState shows that restore merges into it: the registry's "k" replaces
        // the local 0, while "a" survives.
        provider.restoredState = bundle("a" to 1, "k" to 0)
        provider.performRestore()
        assertEquals(setOf("a", "k"), provider.restoredState!!.keySet())
        assertEquals(1, provider.restoredState!!.getBundle("k")!!.getInt("x"))
        provider.restoredState!!.putInt("late", 3)
        // A second restore leaves the existing bundle alone, so the entry added after the first
        // restore is still there.
        provider.performRestore()
        assertTrue(provider.restoredState!!.containsKey("late"))

        val handles = SavedStateHandleSupport.savedStateHandlesVM(owner).handles
        handles["h"] = SavedStateHandle(bundle("y" to 2))
        // A handle with no state is left out of the saved bundle, while the handle "h" is saved as
        // its own nested bundle.
        handles["empty"] = SavedStateHandle()
        val saved = provider.saveState()
        assertEquals(setOf("a", "k", "late", "h"), saved.keySet())
        assertEquals(2, saved.getBundle("h")!!.getInt("y"))
        // Saving clears the restored flag, and the provider's view model is the same instance the
        // owner's store hands out.
        assertFalse(provider.restored)
        assertSame(SavedStateHandleSupport.savedStateHandlesVM(owner), provider.viewModel.value)
    }

    @Test
    fun buildsAndWritesHealthConnectRequests() {
        val owner = object : ViewModelStoreOwner {}
        // Branch 0 returns the same object for the same owner on repeated calls.
        assertSame(run(0, owner), run(0, owner))

        // With a null second value only field 1 is written; the expected bytes come from the proto
        // helper, not from the code under test.
        val pair = run(1, StringPairRequest("uid", null)) as StringPairRequestProto
        assertArrayEquals(proto { writeString(1, "uid") }, pair.toByteArray())
        assertArrayEquals(proto { writeString(1, "uid"); writeString(2, "client") }, (run(1, StringPairRequest("uid", "client")) as GeneratedMessageLite).toByteArray())

        // Round-trips the proto to show that all four request values land in their own fields.
        val context = run(6, FourFieldRequest("app", 7, "t", true)) as FourFieldRequestProto
        assertEquals(
            listOf<Any>("app", 7, "t", true),
            FourFieldRequestProto.parseFrom(context.toByteArray()).let { listOf(it.getCallingPackage(), it.getSdkVersion(), it.getPermissionToken(), it.getIsInForeground()) },
        )

        // Branch 2 writes the wrapped message into bytes equal to its own toByteArray.
        assertArrayEquals(pair.toByteArray(), run(2, object : ProtoParcelable() { override val proto = pair }) as ByteArray)
        // A message that writes less than it reported, and one that writes more.
        val short = object : GeneratedMessageLite() {
            override fun writeTo(out: CodedOutputStream) = out.writeString(1, "uid")
            // Reporting one byte more than is written leaves the output short, which branch 2
            // turns into the IllegalStateException checked below.
            override val serializedSize get() = super.serializedSize + 1
        }
        val error = assertThrows(IllegalStateException::class.java) { run(2, object : ProtoParcelable() { override val proto = short }) }
        assertEquals("Did not write as much data as expected.", error.message)
        val long = object : GeneratedMessageLite() {
            override fun writeTo(out: CodedOutputStream) = out.writeString(1, "uid")
            // Reporting a size of 1 while writing more makes branch 2 return null instead of
            // bytes.
            override val serializedSize get() = 1
        }
        assertNull(run(2, object : ProtoParcelable() { override val proto = long }))
    }

    /**
     * Encodes reference bytes with CodedOutputStream; the flush is needed because the stream
     * buffers before writing to the byte array.
     */
    private fun proto(write: CodedOutputStream.() -> Unit): ByteArray {
        val bytes = java.io.ByteArrayOutputStream()
        CodedOutputStream.newInstance(bytes).apply(write).flush()
        return bytes.toByteArray()
    }

    @Test
    fun filesProducersAndGroupedEntries() {
        val file = File("d/a.preferences_pb")
        // The path is added under the same lock the DataStore uses, so branch 3 has an entry to
        // remove.
        synchronized(SingleProcessDataStore.activeFilesLock) { SingleProcessDataStore.activeFiles.add(file.absolutePath) }
        assertEquals(Unit, run(3, file))
        assertFalse(file.absolutePath in SingleProcessDataStore.activeFiles)
        // Branch 4 calls the producer and returns the absolute file, and refuses any file whose
        // extension is not preferences_pb.
        assertEquals(file.absoluteFile, run(4, { file }))
        val refused = assertThrows(IllegalStateException::class.java) { run(4, { File("a.txt") }) }
        assertEquals("File extension for file: a.txt does not match required extension for Preferences file: preferences_pb", refused.message)
        assertEquals("made", run(5, { "made" }))

        // Three entries share int key 1 with a null second value, and one has key 2 with "x".
        val entries = listOf(KeyInfo(1, null), KeyInfo(2, "x"), KeyInfo(1, null), KeyInfo(1, null))
        // Branch 7 groups the pending entries into a MultiValueMap backed by an OpenAddressingMap.
        val grouped = (run(7, Pending(entries)) as MultiValueMap).map as OpenAddressingMap
        // Entries with a null second value are grouped under the bare int key, in their original
        // order.
        assertEquals(listOf(entries[0], entries[2], entries[3]), grouped[1])
        // An entry with a non-null second value is keyed by JoinedKey and stored as a single
        // value, not as a list.
        assertSame(entries[1], grouped[JoinedKey(2, "x")])
    }

    @Test
    fun resumesTheFrameAwaiterUnlessShutDown() = runBlocking<Unit> {
        // UNDISPATCHED runs the block at once, so branch 8 receives the live continuation before
        // the test awaits it.
        val waiting = async(start = CoroutineStart.UNDISPATCHED) {
            suspendCancellableCoroutine { continuation ->
                assertEquals(Unit, run(8, RecomposerInternals(Recomposer.State.Idle, continuation)))
            }
        }
        assertEquals(Unit, waiting.await())
        // In ShuttingDown state, branch 8 throws a CancellationException instead of resuming.
        val closing = RecomposerInternals(Recomposer.State.ShuttingDown).apply { closeCause = IllegalStateException("closed") }
        val refused = assertThrows(CancellationException::class.java) { run(8, closing) }
        assertEquals("Recomposer shutdown; frame clock awaiter will never resume", refused.message)
    }

    @Test
    fun lazyTouchStoreOnceVersionsAndFrames() = runBlocking<Unit> {
        var made = 0
        val holder = LazyValueHolder(lazy { ++made })
        // Touching the holder twice creates the lazy value only once.
        run(9, holder)
        run(9, holder)
        assertEquals(1, made)

        val manager = GlanceAppWidgetManager(RuntimeEnvironment.getApplication() as Context)
        assertSame(run(10, manager), run(10, manager))

        // Branch 11 turns a Version into a single BigInteger.
        assertEquals(BigInteger("18446744082299486211"), run(11, Version(1, 2, 3)))

        val clock = InteractiveFrameClock(this, 60)
        // Branch 12 starts the clock's frame loop in this scope; the yield and the 20 ms delay
        // give it time to record a frame.
        run(12, clock)
        kotlinx.coroutines.yield()
        kotlinx.coroutines.delay(20)
        assertTrue(clock.lastFrame > 0)
        // A rate of 0 makes branch 12 throw ArithmeticException.
        assertThrows(ArithmeticException::class.java) { run(12, InteractiveFrameClock(this, 0)) }
    }

    @Test
    fun produceStateBodyRunsOnTheState() = runBlocking<Unit> {
        // Variant 0 and 7 both run the same block, which sets value on the state it receives.
        for (variant in listOf(0, 7)) {
            val state = mutableStateOf<Any?>(0)
            ProduceStateBlock({ value = 42 + variant }, state, variant).invoke(this)
            assertEquals(42 + variant, state.value)
        }
    }
}
