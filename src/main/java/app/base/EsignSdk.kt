/*
 * Holds SDK-wide settings in one shared object, read and written globally.
 */
package app.base

// SDK的全局设置
object EsignSdk {

    // 状态栏颜色资源id，0为不设置
    var statusBarColor = 0

    var eventListener: Any? = null

    @JvmStatic
    fun getInstance() = this
}
