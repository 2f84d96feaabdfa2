/*
 * Bridge contract; in the tests, openPreview receives comma-joined video paths.
 */
package app.base.h5.bridge.callback

// H5页面可调用的方法
interface BridgeCallback {

    fun notifyH5(data: String?)

    fun openPreview(allUrls: String?)
}
