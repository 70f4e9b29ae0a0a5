/*
 * Looks up the string at an index and returns contentType's value for it.
 */
package com.jalvonex.rashkin

class ItemContentTypeFunction15(
    private val contentType: (String) -> Any?,
    private val items: List<String>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
