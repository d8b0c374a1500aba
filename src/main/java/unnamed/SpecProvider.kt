/*
 * Supplies a result for a class key and an optional item list.
 */
package unnamed

interface SpecProvider {
    fun get(
        cls: KClassKey,
        items: List<Item> = emptyList()
    ): Result<Any>
}
