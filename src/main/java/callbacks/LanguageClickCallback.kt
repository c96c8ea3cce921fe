package callbacks

/** A tap on a row of the language list (MultiTypeListAdapter kind 2): its index, language key and flag. */
fun interface LanguageClickCallback {
    fun clickItem(position: Int, key: String, img: Int)
}
