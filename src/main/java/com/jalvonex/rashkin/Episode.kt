/*
 * Holds one episode's catalogue data and derives a watch-page link from its id and a duration
 * label; 119 seconds gives "1 мин".
 */
package com.jalvonex.rashkin

data class Episode(
    val id: String,
    val title: String,
    val date: String,
    val seconds: Int,
    val format: String,
    val topics: Set<String>,
    val people: Set<String>,
    val image: Int
) {
    val url get() = "https://www.youtube.com/watch?v=$id"
    val duration get() = if (seconds < 60) "$seconds сек" else "${seconds / 60} мин"
}
