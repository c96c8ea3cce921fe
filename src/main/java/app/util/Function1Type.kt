package app.util

/** A one-argument callback (the Playlist statement blocks implement [run]); usable wherever a Kotlin function is. */
interface Function1Type : (Any?) -> Any? {
    /**
     * Implementers define only run; invoke passes its argument on unchanged.
     */
    fun run(p: Any?): Any?

    override fun invoke(p: Any?): Any? = run(p)
}
