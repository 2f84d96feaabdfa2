/*
 * Applies an optional status bar color, then runs subclass setup through fixed hooks, and routes
 * permission results to EasyPermissions. onCreate reads the color from the EsignSdk singleton. A
 * nonzero value turns the status bar into a solid colored bar. Dark text is then chosen by
 * checking MIUI system properties first, then the SmartBar method, then the API level. The hooks
 * run in this order: prepareData, setContentView with getLayoutId, initView, initData, bindEvents.
 */
package app.base

import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.utils.ui.statusbar.StatusBarUtils
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.Properties
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

abstract class BaseActivity : AppCompatActivity(), EasyPermissions.PermissionCallbacks {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // statusBarColor is used as a color resource id; zero leaves the status bar untouched.
        val sdk = EsignSdk.getInstance()

        //设置状态栏颜色
        if (sdk.statusBarColor != 0) {
            //取消半透明状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // The translucent flag must be cleared and system bar backgrounds enabled, or
            // window.statusBarColor has no visible effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = resources.getColor(sdk.statusBarColor)
            //修改miui状态栏字体颜色
            if (isMiui()) {
                StatusBarUtils.setMiuiDarkMode(window, true)
            } else if (hasSmartBar()) {
                StatusBarUtils.setSmartBarDarkMode(window, true)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Assigning the flag replaces any other systemUiVisibility flags already set on
                // the decor view.
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
        // prepareData runs before setContentView, so it cannot reach views; those exist from
        // initView on.
        prepareData()
        setContentView(getLayoutId())
        initView()
        initData()
        bindEvents()
    }

    private fun isMiui(): Boolean {
        try {
            val p = Properties()
            // Reads build.prop from the system root directory; any one of the three MIUI keys
            // counts as MIUI, and an IOException counts as not MIUI.
            FileInputStream(File(Environment.getRootDirectory(), "build.prop")).use { p.load(it) }
            return (p.getProperty("ro.miui.ui.version.code", null) != null
                    || p.getProperty("ro.miui.ui.version.name", null) != null
                    || p.getProperty("ro.miui.internal.storage", null) != null)
        } catch (e: IOException) {
            return false
        }

    }

    private fun hasSmartBar(): Boolean {
        try {
            // 通过反射判断是否存在Build.hasSmartBar()
            val method = Build::class.java.getMethod("hasSmartBar")
            return method != null
        } catch (e: Exception) {
        }

        return false
    }

    abstract fun getLayoutId(): Int

    abstract fun prepareData()

    abstract fun initView()

    abstract fun initData()

    abstract fun bindEvents()

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // EasyPermissions uses this activity as the callback, which leads to onPermissionsGranted
        // or onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // Joins the denied permission names one per line, e.g. [A, B] gives "A\nB\n", then the
        // trailing newline is removed to give "A\nB".
        val buffer = StringBuffer()
        for (permission: String in perms) {
            buffer.append(permission).append("\n")
        }
        // 去掉末尾的换行符
        buffer.replace(buffer.length - 1, buffer.length, "")
        // Nothing is shown unless at least one of the denied permissions is marked never ask
        // again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            Toast.makeText(this, "已拒绝权限${buffer}并不再询问", Toast.LENGTH_SHORT).show()
            AppSettingsDialog.Builder(this)
                .setRationale("此功能需要${buffer}权限，否则无法正常使用，是否打开设置")
                .setPositiveButton("好")
                .setNegativeButton("不行")
                .build()
                .show()
        }
    }
}
