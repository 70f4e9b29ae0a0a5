package com.jalvonex.rashkin

import android.content.SharedPreferences
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Screen sections for interests, platform links and support, plus the Eyebrow label.
private fun LazyListScope.platformSection(route: String) {
    item {
        EmptyState("Этот раздел будет расти", "В небольшой локальной подборке пока нет выпусков. Интерес можно сохранить уже сейчас.")
        if (route == "Rashkin in English") {
            // This needs the English channel to be the last entry in RashkinContent.platforms,
            // with a non-null url. An empty list or a null url throws here.
            ExternalButton("Открыть English channel", RashkinContent.platforms.last().url!!)
        }
        if (route == "Аудио / Podcast") {
            // This needs at least one platform whose name starts with "Podcast" and whose url is
            // non-null. Otherwise first or !! throws while the item is built.
            ExternalButton("Открыть Podcast", RashkinContent.platforms.first { it.name.startsWith("Podcast") }.url!!)
        }
    }
}

private fun LazyListScope.interestsSection(
    route: String,
    preferences: SharedPreferences,
    selectedTopic: MutableState<String>,
    followedGuests: MutableState<Set<String>>,
    interests: MutableState<Set<String>>
) {
    item {
        SectionTitle(
            route,
            if (selectedTopic.value.startsWith("topic:")) {
                "Одна тема объединяет разные форматы. Тематическая разметка создана для демонстрации."
            } else {
                "Реальные публикации из публичного архива."
            }
        )
        // The "guest:" and "topic:" prefixes exclude each other, so at most one of the two blocks
        // below is shown.
        if (selectedTopic.value.startsWith("guest:")) {
            Spacer(Modifier.height(12.dp))
            // For guest groups the route must equal a guest's name exactly. If no guest matches,
            // first throws.
            val groupGuest = RashkinContent.guests.first { it.name == route }
            GuestCard(
                groupGuest,
                followedGuests.value,
                { name -> toggleInterest(preferences, followedGuests, name) },
                { },
            )
            Text(
                "В будущей версии подписка на гостя будет синхронизироваться через Rashkin ID.",
                modifier = Modifier.padding(top = 12.dp),
                color = muted,
                fontSize = 13.sp,
            )
        }
        if (selectedTopic.value.startsWith("topic:")) {
            // The chip's checked state and its label both come from the same interests set, so
            // they change together after toggleInterest.
            FilterChip(
                selected = interests.value.contains(route),
                onClick = { toggleInterest(preferences, interests, route) },
                label = {
                    Text(if (interests.value.contains(route)) "В моих интересах" else "Добавить в мои интересы")
                },
            )
        }
    }
}

private fun LazyListScope.supportRouteSection(route: MutableState<String>) {
    item {
        RouteCard("Поддержка", "Автор и Украина — два отдельных направления") {
            navigate(route, "Поддержка")
        }
    }
}

@Composable private fun Eyebrow(text: String, color: androidx.compose.ui.graphics.Color = muted) {
    Text(text = text,
         color = color,
         fontSize = 10.sp,
         fontWeight = FontWeight.Bold,
         letterSpacing = 1.3.sp,
         lineHeight = 15.sp)
}
