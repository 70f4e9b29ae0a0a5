/*
 * A content-type function that returns null for every episode, null included.
 */
package com.jalvonex.rashkin

internal object EpisodeNullContentType : Function1<Episode?, Nothing?> {
    override fun invoke(received: Episode?): Nothing? {
        return null
    }
}
