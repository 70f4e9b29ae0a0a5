/*
 * Content-type function that ignores its string argument and always returns null.
 */
package com.jalvonex.rashkin

object NullItemContentTypeFunction17 : Function1<String, Nothing?> {
    override fun invoke(item: String): Nothing? = null
}
