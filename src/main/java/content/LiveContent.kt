package content

/** What the step-counting service's notification shows, as the Dart side publishes it. */
data class LiveContent(
    val title: String,
    val body: String,
    val progress: Float,
    val steps: Int,
    val distanceKm: String,
    val caloriesKcal: String,
    val metersPerStep: Float,
    val kcalPerStep: Float,
    val localizedTitle: String?,
    val bodyTemplate: String?,
    val channelName: String?,
    val channelDescription: String?,
    val localeName: String?,
)
