/*
 * Maps an index to the result of contentType for the episode at that position in items.
 */
package com.jalvonex.rashkin

internal class EpisodeContentTypeSelector(
    private val contentType: (Episode) -> Any?,
    private val items: List<Episode>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
