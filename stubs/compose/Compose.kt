// Stand-ins for Compose runtime internals.
package compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.Recomposer
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.MutableStateFlow

/** A group's key and its object key. */
class KeyInfo(@JvmField val key: Int, @JvmField val objectKey: Any?)

/** The groups waiting to be placed. */
class Pending(@JvmField val keyInfos: List<KeyInfo>)

/** A key made of a group's key and its object key. */
data class JoinedKey(val left: Any?, val right: Any?)

/** Groups by key: an entry, or a list of the entries that share a key. */
class MultiValueMap(@JvmField val map: Any)

/** A recomposer's lock, state, close cause and the frame awaiter it holds. */
class RecomposerInternals(state: Recomposer.State, private var awaiter: CancellableContinuation<Unit>? = null) {
    @JvmField val stateLock = Any()
    @JvmField val state = MutableStateFlow(state)
    @JvmField var closeCause: Throwable? = null

    /** Hands out the frame awaiter and forgets it. */
    fun takeFrameAwaiter(): CancellableContinuation<Unit>? = awaiter.also { awaiter = null }
}

/** A produce-state scope: the state and the coroutine that fills it. */
class ProduceStateScopeImpl(state: MutableState<Any?>, override val coroutineContext: CoroutineContext) :
    ProduceStateScope<Any?>, MutableState<Any?> by state {
    override suspend fun awaitDispose(onDispose: () -> Unit): Nothing {
        try {
            awaitCancellation()
        } finally {
            onDispose()
        }
    }
}
