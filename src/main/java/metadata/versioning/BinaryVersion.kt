/*
 * Holds a version given as integers: the first three become major, minor and patch, each -1 when
 * absent, and any further numbers go to components, with at most 1024 numbers accepted. Equality
 * and hashing use those four parts and require the same runtime class. toString prints the numbers
 * up to the first -1, joined by dots.
 */
package metadata.versioning

abstract class BinaryVersion(vararg numbers: Int) {
    val versionArray: IntArray = numbers
    val patch = versionArray.getOrElse(2) { -1 }
    val minor = versionArray.getOrElse(1) { -1 }
    val major = versionArray.getOrElse(0) { -1 }
    val components: List<Int> = if (versionArray.size > 3) {
        val len = versionArray.size
        require(len <= 1024) { "BinaryVersion with length more than 1024 are not supported. Provided length $len." }

        versionArray.asList().subList(3, len).toList()
    } else {
        emptyList()
    }

    /**
     * Compares major, then minor, then patch. For example, BinaryVersion(1, 2) has patch -1, so
     * isAtLeast(1, 2, 0) is false.
     */
    fun isAtLeast(major: Int, minor: Int, patch: Int): Boolean {
        if (this.major > major) return true
        if (this.major < major) return false
        if (this.minor > minor) return true
        if (this.minor < minor) return false
        return this.patch >= patch
    }

    final override operator fun equals(other: Any?): Boolean {
        if (other == null || javaClass != other.javaClass) return false

        val otherVersion = other as BinaryVersion
        return major == otherVersion.major
                && minor == otherVersion.minor
                && patch == otherVersion.patch
                && components == otherVersion.components
    }

    final override fun hashCode(): Int {
        var result = major
        result += 31 * result + minor
        result += 31 * result + patch
        result += 31 * result + components.hashCode()
        return result
    }

    final override fun toString(): String {
        val versionNames = versionArray
            .takeWhile { it != -1 }
        return if (versionNames.isEmpty()) "unknown" else versionNames.joinToString(".")
    }
}
