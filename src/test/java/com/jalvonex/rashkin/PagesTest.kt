/*
 * Checks the user's own page, search, the support page and the about page, and how external links
 * behave. Links are checked through the intents the activity starts. When no activity can take a
 * link, the app shows a toast instead, and the last test forces that case through Robolectric's
 * shadow application.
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w420dp-h12000dp")
class PagesTest {
    @Test
    fun myPageShowsInterestsGuestsSavedAndSupport() = Screen.main {
        tap("tab_3")
        // The zero counts hold because each test launches with empty preferences.
        listOf("Ваша часть RASHKIN", "Rashkin ID", "Мои интересы", "interest_Суды", "Мои гости · 0", "Сохранённое · 0",
            "Сохраните первый выпуск", "Rashkin Media и помощь Украине").forEach { assertTrue(it, has(it)) }
        tap("tab_0")
        tap("save_neeMVDtlM_Y")
        tap("tab_3")
        assertTrue(has("Сохранённое · 1"))
        assertFalse(has("Сохраните первый выпуск"))
        // The page shows only the one saved card, so filtering for save_ yields exactly its tag.
        assertEquals(listOf("save_neeMVDtlM_Y"), texts().filter { it.startsWith("save_") })
        // Tapping the bookmark again unsaves the episode, and the empty-state text comes back.
        tap("save_neeMVDtlM_Y")
        assertTrue(has("Сохраните первый выпуск"))
        tap("Мои гости · 0")
        assertTrue(has("Разговор продолжается"))
    }

    @Test
    fun searchFindsEveryWordAndClears() = Screen.main {
        tap("Найти у Рашкина")
        // An empty query lists every episode, so the count equals the whole archive.
        assertTrue(has("Найдено: ${RashkinContent.episodes.size}"))
        assertTrue(has("ДАЛЬШЕ — ПОИСК ПО АРХИВУ"))
        // type sets the text of the first editable node, here the search field; both words have to
        // match within one episode.
        type("трамп рэкет")
        assertTrue(has("Найдено: 2"))
        assertEquals(listOf("save_episode-05", "save_3yWYO8cJIfQ"), texts().filter { it.startsWith("save_") })
        type("Айзенберг конгресс")
        assertTrue(has("Найдено: 1"))
        tap("Очистить поиск")
        assertTrue(has("Найдено: ${RashkinContent.episodes.size}"))
        type("Венеция")
        assertTrue(has("Ничего не найдено"))
    }

    @Test
    fun supportShowsBothPanelsWithTheirLinks() = Screen.main {
        tap("tab_3")
        tap("Поддержка")
        listOf("ПОДДЕРЖАТЬ RASHKIN MEDIA", "YouTube Membership", "ПОДДЕРЖАТЬ УКРАИНУ", "Перейти на сайт НБУ")
            .forEach { assertTrue(it, has(it)) }
        tap("Patreon")
        assertEquals("https://www.patreon.com/RashkinReport", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun aboutShowsItsBlocksAndEveryPlatformWithALink() = Screen.main {
        tap("О проекте")
        listOf("Одна экосистема", "Не реализованы: аккаунты", "Автор и Украина — два отдельных направления", "Discord")
            .forEach { assertTrue(it, has(it)) }
        // Only platforms with a url get an open button. The one without a url, checked just below,
        // is listed by name only.
        RashkinContent.platforms.filter { it.url != null }.forEach { assertTrue(it.name, has("Открыть ${it.name}")) }
        assertFalse(has("Открыть Discord"))
        tap("Автор и Украина — два отдельных направления")
        assertTrue(has("ПОДДЕРЖАТЬ УКРАИНУ"))
    }

    @Test
    fun externalLinksOpenTheirUrlOrShowTheToast() = Screen.main {
        tap("О проекте")
        tap("Открыть Telegram")
        val link = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("https://t.me/americanrashkin", link.dataString)
        // With checkActivities(true), Robolectric throws ActivityNotFoundException when no
        // activity matches an intent. The app then shows the toast checked below.
        shadowOf(activity.application).checkActivities(true)
        tap("Открыть Bluesky")
        assertEquals("Установите браузер или приложение для этой ссылки", ShadowToast.getTextOfLatestToast())
    }
}
