// Stand-in for Glance's start-activity action.
package androidx.glance.appwidget.action

import android.content.Intent
import androidx.glance.action.Action

/**
 * Takes no action parameters, unlike Glance's actionStartActivity, which also accepts them.
 */
data class StartActivityIntentAction(val intent: Intent) : Action

fun actionStartActivity(intent: Intent): Action = StartActivityIntentAction(intent)
