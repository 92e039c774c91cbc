// Stand-in for the IntelliJ Platform's Formats (host API): human-readable durations.
package com.intellij.openapi.util.text

object Formats {
  /** E.g. "1 m 5 s 300 ms". */
  @JvmStatic
  fun formatDuration(millis: Long): String {
    if (millis == 0L) return "0 ms"
    val parts = ArrayList<String>()
    var rest = millis
    for ((unit, size) in listOf("d" to 86_400_000L, "h" to 3_600_000L, "m" to 60_000L, "s" to 1000L, "ms" to 1L)) {
      if (rest >= size) {
        parts.add("${rest / size} $unit")
        rest %= size
      }
    }
    return parts.joinToString(" ")
  }

  @JvmStatic
  fun formatDuration(duration: java.time.Duration): String = formatDuration(duration.toMillis())
}
