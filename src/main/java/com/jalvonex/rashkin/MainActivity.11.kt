package com.jalvonex.rashkin

import android.content.Context
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Bookmark
import androidx.compose.material.icons.outlined.BookmarkBorder
import androidx.compose.material.icons.outlined.OpenInNew
import androidx.compose.material.icons.outlined.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Setters for the app root's remembered state.
private fun assignString13(state: MutableState<String?>, value: String?) {
    state.value = value
}

private fun assignString17(state: MutableState<String?>, value: String?) {
    state.value = value
}

private fun assignString21(state: MutableState<String?>, value: String?) {
    state.value = value
}

private fun assignStringSet3(state: MutableState<Set<String>>, value: Set<String>) {
    state.value = value
}

private fun assignStringSet6(state: MutableState<Set<String>>, value: Set<String>) {
    state.value = value
}

private fun assignStringSet9(state: MutableState<Set<String>>, value: Set<String>) {
    state.value = value
}

private fun Context.openEpisodeVideo(episode: Episode) {
    // Only the episode id goes into the intent.
    startActivity(VideoPlayerActivity.createIntent(this, episode.id))
}

private fun selectEpisode(
    episode: Episode,
    onEpisodeClick: (String) -> Unit,
) {
    // Callers get the id rather than the Episode.
    onEpisodeClick(episode.id)
}

private fun Context.openEpisodeVideoFromList(episode: Episode) {
    openEpisodeVideo(episode)
}

@Composable
private fun EpisodeBookmarkIcon(savedEpisodeIds: Set<String>, episode: Episode) {
    // Saved state is matched by episode id, so an episode counts as saved whenever its id is in
    // the set. The icon and description flip together, and the description names what a tap would
    // do.
    val isActive = savedEpisodeIds.contains(episode.id)
    Icon(
        imageVector = if (isActive) Icons.Outlined.Bookmark else Icons.Outlined.BookmarkBorder,
        contentDescription = if (isActive) "Убрать из сохранённого" else "Сохранить выпуск",
        tint = ink,
    )
}

@Composable
private fun EpisodePlayContent(episode: Episode) {
    Row(
        modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // No description here, because the text beside the icon already carries the meaning.
        Icon(Icons.Outlined.PlayArrow, contentDescription = null, tint = lime, modifier = Modifier.size(20.dp))
        Text(
            text = "Смотреть · ${episode.duration}",
            color = Color.White,
            fontSize = 12.sp,
        )
    }
}

@Composable
private fun ExternalButton(label: String, url: String) {
    val context = LocalContext.current
    TextButton(onClick = { openPublicUrl(context, url) }) {
        // The weight lets the label give up width to the icon, so a long label wraps instead of
        // pushing the icon out; fill = false keeps short labels from stretching.
        Text(label, modifier = Modifier.weight(1f, fill = false))
        Spacer(Modifier.width(8.dp))
        Icon(Icons.Outlined.OpenInNew, contentDescription = null, modifier = Modifier.size(16.dp))
    }
}
