package q

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that wraps [i] in an [l0_2] bound to the running coroutine's context and runs [h]
 * on it. Both [e] variants run the same body.
 */
class c1_2(
    val h: suspend l0_2.() -> Unit,
    val i: g0_2,
    val e: Int,
) : suspend (CoroutineScope) -> Unit {

    /**
     * A new l0_2 is built on every invocation, bound to the context of the coroutine running it.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (e) {
            0 -> l0_2(i, scope.coroutineContext).h()
            else -> l0_2(i, scope.coroutineContext).h()
        }
    }
}
