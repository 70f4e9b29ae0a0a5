/*
 * Shows the episode at a lazy-list index as an EpisodeCard, with the saved slugs read from the
 * shared state on each composition and a save callback built over the preferences and that state.
 */
package com.jalvonex.rashkin

import android.content.SharedPreferences
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class EpisodeItemContent(
    private val items: List<Episode>,
    private val prefs: SharedPreferences,
    private val savedDelegate: MutableState<Set<String>>
) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        EpisodeCard(
            episode = item,
            savedSlugs = savedDelegate.value,
            onSave = remember(prefs) {
                RashkinAppSavedToggle(
                    prefs,
                    savedDelegate
                )
            }
        )
    }
}
