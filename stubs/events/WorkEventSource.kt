// Stand-in for an event source, under the name the code uses.
package events

interface WorkEventSource {
    val emitter: Any?
}
