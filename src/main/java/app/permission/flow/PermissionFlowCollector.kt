/*
 * Reacts to each load action: ordinal 0 cancels the collecting scope, ordinal 4 rechecks access,
 * and others are ignored. A check that newly grants access emits true and applies the grant
 * duration.
 */
package app.permission.flow

import access.AccessChecker
import access.PermissionSupplier
import android.content.Context
import flow.ConfigState
import flow.LoadAction
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import request.PermissionRequest

internal class PermissionFlowCollector(
  private val checker: AccessChecker,
  private val config: ConfigState,
  private val ref: Ref.IntRef,
  private val flow: MutableStateFlow<Boolean>,
  private val context: Context,
  private val supplier: PermissionSupplier,
  private val clock: TimeSource,
  private val settings: CacheSettings,
  private val scope: CoroutineScope,
) : suspend (LoadAction) -> Unit {

  override suspend fun invoke(action: LoadAction) {
    when (action.ordinal) {
      // The first action ends the scope this collector runs in.
      0 -> {
        scope.cancel(null)
        return
      }
      4 -> {
        // Nothing changed since the last pass and access is already known: only record the version.
        if (
          config.version <= ref.element &&
          flow.value
        ) {
          ref.element = config.version
          return
        }
      }
      else -> return
    }
    // Reached for ordinal 4 when the version advanced or access is not yet known; a supplied value
    // that is not a PermissionRequest throws.
    val release = checker.hasAccess(
      context,
      supplier.supply() as PermissionRequest,
    )
    // Only a false-to-true change emits; a denied check leaves the flow unchanged.
    if (!flow.value && release) {
      flow.emit(true)
      clock.applyDuration(settings.grantDuration)
    }
    // Recording the version lets the next ordinal-4 action skip the check if nothing changed.
    ref.element = config.version
  }
}
