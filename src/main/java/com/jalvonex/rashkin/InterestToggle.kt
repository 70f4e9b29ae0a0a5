/*
 * A public callable that captures preferences and the interest-set state, so each call passes only
 * one topic on to toggleInterest.
 */
package com.jalvonex.rashkin

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState

class InterestToggle(
    private val prefs: SharedPreferences,
    private val interests: MutableState<Set<String>>,
) : (String) -> Unit {
    override fun invoke(topic: String) = toggleInterest(prefs, interests, topic)
}
