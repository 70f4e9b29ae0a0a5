package com.jalvonex.rashkin

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun EpisodeCardBody(context: Context, episode: Episode, isFeatured: Boolean, accentColor: Color, onSave: (Episode) -> Unit, saved: Set<String>) {
    Column(horizontalAlignment = Alignment.Start) {
        // Tapping the preview opens the episode itself, while tapping the title opens its details,
        // so the two click targets lead to different places.
        Box(modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f).clickable { openEpisode(context, episode) }, contentAlignment = Alignment.TopStart) {
            Image(painter = painterResource(episode.image), contentDescription = "Превью: ${episode.title}", modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
            // The overlay is declared after the image so it draws on top of the cropped preview.
            Surface(modifier = Modifier.align(Alignment.BottomStart).padding(12.dp), shape = RoundedCornerShape(8.dp), color = ink.copy(alpha = .88f)) {
                EpisodeCardOverlay(episode)
            }
        }
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(9.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The weight pushes the date to the row's end.
                Text(episode.format, fontSize = 11.sp, fontWeight = FontWeight.Bold, color = accentColor, modifier = Modifier.weight(1f))
                Text(episode.date, fontSize = 11.sp, color = muted)
            }
            // Featured cards use larger text and line height (21/26 sp instead of 18/23 sp).
            Text(episode.title, fontSize = if (isFeatured) 21.sp else 18.sp, lineHeight = if (isFeatured) 26.sp else 23.sp, fontWeight = FontWeight.Bold, modifier = Modifier.clickable { openEpisodeDetails(context, episode) })
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Only the first three topics are shown. The weight lets this text fill the spare
                // width, which keeps the save button at the row's end.
                Text(episode.topics.take(3).joinToString(" · "), fontSize = 11.sp, color = muted, modifier = Modifier.weight(1f))
                // The test tag carries the episode id so UI tests can find each card's save button
                // when several cards are shown.
                IconButton(onClick = { onSave(episode) }, modifier = Modifier.testTag("save_${episode.id}")) {
                    SaveIcon(saved, episode)
                }
            }
        }
    }
}
