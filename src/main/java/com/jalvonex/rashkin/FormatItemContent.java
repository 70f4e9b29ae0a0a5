/*
 * Renders one lazy-list row per format string. It reads the format at the given index, counts the
 * catalogue episodes that have that format, and passes the format, a caption and a remembered
 * FormatNavigation click action to RouteCard. The untyped invoke unboxes its arguments and
 * forwards them to the typed one, and routeState is shared with every FormatNavigation this class
 * creates.
 */
package com.jalvonex.rashkin;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

/**
 * Item renderer for format route rows.
 */
public final class FormatItemContent implements Function4 {
    private final List<String> items;
    private final MutableState<String> routeState;

    public FormatItemContent(List<String> items, MutableState<String> routeState) {
        this.items = items;
        this.routeState = routeState;
    }

    @Override
    public Object invoke(Object scope, Object index, Object composer, Object changed) {
        invoke((LazyItemScope) scope, ((Number) index).intValue(), (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(LazyItemScope scope, int index, Composer composer, int changed) {
        int dirty = changed;
        // A zero bit slot in changed leaves the comparison to this call: scope adds 4 if it
        // changed or 2 if not, and index adds 32 or 16.
        if ((changed & 6) == 0) {
            dirty |= composer.changed(scope) ? 4 : 2;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // Nothing this item depends on has changed: reuse the previous composition.
        if ((dirty & 0x93) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        String format = items.get(index);
        composer.startReplaceGroup(-260344566);
        // Linear scan over all episodes, and Objects.equals tolerates a null format. Three matches
        // give a caption starting with 3, while zero matches give the fallback caption.
        int count = 0;
        for (Episode episode : RashkinContent.INSTANCE.getEpisodes()) {
            if (Objects.equals(episode.getFormat(), format)) {
                count++;
            }
        }
        String meta = count > 0 ? count + " в демоархиве · YouTube" : "Внешняя площадка · каталог будет расширяться";
        // The single | runs both changed() calls every time, so the action is rebuilt only when
        // routeState or format differs or nothing is stored yet.
        boolean invalid = composer.changed(routeState) | composer.changed(format);
        Object route = composer.rememberedValue();
        if (invalid || route == Composer.Companion.getEmpty()) {
            route = new FormatNavigation(format, routeState);
            composer.updateRememberedValue(route);
        }
        MainActivityKt.RouteCard(format, meta, (Function0) route, composer, 0);
        composer.endReplaceGroup();
    }
}
