package compose

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that wraps [state] in a [ProduceStateScopeImpl] bound to the running coroutine's
 * context and runs [producer] on it. Both [variant]s run the same body.
 */
class ProduceStateBlock(
    val producer: suspend ProduceStateScopeImpl.() -> Unit,
    val state: MutableState<Any?>,
    val variant: Int,
) : suspend (CoroutineScope) -> Unit {

    /**
     * A new ProduceStateScopeImpl is built on every invocation, bound to the context of the
     * coroutine running it.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            0 -> ProduceStateScopeImpl(state, scope.coroutineContext).producer()
            else -> ProduceStateScopeImpl(state, scope.coroutineContext).producer()
        }
    }
}
