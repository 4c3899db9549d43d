/*
 * Plays the part of a page calling JsProxy.selectImage in the forum detail screen. pick sends the
 * request JSON, checks the picker intent, and answers it with freshly written PNG files. answers
 * then runs the main looper one task at a time and records every script the web view evaluates.
 * Each script must be a call to the page's callback, and its JSON argument is parsed for the
 * assertions. width decodes a base64 data URL to read back the scaled image's width. setUp
 * launches the screen against a stub server, and stop shuts that server down.
 */
package com.pribevan.web.weblistener

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper.getMainLooper
import android.util.Base64
import com.tormenix.xsb_richEditText.activities.ForumDetailActivity
import com.tormenix.xsb_richEditText.widget.ForumDetailLaunch
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** The page's image selection through the forum detail screen's JsProxy, and its answers. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class JsProxyTest {
    private lateinit var activity: ForumDetailActivity
    private lateinit var proxy: JsProxy
    /**
     * A getter, so each use takes the shadow of the screen's current web view.
     */
    private val web get() = shadowOf(activity.webView)

    /** The post's page is in the screen's web view, with the screen's JsProxy registered for it. */
    @Before
    fun setUp() {
        ForumDetailLaunch.start()
        activity = ForumDetailLaunch.launch("1001")
        proxy = web.getJavascriptInterface("jsProxy") as JsProxy
        // The interface registered in the web view must be the fragment's own JsProxy, so its
        // state can be inspected.
        assertSame(ForumDetailLaunch.fragment(activity).jsProxy, proxy)
    }

    @After
    fun stop() = ForumDetailLaunch.server.stop()

    /** The page asks for count images, the picker answers with PNGs of these widths; the page's answers. */
    private fun pick(scaleWidth: Int, vararg widths: Int): Pair<List<String>, List<JSONObject>> {
        // count is the number of widths. The tests treat a scaleWidth of -1 as no scaling.
        proxy.selectImage("""{"callback":"onPicked","scaleWidth":$scaleWidth,"count":${widths.size}}""")
        shadowOf(getMainLooper()).idle()
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, request.action)
        assertEquals(widths.size > 1, request.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false))
        val uris = widths.map { w ->
            Uri.fromFile(File.createTempFile("pick", ".png").also { ImageIO.write(BufferedImage(w, w / 4, BufferedImage.TYPE_INT_RGB), "png", it) })
        }
        val data = Intent().setData(uris[0])
        // When several images are picked, clipData holds all the URIs, and the first is also set
        // as the data.
        if (uris.size > 1) data.clipData = ClipData.newRawUri(null, uris[0]).apply { uris.drop(1).forEach { addItem(ClipData.Item(it)) } }
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, data)
        return uris.map { it.toString() } to answers()
    }

    /** The answers run in the screen's web view (one task each), until one came and 0.5 s passed. */
    private fun answers(): List<JSONObject> {
        val scripts = ArrayList<String>()
        val looper = shadowOf(getMainLooper())
        val end = System.currentTimeMillis() + 10_000
        var quiet = end
        while (System.currentTimeMillis() < minOf(end, quiet)) {
            // A new script is detected when the callback object changes, because two answers could
            // carry the same text.
            val before = web.lastEvaluatedJavascriptCallback
            if (looper.isIdle) Thread.sleep(10) else looper.runOneTask()
            if (web.lastEvaluatedJavascriptCallback !== before) {
                scripts.add(web.lastEvaluatedJavascript)
                quiet = System.currentTimeMillis() + 500
            }
        }
        // Strips "onPicked(" (9 characters) and the closing parenthesis, leaving the JSON
        // argument.
        return scripts.map { assertTrue(it, it.startsWith("onPicked(") && it.endsWith(")")); JSONObject(it.substring(9, it.length - 1)) }
    }

    private fun width(base64: String): Int {
        assertTrue(base64.startsWith("data:image/png;base64,"))
        val png = Base64.decode(base64.substringAfter(","), Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(png, 0, png.size).width
    }

    @Test
    fun oneImageIsScaledToTheAskedWidthAndAnswered() {
        // An image 2000 wide, asked for at 500, comes back 500 wide. After answering, the pending
        // selection is cleared.
        val (paths, answers) = pick(500, 2000)
        assertEquals(1, answers.size)
        val answer = answers[0]
        assertEquals(1, answer.getInt("code"))
        assertEquals(paths[0], answer.getJSONArray("imageList").getString(0))
        assertEquals(500, width(answer.getJSONArray("base64List").getJSONObject(0).getString("base64")))
        assertNull(proxy.mSelectImage)

        // With -1 the image keeps its width. A 300-wide image asked for at 500 is not enlarged.
        assertEquals(2000, width(pick(-1, 2000).second[0].getJSONArray("base64List").getJSONObject(0).getString("base64")))
        assertEquals(300, width(pick(500, 300).second[0].getJSONArray("base64List").getJSONObject(0).getString("base64")))
    }

    @Test
    fun severalMediaAreAnsweredOnceAsOneList() {
        // Three images give a single answer listing all of them. The addresses are compared as a
        // set, so their order does not matter.
        val (paths, answers) = pick(650, 600, 700, 800)
        assertEquals(1, answers.size)
        val list = answers[0].getJSONArray("list")
        val items = (0 until list.length()).map { list.getJSONObject(it) }
        assertEquals(paths.toSet(), items.map { it.getString("address") }.toSet())
        for (item in items) {
            assertTrue(width(item.getString("base64")) <= 650)
            assertEquals(0, item.getLong("duration"))
            assertEquals("image", item.getString("mediaType"))
        }
    }

    @Test
    fun theAnswerRunsInTheScreensWebViewAndItsValueIsLogged() {
        pick(-1, 40)
        // Completing the evaluation with a value must log that value under the XSB tag.
        web.lastEvaluatedJavascriptCallback.onReceiveValue("\"shown\"")
        assertTrue(ShadowLog.getLogsForTag("XSB").any { it.msg == "js callback \"shown\"" })
    }
}
