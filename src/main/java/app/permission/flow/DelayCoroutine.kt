package app.permission.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation

internal class DelayCoroutine : suspend (CoroutineScope) -> Unit {

  /**
   * Ignores the given scope and only awaits cancellation.
   */
  override suspend fun invoke(scope: CoroutineScope) {
    awaitCancellation()
  }
}
