/*
 * Plays one episode in its own activity. createIntent stores the episode id as an extra, and
 * onCreate looks that id up in RashkinContent.episodes. It then shows a Compose screen around a
 * WebView that loads the YouTube embed page for the id. A main-frame load error sets a state flag
 * that shows a retry button. Other buttons enter picture-in-picture at 16:9 or pass the episode's
 * page URL to openPublicUrl, and the back icon finishes the activity.
 */
package com.jalvonex.rashkin

import android.app.PictureInPictureParams
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Rational
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Plays one episode: YouTube's embed page for its id in a WebView. YouTube is the host that
 * serves the video; the app only frames it.
 */
class VideoPlayerActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // first throws NoSuchElementException when the extra is missing or no episode has that id,
        // so the activity has to be started through createIntent with an existing id.
        val episode = RashkinContent.episodes.first { it.id == intent.getStringExtra(EXTRA_EPISODE_ID) }
        setContent { RashkinTheme { VideoPlayer(episode) } }
    }

    @Composable
    private fun VideoPlayer(episode: Episode) {
        val embedUrl = "https://www.youtube.com/embed/${episode.id}"
        // failed is composition state, so setting it from the WebViewClient callback recomposes
        // the screen and shows the retry button.
        var failed by remember { mutableStateOf(false) }
        // remember keeps one WebView, with this activity as its Context, across recompositions, so
        // the page is created and loaded once rather than on every recomposition.
        val webView = remember {
            WebView(this).apply {
                settings.javaScriptEnabled = true
                webViewClient = object : WebViewClient() {
                    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                        // Only main-frame failures count. A failed subresource leaves the player
                        // on screen without the retry button.
                        if (request.isForMainFrame) failed = true
                    }
                }
                loadUrl(embedUrl)
            }
        }
        Scaffold(topBar = {
            TopAppBar(
                title = { Text(episode.title, maxLines = 2) },
                navigationIcon = { IconButton(onClick = { finish() }) { BackToEpisodesIcon() } },
            )
        }) { padding ->
            Column(Modifier.padding(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                // The factory returns the remembered WebView, so AndroidView hosts that same
                // instance. Its height follows from the full width and the 16:9 ratio.
                AndroidView({ webView }, Modifier.fillMaxWidth().aspectRatio(16f / 9f))
                if (failed) {
                    // Clearing failed hides the button at once; if the reload fails again,
                    // onReceivedError sets it back.
                    Button(onClick = { failed = false; webView.reload() }) { RetryLabel() }
                }
                // The 16:9 ratio given to picture-in-picture matches the aspectRatio of the player
                // box above.
                OutlinedButton(onClick = {
                    enterPictureInPictureMode(PictureInPictureParams.Builder().setAspectRatio(Rational(16, 9)).build())
                }) { PictureInPictureButtonContent() }
                // This passes episode.url, not embedUrl, so it opens the episode's public page
                // rather than the embed.
                TextButton(onClick = { openPublicUrl(this@VideoPlayerActivity, episode.url) }) { OpenOnYouTubeButtonContent() }
            }
        }
    }

    companion object {
        /**
         * createIntent writes this key and onCreate reads it; HomeTest checks the same literal on
         * the started intent.
         */
        private const val EXTRA_EPISODE_ID = "episode_id"

        /**
         * The id has to exist in RashkinContent.episodes, or onCreate throws when it looks the
         * episode up.
         */
        fun createIntent(context: Context, id: String) =
            Intent(context, VideoPlayerActivity::class.java).putExtra(EXTRA_EPISODE_ID, id)
    }
}
