package com.jalvonex.rashkin

/**
 * Maps a lazy-list index to the content type of the item at that index.
 */
class ItemContentTypeFunction11(
    private val contentType: (String) -> Any?,
    private val items: List<String>,
) : Function1<Int, Any?> {
    /**
     * A null result gives that item no content type at all.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
