/*
 * Returns the key that the key function gives for the episode at a given index.
 */
package com.jalvonex.rashkin

internal class ItemKeyAt(
    private val key: (Episode) -> Any,
    private val items: List<Episode>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
