/*
 * A content-type function that returns null for every guest, null included.
 */
package com.jalvonex.rashkin

internal object GuestNullContentType : Function1<Guest?, Nothing?> {
    override fun invoke(received: Guest?): Nothing? {
        return null
    }
}
