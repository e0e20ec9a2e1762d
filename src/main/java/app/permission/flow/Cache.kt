package app.permission.flow

import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope

/** Milliseconds of the monotonic clock. */
private fun nowMillis() = System.nanoTime() / 1_000_000

/** A scope with a deadline: the cached access holds until [durationState], in monotonic milliseconds. */
class TimeSource(scope: CoroutineScope) : CoroutineScope by scope {
  val durationState = AtomicLong(nowMillis())

  /** Time left until the deadline. */
  fun currentDuration(): Long = durationState.get() - nowMillis()

  fun applyDuration(extra: Long) {
    durationState.addAndGet(extra)
  }
}

/** How long cached access lasts at least, and how long a grant adds. */
data class CacheSettings(val minDuration: Long, val grantDuration: Long)

/** Moves a deadline so that at least [minDuration] is left. */
class DurationUpdater(private val minDuration: Long) : (Long) -> Long {
  override fun invoke(deadline: Long): Long = maxOf(deadline, nowMillis() + minDuration)
}

/** What the cache refreshes. */
interface RefreshTarget {
  suspend fun refresh()
}

class RefreshJob(private val target: RefreshTarget, completion: kotlin.coroutines.Continuation<*>?, val kind: Int) :
    suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    target.refresh()
  }
}
