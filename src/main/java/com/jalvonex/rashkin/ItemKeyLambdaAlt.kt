/*
 * Looks up items[index] and returns whatever key yields for that item.
 */
package com.jalvonex.rashkin

class ItemKeyLambdaAlt(key: Function1<Any?, Any?>, val items: List<Any?>) : Function1<Int, Any?> {
    private val key = key

    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
