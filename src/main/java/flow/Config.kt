package flow

import kotlinx.coroutines.flow.Flow

/** Where permission checks stand: closed (the first) ends the collector; ready (the fifth) checks access. */
enum class LoadAction { Closed, Closing, Stopped, Waiting, Ready }

/** The source of load actions and the version of what they act on. */
interface ConfigState {
    val version: Int
    val events: Flow<LoadAction>
}
