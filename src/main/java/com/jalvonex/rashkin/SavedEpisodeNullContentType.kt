/*
 * A content-type function that returns null for any episode, null included.
 */
package com.jalvonex.rashkin

internal object SavedEpisodeNullContentType : Function1<Episode?, Nothing?> {
    override fun invoke(received: Episode?): Nothing? {
        return null
    }
}
