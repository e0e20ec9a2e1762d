// Stand-in for a work timer, under the name the code uses.
package scheduling

import jobs.TimedTask

interface WorkTimer {
    fun schedule(task: TimedTask)
}
