// Stand-in for Glance's actions and the clickable modifier.
package androidx.glance.action

import androidx.glance.GlanceModifier

interface Action

data class ActionModifier(val action: Action) : GlanceModifier.Element

fun GlanceModifier.clickable(onClick: Action): GlanceModifier = then(ActionModifier(onClick))
