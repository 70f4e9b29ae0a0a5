package com.jalvonex.rashkin

/**
 * Default content type: every item has none.
 */
object NullItemContentTypeFunction13 : Function1<String, Nothing?> {
    /**
     * Always null, whatever the item; no item gets a content type.
     */
    override fun invoke(item: String): Nothing? = null
}
