/*
 * Shows a WebView page whose URL comes from the launching intent. It exposes an H5Bridge bound to
 * this activity as the JavaScript object "H5Bridge".
 */
package com.esign.esignsdk.h5

import android.webkit.WebView
import app.base.BaseActivity
import app.base.h5.H5Bridge
import com.esign.esignsdk.R

// 加载H5页面，先注册JS桥再加载
class H5Activity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_h5

    override fun prepareData() {
    }

    override fun initView() {
        val webView = findViewById<WebView>(R.id.web_view)!!
        webView.settings.javaScriptEnabled = true
        webView.addJavascriptInterface(H5Bridge(this), "H5Bridge")
        // A missing "url" extra throws here because of the !! operator.
        webView.loadUrl(intent.getStringExtra("url")!!)
    }

    override fun initData() {
    }

    override fun bindEvents() {
    }
}
