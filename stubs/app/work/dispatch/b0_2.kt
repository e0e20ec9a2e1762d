// Stand-in for Glance's widget naming, under the name the code uses.
package app.work.dispatch

object b0_2 {
    /** The key a widget's state is stored under. */
    fun v(appWidgetId: Int): String = "appWidget-$appWidgetId"
}
