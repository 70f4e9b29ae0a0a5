package com.jalvonex.rashkin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun RowScope.guestCardFollowLabel(followedGuests: Set<String>, guest: Guest) {
    // Follow state is keyed by guest name alone, so two guests sharing a name always show the same
    // label.
    Text(
        text = if (guest.name in followedGuests) "Вы следите ✓" else "Следить за гостем",
        fontSize = 12.sp,
    )
}

@Composable
fun EpisodeCard(
    episode: Episode,
    followedGuests: Set<String>,
    onSelect: (String) -> Unit,
    highlighted: Boolean = false,
) {
    val context = LocalContext.current
    // Format is matched by exact string, so any other spelling or an unlisted format falls back to
    // ink.
    val accent = when (episode.format) {
        "Интервью" -> Color(0xFF325CB0)
        "7 минут назад / быстрые новости" -> red
        "Спецпроекты / шоу" -> Color(0xFF7E448B)
        else -> ink
    }
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        color = Color.White,
    ) {
        episodeCardContent(context, episode, highlighted, accent, onSelect, followedGuests)
    }
}
