/*
 * Robolectric tests that start VideoPlayerActivity from its own createIntent with a video id and
 * check what it shows. A depth-first search of the window's view tree finds the embedded WebView,
 * whose shadow reports the loaded URL and reload count. One test checks each button's effect; the
 * other fakes a failed main-frame load and checks the retry button.
 */
package com.jalvonex.rashkin

import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w420dp-h2000dp")
class VideoPlayerTest {
    /**
     * setup() takes the activity through create, start and resume; idle() then runs before any
     * assertion.
     */
    private fun player(id: String): Screen {
        val intent = VideoPlayerActivity.createIntent(ApplicationProvider.getApplicationContext(), id)
        return Screen(Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup().get()).apply { idle() }
    }

    /**
     * Depth-first: children are searched in order and the first WebView found wins; returns null
     * if there is none.
     */
    private fun webView(v: View): WebView? = when (v) {
        is WebView -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { webView(v.getChildAt(it)) }
        else -> null
    }

    @Test
    fun playsTheEpisodeAndEachButtonDoesWhatItSays() = player("3yWYO8cJIfQ").run {
        assertEquals("https://www.youtube.com/embed/3yWYO8cJIfQ", shadowOf(webView(activity.window.decorView)).lastLoadedUrl)
        assertTrue(has("🔥 Срочно! Трампу предъявили обвинения"))
        assertFalse(has("Повторить загрузку"))
        tap("Открыть на YouTube")
        // nextStartedActivity returns the intent that the tap launched.
        assertEquals("https://www.youtube.com/watch?v=3yWYO8cJIfQ", shadowOf(activity).nextStartedActivity.dataString)
        tap("Картинка в картинке")
        assertTrue(activity.isInPictureInPictureMode)
        tap("Назад к выпускам")
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aFailedLoadOffersARetryThatReloads() = player("episode-07").run {
        val web = webView(activity.window.decorView)!!
        // Main-frame request for the embed URL, paired below with a host-lookup error, to simulate
        // a DNS failure.
        val request = object : WebResourceRequest {
            override fun getUrl() = android.net.Uri.parse("https://www.youtube.com/embed/episode-07")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        val error = object : WebResourceError() {
            override fun getErrorCode() = android.webkit.WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription() = "net::ERR_NAME_NOT_RESOLVED"
        }
        // Calls the error callback directly on the client the activity registered.
        shadowOf(web).webViewClient.onReceivedError(web, request, error)
        idle()
        tap("Повторить загрузку")
        // Exactly one reload() call is expected from the single tap.
        assertEquals(1, shadowOf(web).reloadInvocations)
        assertFalse(has("Повторить загрузку"))
    }
}
