// Stand-in for an event emitter, under the name the code uses.
package emitters

import app.work.dispatch.Payload

interface EventEmitter {
    fun emit(payload: Payload, code: Int)
}
