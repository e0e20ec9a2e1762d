/*
 * Drives the steps app from a JSON input file whose path comes from the example.input system
 * property. It launches the main activity with an optional intent. Each entry of "calls" is
 * replayed either as a step-counter sensor event or as a method call on a named channel, and the
 * reply is printed. Afterwards it saves widget data, renders each listed widget and prints its
 * texts and tap targets. It ends by listing active notifications with their channel, title, text
 * and any progress.
 */
package example

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.Uri
import io.flutter.plugin.common.MethodCall
import java.io.File
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import pro.lorrorio.steps_app.MainActivity
import pro.lorrorio.steps_app.foreground.StepsForegroundService
import pro.lorrorio.steps_app.widget.WidgetHost
import pro.lorrorio.steps_app.widget.intents
import pro.lorrorio.steps_app.widget.texts
import steps.channel.Reply

/** Starts the app in Robolectric, makes the Dart side's calls from the input file and prints what a user sees. */
@RunWith(RobolectricTestRunner::class)
class StepsAppExample {
    @Test
    fun run() {
        val input = JSONObject(File(System.getProperty("example.input", "example/input.json")).readText())
        val launch = input.optJSONObject("launch")
        // An empty "data" string gives a null Uri instead of parsing an empty one.
        val intent = launch?.let { Intent(it.optString("action"), it.optString("data").takeIf(String::isNotEmpty)?.let(Uri::parse)) }
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val sensors = activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // The step-counter sensor is added after setup; events go to whatever listeners registered
        // by then.
        val counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER).also { shadowOf(sensors).addSensor(it) }
        var service: ServiceController<StepsForegroundService>? = null
        val calls = input.getJSONArray("calls")
        for (i in 0 until calls.length()) {
            val entry = calls.getJSONObject(i)
            // Sensor entries carry only a value and skip the channel dispatch below.
            if (entry.has("stepCounter")) {
                val value = entry.getDouble("stepCounter").toFloat()
                shadowOf(sensors).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder().setSensor(counter).setValues(floatArrayOf(value)).build(),
                )
                println("step counter -> $value")
                continue
            }
            // Receives the channel's result; its outcome is printed right after dispatch.
            val reply = Reply()
            val call = MethodCall(entry.getString("method"), entry.optJSONObject("arguments"))
            activity.flutterEngine.dartExecutor.dispatch(entry.getString("channel"), call, reply)
            println("${entry.getString("channel")} ${call.method} -> ${reply.outcome}")
            // The system's part: run a service the call started, end one it stopped.
            shadowOf(activity).nextStartedService?.let {
                // Only the latest controller is kept, so a later stop destroys the last started
                // service.
                service = Robolectric.buildService(StepsForegroundService::class.java, it).create().startCommand(0, 1)
            }
            shadowOf(activity).nextStoppedService?.let { service?.destroy() }
        }
        val host = WidgetHost(activity.application)
        input.optJSONObject("widgetData")?.let { data -> host.save(data.keys().asSequence().associateWith { data.get(it) }) }
        val widgets = input.optJSONArray("widgets")
        for (i in 0 until (widgets?.length() ?: 0)) {
            // Widget names map to receiver classes by appending "Receiver" in the widget package;
            // an unknown name makes Class.forName throw.
            val receiver = Class.forName("pro.lorrorio.steps_app.widget.${widgets!!.getString(i)}Receiver")
            val tree = host.update(receiver, host.place(receiver)).single()!!
            println("${widgets.getString(i)}: ${tree.texts().joinToString(" | ")}")
            // A tap with no data prints as "app".
            tree.intents().forEach { println("  tap -> ${it.dataString ?: "app"}") }
        }
        val manager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        println("notifications:")
        for (posted in manager.activeNotifications) {
            val extras = posted.notification.extras
            println(
                "  #${posted.id} [${manager.getNotificationChannel(posted.notification.channelId).name}] " +
                    "${extras.getCharSequence(Notification.EXTRA_TITLE)} | ${extras.getCharSequence(Notification.EXTRA_TEXT)}" +
                    (if (extras.containsKey(Notification.EXTRA_PROGRESS)) " | ${extras.getInt(Notification.EXTRA_PROGRESS)}%" else ""),
            )
        }
    }
}
