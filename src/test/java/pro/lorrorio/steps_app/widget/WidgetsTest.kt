/*
 * Renders each home-screen widget through WidgetHost, using data saved as the Flutter side would
 * save it. Each test checks the resulting tree: texts in order, tick-bar colours and chunking, and
 * the intents attached to taps. Most widgets are also rendered in goal-reached, no-access or
 * sparse-data states. Later tests check that one update broadcast redraws several placed ids and
 * stops at an invalid one, and that the count's font follows the widget width. The last ones cover
 * the shared data defaults, staleness and progress rules, CSV parsing, thousands formatting and
 * palette lookup.
 */
package pro.lorrorio.steps_app.widget

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import androidx.glance.layout.Dimension
import androidx.glance.layout.WidthModifier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import pro.lorrorio.steps_app.MainActivity
import pro.lorrorio.steps_app.R

/**
 * Action the widgets' launch intents carry; each tap opens the main activity with it.
 */
private const val LAUNCH = "es.antonborri.home_widget.action.LAUNCH"

@RunWith(RobolectricTestRunner::class)
class WidgetsTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val host = WidgetHost(context)
    /**
     * Palette the widgets use when no theme variant is saved.
     */
    private val light = StepsWidgetColors.forVariant("light")

    /**
     * Formats a string resource in the test context, as the widgets do.
     */
    private fun s(id: Int, vararg args: Any): String = context.getString(id, *args)

    /**
     * Expected tick colours when count of of ticks are lit: the last lit tick is accentPressed,
     * earlier ones accent, the rest surfaceSunken; e.g. lit(13, 16) is 12 accent, 1 accentPressed
     * and 3 sunken.
     */
    private fun lit(count: Int, of: Int) =
        List(count - 1) { light.accent } + light.accentPressed + List(of - count) { light.surfaceSunken }

    /** The sizes of the tick bar's chunk rows. */
    private fun androidx.glance.Emittable.chunks() =
        all().filter { it.kind == "Row" && it.children.isNotEmpty() && it.children.all { c -> c.kind == "Box" && c.color() != null } }
            .map { it.children.size }

    @Test
    fun smallWidget() {
        val today = mapOf("steps_widget_today_steps" to 6500, "steps_widget_daily_goal" to 8000, "steps_widget_has_permission" to true)
        // 6 500 of 8 000 is 81.25%, shown as 81 with 1 500 remaining and 13 of 16 ticks lit.
        val tree = host.render(StepsSmallWidgetReceiver::class.java, today)
        assertEquals(listOf("6 500", s(R.string.widget_goal_prefix, "8 000"), s(R.string.widget_percent_remaining, 81, "1 500")), tree.texts())
        assertEquals(lit(13, 16), tree.ticks())
        assertEquals(listOf(8, 8), tree.chunks())
        // The small widget's only tap opens the app with no data.
        assertNull(tree.intents().single().data)

        val reached = host.render(StepsSmallWidgetReceiver::class.java, today + ("steps_widget_today_steps" to 8000))
        // At the goal, the percent line becomes an image described by the goal-reached string.
        assertEquals(listOf("8 000", s(R.string.widget_goal_prefix, "8 000"), "[${s(R.string.widget_goal_reached)}]"), reached.texts())

        // 31 minutes old, past the staleness limit checked in
        // widgetDataDefaultsStalenessAndProgress.
        val stale = System.currentTimeMillis() - 31 * 60_000L
        val noAccess = host.render(
            StepsSmallWidgetReceiver::class.java,
            mapOf("steps_widget_has_permission" to false, "steps_widget_updated_at_millis" to stale),
        )
        assertEquals(listOf("[${s(R.string.widget_no_access_description)}]", s(R.string.widget_no_access_short)), noAccess.texts())
        assertEquals(List(16) { light.surfaceSunken }, noAccess.ticks())
        assertTrue(noAccess.all().any { it.kind == "Box" && it.color() == light.inkFaint })
    }

    @Test
    fun mediumWidget() {
        val data = mapOf(
            "steps_widget_today_steps" to 6000, "steps_widget_daily_goal" to 10000, "steps_widget_has_permission" to true,
            "steps_widget_week_steps_csv" to "5000,4000,6000", "steps_widget_goal_eta" to "",
        )
        // 6 000 of 10 000 is 0.6 of 18 ticks, 10.8, shown as 10 lit; yesterday is the CSV's
        // second-to-last value, 4 000, and 6 000 against it is a 50% rise.
        val tree = host.render(StepsMediumWidgetReceiver::class.java, data)
        assertEquals(
            listOf(
                "6 000", s(R.string.widget_goal_prefix, "10 000"), s(R.string.widget_percent_remaining, 60, "4 000"),
                s(R.string.widget_dashboard_yesterday_label) + " · 4 000", "▲ 50%",
            ),
            tree.texts(),
        )
        assertEquals(lit(10, 18), tree.ticks())
        assertEquals(listOf(9, 9), tree.chunks())

        val later = host.render(
            StepsMediumWidgetReceiver::class.java,
            data + ("steps_widget_today_steps" to 2500) + ("steps_widget_goal_eta" to "≈18:40"),
        ).texts()
        // A non-empty ETA is appended to the goal line after a spaced dot.
        assertEquals(s(R.string.widget_goal_prefix, "10 000") + "  ·  ≈18:40", later[1])
        // 2 500 against yesterday's 4 000 is -37.5%, shown as a 38% fall.
        assertEquals("▼ 38%", later.last())

        val sparse = host.render(StepsMediumWidgetReceiver::class.java, data + ("steps_widget_week_steps_csv" to "6000"))
        // With a single CSV value there is no yesterday, so the comparison line reads
        // not-enough-data.
        assertEquals(s(R.string.widget_not_enough_data), sparse.texts().last())

        val noAccess = host.render(StepsMediumWidgetReceiver::class.java, data + ("steps_widget_has_permission" to false))
        assertEquals(listOf("[${s(R.string.widget_no_access_description)}]", s(R.string.widget_no_access_short)), noAccess.texts())
        assertEquals(List(18) { light.surfaceSunken }, noAccess.ticks())
    }

    @Test
    fun largeWidget() {
        val data = mapOf(
            "steps_widget_today_steps" to 12500, "steps_widget_daily_goal" to 10000, "steps_widget_has_permission" to true,
            "steps_widget_distance_km" to "8.4", "steps_widget_calories_kcal" to "420", "steps_widget_brisk_minutes" to 35,
        )
        // 12 500 over a 10 000 goal lights all 26 ticks, in rows of 9, 9 and 8.
        val tree = host.render(StepsLargeWidgetReceiver::class.java, data)
        assertEquals(
            listOf(
                "12 500", s(R.string.widget_goal_prefix, "10 000"), "[${s(R.string.widget_goal_reached)}]",
                s(R.string.widget_metric_distance_value, "8.4"), s(R.string.widget_metric_distance_label),
                s(R.string.widget_metric_calories_value, "420"), s(R.string.widget_metric_calories_label),
                "35", s(R.string.widget_metric_brisk_label),
            ),
            tree.texts(),
        )
        assertEquals(lit(26, 26), tree.ticks())
        assertEquals(listOf(9, 9, 8), tree.chunks())
        // The large widget's tap opens the history deep link with the launch action.
        val tap = tree.intents().single()
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
        assertEquals(LAUNCH, tap.action)
        assertEquals("stepsapp://history", tap.dataString)

        // A brisk value of -1 drops the brisk metric, and a plain Box takes its place as the last
        // row's third child.
        val noBrisk = host.render(StepsLargeWidgetReceiver::class.java, data - "steps_widget_brisk_minutes" + ("steps_widget_brisk_minutes" to -1))
        assertEquals(s(R.string.widget_metric_calories_label), noBrisk.texts().last())
        assertEquals(listOf("Column", "Column", "Box"), noBrisk.all().last { it.kind == "Row" }.children.map { it.kind })
        val noAccess = host.render(StepsLargeWidgetReceiver::class.java, data + ("steps_widget_has_permission" to false))
        assertEquals(listOf("[${s(R.string.widget_no_access_description)}]", s(R.string.widget_no_access_short)), noAccess.texts())
    }

    @Test
    fun weekWidget() {
        val data = mapOf(
            "steps_widget_week_steps_csv" to "8000,10000,12000", "steps_widget_week_labels_csv" to "Mo,Tu,We",
            "steps_widget_week_dates_csv" to "2024-05-06,2024-05-07,2024-05-08", "steps_widget_week_total" to 30000,
            "steps_widget_week_has_trend" to true, "steps_widget_week_trend_percent" to 12, "steps_widget_week_trend_up" to true,
            "steps_widget_daily_goal" to 10000,
        )
        // Bars for 8 000, 10 000 and 12 000 against a 10 000 goal come out inkFaint, accent and
        // accentPressed in that order.
        val tree = host.render(StepsWeekWidgetReceiver::class.java, data)
        assertEquals(listOf(s(R.string.widget_week_title), "30 000", "▲ 12%", "Mo", "Tu", "We"), tree.texts())
        val bars = tree.all().filter { it.kind == "Box" && it.children.isEmpty() && it.color() != null }
        assertEquals(listOf(light.inkFaint, light.accent, light.accentPressed), bars.map { it.color() })
        // One tap for the whole widget, then one per day carrying its date and view=week.
        assertEquals(
            listOf("stepsapp://history", "stepsapp://history?date=2024-05-06&view=week", "stepsapp://history?date=2024-05-07&view=week",
                "stepsapp://history?date=2024-05-08&view=week"),
            tree.intents().map { it.dataString },
        )

        // Empty dates drop the per-day taps, leaving only the whole-widget one.
        val down = host.render(StepsWeekWidgetReceiver::class.java, data + ("steps_widget_week_trend_up" to false) + ("steps_widget_week_dates_csv" to ""))
        assertEquals("▼ 12%", down.texts()[2])
        assertEquals(1, down.intents().size)
        // Two labels for three values counts as not enough data, and nothing else is shown.
        val uneven = host.render(StepsWeekWidgetReceiver::class.java, data + ("steps_widget_week_labels_csv" to "Mo,Tu"))
        assertEquals(listOf(s(R.string.widget_not_enough_data)), uneven.texts())
    }

    @Test
    fun streakWidget() {
        val data = mapOf(
            "steps_widget_streak_days" to 5, "steps_widget_streak_freezes" to 1, "steps_widget_has_permission" to true,
            "steps_widget_today_steps" to 4000, "steps_widget_daily_goal" to 8000,
        )
        // 4 000 of 8 000 is 50%, lighting 8 of 16 ticks; one freeze shows as 1/2.
        val tree = host.render(StepsStreakWidgetReceiver::class.java, data)
        assertEquals(listOf(s(R.string.widget_days_streak, 5), "❄ 1/2", s(R.string.widget_streak_today_percent, 50)), tree.texts())
        assertEquals(lit(8, 16), tree.ticks())
        // An image comes before the first text in tree order.
        assertEquals("Image", tree.all().first { it.kind == "Image" || it.kind == "Text" }.kind)

        // Zero freezes and no access hide the freeze line, the percent and the tick bar.
        val bare = host.render(StepsStreakWidgetReceiver::class.java, data + ("steps_widget_streak_freezes" to 0) + ("steps_widget_has_permission" to false))
        assertEquals(listOf(s(R.string.widget_days_streak, 5)), bare.texts())
        assertTrue(bare.ticks().isEmpty())
    }

    @Test
    fun quickActionsWidget() {
        // Only the theme is saved; the dark palette sets the background of the root's single
        // child.
        val tree = host.render(StepsQuickActionsWidgetReceiver::class.java, mapOf("steps_widget_theme_variant" to "dark"))
        val labels = listOf(R.string.widget_quickaction_walk_label, R.string.widget_quickaction_timer_label, R.string.widget_quickaction_bike_label).map { s(it) }
        // Each action shows an icon described by its label, followed by the label text.
        assertEquals(labels.flatMap { listOf("[$it]", it) }, tree.texts())
        assertEquals(StepsWidgetColors.forVariant("dark").surface, tree.children.single().color())
        // The first intent, from the whole widget, has no data; the three actions open their deep
        // links.
        assertEquals(
            listOf(null, "stepsapp://stopwatch_walk", "stepsapp://timer", "stepsapp://stopwatch_bike"),
            tree.intents().map { it.dataString },
        )
        assertTrue(tree.intents().all { it.action == LAUNCH && it.component!!.className == MainActivity::class.java.name })
    }

    @Test
    fun updateRedrawsPlacedWidgetsAndStopsAtAnUnknownId() {
        host.save(mapOf("steps_widget_today_steps" to 1200, "steps_widget_has_permission" to true))
        // Two ids bound to the same receiver and redrawn by one broadcast.
        val first = host.place(StepsSmallWidgetReceiver::class.java)
        val second = host.place(StepsSmallWidgetReceiver::class.java)
        assertEquals(listOf("1 200", "1 200"), host.update(StepsSmallWidgetReceiver::class.java, first, second).map { it!!.texts().first() })

        host.save(mapOf("steps_widget_today_steps" to 3400))
        // Id 999 was never bound, so the receiver fails on it after drawing the first id.
        val shown = host.update(StepsSmallWidgetReceiver::class.java, first, 999, second)
        assertEquals("3 400", shown[0]!!.texts().first())
        // The ids after the unknown one keep what they showed before.
        assertEquals("1 200", shown[2]!!.texts().first())
        // The failure is logged under the provider's tag, not thrown to the caller.
        val failure = ShadowLog.getLogsForTag("GlanceWidgetProvider").single().throwable
        assertTrue(failure is IllegalArgumentException)
        assertEquals("Invalid AppWidget ID.", failure.message)
        // The failed update leaves the receivers' scope running: a later update is drawn.
        host.save(mapOf("steps_widget_today_steps" to 5600))
        assertEquals("5 600", host.update(StepsSmallWidgetReceiver::class.java, second).single()!!.texts().first())
    }

    @Test
    fun stepCountFontFollowsTheWidgetWidth() {
        // Same data at three widths; only the size of the first text is compared.
        val sizes = listOf(80, 120, 200).map { width ->
            host.render(StepsSmallWidgetReceiver::class.java, mapOf("steps_widget_has_permission" to true), width)
                .all().first { it.kind == "Text" }.style!!.fontSize
        }
        // 80, 120 and 200 dp give 22, 28 and 34 sp.
        assertEquals(listOf(22.sp, 28.sp, 34.sp), sizes)
    }

    @Test
    fun widgetDataDefaultsStalenessAndProgress() {
        // A preferences file with no keys yields the defaults.
        val prefs = context.getSharedPreferences("rules", Context.MODE_PRIVATE)
        val empty = StepsWidgetData.from(prefs)
        // Missing keys give 0 steps, a 10 000 goal and -1 brisk minutes, which counts as no brisk
        // minutes.
        assertEquals(listOf(0, 10000, -1), listOf(empty.todaySteps, empty.dailyGoal, empty.briskMinutes))
        assertEquals("light", empty.themeVariant)
        assertFalse(empty.hasPermission || empty.isStale || empty.hasBriskMinutes)

        val now = System.currentTimeMillis()
        fun staleAt(updatedAt: Long) = StepsWidgetData.from(prefs.also { it.edit().putLong("steps_widget_updated_at_millis", updatedAt).commit() }).isStale
        // 29 minutes old is fresh, 31 is stale, and a time in the future is not stale.
        assertEquals(listOf(false, true, false), listOf(now - 29 * 60_000L, now - 31 * 60_000L, now + 60 * 60_000L).map(::staleAt))

        // A goal of zero or below gives 0 progress, whatever the steps.
        assertEquals(listOf(0f, 0f), listOf(empty.copy(dailyGoal = 0, todaySteps = 50).progress, empty.copy(dailyGoal = -5).progress))
        assertFalse(empty.copy(dailyGoal = 0).goalExceeded)
        val over = empty.copy(todaySteps = 12500)
        // 12 500 of 10 000 gives 125, not capped at 100; exactly reaching the goal also counts as
        // exceeded.
        assertEquals(125, over.percent)
        assertTrue(over.goalExceeded && empty.copy(todaySteps = 10000).goalExceeded)
        // Negative steps are held at 0 percent.
        assertEquals(0, empty.copy(todaySteps = -300).percent)
    }

    @Test
    fun csvThousandsAndPalettes() {
        // Entries that are not integers are skipped and spaces trimmed; a blank string gives an
        // empty list.
        assertEquals(listOf(1, 3), parseIntCsv("1,x, 3"))
        assertEquals(emptyList<Int>(), parseIntCsv("  "))
        assertEquals(listOf("Mo", "Tu"), parseStringCsv(" Mo, Tu "))
        // Groups of three digits are separated by a space.
        assertEquals(listOf("1 234 567", "999", "0"), listOf(1234567, 999, 0).map(::formatThousands))
        // "Dark" and null get the same surface as each other, not the one "dark" gets, so variant
        // names are matched case-sensitively.
        assertEquals(listOf(0xFF1C2023, 0xFF101B40, 0xFFFFFFFF, 0xFFFFFFFF).map { Color(it) },
            listOf("dark", "blue", "Dark", null).map { StepsWidgetColors.forVariant(it).surface })
    }
}
