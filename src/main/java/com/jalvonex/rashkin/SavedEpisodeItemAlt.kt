/*
 * Shows savedEpisodes[index] as an EpisodeCard, together with the saved-id set read from
 * savedState and a callback from toggleEpisode that is bound to prefs and savedState.
 */
package com.jalvonex.rashkin

import android.content.SharedPreferences

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

class SavedEpisodeItemAlt(
    private val savedEpisodes: List<Episode>,
    private val prefs: SharedPreferences,
    private val savedState: MutableState<Set<String>>,
) {

    @Composable
    fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val episode = savedEpisodes[index]
        // This read subscribes the item to savedState, so toggling an episode redraws the card.
        val saved = savedState.value
        // remember keyed on prefs keeps one callback per prefs instance across recompositions.
        EpisodeCard(
            episode,
            saved,
            remember(prefs) { toggleEpisode(prefs, savedState) },
        )
    }
}
