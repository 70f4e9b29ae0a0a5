/*
 * Returns contentType(items[index]) for a guest index; out-of-range indices throw.
 */
package com.jalvonex.rashkin

internal class GuestTypeSelector(
    private val contentType: (Guest) -> Any?,
    private val items: List<Guest>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
