/*
 * Unit-tests FeedEngine on two hand-built episodes without starting Android. One episode has a
 * person and two topics; the other has a single topic. The personal feed takes episodes that share
 * any interest topic or any followed person. Search needs every query word somewhere in the title,
 * format, topics or people, ignoring case and reading Ё as Е.
 */
package com.jalvonex.rashkin

import org.junit.Assert.assertEquals
import org.junit.Test

class FeedEngineTest {
    /**
     * Fills the other fields with fixed values, so only id, title, format, topics and people vary
     * between test episodes.
     */
    private fun episode(id: String, title: String, format: String, topics: Set<String>, people: Set<String> = emptySet()) =
        Episode(id, title, "", 60, format, topics, people, 0)

    private val trump = episode("a", "Трамп и суды", "Интервью", setOf("США", "Трамп"), setOf("Карина Орлова"))
    private val kyiv = episode("b", "Новости: всё о Киеве", "Новости из США", setOf("Украина"))
    private val episodes = listOf(trump, kyiv)

    private fun ids(list: List<Episode>) = list.map { it.id }

    @Test
    fun personalizedGivesNothingWithoutInterestsOrGuests() {
        assertEquals(emptyList<Episode>(), FeedEngine.personalized(episodes, emptySet(), emptySet()))
    }

    @Test
    fun personalizedTakesOneSharedTopicOrOnePerson() {
        assertEquals(listOf("b"), ids(FeedEngine.personalized(episodes, setOf("Украина", "Конгресс"), emptySet())))
        assertEquals(listOf("a"), ids(FeedEngine.personalized(episodes, emptySet(), setOf("Карина Орлова"))))
        // When an interest and a person match different episodes, both are returned in list order,
        // a then b.
        assertEquals(listOf("a", "b"), ids(FeedEngine.personalized(episodes, setOf("Украина"), setOf("Карина Орлова"))))
        assertEquals(emptyList<String>(), ids(FeedEngine.personalized(episodes, setOf("Конгресс"), setOf("Никто"))))
    }

    @Test
    fun searchNeedsEveryWordInTitleFormatTopicsOrPeople() {
        assertEquals(listOf("a"), ids(FeedEngine.search(episodes, "ИНТЕРВЬЮ орлова сша")))
        // Each word matches some episode, but no single episode contains both, so the result is
        // empty.
        assertEquals(emptyList<String>(), ids(FeedEngine.search(episodes, "трамп украина")))
    }

    @Test
    fun searchTreatsЁAsЕAndABlankQueryFindsAll() {
        assertEquals(listOf("b"), ids(FeedEngine.search(episodes, "все")))
        assertEquals(listOf("b"), ids(FeedEngine.search(episodes, "ВСЁ")))
        // A query of only spaces counts as blank and returns every episode in order.
        assertEquals(listOf("a", "b"), ids(FeedEngine.search(episodes, "  ")))
    }
}
