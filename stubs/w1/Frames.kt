// Stand-ins for a frame clock and the frame it launches, under the names the code uses.
package w1

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Sends [h] frames a second in [e]; [i] is when the last one was sent, in nanoseconds. */
class g_2(@JvmField val e: CoroutineScope, @JvmField val h: Int) {
    @JvmField val g = Any()
    @JvmField var i = 0L

    fun sendFrame(now: Long) {
        synchronized(g) { i = now }
    }
}

/** Waits out the rest of the frame interval, then sends the frame. */
class e_2(
    private val elapsed: Ref.LongRef,
    private val interval: Ref.LongRef,
    private val clock: g_2,
    private val now: Long,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (elapsed.element < interval.element) delay((interval.element - elapsed.element) / 1_000_000)
        clock.sendFrame(now)
    }
}
