/*
 * Checks the app shell: the bars shown at start, tab switching with the top-bar back arrow, and
 * system back from a sub-page and then from a tab. It also checks that the chosen sets survive an
 * activity restart. Most tests run inside Screen.main, which launches MainActivity and idles the
 * main looper first. The restart test launches its own scenario so that it can call recreate
 * between two Screen sessions.
 */
package com.jalvonex.rashkin

import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The 12000dp height lets lazy lists compose items far down a page, so has() finds them without
 * scrolling.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w420dp-h12000dp")
class AppShellTest {
    @Test
    fun startsOnHomeWithTopAndBottomBars() = Screen.main {
        listOf("RASHKIN", "ПЕРСОНАЛЬНАЯ МЕДИАПЛАТФОРМА", "Найти у Рашкина", "О проекте", "Главная", "Форматы", "Темы", "Моё")
            .forEach { assertTrue(it, has(it)) }
        // Tab pages lead with the lime dot, not a back arrow.
        assertFalse(has("Назад"))
    }

    @Test
    fun tabsOpenTheirPagesAndTheBackArrowReturnsToTheTab() = Screen.main {
        // The tab_N test tags number the bottom tabs from 0. Each tab here is checked by a
        // headline text from its page.
        tap("tab_1")
        assertTrue(has("Много форматов."))
        tap("tab_3")
        assertTrue(has("Ваша часть RASHKIN"))
        tap("tab_2")
        assertTrue(has("Не площадка."))
        // The about page opens on top of tab 2, so Назад returns to that tab and the arrow
        // disappears again.
        tap("О проекте")
        assertTrue(has("Одна экосистема"))
        tap("Назад")
        assertTrue(has("Не площадка."))
        assertFalse(has("Назад"))
    }

    @Test
    fun systemBackLeavesASubPageThenGoesHome() = Screen.main {
        tap("tab_2")
        tap("Суды")
        assertTrue(has("Добавить в мои интересы"))
        // The first back leaves the topic page for its tab, and the second leaves the tab for
        // home.
        back()
        assertTrue(has("Не площадка."))
        back()
        assertTrue(has("ПЕРСОНАЛЬНАЯ МЕДИАПЛАТФОРМА"))
    }

    @Test
    fun storedSetsSurviveARestart() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity {
                // Each onActivity block builds its own Screen and idles first, because recreate
                // hands over a new activity instance.
                Screen(it).run {
                    idle()
                    tap("interest_Суды")
                    tap("save_episode-03")
                    tap("tab_1")
                    tap("Гости и авторы")
                    tap("follow_Карина Орлова")
                }
            }
            // recreate destroys and rebuilds the activity, so only what was written to
            // SharedPreferences reaches the second block.
            scenario.recreate()
            scenario.onActivity {
                Screen(it).run {
                    idle()
                    assertEquals(setOf("Суды"), prefs("interests"))
                    assertEquals(setOf("episode-03"), prefs("saved"))
                    assertEquals(setOf("Карина Орлова"), prefs("guests"))
                    tap("tab_3")
                    assertTrue(has("Сохранённое · 1"))
                    assertTrue(has("Мои гости · 1"))
                    // The interest chip exposes Selected in its semantics, which shows it was
                    // restored from the stored interests set.
                    assertTrue(node("interest_Суды").config.contains(androidx.compose.ui.semantics.SemanticsProperties.Selected))
                }
            }
        }
    }
}
