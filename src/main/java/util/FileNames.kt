package util

object FileNames {
    /** A file name made unique by the time it was asked for, such as scanned_1700000000000.pdf. */
    @JvmStatic
    fun fileName(prefix: String, millis: Long, suffix: String): String = "$prefix$millis$suffix"
}
