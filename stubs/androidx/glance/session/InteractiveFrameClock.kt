// Stand-ins for Glance's frame clock and the frame it launches.
package androidx.glance.session

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Sends [currentHz] frames a second in [scope]; [lastFrame] is when the last one was sent, in nanoseconds. */
class InteractiveFrameClock(@JvmField val scope: CoroutineScope, @JvmField val currentHz: Int) {
    @JvmField val lock = Any()
    @JvmField var lastFrame = 0L

    fun sendFrame(now: Long) {
        synchronized(lock) { lastFrame = now }
    }
}

/** Waits out the rest of the frame interval, then sends the frame. */
class DelayedFrame(
    private val elapsed: Ref.LongRef,
    private val interval: Ref.LongRef,
    private val clock: InteractiveFrameClock,
    private val now: Long,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (elapsed.element < interval.element) delay((interval.element - elapsed.element) / 1_000_000)
        clock.sendFrame(now)
    }
}
