/*
 * Looks up the Guest at an index and returns contentType's value for it.
 */
package com.jalvonex.rashkin

class ItemContentTypeFunction19(
    private val contentType: (Guest) -> Any?,
    private val items: List<Guest>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
