package pro.lorrorio.steps_app.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.compose.ui.graphics.Color
import androidx.glance.BackgroundModifier
import androidx.glance.Emittable
import androidx.glance.GlanceModifier
import androidx.glance.action.ActionModifier
import androidx.glance.appwidget.action.StartActivityIntentAction
import androidx.glance.appwidget.renderedWidgets
import androidx.glance.layout.Dimension
import androidx.glance.layout.WidthModifier
import androidx.glance.unit.FixedColorProvider
import es.antonborri.home_widget.HomeWidgetGlanceStateDefinition
import org.robolectric.Shadows.shadowOf

/** The home screen's part: saves the Flutter side's widget data, places widgets and asks their receivers to update. */
class WidgetHost(private val context: Context) {
    private val manager = AppWidgetManager.getInstance(context)
    private var nextId = 1

    fun save(values: Map<String, Any>) {
        val editor = context.getSharedPreferences(HomeWidgetGlanceStateDefinition.PREFERENCES, Context.MODE_PRIVATE).edit()
        values.forEach { (key, value) ->
            when (value) {
                is Int -> editor.putInt(key, value)
                is Long -> editor.putLong(key, value)
                is Boolean -> editor.putBoolean(key, value)
                else -> editor.putString(key, value.toString())
            }
        }
        editor.commit()
    }

    /** Binds a new widget id to the receiver, with the size the host gives it. */
    fun place(receiver: Class<*>, widthDp: Int = 250): Int {
        val component = ComponentName(context, receiver)
        shadowOf(manager).addInstalledProvider(AppWidgetProviderInfo().apply { provider = component })
        shadowOf(manager).setAllowedToBindAppWidgets(true)
        val id = nextId++
        manager.bindAppWidgetIdIfAllowed(id, component, Bundle().apply { putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, widthDp) })
        return id
    }

    /** Sends the update broadcast for the ids to the receiver and returns what each id shows. */
    fun update(receiver: Class<*>, vararg ids: Int): List<Emittable?> {
        // As the system does for a manifest receiver: a new instance gets the broadcast.
        (receiver.getDeclaredConstructor().newInstance() as BroadcastReceiver).onReceive(
            context,
            Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setComponent(ComponentName(context, receiver))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids),
        )
        shadowOf(Looper.getMainLooper()).idle()
        return ids.map { renderedWidgets[it] }
    }

    fun render(receiver: Class<*>, values: Map<String, Any>, widthDp: Int = 250): Emittable {
        save(values)
        return update(receiver, place(receiver, widthDp)).single()!!
    }
}

fun Emittable.all(): List<Emittable> = listOf(this) + children.flatMap { it.all() }

/** Texts in tree order; an image shows as its description in brackets. */
fun Emittable.texts(): List<String> = all().mapNotNull { it.text ?: it.contentDescription?.let { d -> "[$d]" } }

fun GlanceModifier.elements(): List<GlanceModifier.Element> = foldIn(emptyList()) { acc, e -> acc + e }

fun Emittable.color(): Color? = modifier.elements().filterIsInstance<BackgroundModifier>().firstOrNull()
    ?.let { (it.colorProvider as FixedColorProvider).color }

/** The tick bar's segments (weighted boxes with a fill), as their colours. */
fun Emittable.ticks(): List<Color> =
    all().filter { n -> n.kind == "Box" && n.modifier.elements().contains(WidthModifier(Dimension.Expand)) }.mapNotNull { it.color() }

fun Emittable.intents(): List<Intent> =
    all().flatMap { it.modifier.elements() }.filterIsInstance<ActionModifier>().map { (it.action as StartActivityIntentAction).intent }
