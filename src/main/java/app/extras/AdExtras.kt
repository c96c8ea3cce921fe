/*
 * Starts with a copy of the given extras' map; the default is Extras.
 */
package app.extras

class AdExtras(
    initialExtras: BaseExtras = Extras
) : BaseExtras() {

    init {
        map.putAll(initialExtras.map)
    }
}
