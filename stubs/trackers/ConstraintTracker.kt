// Stand-in for a constraint tracker, under the name the code uses.
package trackers

interface ConstraintTracker {
    val state: Any?
}
