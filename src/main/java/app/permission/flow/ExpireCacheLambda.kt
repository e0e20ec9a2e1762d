/*
 * Updates the clock's shared duration state when the current duration is below the minimum, then
 * always launches a refresh job on the clock.
 */
package app.permission.flow

import kotlinx.coroutines.launch

internal class ExpireCacheLambda(
  private val clock: TimeSource,
  private val settings: CacheSettings,
  private val job: RefreshTarget,
) : (Any?) -> Unit {

  override fun invoke(argument: Any?) {
    // A duration equal to the minimum skips the update.
    val isElapsed = clock.currentDuration() < settings.minDuration
    if (isElapsed) {
      val minDuration = settings.minDuration
      val state = clock.durationState
      val update = DurationUpdater(minDuration)
      // Retry until the update lands on an unchanged value.
      while (true) {
        val prevValue = state.get()
        val nextValue = update.invoke(prevValue)
        if (state.compareAndSet(prevValue, nextValue)) {
          break
        }
      }
    }
    // The argument is never read.
    clock.launch(block = RefreshJob(job, null, 1))
  }
}
