/*
 * Returns the content type of the episode at a given index; the index must lie within items.
 */
package com.jalvonex.rashkin

internal class ItemContentTypeAt(
    private val contentType: (Episode) -> Any?,
    private val items: List<Episode>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
