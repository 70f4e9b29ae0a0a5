/*
 * Function object that returns null for every item, shared through the single INSTANCE.
 */
package com.jalvonex.rashkin

internal class ItemKeyDefault : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null

    companion object {
        @JvmField
        val INSTANCE = ItemKeyDefault()
    }
}
