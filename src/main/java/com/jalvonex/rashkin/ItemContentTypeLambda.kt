/*
 * Turns a per-item content-type function into one that takes a list index instead.
 */
package com.jalvonex.rashkin

class ItemContentTypeLambda(contentType: Function1<Any?, Any?>, val items: List<Any?>) :
    Function1<Int, Any?> {
    private val contentType = contentType
    override fun invoke(index: Int): Any? {
        // Any index outside items throws before contentType is called.
        return contentType(items[index])
    }
}
