/*
 * Checks the home screen: its fixed sections, the personal feed built from chosen interests and
 * followed guests, the three actions of an episode card, and the ten-minutes page. Card taps are
 * checked through Robolectric's shadow of the activity, whose nextStartedActivity returns the
 * intents the app started, in order.
 */
package com.jalvonex.rashkin

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w420dp-h12000dp")
class HomeTest {
    /**
     * This is the title of the short episode expected right after the 01 heading on the
     * ten-minutes page.
     */
    private val short = "🔥 Срочно! Трампу предъявили обвинения в рэкете и вымогательстве!"

    @Test
    fun homeShowsHeroFeaturedChipsLatestAndRouteCard() = Screen.main {
        listOf("Все проекты.", "У меня 10 минут", "Моя лента", "interest_Конгресс", "Ваша лента начинается с вас",
            "Последнее в подборке", "Тема, название или гость — в одном поиске").forEach { assertTrue(it, has(it)) }
        // The featured newest episode, then the three latest.
        assertEquals(4, texts().count { it.startsWith("save_") })
        assertFalse(has("Подобрано для вас"))
    }

    @Test
    fun chosenInterestsAndFollowedGuestsMakeThePersonalFeed() = Screen.main {
        tap("interest_Конгресс")
        // One chosen interest with one matching episode shows · 1 in the section header.
        assertTrue(has("Подобрано для вас · 1"))
        assertTrue(has("save_episode-09"))
        tap("interest_Конгресс")
        tap("interest_Английский контент")
        // With no matching episode, the feed section shows its empty text instead of cards.
        assertTrue(has("Пока нет совпадений в демоархиве"))
        tap("tab_2")
        // A guest followed from the topics tab also feeds the home personal feed.
        tap("follow_Айдер Муждабаев")
        tap("tab_0")
        assertTrue(has("Подобрано для вас · 1"))
        assertTrue(has("save_episode-03"))
    }

    @Test
    fun episodeCardOpensPlayerAndPageAndTogglesTheBookmark() = Screen.main {
        val app = shadowOf(activity)
        tap("Превью: КАРИНА ОРЛОВА")
        // The preview tap starts VideoPlayerActivity, with the episode id under the extra key that
        // the activity reads.
        val player = app.nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, player.component!!.className)
        assertEquals("episode-01", player.getStringExtra("episode_id"))
        tap("КАРИНА ОРЛОВА y РАШКИНА: Почему трамп до сих пор на свободе?!")
        // The title tap instead opens the episode's public page as an ACTION_VIEW intent.
        val page = app.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals("https://www.youtube.com/watch?v=episode-01", page.dataString)
        tap("save_episode-01")
        assertEquals(setOf("episode-01"), prefs("saved"))
        assertTrue(has("Убрать из сохранённого"))
        tap("save_episode-01")
        assertEquals(emptySet<String>(), prefs("saved"))
    }

    @Test
    fun tenMinutesListsThreeEpisodesUnderTheirHeadings() = Screen.main {
        tap("У меня 10 минут")
        assertTrue(has("Большая картина."))
        assertTrue(has("Один короткий ролик целиком"))
        // Maps each text to its first index among the labels. All indices found and ascending
        // means each heading comes before its episode, as TenMinutesItemContent picks headings by
        // position in ids.
        val order = listOf("01 · Коротко, 58 секунд", short, "02 · Первые 4 минуты новостей", "НОВОСТИ ИЗ США: F16",
            "03 · Первые 4 минуты архивного выпуска", "ЮРИЙ ФЕЛЬШТИНСКИЙ").map { t -> texts().indexOfFirst { it.contains(t) } }
        // The indices go into the message, so a failure shows which text is missing (-1) or out of
        // place.
        assertTrue(order.toString(), order.all { it >= 0 } && order == order.sorted())
        tap("save_3yWYO8cJIfQ")
        assertEquals(setOf("3yWYO8cJIfQ"), prefs("saved"))
    }
}
