/*
 * Exercises three small support types: an immutable list with reversed and sub-list views and a
 * two-way iterator, a main-looper handler wrapper whose posts can be disposed, and two lazy
 * implementations. The list fixture's array has six slots but a size of 5, so the trailing null
 * lies outside the list and index 5 must fail. The lazy test runs the same checks against both
 * lazy classes, with an initializer that fails on its first run.
 */
package collect.immutable

import android.handler.HandlerContext
import android.handler.HandlerDisposable
import android.handler.MainHandlers
import android.handler.MainThreadExceptionHandler
import android.os.Looper
import app.tuple.SynchronizedLazyImpl
import app.tuple.UnsynchronizedLazyImpl
import async.ResumeTask
import java.lang.reflect.InvocationTargetException
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SupportTypesTest {
    /**
     * Size 5 over a six-slot array: reads stop at "e", and the null slot is not part of the list.
     */
    private val list = RegularImmutableList(5, arrayOf("a", "b", "c", "d", "e", null))

    @Test
    fun immutableListsViewAndIterateBothWays() {
        val reversed = list.reverse()
        assertEquals(listOf("e", "d", "c", "b", "a"), reversed.toList())
        // Reversing a reversed view gives back the very same list object.
        assertSame(list, reversed.reverse())
        // Reversed indexes 1 until 3 map to original indexes 3 and 2, giving "d", "c".
        val window = reversed.subList(1, 3)
        assertEquals(listOf("d", "c"), window.toList())
        assertEquals(listOf("b", "c", "d"), list.subList(1, 4).toList())
        assertEquals(listOf("c"), list.subList(1, 4).subList(1, 2).toList())
        // A full-range sub-list returns the list itself, and an empty range returns the shared
        // EMPTY.
        assertSame(list, list.subList(0, 5))
        assertSame(RegularImmutableList.EMPTY, list.subList(2, 2))
        // Indexes are relative to each view: "c" sits at 1 in the window and "b" at 3 in the
        // reversed list.
        assertEquals(listOf(1, 3, true, false), listOf(window.indexOf("c"), reversed.lastIndexOf("b"), reversed.contains("a"), window.contains("a")))

        val cursor = list.listIterator(2)
        // next() returns "c" and moves the cursor to 3; previous() then returns "c" again, and a
        // second previous() returns "b".
        assertEquals(listOf("c", "c", "b"), listOf(cursor.next(), cursor.previous(), cursor.previous()))
        // Starting at the end of the reversed view and walking back yields the original order.
        val backwards = reversed.listIterator(5)
        val seen = mutableListOf<Any?>()
        while (backwards.hasPrevious()) seen += backwards.previous()
        assertEquals(listOf("a", "b", "c", "d", "e"), seen)
    }

    @Test
    fun immutableListsRefuseBadIndexesAndChanges() {
        // A start of 6 exceeds the size; 5 is a valid iterator start but not a valid get index.
        assertThrows(IndexOutOfBoundsException::class.java) { ImmutableListIterator(list, 6) }
        assertThrows(IndexOutOfBoundsException::class.java) { list[5] }
        assertThrows(IndexOutOfBoundsException::class.java) { list.reverse()[5] }
        assertThrows(IndexOutOfBoundsException::class.java) { list.subList(3, 2) }
        assertThrows(NoSuchElementException::class.java) { list.listIterator(5).next() }
        assertThrows(NoSuchElementException::class.java) { list.listIterator(0).previous() }
        // A null inside the size still fails on read instead of being returned.
        assertThrows(NullPointerException::class.java) { RegularImmutableList(1, arrayOf<Any?>(null))[0] }
        assertThrows(UnsupportedOperationException::class.java) { list.iterator().apply { next() }.remove() }
        assertThrows(UnsupportedOperationException::class.java) { list.listIterator(0).set("x") }
        assertThrows(UnsupportedOperationException::class.java) { (list as MutableList<Any?>).add("x") }
    }

    @Test
    fun mainHandlerPostsAndDisposesItsRunnable() {
        val handler = MainHandlers.createHandler(Looper.getMainLooper())
        assertSame(Looper.getMainLooper(), handler.looper)
        assertSame(Looper.getMainLooper(), MainHandlers.main.handler.looper)
        var ran = 0
        val task = object : ResumeTask { override fun run() { ran++ } }
        handler.post(task)
        // Disposing removes the pending post; the second post comes after disposal, so idling runs
        // the task exactly once.
        HandlerDisposable(HandlerContext(handler, false), task).dispose()
        handler.post(task)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, ran)
        // The reflective failure is rethrown as it is.
        assertThrows(InvocationTargetException::class.java) { MainHandlers.createHandler(null) }
        // From API 28 on, the pre-handler is not looked up: the exception goes nowhere.
        MainThreadExceptionHandler().handleException(EmptyCoroutineContext, IllegalStateException())
    }

    @Test
    fun lazyValuesComputeOnceAndRetryAfterFailure() {
        // Both lazy kinds get the same checks.
        for (make in listOf<(() -> Any) -> Lazy<Any?>>({ SynchronizedLazyImpl(it) }, { UnsynchronizedLazyImpl(it) })) {
            var runs = 0
            // The first run throws and the second returns "v2"; runs counts the initializer calls.
            val lazy = make { if (++runs == 1) throw IllegalStateException("first") else "v$runs" }
            assertEquals("Lazy value not initialized yet.", lazy.toString())
            assertThrows(IllegalStateException::class.java) { lazy.value }
            assertFalse(lazy.isInitialized())
            // After the failed try, the next read computes and caches "v2", and toString then
            // shows the value.
            assertEquals(listOf("v2", "v2", "v2"), listOf(lazy.value, lazy.value, lazy.toString()))
            assertEquals(2, runs)
            assertTrue(lazy.isInitialized())
        }
    }
}
