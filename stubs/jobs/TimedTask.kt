// Stand-in for a timed task, under the name the code uses.
package jobs

interface TimedTask
