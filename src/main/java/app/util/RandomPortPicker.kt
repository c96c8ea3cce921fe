package app.util

import kotlin.random.Random

object RandomPortPicker : () -> Int {

    // Random value from 65536 up to Int.MAX_VALUE
    override fun invoke(): Int {
        // nextInt excludes its bound, so the result is 65536 to 2147418111 + 65536 = 2147483647,
        // never overflowing.
        return Random.nextInt(2147418112) + 65536
    }
}
