/*
 * Holds one snapshot of everything the steps widget shows. from() loads it out of
 * SharedPreferences under fixed keys, and each missing key falls back to a neutral default. Weekly
 * series and the heatmap are stored as comma-separated strings beside their aligned date or label
 * strings. Progress, percent and goal state are computed on every read from the stored steps and
 * goal.
 */
package pro.lorrorio.steps_app.widget

import android.content.SharedPreferences

data class StepsWidgetData(
    val todaySteps: Int,
    val dailyGoal: Int,
    val hasPermission: Boolean,
    val isStale: Boolean,
    val themeVariant: String,
    val distanceKm: String,
    val caloriesKcal: String,
    /** Минуты быстрой ходьбы за сегодня; отрицательное значение — данных нет. */
    val briskMinutes: Int,
    /** Строка-прогноз достижения цели для UI виджета. */
    val goalEtaLabel: String,
    /** CSV: шаги по дням недели. */
    val weekStepsCsv: String,
    /** CSV меток дней для той же серии. */
    val weekLabelsCsv: String,
    /** CSV дат, выровненных с [weekStepsCsv]. */
    val weekDatesCsv: String,
    val weekTotalSteps: Int,
    val weekHasTrend: Boolean,
    val weekTrendPercent: Int,
    val weekTrendUp: Boolean,
    /** Текущий стрик дней с достигнутой целью. */
    val streakDays: Int,
    /** Доступные заморозки стрика для отображения. */
    val streakFreezes: Int,
    /** CSV ежедневных результатов целей для тепловой карты. */
    val heatmapCsv: String,
    /** CSV дат, выровненных с [heatmapCsv]. */
    val heatmapDatesCsv: String,
) {
    /**
     * A negative stored value means there is no brisk-walking data, and that includes the -1 that
     * from() uses when the key is absent.
     */
    val hasBriskMinutes: Boolean get() = briskMinutes >= 0
    /**
     * A goal of zero or less yields 0 instead of dividing by zero; 7 500 steps against a goal of
     * 10 000 gives 0.75.
     */
    val progress: Float
        get() = if (dailyGoal > 0) todaySteps.toFloat() / dailyGoal else 0f

    /**
     * There is no upper cap: 12 000 steps against 10 000 gives 120. A negative progress is clamped
     * to 0, and the fraction is truncated, so 0.999 becomes 99.
     */
    val percent: Int
        get() = (progress * 100f).toInt().coerceAtLeast(0)

    /**
     * This is true only when the goal is at least 1 and today's steps have reached it. A goal of 0
     * never counts as exceeded, and exactly 10 000 of 10 000 does.
     */
    val goalExceeded: Boolean get() = dailyGoal in 1..todaySteps

    companion object {
        private const val STALE_THRESHOLD_MILLIS = 1_800_000L // 30 минут
        private const val KEY_STEPS = "steps_widget_today_steps"
        private const val KEY_GOAL = "steps_widget_daily_goal"
        private const val KEY_HAS_PERMISSION = "steps_widget_has_permission"
        private const val KEY_UPDATED_AT = "steps_widget_updated_at_millis"
        private const val KEY_THEME_VARIANT = "steps_widget_theme_variant"
        private const val KEY_DISTANCE_KM = "steps_widget_distance_km"
        private const val KEY_CALORIES_KCAL = "steps_widget_calories_kcal"
        private const val KEY_BRISK_MINUTES = "steps_widget_brisk_minutes"
        private const val KEY_GOAL_ETA = "steps_widget_goal_eta"
        private const val KEY_WEEK_STEPS_CSV = "steps_widget_week_steps_csv"
        private const val KEY_WEEK_LABELS_CSV = "steps_widget_week_labels_csv"
        private const val KEY_WEEK_DATES_CSV = "steps_widget_week_dates_csv"
        private const val KEY_WEEK_TOTAL = "steps_widget_week_total"
        private const val KEY_WEEK_HAS_TREND = "steps_widget_week_has_trend"
        private const val KEY_WEEK_TREND_PERCENT = "steps_widget_week_trend_percent"
        private const val KEY_WEEK_TREND_UP = "steps_widget_week_trend_up"
        private const val KEY_STREAK_DAYS = "steps_widget_streak_days"
        private const val KEY_STREAK_FREEZES = "steps_widget_streak_freezes"
        private const val KEY_HEATMAP_CSV = "steps_widget_heatmap_csv"
        private const val KEY_HEATMAP_DATES_CSV = "steps_widget_heatmap_dates_csv"
        private const val DEFAULT_GOAL = 10_000

        /**
         * Reads every field in one pass and writes nothing, so the widget shows only what was
         * stored under these same keys.
         */
        fun from(preferences: SharedPreferences): StepsWidgetData {
            val today = preferences.getInt(KEY_STEPS, 0)
            val goal = preferences.getInt(KEY_GOAL, DEFAULT_GOAL)
            val hasPermission = preferences.getBoolean(KEY_HAS_PERMISSION, false)
            val updatedAt = preferences.getLong(KEY_UPDATED_AT, 0L)
            // A timestamp of 0 means no update was ever recorded, and that case counts as fresh.
            // Only a recorded update older than the threshold marks the data stale.
            val stale = updatedAt > 0 &&
                System.currentTimeMillis() - updatedAt > STALE_THRESHOLD_MILLIS
            return StepsWidgetData(
                todaySteps = today,
                dailyGoal = goal,
                hasPermission = hasPermission,
                isStale = stale,
                themeVariant = preferences.getString(KEY_THEME_VARIANT, "light") ?: "light",
                distanceKm = preferences.getString(KEY_DISTANCE_KM, "") ?: "",
                caloriesKcal = preferences.getString(KEY_CALORIES_KCAL, "") ?: "",
                briskMinutes = preferences.getInt(KEY_BRISK_MINUTES, -1),
                goalEtaLabel = preferences.getString(KEY_GOAL_ETA, "") ?: "",
                weekStepsCsv = preferences.getString(KEY_WEEK_STEPS_CSV, "") ?: "",
                weekLabelsCsv = preferences.getString(KEY_WEEK_LABELS_CSV, "") ?: "",
                weekDatesCsv = preferences.getString(KEY_WEEK_DATES_CSV, "") ?: "",
                weekTotalSteps = preferences.getInt(KEY_WEEK_TOTAL, 0),
                weekHasTrend = preferences.getBoolean(KEY_WEEK_HAS_TREND, false),
                weekTrendPercent = preferences.getInt(KEY_WEEK_TREND_PERCENT, 0),
                weekTrendUp = preferences.getBoolean(KEY_WEEK_TREND_UP, true),
                streakDays = preferences.getInt(KEY_STREAK_DAYS, 0),
                streakFreezes = preferences.getInt(KEY_STREAK_FREEZES, 0),
                heatmapCsv = preferences.getString(KEY_HEATMAP_CSV, "") ?: "",
                heatmapDatesCsv = preferences.getString(KEY_HEATMAP_DATES_CSV, "") ?: "",
            )
        }
    }
}
