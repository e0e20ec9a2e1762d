package app.permission.flow

import kotlinx.coroutines.CoroutineScope
import util.ProgressMath

internal class DelayCoroutine : suspend (CoroutineScope) -> Unit {

  /**
   * Ignores the given scope and only awaits ProgressMath.
   */
  override suspend fun invoke(scope: CoroutineScope) {
    ProgressMath.await()
  }
}
