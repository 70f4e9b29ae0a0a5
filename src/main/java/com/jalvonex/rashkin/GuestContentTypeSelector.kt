/*
 * Maps an index to the result of contentType for the guest at that position in items.
 */
package com.jalvonex.rashkin

internal class GuestContentTypeSelector(
    private val contentType: (Guest) -> Any?,
    private val items: List<Guest>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
