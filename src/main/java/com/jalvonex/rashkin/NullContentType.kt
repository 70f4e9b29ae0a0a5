/*
 * A content-type function that returns null for every item, shared through INSTANCE.
 */
package com.jalvonex.rashkin

class NullContentType : Function1<Any?, Nothing?> {

    override fun invoke(item: Any?): Nothing? =
        null

    companion object {
        @JvmField
        val INSTANCE = NullContentType()
    }
}
