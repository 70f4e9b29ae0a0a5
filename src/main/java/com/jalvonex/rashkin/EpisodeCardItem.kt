/*
 * As a lazy-list item body, invoke reads the episode at index, gets a toggle callback from
 * toggleEpisode(prefs, savedState), and passes both to EpisodeCard along with savedState's current
 * value. Rows whose inputs are unchanged can skip. The callback is kept in the composer's slot
 * table between calls, so the group and remember calls must keep this order.
 */
package com.jalvonex.rashkin

import android.content.SharedPreferences
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.functions.Function4

internal class EpisodeCardItem(
    private val items: List<Episode>,
    private val prefs: SharedPreferences,
    private val savedState: MutableState<Set<String>>
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    override fun invoke(
        `$this$items`: LazyItemScope,
        index: Int,
        composer: Composer,
        `$changed`: Int
    ) {
        sourceInformation(composer, "C152@7074L22:LazyDsl.kt#428nma")
        var dirty = `$changed`
        // When the caller leaves both 0x6 bits clear, composer.changed compares the scope and
        // records 4 if it differs or 2 if it is the same; bits the caller set are kept as given.
        if (`$changed` and 0x6 == 0) {
            dirty = dirty or if (composer.changed(`$this$items`)) 4 else 2
        }
        if (`$changed` and 0x30 == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // Neither the scope nor the index changed: reuse the previous composition.
        if (dirty and 0x93 == 0x92) {
            // Example: `$changed` = 0x80 with the same scope and index gives 0x80 | 2 | 16 = 0x92,
            // so the row is skipped if the composer is skipping; a 4 or 32 bit, or a set 0x1 bit,
            // forces a redraw.
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -632812321, dirty, -1,
                "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)"
            )
        }
        val episode = items[index]
        composer.startReplaceGroup(-605481082)
        sourceInformation(composer, "C*182@12034L13,182@12011L37:MainActivity.kt#3t0rze")
        val saved = savedState.value

        sourceInformationMarkerStart(composer, 950300389, "CC(remember):MainActivity.kt#9igjgp")
        val prefsChanged = composer.changedInstance(prefs)
        var rememberedToggle = composer.rememberedValue()
        // A new callback is built only when the slot is empty on first composition or when a
        // different prefs instance arrives; otherwise the stored one is reused across
        // recompositions.
        if (prefsChanged || rememberedToggle === Composer.Empty) {
            rememberedToggle = toggleEpisode(prefs, savedState)
            composer.updateRememberedValue(rememberedToggle)
        }
        @Suppress("UNCHECKED_CAST")
        val onToggleSaved = rememberedToggle as (String) -> Unit
        sourceInformationMarkerEnd(composer)

        // The fourth argument is left at its default (mask 8).
        EpisodeCard(
            episode,
            saved,
            onToggleSaved,
            false,
            composer,
            0,
            8
        )
        composer.endReplaceGroup()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
