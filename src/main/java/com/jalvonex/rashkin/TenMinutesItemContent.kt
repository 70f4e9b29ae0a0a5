/*
 * Renders one entry in a list of short clips. It first picks a bold heading from where
 * items[index] sits among ids, then finds the matching episode in RashkinContent.episodes. Finally
 * it shows that episode in an EpisodeCard, together with the current saved set and a toggle
 * callback bound to prefs and savedState.
 */
package com.jalvonex.rashkin

import android.content.SharedPreferences

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

class TenMinutesItemContent(
    private val items: List<String>,
    private val ids: List<String>,
    private val prefs: SharedPreferences,
    private val savedState: MutableState<Set<String>>,
) {

    @Composable
    fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val episodeId = items[index]
        Column(modifier = Modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // The heading is picked by the id's position in ids.
            Text(text = when (episodeId) {
                    // For example, with ids = [a, b], id a gets heading 01, b gets 02, and any
                    // other id gets 03. An empty ids throws here, and a one-element ids throws at
                    // ids[1] for any non-matching id.
                    ids.first() -> "01 · Коротко, 58 секунд"
                    ids[1] -> "02 · Первые 4 минуты новостей"
                    else -> "03 · Первые 4 минуты архивного выпуска"},
                fontWeight = FontWeight.Bold,
            )
            // This throws NoSuchElementException if no episode carries this id.
            val episode = RashkinContent.episodes.first {
                it.id == episodeId
            }
            // Reading the value here makes the column recompose whenever the saved set changes.
            val saved = savedState.value
            EpisodeCard(
                episode,
                saved,
                remember(prefs) { toggleEpisode(prefs, savedState) },
            )
        }
    }
}
