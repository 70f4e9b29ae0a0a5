/*
 * Provides small pieces for the video player screen: a back icon, a retry label, and the contents
 * of the picture-in-picture and open-externally buttons. The RowScope receivers mean the last
 * three are placed inside a button's content row.
 */
package com.jalvonex.rashkin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.outlined.OpenInNew
import androidx.compose.material.icons.outlined.PictureInPictureAlt
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun BackToEpisodesIcon() {
    // The second argument is the content description, read aloud by screen readers.
    Icon(Icons.AutoMirrored.Outlined.ArrowBack, "Назад к выпускам")
}

@Composable
fun RowScope.RetryLabel() {
    Text("Повторить загрузку")
}

@Composable
fun RowScope.PictureInPictureButtonContent() {
    // The icon leads here, while the open-on-YouTube content puts its icon after the text.
    Icon(Icons.Outlined.PictureInPictureAlt, contentDescription = null)
    Spacer(Modifier.width(8.dp))
    Text("Картинка в картинке")
}

@Composable
fun RowScope.OpenOnYouTubeButtonContent() {
    Text("Открыть на YouTube")
    Spacer(Modifier.width(8.dp))
    Icon(Icons.Outlined.OpenInNew, contentDescription = null, modifier = Modifier.size(18.dp))
}
