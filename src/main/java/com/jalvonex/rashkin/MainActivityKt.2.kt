package com.jalvonex.rashkin

import android.content.SharedPreferences
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
private fun HostsAndAuthors(navState: MutableState<String>) {
    RouteCard("Гости и авторы", "Люди, за которыми интересно следить") {
        // MyGuests navigates to this same route string, so both must stay identical.
        navigate(navState, "Гости и авторы")
    }
}

@Composable
private fun Interests(
    preferences: SharedPreferences,
    interestsState: MutableState<Set<String>>,
) {
    SectionTitle("Мои интересы", "Можно изменить в любой момент.")
    // The toggle callback is remembered per preferences instance, so InterestChips receives the
    // same lambda across recompositions.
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
    val guests = guestsOf(guestsState)
    // Subtitle lists guests joined by " · ", e.g. {"A", "B"} gives "A · B"; an empty set shows a
    // prompt instead, and the title then reads "· 0".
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
    // onValueChange is remembered per searchState so recomposition does not allocate a new
    // callback on every keystroke.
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
                // Setting the query to "" also hides this button, since it is shown only for a
                // non-empty query.
                IconButton(onClick = { setSearchQuery(searchState, "") }) {
                    Icon(Icons.Default.Close, contentDescription = "Очистить поиск")
                }
            }
        },
    )
}

@Composable
private fun SearchSummary(results: List<Episode>) {
    // The test tag lets UI tests locate the result count.
    Text(
        text = "Найдено: ${results.size}",
        modifier = Modifier.testTag("search_count"),
        fontWeight = FontWeight.Bold,
    )
}
