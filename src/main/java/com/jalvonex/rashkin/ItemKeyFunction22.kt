/*
 * Returns the key function's string for the Guest at a list index.
 */
package com.jalvonex.rashkin

class ItemKeyFunction22(
    private val key: (Guest) -> String,
    private val items: List<Guest>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(items[index])
}
