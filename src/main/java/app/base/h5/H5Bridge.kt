package app.base.h5

import android.content.Intent
import android.webkit.JavascriptInterface
import app.base.EsignSdk
import app.base.h5.bridge.callback.BridgeCallback
import com.esign.esignsdk.data.AuthEvent
import com.esign.esignsdk.h5.H5Activity
import com.esign.esignsdk.video.PreviewActivity
import com.esign.uniapp.plugin.FaceIdModule
import java.util.HashMap

class H5Bridge(@JvmField val activity: H5Activity) : BridgeCallback {



    @JavascriptInterface
    override fun notifyH5(d: String?) {
        // Null data is dropped, and no event fires.
        d?.let {
            AuthEvent().result = it
            val sdk = EsignSdk.getInstance()
            val listener = sdk.eventListener
            if (listener != null) {
                // The listener must be a FaceIdEventListener; any other type throws
                // ClassCastException here.
                var listener = (listener as FaceIdModule.FaceIdEventListener)
                var map = HashMap<String, Any>()
                map["data"] = it
                // 通过监听器所属的FaceIdModule发送全局事件
                listener.module.mUniSDKInstance.fireGlobalEventCallback("notification", map)
            }
        }
    }

    @JavascriptInterface
    override fun openPreview(allUrls: String?) {
        val intent = Intent(activity, PreviewActivity::class.java)
        intent.putExtra("actionList", allUrls)
        // Request code 18 marks the preview result in the activity's onActivityResult.
        activity.startActivityForResult(intent, 18)
    }
}
