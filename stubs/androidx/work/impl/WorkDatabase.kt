// Stand-in for WorkManager's database: its tables in an in-memory SQLite database, with real transactions.
package androidx.work.impl

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import model.Preference
import model.WorkProgress
import model.WorkSpec
import org.json.JSONObject
import work.Data
import work.WorkState

class WorkDatabase {
    /**
     * Made in memory, unlike WorkManager's Room database, which is kept in a file, so all work is
     * lost with this instance.
     */
    val db: SQLiteDatabase = SQLiteDatabase.create(null)

    init {
        db.execSQL(
            "CREATE TABLE workspec (id TEXT PRIMARY KEY, state TEXT NOT NULL, worker_class_name TEXT NOT NULL, " +
                "interval_duration INTEGER NOT NULL, run_attempt_count INTEGER NOT NULL, last_enqueue_time INTEGER NOT NULL, " +
                "schedule_requested_at INTEGER NOT NULL, period_count INTEGER NOT NULL, generation INTEGER NOT NULL)",
        )
        db.execSQL("CREATE TABLE workname (name TEXT NOT NULL, work_spec_id TEXT NOT NULL)")
        db.execSQL("CREATE TABLE worktag (tag TEXT NOT NULL, work_spec_id TEXT NOT NULL)")
        db.execSQL("CREATE TABLE workprogress (work_spec_id TEXT PRIMARY KEY, progress TEXT NOT NULL)")
        db.execSQL("CREATE TABLE preference (key TEXT PRIMARY KEY, long_value INTEGER)")
    }

    private val workSpecDao = WorkSpecDao(this)
    private val workProgressDao = WorkProgressDao(this)
    private val preferenceDao = PreferenceDao(this)

    fun workSpecDao() = workSpecDao

    fun workProgressDao() = workProgressDao

    fun preferenceDao() = preferenceDao

    fun beginTransaction() = db.beginTransaction()

    fun setTransactionSuccessful() = db.setTransactionSuccessful()

    fun endTransaction() = db.endTransaction()

    /** Runs [body] in a transaction that commits only if it returns normally. */
    fun runInTransaction(body: Runnable) {
        beginTransaction()
        try {
            body.run()
            setTransactionSuccessful()
        } finally {
            endTransaction()
        }
    }
}

class WorkSpecDao(val database: WorkDatabase) {
    private val db get() = database.db

    fun getWorkSpecsByName(name: String): List<WorkSpec.IdAndState> =
        db.rawQuery(
            "SELECT id, state FROM workspec WHERE id IN (SELECT work_spec_id FROM workname WHERE name = ?) ORDER BY rowid",
            arrayOf(name),
        ).use { c -> generateSequence { if (c.moveToNext()) WorkSpec.IdAndState(c.getString(0), WorkState.valueOf(c.getString(1))) else null }.toList() }

    fun getWorkSpec(id: String): WorkSpec? = query("id = ?", arrayOf(id)).firstOrNull()

    /** Work not yet SUCCEEDED, FAILED or CANCELLED, oldest first. */
    fun getUnfinishedWork(): List<WorkSpec> = query("state NOT IN ('SUCCEEDED', 'FAILED', 'CANCELLED')", emptyArray())

    fun getEnqueuedUnscheduledWork(): List<WorkSpec> =
        query("state = 'ENQUEUED' AND schedule_requested_at = -1 ORDER BY last_enqueue_time", emptyArray())

    /** Inserts or replaces the row of [spec]. */
    fun insertWorkSpec(spec: WorkSpec) {
        val values = ContentValues().apply {
            put("id", spec.id)
            put("state", spec.state.name)
            put("worker_class_name", spec.workerClassName)
            put("interval_duration", spec.intervalDuration)
            put("run_attempt_count", spec.runAttemptCount)
            put("last_enqueue_time", spec.lastEnqueueTime)
            put("schedule_requested_at", spec.scheduleRequestedAt)
            put("period_count", spec.periodCount)
            put("generation", spec.generation)
        }
        // Replaces an existing row of the same id, unlike WorkManager's WorkSpecDao, which ignores
        // the conflicting insert.
        db.insertWithOnConflict("workspec", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    fun insertName(name: String, id: String) = insertLink("workname", "name", name, id)

    fun setTags(id: String, tags: Set<String>) {
        db.delete("worktag", "work_spec_id = ?", arrayOf(id))
        tags.forEach { insertLink("worktag", "tag", it, id) }
    }

    fun getTags(id: String): Set<String> =
        db.rawQuery("SELECT tag FROM worktag WHERE work_spec_id = ?", arrayOf(id))
            .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toSet() }

    private fun insertLink(table: String, column: String, value: String, id: String) {
        db.insert(table, null, ContentValues().apply { put(column, value); put("work_spec_id", id) })
    }

    /** Deletes the row with its name, tag and progress rows. */
    fun delete(id: String) {
        for (table in listOf("workname", "worktag", "workprogress")) db.delete(table, "work_spec_id = ?", arrayOf(id))
        db.delete("workspec", "id = ?", arrayOf(id))
    }

    private fun query(where: String, args: Array<String>): List<WorkSpec> =
        db.rawQuery("SELECT * FROM workspec WHERE $where", args).use { c ->
            generateSequence {
                if (!c.moveToNext()) return@generateSequence null
                WorkSpec(
                    id = c.getString(0),
                    state = WorkState.valueOf(c.getString(1)),
                    workerClassName = c.getString(2),
                    intervalDuration = c.getLong(3),
                    runAttemptCount = c.getInt(4),
                    lastEnqueueTime = c.getLong(5),
                    scheduleRequestedAt = c.getLong(6),
                    periodCount = c.getInt(7),
                    generation = c.getInt(8),
                )
            }.toList()
        }
}

class WorkProgressDao(val database: WorkDatabase) {
    /** Inserts or replaces the progress of a worker. */
    fun insert(progress: WorkProgress) {
        val values = ContentValues().apply {
            put("work_spec_id", progress.workSpecId)
            // Stores progress as JSON text, unlike WorkManager, which stores Data's serialized
            // bytes, so a value read back in getProgress may have another type: a Long small
            // enough to fit an Int comes back as an Integer.
            put("progress", JSONObject(progress.progress.values).toString())
        }
        database.db.insertWithOnConflict("workprogress", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    fun delete(id: String) {
        database.db.delete("workprogress", "work_spec_id = ?", arrayOf(id))
    }

    fun getProgress(id: String): Data? =
        database.db.rawQuery("SELECT progress FROM workprogress WHERE work_spec_id = ?", arrayOf(id)).use { c ->
            if (!c.moveToNext()) return null
            val json = JSONObject(c.getString(0))
            Data(json.keys().asSequence().associateWith { json.get(it) })
        }
}

class PreferenceDao(val database: WorkDatabase) {
    fun insert(preference: Preference) {
        val values = ContentValues().apply { put("key", preference.key); put("long_value", preference.value) }
        database.db.insertWithOnConflict("preference", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    fun getLongValue(key: String): Long? =
        database.db.rawQuery("SELECT long_value FROM preference WHERE key = ?", arrayOf(key))
            .use { c -> if (c.moveToNext() && !c.isNull(0)) c.getLong(0) else null }
}
