/*
 * Starts H5Activity with the given URL for a uni-app page, after storing a listener that refers
 * back to this module.
 */
package com.esign.uniapp.plugin

import android.content.Intent
import app.base.EsignSdk
import com.esign.esignsdk.h5.H5Activity
import io.dcloud.feature.uniapp.common.UniModule

// uni-app插件模块，打开H5页面
class FaceIdModule : UniModule() {

    fun startFaceId(url: String) {
        // Overwrites any earlier listener, so only the latest module is kept.
        EsignSdk.getInstance().eventListener = FaceIdEventListener(this)
        val context = mUniSDKInstance.context
        context.startActivity(Intent(context, H5Activity::class.java).putExtra("url", url))
    }

    class FaceIdEventListener(val module: FaceIdModule)
}
