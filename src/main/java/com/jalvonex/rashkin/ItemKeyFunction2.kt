package com.jalvonex.rashkin

/**
 * Maps a lazy-list index to the key of the item at that index.
 */
class ItemKeyFunction2(
    private val key: (Episode) -> String,
    private val items: List<Episode>,
) : Function1<Int, Any> {
    /**
     * An index outside items throws, so keys must match the current list.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
