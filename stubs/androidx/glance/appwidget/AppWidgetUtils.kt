// Stand-in for Glance's widget naming.
package androidx.glance.appwidget

/** The key a widget's state is stored under. */
fun createUniqueRemoteUiName(appWidgetId: Int): String = "appWidget-$appWidgetId"
