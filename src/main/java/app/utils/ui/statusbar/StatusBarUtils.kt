/*
 * Turns status bar icons dark or light on vendor ROMs by reaching hidden fields and methods
 * through reflection. The two methods are independent. On other systems a missing class, field or
 * method throws, the exception is swallowed, and the window is left unchanged.
 */
package app.utils.ui.statusbar

import android.view.Window

// 反射设置状态栏深色图标，系统不支持时不做事
object StatusBarUtils {

    // MIUI的额外标志
    fun setMiuiDarkMode(window: Window, dark: Boolean) {
        try {
            val flag = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
                .getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(null)
            window.javaClass.getMethod("setExtraFlags", Int::class.java, Int::class.java)
                .invoke(window, if (dark) flag else 0, flag)
        } catch (e: Exception) {
        }
    }

    // Flyme的meizuFlags
    fun setSmartBarDarkMode(window: Window, dark: Boolean) {
        try {
            val lp = window.attributes
            val bit = lp.javaClass.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
            val flags = lp.javaClass.getDeclaredField("meizuFlags")
            bit.isAccessible = true
            flags.isAccessible = true
            val old = flags.getInt(lp)
            // Sets or clears only the dark-icon bit and keeps every other meizuFlags bit.
            flags.setInt(lp, if (dark) old or bit.getInt(null) else old and bit.getInt(null).inv())
            // Assigning the params back makes the window apply the changed flags.
            window.attributes = lp
        } catch (e: Exception) {
        }
    }
}
