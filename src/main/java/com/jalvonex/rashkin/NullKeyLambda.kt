package com.jalvonex.rashkin

// Default per-item content type for lazy lists: none.
private object NullKeyLambda : (Any) -> Any? {
    /**
     * Every item gets the same null, so all items share one type.
     */
    override fun invoke(item: Any): Any? = null
}
