/*
 * Turns an index into key(items[index]); indices outside the guest list throw.
 */
package com.jalvonex.rashkin

internal class GuestKeySelector(
    private val key: (Guest) -> Any,
    private val items: List<Guest>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
