/*
 * Captures preferences and the saved-link set so that each call with a link becomes a toggleSaved
 * call.
 */
package com.jalvonex.rashkin

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState

private class SavedToggle6(
    private val prefs: SharedPreferences,
    private val saved: MutableState<Set<String>>,
) : (String) -> Unit {
    override fun invoke(link: String) = toggleSaved(prefs, saved, link)
}
