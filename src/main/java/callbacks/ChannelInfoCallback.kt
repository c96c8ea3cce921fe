package callbacks

/** Receives a tap on a row of the language list: its position, language key and flag image. */
fun interface ChannelInfoCallback {
    fun clickItem(position: Int, key: String, img: Int)
}
