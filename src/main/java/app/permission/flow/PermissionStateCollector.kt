/*
 * Collects the config's load actions through one PermissionFlowCollector that shares a version
 * counter, the access flow and the given scope across every action.
 */
package app.permission.flow

import access.AccessChecker
import access.PermissionSupplier
import android.content.Context
import flow.ConfigState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest

internal class PermissionStateCollector(
  private val config: ConfigState,
  private val checker: AccessChecker,
  private val flow: MutableStateFlow<Boolean>,
  private val context: Context,
  private val supplier: PermissionSupplier,
  private val clock: TimeSource,
  private val settings: CacheSettings,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    // A fresh counter per invocation keeps separate collections independent.
    val ref = Ref.IntRef()
    // Seeding with the current version lets an early ordinal-4 action skip the check when access
    // is already true.
    ref.element = config.version
    // A new action cancels the handling still running for the previous one.
    config.events.collectLatest(
      PermissionFlowCollector(
        checker,
        config,
        ref,
        flow,
        context,
        supplier,
        clock,
        settings,
        scope,
      )
    )
  }
}
