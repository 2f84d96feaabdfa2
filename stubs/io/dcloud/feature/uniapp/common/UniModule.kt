// uni-app运行时的替身，只含本项目调用的成员
package io.dcloud.feature.uniapp.common

import android.content.Context

open class UniModule {
    lateinit var mUniSDKInstance: UniSDKInstance
}

class UniSDKInstance(val context: Context) {

    // 按顺序留下的全局事件
    val events = mutableListOf<Pair<String, Map<String, Any>>>()

    fun fireGlobalEventCallback(eventName: String, params: Map<String, Any>) {
        // Only records the event, where uni-app sends it to page listeners.
        events.add(eventName to params)
    }
}
