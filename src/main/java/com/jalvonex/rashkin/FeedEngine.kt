/*
 * Filters episode lists two ways: personalized keeps episodes sharing a topic with the interests
 * or a person with the followed guests, and search keeps those whose joined text contains every
 * query word.
 */
package com.jalvonex.rashkin

object FeedEngine {
    fun personalized(episodes: List<Episode>, interests: Set<String>, guests: Set<String>) =
        if (interests.isEmpty() && guests.isEmpty()) emptyList()
        else episodes.filter { episode ->
            episode.topics.any { it in interests } || episode.people.any { it in guests }
        }

    fun search(episodes: List<Episode>, query: String): List<Episode> {
        // Blank pieces from leading spaces are dropped; an all-blank query leaves no words, so
        // all() is true and every episode matches.
        val words = query.normalize().split("\\s+".toRegex()).filter(String::isNotBlank)
        return episodes.filter { episode ->
            val text = listOf(
                episode.title,
                episode.format,
                episode.topics.joinToString(" "),
                episode.people.joinToString(" ")
            ).joinToString(" ").normalize()
            words.all(text::contains)
        }
    }

    // Lowercases and treats 'ё' as 'е' so either spelling matches.
    private fun String.normalize() = lowercase().replace('ё', 'е')
}
