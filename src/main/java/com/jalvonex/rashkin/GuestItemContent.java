/*
 * Renders one guest row of a lazy list. It takes the guest at the given index, reads the
 * saved-guest set from guestsState and passes it to GuestCard together with two remembered
 * handlers. The save handler, a GuestToggle over prefs and guestsState, is rebuilt only when the
 * prefs instance changes. The open handler, a GuestNavigation over the guest and routeState, is
 * rebuilt only when routeState or the guest changes. The Object overload of invoke only unboxes
 * its arguments for the typed one.
 */
package com.jalvonex.rashkin;

import android.content.SharedPreferences;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class GuestItemContent implements Function4 {
    private final List<Guest> items;
    private final SharedPreferences prefs;
    private final MutableState<String> routeState;
    private final MutableState<Set<String>> guestsState;

    public GuestItemContent(List<Guest> items, SharedPreferences prefs, MutableState<String> routeState,
            MutableState<Set<String>> guestsState) {
        this.items = items;
        this.prefs = prefs;
        this.routeState = routeState;
        this.guestsState = guestsState;
    }

    @Override
    public Object invoke(Object scope, Object index, Object composer, Object changed) {
        invoke((LazyItemScope) scope, ((Number) index).intValue(), (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    /**
     * The skip test keeps bits 0x80, 0x10, 0x02 and 0x01 of dirty. It passes only when bits 0x80,
     * 0x10 and 0x02 are set and bit 0x01 is clear. For example, changed = 0x80 with scope and
     * index both unchanged gives 0x80 | 2 | 16 = 0x92 = 146, so the row is skipped while the
     * composer is skipping.
     */
    public final void invoke(LazyItemScope scope, int index, Composer composer, int changed) {
        int dirty = changed;
        if ((changed & 6) == 0) {
            dirty |= composer.changed(scope) ? 4 : 2;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        if ((dirty & 0x93) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // items.get throws IndexOutOfBoundsException for an index outside items, so the list size
        // and the lazy item count have to agree.
        Guest guest = items.get(index);
        // Every guest row opens a group with the same fixed key, and endReplaceGroup closes it
        // below. A return placed between the two calls would leave the group open.
        composer.startReplaceGroup(-1860841348);
        // Reading the state here recomposes this item whenever the saved set changes.
        Set<String> saved = guestsState.getValue();
        // prefs is compared by instance; a change in guestsState alone keeps the old handler.
        boolean prefsChanged = composer.changedInstance(prefs);
        // Each rememberedValue() reads the next slot, so these two remember blocks must keep their
        // order.
        Object onSave = composer.rememberedValue();
        if (prefsChanged || onSave == Composer.Companion.getEmpty()) {
            onSave = new GuestToggle(prefs, guestsState);
            composer.updateRememberedValue(onSave);
        }
        // Non-short-circuit | so both changed() calls always run, keeping slot order fixed.
        boolean invalid = composer.changed(routeState) | composer.changed(guest);
        Object onOpen = composer.rememberedValue();
        if (invalid || onOpen == Composer.Companion.getEmpty()) {
            onOpen = new GuestNavigation(guest, routeState);
            composer.updateRememberedValue(onOpen);
        }
        // Passing 0 as the changed flags tells GuestCard nothing about its arguments, so it
        // compares them itself.
        MainActivityKt.GuestCard(guest, saved, (Function1) onSave, (Function0) onOpen, composer, 0);
        composer.endReplaceGroup();
    }
}
