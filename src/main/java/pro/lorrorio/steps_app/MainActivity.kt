package pro.lorrorio.steps_app

import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

import steps.channel.PlatformCallHandler

class MainActivity : FlutterActivity() {
    /** The action Health Connect launches the app with to show why it asks for permissions. */
    val healthRationaleAction: String = "androidx.health.ACTION_SHOW_PERMISSIONS_RATIONALE"

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        CHANNELS.forEachIndexed { kind, name ->
            MethodChannel(flutterEngine.dartExecutor.binaryMessenger, name)
                .setMethodCallHandler(PlatformCallHandler(this, kind))
        }
    }

    companion object {
        /** The channel names the Dart side uses, by the kind of [PlatformCallHandler] that serves them. */
        val CHANNELS =
            listOf(
                "pro.lorrorio.steps_app/notification_settings",
                "pro.lorrorio.steps_app/session_notification",
                "pro.lorrorio.steps_app/initial_link",
                "pro.lorrorio.steps_app/foreground_service",
                "pro.lorrorio.steps_app/health_rationale",
            )
    }
}
