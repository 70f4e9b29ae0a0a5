/*
 * Checks the formats, topics and guests lists and the pages they open, driving MainActivity
 * through Screen. Episode cards are identified by their save_ tags, and the order of those tags in
 * the semantics tree gives the order of episodes on screen. The expected counts and id lists come
 * from RashkinContent's demo data, so editing that data changes these expectations.
 */
package com.jalvonex.rashkin

import androidx.compose.ui.semantics.SemanticsActions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w420dp-h12000dp")
class CatalogueTest {
    /**
     * Keeps only the save_ tags, so the result reads as the episode cards on screen in tree order.
     */
    private fun Screen.cards() = texts().filter { it.startsWith("save_") }

    @Test
    fun formatsListTheirEpisodesOrTheirExternalPlace() = Screen.main {
        tap("tab_1")
        // FormatItemContent gives every format row exactly one of its two meta texts, so the
        // number of matching labels equals the number of formats.
        assertEquals(RashkinContent.formats.size, texts().count { it.endsWith(" в демоархиве · YouTube") || it.startsWith("Внешняя площадка") })
        // At least one format has three episodes, the count case of FormatItemContent's meta text.
        assertTrue(has("3 в демоархиве · YouTube"))
        tap("Интервью")
        assertEquals(listOf("save_episode-01", "save_neeMVDtlM_Y", "save_episode-08"), cards())
        back()
        // A format without episodes opens a page with an external link instead of cards.
        tap("Rashkin in English")
        assertTrue(has("Этот раздел будет расти"))
        assertTrue(has("Открыть English channel"))
        back()
        tap("Аудио / Podcast")
        assertTrue(has("Открыть Podcast"))
    }

    @Test
    fun topicsCountTheirEpisodesAndTheChipTogglesTheInterest() = Screen.main {
        tap("tab_2")
        // This is TopicItemContent's meta text for a topic with four episodes spread over three
        // distinct formats.
        assertTrue(has("4 материалов · 3 форматов"))
        assertTrue(has("Люди в вашей ленте"))
        assertTrue(has("Михаил Трипольский"))
        tap("Суды")
        assertEquals(listOf("save_episode-01", "save_6s9IGsychRA", "save_episode-05", "save_3yWYO8cJIfQ"), cards())
        tap("Добавить в мои интересы")
        assertEquals(setOf("Суды"), prefs("interests"))
        // The chip's label changes once the topic is in interests, so this tap on the new label
        // removes it again.
        tap("В моих интересах")
        assertEquals(emptySet<String>(), prefs("interests"))
        back()
        tap("Конгресс")
        assertEquals(listOf("save_episode-09"), cards())
    }

    @Test
    fun guestCardsFollowAndOpenTheGuestsPage() = Screen.main {
        tap("tab_1")
        tap("Гости и авторы")
        RashkinContent.guests.forEach { assertTrue(it.name, has("follow_${it.name}")) }
        tap("follow_Игорь Айзенберг")
        assertEquals(setOf("Игорь Айзенберг"), prefs("guests"))
        assertTrue(has("Вы следите ✓"))
        tap("follow_Игорь Айзенберг")
        assertEquals(emptySet<String>(), prefs("guests"))
        // Following a guest writes only the guests key; interests stays empty.
        assertEquals(emptySet<String>(), prefs("interests"))
        // The card's "Выпуски" button opens the guest's page: the card again and their episodes.
        val card = RashkinContent.guests.indexOfFirst { it.name == "Игорь Айзенберг" }
        // The action is invoked directly rather than through tap, because node() would always
        // return the first Выпуски button. The guest's position in RashkinContent.guests picks the
        // matching card's button.
        nodes().filter { "Выпуски" in labels(it) }[card].config[SemanticsActions.OnClick].action!!.invoke()
        // idle runs the recomposition that the click scheduled before the page is read.
        idle()
        assertTrue(has("follow_Игорь Айзенберг"))
        assertEquals(listOf("save_6s9IGsychRA", "save_episode-05", "save_episode-09"), cards())
    }

    @Test
    fun followingFromTheGuestsPageStoresUnderGuestsAlone() = Screen.main {
        tap("tab_2")
        tap("Карина Орлова")
        assertEquals(listOf("save_episode-01"), cards())
        tap("follow_Карина Орлова")
        assertEquals(setOf("Карина Орлова"), prefs("guests"))
        // A follow made on a guest page opened from the topics tab still goes to guests alone.
        assertEquals(emptySet<String>(), prefs("interests"))
        assertTrue(has("Вы следите ✓"))
    }
}
