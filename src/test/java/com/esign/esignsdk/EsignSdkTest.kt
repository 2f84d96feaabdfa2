/*
 * Drives the SDK end to end under Robolectric. Each test calls start, which opens H5Activity the
 * way a uni-app page would and returns the bridge registered on its WebView. Each test then checks
 * one effect: status bar styling, events reaching the uni-app stub, the chained video preview, or
 * the handling of a denied permission.
 */
package com.esign.esignsdk

import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.widget.VideoView
import app.base.EsignSdk
import app.base.h5.bridge.callback.BridgeCallback
import com.esign.esignsdk.h5.H5Activity
import com.esign.esignsdk.video.PreviewActivity
import com.esign.uniapp.plugin.FaceIdModule
import io.dcloud.feature.uniapp.common.UniSDKInstance
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.*
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast.*

@RunWith(RobolectricTestRunner::class)
class EsignSdkTest {

    private lateinit var uni: UniSDKInstance
    private lateinit var h5: H5Activity

    // 像uni-app页面那样经FaceIdModule打开H5Activity
    private fun start(color: Int = 0): BridgeCallback {
        // The setting is global, so each call overwrites whatever a previous test left.
        EsignSdk.getInstance().statusBarColor = color
        val host = setupActivity(Activity::class.java)
        uni = UniSDKInstance(host)
        FaceIdModule().apply { mUniSDKInstance = uni }.startFaceId("h5.html")
        // Replays the intent the host captured to build and fully set up the real activity.
        h5 = buildActivity(H5Activity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val web = shadowOf(h5.findViewById<WebView>(R.id.web_view))
        assertEquals("h5.html", web.lastLoadedUrl)
        return web.getJavascriptInterface("H5Bridge") as BridgeCallback
    }

    @Test
    fun statusBarTakesColor() {
        start(android.R.color.black)
        assertEquals(h5.getColor(android.R.color.black), h5.window.statusBarColor)
        assertEquals(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, h5.window.decorView.systemUiVisibility)
    }

    @Test
    fun notifyReachesUniApp() {
        val bridge = start()
        bridge.notifyH5("ok")
        // A null payload is expected to fire no event, so only one entry is recorded.
        bridge.notifyH5(null)
        assertEquals(listOf("notification" to mapOf("data" to "ok")), uni.events)
    }

    @Test
    fun previewPlaysInTurn() {
        start().openPreview("a.mp4,b.mp4")
        val r = shadowOf(h5).nextStartedActivityForResult
        assertEquals(18, r.requestCode)
        val p = buildActivity(PreviewActivity::class.java, r.intent).setup().get()
        val v = shadowOf(p.findViewById<VideoView>(R.id.video_view))
        assertEquals("a.mp4", v.videoPath)
        // Simulating completion should make the activity move on to the next path.
        v.onCompletionListener.onCompletion(null)
        assertEquals("b.mp4", v.videoPath)
    }

    @Test
    fun onlyPermanentDenialShowsToastAndSettings() {
        start()
        val p = arrayOf("android.permission.CAMERA")
        val pm = shadowOf(h5.packageManager)
        pm.setShouldShowRequestPermissionRationale(p[0], true)
        // -1 is PackageManager.PERMISSION_DENIED; while a rationale may still be shown, no toast
        // is expected.
        h5.onRequestPermissionsResult(1, p, intArrayOf(-1))
        assertNull(getLatestToast())
        pm.setShouldShowRequestPermissionRationale(p[0], false)
        // With the rationale off, the denial counts as permanent, so a toast and a settings screen
        // are expected.
        h5.onRequestPermissionsResult(1, p, intArrayOf(-1))
        assertEquals("已拒绝权限${p[0]}并不再询问", getTextOfLatestToast())
        assertNotNull(shadowOf(h5).nextStartedActivity)
    }
}
