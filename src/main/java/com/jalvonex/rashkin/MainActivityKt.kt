package com.jalvonex.rashkin

import android.content.SharedPreferences
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState

// Fills the main lazy list with the content for the section that is currently selected.
internal fun LazyListScope.rashkinLazyColumnContent(
    list: List<Episode>,
    state: MutableState<String>,
    preferences: SharedPreferences,
    state1: MutableState<Set<String>>,
    state2: MutableState<String>,
    state3: MutableState<String>,
    state4: MutableState<String>,
    s: String
) {
    // A section value that matches no branch leaves the list empty.
    if (currentSection(state) == "Главная") {
        item {
            CalmHero()
        }

        item {
            preferencesItem(preferences, state1)
        }
        item {
            sectionHeader(state)
        }
        item {
            preferencesBanner(preferences, state2)
        }

        // With no episodes, the note replaces both the latest header and the rows.
        if (list.isEmpty()) {
            item {
                emptyTopicsNote(state2, state3)
            }
        } else {
            item {
                latestEpisodesItem(list)
            }
            // Stable per-episode keys let rows keep their state when the list changes order or
            // size.
            items(
                count = list.size,
                key = { index -> episodeKey(list[index]) }
            ) { index ->
                val item = list[index]

                episodeItem(item, preferences, state1)
            }
        }

        item {
            HomeDivider()
        }

        // At most three entries, and fewer when latest is shorter.
        val latest = RashkinContent.latest.take(3)
        // Keys must be unique across the whole lazy list, and this strip shares the scope with the
        // episode rows above, so latestEpisodeKey values must not collide with episodeKey values.
        items(
            count = latest.size,
            key = { index -> latestEpisodeKey(latest[index]) }
        ) { index ->
            val item = latest[index]

            episodeItem(item, preferences, state1)
        }
        item {
            latestFooter(state)
        }
    } else if (currentSection(state) == "Форматы") {
        item {
            FormatsHero()
        }
        items(RashkinContent.formats) { item ->
            formatItem(item, state)
        }

        item {
            formatsFooter(state)
        }
    } else if (currentSection(state) == "Темы") {
        item {
            TopicsHero()
        }
        items(RashkinContent.topics) { item ->
            topicItem(item, state)
        }
        item {
            TopicsGuestsHero()
        }
        items(RashkinContent.guests) { person ->
            guestItem(person, preferences, state, state3)
        }
    } else if (currentSection(state) == "Гости и авторы") {
        item {
            GuestsHero()
        }
        items(RashkinContent.guests) { person ->
            guestItem(person, preferences, state, state3)
        }
    } else if (currentSection(state) == "Моё") {
        item {
            MorePreferenceProfileBlock()
        }
        item {
            MoreMethodBlock()
        }
        item {
            moreSupportItem(preferences, state2)
        }

        item {
            moreFooterItem(state, state3)
        }

        item {
            moreEpisodesHeader(state1)
        }

        // The empty block depends on the selected ids alone; ids that match no episode in
        // RashkinContent.latest leave the section with neither the block nor any episode rows.
        if (selectedIds(state1).isEmpty()) {
            item {
                MoreEmptyBlock()
            }
        }

        val latest = RashkinContent.latest
        val selected = latest.filter { episode ->
            selectedIds(state1).contains(episode.id)
        }
        items(selected) { item ->
            moreEpisodeItem(item, preferences, state1)
        }

        item {
            moreEnd(state)
        }
    } else if (currentSection(state) == "Найти у Громова") {
        item {
            searchField(state4)
        }

        item {
            SearchHint()
        }

        // The search runs again each time this content is built, and the same results feed the
        // header, the empty block and the rows.
        val results = FeedEngine.search(RashkinContent.latest, searchQuery(state4))

        item {
            searchResultsHeader(results)
        }

        if (results.isEmpty()) {
            item {
                SearchEmptyBlock()
            }
        }

        items(results) { item ->
            searchResultItem(item, preferences, state1)
        }
    } else if (currentSection(state) == "У меня 10 минут") {
        item {
            TenMinutesHeader()
        }

        item {
            TenMinutesNote()
        }

        val ids = listOf(
            "3yWYO8cJIfQ",
            "6s9IGsychRA",
            "neeMVDtlM_Y"
        )

        items(ids) { id ->
            videoItem(id, ids, preferences, state1)
        }
    } else if (currentSection(state).startsWith("topic:") || currentSection(state).startsWith("format:") || currentSection(state).startsWith("guest:")) {
        val latest = RashkinContent.latest
        val filtered = latest.filter { episode ->
            if (currentSection(state).startsWith("topic:")) {
                s in episode.topics
            } else if (currentSection(state).startsWith("guest:")) {
                s in episode.people
            } else {
                s == episode.format
            }
        }
        item {
            filteredHeader(s, preferences, state, state3, state2)
        }

        if (filtered.isEmpty()) {
            item {
                filteredEmpty(s)
            }
        }

        items(filtered) { item ->
            filteredEpisodeItem(item, preferences, state1)
        }
    } else if (currentSection(state) == "Поддержка") {
        item {
            SupportIntroBlock()
        }
        item {
            SupportChainBlock()
        }
        item {
            SupportRulesBlock()
        }
    } else if (currentSection(state) == "О проекте") {
        item {
            AboutProjectIntroBlock()
        }

        item {
            AboutProjectMissionBlock()
        }

        item {
            AboutProjectAudienceBlock()
        }

        item {
            aboutProjectBlock(state)
        }

        item {
            AboutProjectPrinciplesBlock()
        }

        items(RashkinContent.platforms) { item ->
            platformItem(item)
        }

        item {
            AboutProjectRightsBlock()
        }
    }
}
