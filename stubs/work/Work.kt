// Stand-ins for WorkManager's public types, under the names the code uses.
package work

import android.util.Log
import model.WorkSpec

enum class WorkState {
    ENQUEUED, RUNNING, SUCCEEDED, FAILED, CANCELLED;

    fun isFinished() = this == SUCCEEDED || this == FAILED || this == CANCELLED
}

/**
 * Only KEEP is here; WorkManager's policy also has REPLACE, APPEND and APPEND_OR_REPLACE.
 */
enum class ExistingWorkPolicy { KEEP }

data class Data(val values: Map<String, Any?>)

abstract class WorkRequestInfo(val workSpec: WorkSpec, val tags: Set<String>)

class PeriodicWorkRequestInfo(workSpec: WorkSpec, tags: Set<String>) : WorkRequestInfo(workSpec, tags)

class Logger private constructor() {
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun warning(tag: String, message: String) {
        Log.w(tag, message)
    }

    fun error(tag: String, message: String, throwable: Throwable) {
        Log.e(tag, message, throwable)
    }

    companion object {
        private val instance = Logger()

        @JvmStatic fun get() = instance
    }
}
