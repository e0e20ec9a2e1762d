/*
 * Splits the widget's comma-separated fields into lists and formats step counts for display.
 */
@file:JvmName("StepsWidgetDataKt")

package pro.lorrorio.steps_app.widget

/**
 * Entries that are not integers are dropped, so "1,x,3" gives [1, 3].
 */
fun parseIntCsv(csv: String): List<Int> = if (csv.isBlank()) emptyList()
else csv.split(",").mapNotNull { it.trim().toIntOrNull() }

fun parseStringCsv(csv: String): List<String> = if (csv.isBlank()) emptyList()
else csv.split(",").map { it.trim() }

/** Форматирует Int с пробелом между разрядами — 12345 -> "12 345". */
fun formatThousands(value: Int): String {
    val raw = value.toString()
    val out = StringBuilder()
    for (i in raw.indices) {
        // A space goes before each digit that has a multiple of three digits after it; in "12345"
        // that is index 2, giving "12 345".
        if (i > 0 && (raw.length - i) % 3 == 0) out.append(' ')
        out.append(raw[i])
    }
    return out.toString()
}
