// Stand-ins for Compose runtime internals, under the names the code uses.
package q

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.Recomposer
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.MutableStateFlow

typealias q0_2 = Recomposer.State

typealias g0_2 = MutableState<Any?>

/** A group's key and its object key. */
class x_2(@JvmField val a: Int, @JvmField val b: Any?)

/** The groups waiting to be placed. */
class k0_2(@JvmField val a: List<x_2>)

/** A key made of a group's key and its object key. */
data class w_2(val a: Any?, val b: Any?)

/** Groups by key: an entry, or a list of the entries that share a key. */
class f0_2(@JvmField val a: Any)

/** A recomposer's lock, state, close cause and the frame awaiter it holds. */
class u0_2(state: Recomposer.State, private var awaiter: CancellableContinuation<Unit>? = null) {
    @JvmField val c = Any()
    @JvmField val r = MutableStateFlow(state)
    @JvmField var e: Throwable? = null

    /** Hands out the frame awaiter and forgets it. */
    fun e(): CancellableContinuation<Unit>? = awaiter.also { awaiter = null }
}

/** A produce-state scope: the state and the coroutine that fills it. */
class l0_2(state: MutableState<Any?>, override val coroutineContext: CoroutineContext) :
    ProduceStateScope<Any?>, MutableState<Any?> by state {
    override suspend fun awaitDispose(onDispose: () -> Unit): Nothing {
        try {
            awaitCancellation()
        } finally {
            onDispose()
        }
    }
}
