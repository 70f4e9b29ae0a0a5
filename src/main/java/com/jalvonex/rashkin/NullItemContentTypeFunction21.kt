/*
 * Content-type function that ignores its Guest argument and always returns null.
 */
package com.jalvonex.rashkin

object NullItemContentTypeFunction21 : Function1<Guest, Nothing?> {
    override fun invoke(item: Guest): Nothing? = null
}
