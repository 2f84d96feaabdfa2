/*
 * Exposes two methods to the page's JavaScript for an H5Activity. notifyH5 relays a string from
 * the page as a "notification" global event through the FaceIdModule that owns the SDK event
 * listener. openPreview starts PreviewActivity with the page's URL list.
 */
package app.base.h5

import android.content.Intent
import android.webkit.JavascriptInterface
import app.base.EsignSdk
import app.base.h5.bridge.callback.BridgeCallback
import com.esign.esignsdk.data.AuthEvent
import com.esign.esignsdk.h5.H5Activity
import com.esign.esignsdk.video.PreviewActivity
import com.esign.uniapp.plugin.FaceIdModule

class H5Bridge(@JvmField val activity: H5Activity) : BridgeCallback {



    @JavascriptInterface
    override fun notifyH5(data: String?) {
        // Null data is ignored; without a registered listener only the AuthEvent is created.
        data?.let {
            AuthEvent().result = it
            val listener = EsignSdk.getInstance().eventListener
            if (listener != null) {
                val faceIdListener = listener as FaceIdModule.FaceIdEventListener
                val map = HashMap<String, Any>()
                map["data"] = it
                // 通过监听器所属的FaceIdModule发送全局事件
                faceIdListener.module.mUniSDKInstance.fireGlobalEventCallback("notification", map)
            }
        }
    }

    @JavascriptInterface
    override fun openPreview(allUrls: String?) {
        val intent = Intent(activity, PreviewActivity::class.java)
        intent.putExtra("actionList", allUrls)
        // Request code 18 marks the preview's result when it comes back to the activity's
        // onActivityResult.
        activity.startActivityForResult(intent, 18)
    }
}
