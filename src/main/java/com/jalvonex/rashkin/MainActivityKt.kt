/*
 * Builds the main scrolling screen. rashkinLazyColumnContent reads the current section from the
 * route state and adds a different run of items for each section title, or for the "topic:",
 * "format:" and "guest:" prefixes. The same MutableState objects for the route, saved ids,
 * interests, guests and query are passed down to small wrappers. Each wrapper either calls a
 * private composable in this file or wraps one value in a list and invokes the item content built
 * from it at index 0. Navigation works by writing a section title into the route state, and the
 * content function then compares that same string.
 */
package com.jalvonex.rashkin

import android.content.SharedPreferences
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

// Fills the main lazy list with the content for the section that is currently selected.
internal fun LazyListScope.rashkinLazyColumnContent(
    list: List<Episode>,
    state: MutableState<String>,
    preferences: SharedPreferences,
    saved: MutableState<Set<String>>,
    interests: MutableState<Set<String>>,
    guests: MutableState<Set<String>>,
    query: MutableState<String>,
    subpage: String
) {
    // The branches are checked in order and at most one of them adds items. If the section matches
    // no title and no prefix, this call adds nothing and the list stays empty.
    if (currentSection(state) == "Главная") {
        item {
            CalmHero()
        }

        item {
            preferencesItem(preferences, saved)
        }
        item {
            sectionHeader(state)
        }
        item {
            preferencesBanner(preferences, interests)
        }

        // On an empty feed, one note about interests and guests replaces both the count header and
        // the episode rows.
        if (list.isEmpty()) {
            item {
                emptyTopicsNote(interests, guests)
            }
        } else {
            item {
                latestEpisodesItem(list)
            }
            // Keys let LazyColumn keep each row's state when the feed is reordered. LazyColumn
            // rejects duplicate keys across the whole list, so episodeKey values must differ from
            // each other and from the latestEpisodeKey values used further down.
            items(
                count = list.size,
                key = { index -> episodeKey(list[index]) }
            ) { index ->
                val item = list[index]

                episodeItem(item, preferences, saved)
            }
        }

        item {
            HomeDivider()
        }

        // take(3) keeps at most the first three episodes. With fewer than three it keeps all of
        // them, and with none it adds no rows.
        val latest = RashkinContent.latest.take(3)
        items(
            count = latest.size,
            key = { index -> latestEpisodeKey(latest[index]) }
        ) { index ->
            val item = latest[index]

            episodeItem(item, preferences, saved)
        }
        item {
            latestFooter(state)
        }
    } else if (currentSection(state) == "Форматы") {
        item {
            FormatsHero()
        }
        // Format rows have no keys, so each row's identity follows its position in
        // RashkinContent.formats.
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
        // The Topics section ends with the same guest cards as the "Гости и авторы" section, built
        // by the same guestItem call.
        items(RashkinContent.guests) { person ->
            guestItem(person, preferences, state, guests)
        }
    } else if (currentSection(state) == "Гости и авторы") {
        item {
            GuestsHero()
        }
        items(RashkinContent.guests) { person ->
            guestItem(person, preferences, state, guests)
        }
    } else if (currentSection(state) == "Моё") {
        item {
            MorePreferenceProfileBlock()
        }
        item {
            MoreMethodBlock()
        }
        item {
            moreSupportItem(preferences, interests)
        }

        item {
            moreFooterItem(state, guests)
        }

        item {
            moreEpisodesHeader(saved)
        }

        // The empty block depends on the saved id set itself, not on the filtered list below it.
        if (selectedIds(saved).isEmpty()) {
            item {
                MoreEmptyBlock()
            }
        }

        val latest = RashkinContent.latest
        // Only saved ids that match an episode in RashkinContent.latest produce a card, and the
        // cards follow the order of latest rather than the order of saving.
        val selected = latest.filter { episode ->
            selectedIds(saved).contains(episode.id)
        }
        items(selected) { item ->
            moreEpisodeItem(item, preferences, saved)
        }

        item {
            moreEnd(state)
        }
    } else if (currentSection(state) == "Найти у Рашкина") {
        item {
            searchField(query)
        }

        item {
            SearchHint()
        }

        // The search runs each time this content lambda runs. The results drive the count header,
        // the empty block and the rows.
        val results = FeedEngine.search(RashkinContent.latest, searchQuery(query))

        item {
            searchResultsHeader(results)
        }

        // Result rows are still added after the empty block. With no results they add nothing, so
        // only the block shows.
        if (results.isEmpty()) {
            item {
                SearchEmptyBlock()
            }
        }

        items(results) { item ->
            searchResultItem(item, preferences, saved)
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

        // The full ids list goes to every row along with that row's own id.
        items(ids) { id ->
            videoItem(id, ids, preferences, saved)
        }
    } else if (currentSection(state).startsWith("topic:") || currentSection(state).startsWith("format:") || currentSection(state).startsWith("guest:")) {
        // subpage is passed in separately, and the section prefix only chooses which field it is
        // compared with. For "topic:" it must appear in episode.topics, for "guest:" in
        // episode.people, and for the remaining prefix, "format:", it must equal episode.format.
        val latest = RashkinContent.latest
        val filtered = latest.filter { episode ->
            if (currentSection(state).startsWith("topic:")) {
                subpage in episode.topics
            } else if (currentSection(state).startsWith("guest:")) {
                subpage in episode.people
            } else {
                subpage == episode.format
            }
        }
        // filteredHeader and filteredEmpty are called directly on the list scope, not wrapped in
        // item like the headers of other sections.
        filteredHeader(subpage, preferences, state, guests, interests)

        if (filtered.isEmpty()) {
            filteredEmpty(subpage)
        }

        items(filtered) { item ->
            filteredEpisodeItem(item, preferences, saved)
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

        // aboutProjectBlock is also called on the list scope directly, between the audience block
        // and the principles block.
        aboutProjectBlock(state)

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

@Composable
private fun HostsAndAuthors(navState: MutableState<String>) {
    // The click writes the exact title that the content function's "Гости и авторы" branch
    // compares against.
    RouteCard("Гости и авторы", "Люди, за которыми интересно следить") {
        navigate(navState, "Гости и авторы")
    }
}

@Composable
private fun Interests(
    preferences: SharedPreferences,
    interestsState: MutableState<Set<String>>,
) {
    SectionTitle("Мои интересы", "Можно изменить в любой момент.")
    // The toggle callback is rebuilt only when preferences changes. Until then it keeps the
    // interestsState it captured when it was first built.
    InterestChips(
        interestsOf(interestsState),
        remember(preferences) { interestToggle(preferences, interestsState) },
    )
}

@Composable
private fun MyGuests(
    guestsState: MutableState<Set<String>>,
    navState: MutableState<String>,
) {
    // For example, the guests {"A", "B"} give the title "Мои гости · 2" and the subtitle "A · B".
    // Names are joined in the set's iteration order. An empty set shows the prompt text instead.
    val guests = guestsOf(guestsState)
    RouteCard(
        "Мои гости · ${guests.size}",
        if (guests.isEmpty()) {
            "Выберите, чьи выпуски попадут в вашу ленту"
        } else {
            guests.joinToString(" · ")
        },
    ) { navigate(navState, "Гости и авторы") }
}

@Composable
private fun SavedSection(savedState: MutableState<Set<String>>) {
    val saved = savedOf(savedState)
    SectionTitle(
        "Сохранённое · ${saved.size}",
        "Закладки сохраняются между запусками. Видео остаются на YouTube.",
    )
}

@Composable
private fun Support(navState: MutableState<String>) {
    RouteCard("Поддержка", "Rashkin Media и помощь Украине") {
        navigate(navState, "Поддержка")
    }
}

@Composable
private fun SearchHeader(searchState: MutableState<String>) {
    SectionTitle(
        "Найти у Рашкина",
        "Поиск по названию, теме и участнику в локальной подборке.",
    )
    Spacer(Modifier.height(12.dp))
    // The change handler is remembered with searchState as its key, so the field gets the same
    // lambda on every recomposition.
    OutlinedTextField(
        value = searchQueryOf(searchState),
        onValueChange = remember(searchState) { { value -> setSearchQuery(searchState, value) } },
        modifier = Modifier
            .fillMaxWidth()
            .testTag("search"),
        singleLine = true,
        label = { Text("Поиск") },
        trailingIcon = {
            // The clear button is shown only while a query is entered
            if (searchQueryOf(searchState).isNotEmpty()) {
                // Setting the query to "" makes isNotEmpty false, so the button disappears on the
                // next recomposition.
                IconButton(onClick = { setSearchQuery(searchState, "") }) {
                    Icon(Icons.Default.Close, contentDescription = "Очистить поиск")
                }
            }
        },
    )
}

@Composable
private fun SearchSummary(results: List<Episode>) {
    // The "search_count" tag, like "search" on the field, lets UI tests find this node.
    Text(
        text = "Найдено: ${results.size}",
        modifier = Modifier.testTag("search_count"),
        fontWeight = FontWeight.Bold,
    )
}

// The pieces of rashkinLazyColumnContent, under the names it calls them by.
@Composable
fun LazyItemScope.CalmHero() = ComposableSingletons_MainActivityKt.calmHero(this)

@Composable
fun LazyItemScope.preferencesItem(preferences: SharedPreferences, saved: MutableState<Set<String>>) =
    LatestEpisodeItem(preferences, saved)

/**
 * The ten-minutes button and the visit panel sit in one item, with 18 dp between them.
 */
@Composable
fun sectionHeader(route: MutableState<String>) = Column(verticalArrangement = Arrangement.spacedBy(18.dp)) {
    Button(onClick = { NavigateToTenMinutes(route) }, content = ComposableSingletons_MainActivityKt.tenMinutesButtonContent)
    VisitPanelItem(route)
}

@Composable
fun LazyItemScope.preferencesBanner(preferences: SharedPreferences, interests: MutableState<Set<String>>) =
    InterestsItem(preferences, interests)

@Composable
fun emptyTopicsNote(interests: MutableState<Set<String>>, guests: MutableState<Set<String>>) = EmptyFeedItem(interests, guests)

@Composable
fun latestEpisodesItem(episodes: List<Episode>) = FoundCountItem(episodes)

/**
 * Used only for the personal feed rows on the home section. Its keys share a list with
 * latestEpisodeKey, so the two must never produce the same value.
 */
fun episodeKey(episode: Episode) = PersonalEpisodeKey(episode)

fun latestEpisodeKey(episode: Episode) = LatestEpisodeKey(episode)

@Composable
fun LazyItemScope.episodeItem(episode: Episode, preferences: SharedPreferences, saved: MutableState<Set<String>>) =
    EpisodeItemContent(listOf(episode), preferences, saved).invoke(this, 0)

@Composable
fun LazyItemScope.HomeDivider() = ComposableSingletons_MainActivityKt.latestTitle(this)

@Composable
fun latestFooter(route: MutableState<String>) = SearchRouteItem(route)

@Composable
fun LazyItemScope.FormatsHero() = ComposableSingletons_MainActivityKt.formatsHero(this)

@Composable
fun LazyItemScope.formatItem(format: String, route: MutableState<String>) =
    FormatItemContent(listOf(format), route).invoke(this, 0, currentComposer, 0)

/**
 * The Formats section ends with a link card to the guests section.
 */
@Composable
fun formatsFooter(route: MutableState<String>) = HostsAndAuthors(route)

@Composable
fun LazyItemScope.TopicsHero() = ComposableSingletons_MainActivityKt.topicsHero(this)

@Composable
fun LazyItemScope.topicItem(topic: String, route: MutableState<String>) =
    TopicItemContent(listOf(topic), route).invoke(this, 0, currentComposer, 0)

@Composable
fun LazyItemScope.TopicsGuestsHero() = ComposableSingletons_MainActivityKt.topicsGuestsHero(this)

@Composable
fun LazyItemScope.guestItem(
    guest: Guest,
    preferences: SharedPreferences,
    route: MutableState<String>,
    guests: MutableState<Set<String>>,
) = GuestCardItem(listOf(guest), preferences, route, guests).invoke(this, 0, currentComposer, 0)

@Composable
fun LazyItemScope.GuestsHero() = ComposableSingletons_MainActivityKt.guestsHero(this)

@Composable
fun LazyItemScope.MorePreferenceProfileBlock() = ComposableSingletons_MainActivityKt.myPageTitle(this)

@Composable
fun LazyItemScope.MoreMethodBlock() = ComposableSingletons_MainActivityKt.rashkinIdPanel(this)

@Composable
fun moreSupportItem(preferences: SharedPreferences, interests: MutableState<Set<String>>) = Interests(preferences, interests)

/**
 * The parameters are swapped on the way through: route goes second and guests go first in
 * MyGuests.
 */
@Composable
fun moreFooterItem(route: MutableState<String>, guests: MutableState<Set<String>>) = MyGuests(guests, route)

@Composable
fun moreEpisodesHeader(saved: MutableState<Set<String>>) = SavedSection(saved)

@Composable
fun LazyItemScope.MoreEmptyBlock() = ComposableSingletons_MainActivityKt.savedEmptyState(this)

@Composable
fun LazyItemScope.moreEpisodeItem(episode: Episode, preferences: SharedPreferences, saved: MutableState<Set<String>>) =
    SavedEpisodeCardItem(listOf(episode), preferences, saved).invoke(this, 0, currentComposer, 0)

/**
 * The "Моё" section ends with a link card that writes "Поддержка" into the route.
 */
@Composable
fun moreEnd(route: MutableState<String>) = Support(route)

@Composable
fun searchField(query: MutableState<String>) = SearchHeader(query)

@Composable
fun LazyItemScope.SearchHint() = ComposableSingletons_MainActivityKt.searchHintPanel(this)

@Composable
fun searchResultsHeader(results: List<Episode>) = SearchSummary(results)

@Composable
fun LazyItemScope.SearchEmptyBlock() = ComposableSingletons_MainActivityKt.searchEmptyState(this)

@Composable
fun LazyItemScope.searchResultItem(episode: Episode, preferences: SharedPreferences, saved: MutableState<Set<String>>) =
    EpisodeCardItem(listOf(episode), preferences, saved).invoke(this, 0, currentComposer, 0)

@Composable
fun LazyItemScope.TenMinutesHeader() = ComposableSingletons_MainActivityKt.tenMinutesTitle(this)

@Composable
fun LazyItemScope.TenMinutesNote() = ComposableSingletons_MainActivityKt.tenMinutesNotePanel(this)

@Composable
fun LazyItemScope.videoItem(id: String, ids: List<String>, preferences: SharedPreferences, saved: MutableState<Set<String>>) =
    TenMinutesItemContent(listOf(id), ids, preferences, saved).invoke(this, 0)

@Composable
fun LazyItemScope.filteredEpisodeItem(episode: Episode, preferences: SharedPreferences, saved: MutableState<Set<String>>) =
    SavedEpisodeItem(listOf(episode), preferences, saved).invoke(this, 0)

@Composable
fun LazyItemScope.SupportIntroBlock() = ComposableSingletons_MainActivityKt.supportTitle(this)

@Composable
fun LazyItemScope.SupportChainBlock() = ComposableSingletons_MainActivityKt.supportRashkinPanel(this)

@Composable
fun LazyItemScope.SupportRulesBlock() = ComposableSingletons_MainActivityKt.supportUkrainePanel(this)

@Composable
fun LazyItemScope.AboutProjectIntroBlock() = ComposableSingletons_MainActivityKt.aboutTitle(this)

@Composable
fun LazyItemScope.AboutProjectMissionBlock() = ComposableSingletons_MainActivityKt.aboutProjectPanel(this)

@Composable
fun LazyItemScope.AboutProjectAudienceBlock() = ComposableSingletons_MainActivityKt.aboutDisclaimer(this)

@Composable
fun LazyItemScope.AboutProjectPrinciplesBlock() = ComposableSingletons_MainActivityKt.platformsTitle(this)

/**
 * Index 0 of the one-element list is the given platform.
 */
@Composable
fun LazyItemScope.platformItem(platform: Platform) = PlatformItem(listOf(platform)).invoke(this, 0)

@Composable
fun LazyItemScope.AboutProjectRightsBlock() = ComposableSingletons_MainActivityKt.localOnlyNote(this)
