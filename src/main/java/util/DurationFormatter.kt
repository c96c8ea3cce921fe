package util

/** Formats a duration in milliseconds as "mm:ss" ("00:00" for zero). */
object DurationFormatter {
    @JvmStatic
    fun formatDuration(millis: Long): String {
        val seconds = millis / 1000
        return String.format(java.util.Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
    }
}
