package com.jalvonex.rashkin

import android.content.SharedPreferences
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Composable
fun LazyItemScope.LatestEpisodeItem(prefs: SharedPreferences, selectedInterests: MutableState<Set<String>>) {
            // first() throws if RashkinContent.latest is empty, so this item needs at least one
            // latest episode.
            val latestEpisode = RashkinContent.latest.first()
            // Keyed on prefs only, so a new selectedInterests state object would keep the old
            // toggle until prefs changes.
            val toggle = remember(prefs) { EpisodeToggle(prefs, selectedInterests) }
            EpisodeCard(
                latestEpisode,
                rashkinAppSet8(selectedInterests),
                toggle,
                true,
            )
}

@Composable
fun ColumnScope.VisitPanelContent(route: MutableState<String>) {
            Eyebrow("ПРИМЕР БУДУЩЕЙ ПЕРСОНАЛИЗАЦИИ", lime)
            Text("С вашего\nпоследнего визита", fontSize = 25.sp, fontWeight = FontWeight.Bold, lineHeight = 29.sp)
            // These counts are fixed text, not computed from visits.
            Text(
                """02  материала по Украине
01  срочный выпуск о Трампе
01  интервью с Фельштинским
03  коротких видео
01  выпуск «Новости из США»""",
                lineHeight = 26.sp,
            )
            Text(
                "Демонстрационные цифры, не статистика ваших посещений.",
                color = Color(0xFFC5D0D5),
                fontSize = 12.sp,
            )
            // The button opens the "У меня 10 минут" route.
            Button(
                onClick = { NavigateToTenMinutes(route) },
                colors = ButtonDefaults.buttonColors(containerColor = lime, contentColor = ink),
            ) { Text("Доступно после входа") }
}

@Composable
fun VisitPanelItem(route: MutableState<String>) {
            Panel(true) {
                VisitPanelContent(route)
            }
}

fun NavigateToTenMinutes(route: MutableState<String>) {
    rashkinAppNavigate(route, "У меня 10 минут")
}

@Composable
fun LazyItemScope.InterestsItem(prefs: SharedPreferences, selectedInterests: MutableState<Set<String>>) {
            SectionTitle(
                "Моя лента",
                "Выберите 3–4 интереса — и посмотрите, как меняется подборка.",
            )
            // Same rule as the latest card: the toggle is rebuilt only when prefs changes.
            val toggle = remember(prefs) { InterestToggle(prefs, selectedInterests) }
            InterestChips(rashkinAppSet2(selectedInterests), toggle)
            Text("На этом устройстве · без аккаунта", color = muted, style = MaterialTheme.typography.labelMedium)
}

@Composable
fun EmptyFeedItem(selectedInterests: MutableState<Set<String>>, followedGuests: MutableState<Set<String>>) {
            // The welcome text shows only when there are no interests and no followed guests;
            // otherwise the filters simply matched nothing.
            EmptyState(
                if (rashkinAppSet2(selectedInterests).isEmpty() && rashkinAppSet5(followedGuests).isEmpty()) {
                    "Ваша лента начинается с вас"
                } else {
                    "Пока нет совпадений в демоархиве"
                },
                "Выберите другие темы или подпишитесь на гостя. Подборка небольшая и не обновляется с сервера.",
            )
}

@Composable
fun FoundCountItem(personalEpisodes: List<Episode>) {
            Text("Подобрано для вас · ${personalEpisodes.size}", fontWeight = FontWeight.Bold)
}

/**
 * The prefix keeps lazy-list keys unique when one episode shows in both the personal and latest
 * lists; id 7 gives "personal_7" here and "latest_7" below.
 */
fun PersonalEpisodeKey(it: Episode): Any = "personal_${it.id}"

fun LatestEpisodeKey(it: Episode): Any = "latest_${it.id}"

@Composable
fun SearchRouteItem(route: MutableState<String>) {
            RouteCard(
                "Найти у Рашкина",
                "Тема, название или гость — в одном поиске",
                { NavigateToSearch(route) }
            )
}

fun NavigateToSearch(route: MutableState<String>) {
    rashkinAppNavigate(route, "Найти у Рашкина")
}
