/*
 * As a lazy-list item body, invoke reads the guest at index and passes GuestCard three things: the
 * current guestsState value, a selection callback from toggleGuest(prefs, guestsState), and a
 * click callback that writes a guest route into routeState. Both callbacks are cached in
 * consecutive composer slots, so the two remember blocks must keep their order.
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

internal class GuestCardItem(
    private val items: List<Guest>,
    private val prefs: SharedPreferences,
    private val routeState: MutableState<String>,
    private val guestsState: MutableState<Set<String>>
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    override fun invoke(
        `$this$items`: LazyItemScope,
        index: Int,
        composer: Composer,
        `$changed`: Int
    ) {
        sourceInformation(composer, "C152@7074L22:LazyDsl.kt#428nma")
        var dirty = `$changed`
        // Bits the caller set in 0x6 are trusted; only when both are clear does composer.changed
        // choose between 4 (differs) and 2 (same).
        if (`$changed` and 0x6 == 0) {
            dirty = dirty or if (composer.changed(`$this$items`)) 4 else 2
        }
        if (`$changed` and 0x30 == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // Neither the scope nor the index changed: reuse the previous composition.
        if (dirty and 0x93 == 0x92) {
            // Example: `$changed` = 0x80 with the same scope and index gives 0x80 | 2 | 16 = 0x92,
            // so the row is skipped; a changed input adds 4 or 32 and breaks the match.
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
        val guest = items[index]
        composer.startReplaceGroup(973469860)
        sourceInformation(composer, "C*166@10420L13,166@10435L32,166@10398L69:MainActivity.kt#3t0rze")
        val selected = guestsState.value

        sourceInformationMarkerStart(composer, 1693970887, "CC(remember):MainActivity.kt#9igjgp")
        val prefsChanged = composer.changedInstance(prefs)
        var rememberedToggle = composer.rememberedValue()
        // Rebuilt only on an empty slot or a new prefs instance.
        if (prefsChanged || rememberedToggle === Composer.Empty) {
            rememberedToggle = toggleGuest(prefs, guestsState)
            composer.updateRememberedValue(rememberedToggle)
        }
        @Suppress("UNCHECKED_CAST")
        val onGuestSelected = rememberedToggle as (String) -> Unit
        sourceInformationMarkerEnd(composer)

        sourceInformationMarkerStart(composer, 1693971386, "CC(remember):MainActivity.kt#9igjgp")
        // `or` does not short-circuit, so both comparisons run every time and each keeps its
        // stored value current.
        val clickInputsChanged = composer.changed(routeState) or composer.changed(guest)
        var rememberedClick = composer.rememberedValue()
        // The click lambda captures this guest and routeState, so a change to either must rebuild
        // it, or a click would write the route of the earlier guest.
        if (clickInputsChanged || rememberedClick === Composer.Empty) {
            // Only the text after the first colon is read, so the name goes in as it is.
            rememberedClick = {
                routeState.value = "guest:${guest.name}"
            }
            composer.updateRememberedValue(rememberedClick)
        }
        @Suppress("UNCHECKED_CAST")
        val onClick = rememberedClick as () -> Unit
        sourceInformationMarkerEnd(composer)

        GuestCard(guest, selected, onGuestSelected, onClick, composer, 0)
        composer.endReplaceGroup()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
