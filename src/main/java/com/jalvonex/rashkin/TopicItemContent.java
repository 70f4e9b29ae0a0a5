/*
 * Renders one lazy-list row per topic string. It gathers the episodes whose topic list contains
 * the topic and builds a caption from how many there are and how many distinct formats they span.
 * It hands that caption to RouteCard together with a remembered TopicNavigation action. The
 * untyped invoke unboxes its arguments and forwards them to the typed one, and routeState is
 * shared with every TopicNavigation created here.
 */
package com.jalvonex.rashkin;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

public final class TopicItemContent implements Function4 {
    private final List<String> items;
    private final MutableState<String> routeState;

    public TopicItemContent(List<String> items, MutableState<String> routeState) {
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
        if ((changed & 6) == 0) {
            dirty |= composer.changed(scope) ? 4 : 2;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // Skips only when scope and index both report unchanged (bits 2 and 16), bit 1 is clear,
        // bit 128 comes from changed, and the composer is skipping.
        if ((dirty & 0x93) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        String topic = items.get(index);
        composer.startReplaceGroup(-1595719752);
        List<Episode> materials = new ArrayList<>();
        for (Episode episode : RashkinContent.INSTANCE.getEpisodes()) {
            if (episode.getTopics().contains(topic)) {
                materials.add(episode);
            }
        }
        // formats keeps one entry per material, duplicates included, and distinct() collapses them
        // for the caption.
        List<String> formats = new ArrayList<>(materials.size());
        for (Episode episode : materials) {
            formats.add(episode.getFormat());
        }
        // For example, three materials with formats A, A and B give a caption with 3 materials and
        // 2 formats.
        String meta = materials.size() + " материалов · " + CollectionsKt.distinct(formats).size() + " форматов";
        // The bitwise | evaluates both changed() calls so each records its value, and the action
        // is rebuilt only on a difference or an empty slot.
        boolean invalid = composer.changed(routeState) | composer.changed(topic);
        Object route = composer.rememberedValue();
        if (invalid || route == Composer.Companion.getEmpty()) {
            route = new TopicNavigation(topic, routeState);
            composer.updateRememberedValue(route);
        }
        MainActivityKt.RouteCard(topic, meta, (Function0) route, composer, 0);
        composer.endReplaceGroup();
    }
}
