/*
 * Turns an index into key(items[index]); indices outside the episode list throw.
 */
package com.jalvonex.rashkin

internal class SavedEpisodeKeySelector(
    private val key: (Episode) -> Any,
    private val items: List<Episode>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
