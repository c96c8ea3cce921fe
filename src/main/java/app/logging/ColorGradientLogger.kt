/*
 * Filters Android log calls against a minimum level and turns a flat list of numbers from a token
 * reader into GradientStops. The logLevel field is used in three ways: as the minimum priority for
 * the four log methods, as the number of color stops in parse (with -1 meaning the count comes
 * from the list length), and as the index getValue looks up in an owner's array map. A shared
 * instance is created lazily at debug level through getInstance, and createTag builds short
 * prefixed tags. parse reads color stops first and then optional opacity stops, merges their
 * positions, and gives each merged position a color whose alpha comes from the opacity stops.
 */
package app.logging

import android.graphics.Color
import android.util.Log
import graphics.ColorUtils
import json.JsonTokenReader
import kotlin.reflect.jvm.internal.impl.util.AbstractArrayMapOwner
import model.GradientStops
import parser.ValueDeserializer
import reflection.PropertyRef
import utils.FloatLerp
import java.util.Arrays

class ColorGradientLogger(
    var logLevel: Int
) : ValueDeserializer {

    /**
     * The no-argument form starts at 0, which is below every Android priority constant, so all
     * four log methods pass their check.
     */
    constructor() : this(0)

    /**
     * Logs only when the minimum level is at most Log.DEBUG; only the first of any throwables
     * passed is attached, and the rest are ignored.
     */
    fun logDebug(tag: String, message: String, vararg throwables: Throwable) {
        if (logLevel <= Log.DEBUG) {
                if (throwables.size >= 1) Log.d(tag, message, throwables[0]) else Log.d(tag, message)
        }
    }

    fun logInfo(tag: String, message: String, vararg throwables: Throwable) {
        if (logLevel <= Log.INFO) {
          if (throwables.size >= 1) Log.i(tag, message, throwables[0]) else Log.i(tag, message)
        }
    }

    fun logWarning(tag: String, message: String, vararg throwables: Throwable) {
        if (logLevel <= Log.WARN) {
            if (throwables.size >= 1) Log.w(tag, message, throwables[0]) else Log.w(tag, message)
        }
    }

    /**
     * Error entries pass for every level up to Log.ERROR, so they are dropped only when logLevel
     * is set higher, for example to Log.ASSERT.
     */
    fun logError(tag: String, message: String, vararg throwables: Throwable) {
        if (logLevel <= Log.ERROR) {
            if (throwables.size >= 1) Log.e(tag, message, throwables[0]) else Log.e(tag, message)
        }
    }

    companion object {
        @JvmField
        var INSTANCE: ColorGradientLogger? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): ColorGradientLogger {
            if (INSTANCE == null) {
                INSTANCE = ColorGradientLogger(Log.DEBUG)
            }

            return INSTANCE!!
        }

        /**
         * Adds the "WM-" prefix and keeps at most the first 20 characters of the name, so a tag
         * never exceeds the builder's 23-character capacity; a 25-character name gives "WM-" plus
         * its first 20 characters.
         */
        @JvmStatic
        fun createTag(name: String): String {
            val length = name.length
            val tag = StringBuilder(23)
            tag.append("WM-")
            if (length >= 20) tag.append(name.substring(0, 20)) else tag.append(name)
            return tag.toString()
        }
    }

    // Reads color stops (position, r, g, b), optionally followed by opacity stops (position, opacity)
    override fun parse(reader: JsonTokenReader, scale: Float): Any {
        // Holds every number read, in order: logLevel groups of position, r, g, b, followed by
        // pairs of opacity position and opacity.
        val colorsAndPositions: MutableList<Float> = ArrayList()
        var isArray = false
        // A peeked token of 1 marks the start of an array
        if (reader.peek() == 1) {
            isArray = true
            reader.beginArray()
        }
        // Channel and opacity values are expected from 0 to 1, because they are later scaled by
        // 255.
        while (reader.hasNext()) {
            colorsAndPositions.add(reader.nextDouble().toFloat())
        }
        // A single stop at position 1 becomes two stops of the same color at 0 and 1
        if (colorsAndPositions.size == 4 && colorsAndPositions[0] == 1f) {
            colorsAndPositions[0] = 0f
            colorsAndPositions.add(1f)
            colorsAndPositions.add(colorsAndPositions[1])
            colorsAndPositions.add(colorsAndPositions[2])
            colorsAndPositions.add(colorsAndPositions[3])
            // Two stops now exist, so the stop count is fixed at 2 whatever value was passed in.
            logLevel = 2
        }
        if (isArray) {
            // The closing token is consumed only when an opening one was, which keeps the reader
            // balanced.
            reader.endArray()
        }
        // With -1 the count comes from the list; for example, 10 values give 10 / 4 = 2 color
        // stops and leave 2 values for one opacity stop.
        if (logLevel == -1) {
            logLevel = colorsAndPositions.size / 4
        }
        val positions = FloatArray(logLevel)
        val colors = IntArray(logLevel)
        var r = 0
        var g = 0
        var b = 0
        // The number of values the color stops take up; every value after this index is opacity
        // data.
        val stopOffsetCount = logLevel * 4
        var i = 0
        while (i < stopOffsetCount) {
            // i / 4 picks the stop and i % 4 picks its field: position, red, green or blue.
            val colorIndex = i / 4
            val value = colorsAndPositions[i].toDouble()
            when (i % 4) {
                0 -> if (colorIndex > 0) {
                    // Prevent stops from being out of order.
                    val previousPos = positions[colorIndex - 1]
                    val pos = value.toFloat()
                    // A position equal to or below the previous one is replaced by the value read
                    // plus 0.01; for example, previous 0.5 and read 0.5 give 0.51.
                    if (previousPos >= pos) {
                        positions[colorIndex] = pos + 0.01f
                    } else {
                        positions[colorIndex] = value.toFloat()
                    }
                } else {
                    positions[colorIndex] = value.toFloat()
                }
                // Channels are scaled from 0..1 to 0..255 and truncated, so 0.5 becomes 127.
                1 -> r = (value * 255).toInt()
                2 -> g = (value * 255).toInt()
                3 -> {
                    b = (value * 255).toInt()
                    // The color is written only at the fourth value, once r, g and b of this stop
                    // are all known, and it is always fully opaque.
                    colors[colorIndex] = Color.argb(255, r, g, b)
                }
            }
            ++i
        }
        var gradientColor = GradientStops(positions, colors)
        if (colorsAndPositions.size > stopOffsetCount) {
            // Each opacity stop takes two values.
            val opacityStops = (colorsAndPositions.size - stopOffsetCount) / 2
            var opacityIndex = 0
            val opacityPositions = FloatArray(opacityStops)
            val opacities = FloatArray(opacityStops)
            var i3 = stopOffsetCount
            while (i3 < colorsAndPositions.size) {
                // stopOffsetCount is a multiple of 4, so even indices hold opacity positions and
                // odd ones hold opacities; opacityIndex advances only after an opacity is stored.
                if (i3 % 2 == 0) {
                    opacityPositions[opacityIndex] = colorsAndPositions[i3]
                } else {
                    opacities[opacityIndex] = colorsAndPositions[i3]
                    opacityIndex += 1
                }
                i3 += 1
            }
            var mergedPositions: FloatArray = gradientColor.positions
            // With no color stops, the opacity positions are used as they are.
            if (mergedPositions.size == 0) {
                mergedPositions = opacityPositions
            } else if (opacityStops != 0) {
                // Merge both sorted position lists, keeping shared positions once
                val totalStops = mergedPositions.size + opacityStops
                val newPositions = FloatArray(totalStops)
                var sharedValues = 0
                var i = 0
                var i2 = 0
                var i3 = 0
                while (i < totalStops) {
                    // NaN marks a used-up list; because every comparison with NaN is false, the
                    // isNaN checks decide which list still supplies values.
                    val position1 = if (i2 < mergedPositions.size) mergedPositions[i2] else Float.NaN
                    val position2 = if (i3 < opacityStops) opacityPositions[i3] else Float.NaN
                    if (java.lang.Float.isNaN(position2) || position1 < position2) {
                        newPositions[i] = position1
                        i2 += 1
                    } else if (java.lang.Float.isNaN(position1) || position2 < position1) {
                        newPositions[i] = position2
                        i3 += 1
                    } else {
                        // Equal positions are written once and both lists advance, so each match
                        // leaves one unfilled slot at the end.
                        newPositions[i] = position1
                        i3 += 1
                        i2 += 1
                        sharedValues += 1
                    }
                    i += 1
                }
                // Cuts off those slots; for example, color positions 0 and 1 with opacity
                // positions 0, 0.5 and 1 fill 3 of 5 slots, so the copy keeps 3.
                mergedPositions = if (sharedValues == 0) {
                    newPositions
                } else {
                    Arrays.copyOf(newPositions, totalStops - sharedValues)
                }
            }
            val positionsLength = mergedPositions.size
            val newColors = IntArray(positionsLength)
            val gradientColors = gradientColor.colors
            var i = 0
            while (i < positionsLength) {
                val offset = mergedPositions[i]
                // binarySearch returns the index on an exact match and a negative insertion point
                // otherwise, so a negative colorIndex means the position lies between color stops.
                val colorIndex = Arrays.binarySearch(positions, offset)
                val opacityIndex = Arrays.binarySearch(opacityPositions, offset)
                // The interpolating branch runs when the position is not a color stop, or when it
                // matches an opacity stop other than the first.
                newColors[i] = if (colorIndex < 0 || opacityIndex > 0) { // The color has to be interpolated
                    var opacityIndex1: Int
                    // -index - 1 gives the insertion point, so the next opacity stop after the
                    // position is used; with opacity stops at 0 and 1, offset 0.5 returns -2,
                    // giving index 1.
                    if (opacityIndex < 0) {
                        opacityIndex1 = -opacityIndex - 1
                    } else {
                        opacityIndex1 = opacityIndex
                    }
                    val opacity = opacities[opacityIndex1]
                    // With fewer than two colors, or at the first stop's position, the first color
                    // is returned as stored and no opacity is applied.
                    if (gradientColors.size < 2 || offset == positions[0]) {
                        gradientColors[0]
                    } else {
                        var j = 1
                        var result: Int? = null
                        // Scans for the first color stop at or after the offset, and the last stop
                        // is always examined whatever its position.
                        while (j < logLevel) {
                            val position = positions[j]
                            if (position < offset && j != logLevel - 1) {
                                j++
                                continue
                            }
                            val r: Int
                            val g: Int
                            val b: Int
                            if (j == logLevel - 1 && offset >= position) {
                                // Use final color since the position exceeds the final index.
                                r = Color.red(gradientColors[j])
                                g = Color.green(gradientColors[j])
                                b = Color.blue(gradientColors[j])
                            } else {
                                val prevOffset = positions[j - 1]
                                // The fraction of the way from the previous stop; stops at 0.2 and
                                // 0.6 with offset 0.3 give t = 0.25.
                                val t = (offset - prevOffset) / (position - prevOffset)
                                val color = ColorUtils.interpolate(
                                    gradientColors[j - 1], t, gradientColors[j]
                                )
                                r = Color.red(color)
                                g = Color.green(color)
                                b = Color.blue(color)
                            }
                            // Opacity from 0..1 becomes the alpha byte and is truncated, so 0.5
                            // gives 127.
                            result = Color.argb(
                                (opacity * 255f).toInt(), r,
                                g, b
                            )
                            break
                        }
                        result ?: throw IllegalArgumentException("Unreachable code.")
                    }
                } else { // The color is a stop; only its opacity has to be interpolated
                    val color = gradientColors[colorIndex]
                    // A single opacity stop, or a position at or before the first one, takes the
                    // first opacity.
                    if (opacityStops >= 2 && !(offset <= opacityPositions[0])) {
                        var j = 1
                        var result: Int? = null
                        while (j < opacityStops) {
                            val position = opacityPositions[j]
                            if (position < offset && j != opacityStops - 1) {
                                j++
                                continue
                            }
                            // At or past the matched stop its opacity is used directly; otherwise
                            // the opacity is blended linearly between the two neighbouring stops.
                            val opacity = if (position <= offset) {
                                opacities[j]
                            } else {
                                val prevPosition = opacityPositions[j - 1]
                                FloatLerp.lerp(
                                    opacities[j - 1], opacities[j],
                                    (offset - prevPosition) / (position - prevPosition)
                                )
                            }
                            result = Color.argb(
                                (opacity * 255f).toInt(),
                                Color.red(color), Color.green(color), Color.blue(color)
                            )
                            break
                        }
                        result ?: throw IllegalArgumentException("Unreachable code.")
                    } else {
                        Color.argb(
                            (opacities[0] * 255f).toInt(),
                            Color.red(color), Color.green(color), Color.blue(color)
                        )
                    }
                }
                i++
            }
            // Replaces the color-only result with the merged stops.
            gradientColor = GradientStops(mergedPositions, newColors)
        }
        return gradientColor
    }

    // Returns the owner's array map entry at the index held in logLevel
    fun getValue(thisRef: Any, property: PropertyRef): Any? {
        // Throws ClassCastException when thisRef is not an AbstractArrayMapOwner.
        return (thisRef as AbstractArrayMapOwner<*, *>).arrayMap.get(logLevel)
    }
}
