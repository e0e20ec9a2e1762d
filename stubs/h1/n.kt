// Stand-in for Glance's state update lambda that WidgetUpdater passes, under the name the code uses: it keeps the state as it is.
package h1

import kotlin.coroutines.Continuation

class n<T>(arity: Int, completion: Continuation<*>?, kind: Int) : suspend (T) -> T {
    override suspend fun invoke(state: T): T = state
}
