/*
 * Returns the key function's string for the list item at an index.
 */
package com.jalvonex.rashkin

class ItemKeyFunction10(
    private val key: (String) -> String,
    private val items: List<String>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(items[index])
}
