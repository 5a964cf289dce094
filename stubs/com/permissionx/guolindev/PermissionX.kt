// Stand-in for the runtime-permission library PermissionX (com.permissionx.guolindev; served by no
// registry here; the first commit holds it R8-merged into app.ads.MultiDelegate/permission.*).
// It asks no system dialog: request() answers from the permissions the context already holds
// (tests grant them through Robolectric), calls the forward-to-settings callback with the denied
// ones, then the result callback.
package com.permissionx.guolindev

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

object PermissionX {
    @JvmStatic
    fun init(activity: FragmentActivity) = PermissionMediator(activity)
}

class PermissionMediator(private val activity: FragmentActivity) {
    fun permissions(vararg permissions: String) = PermissionBuilder(activity, permissions.toList())
}

fun interface ExplainReasonCallback {
    fun onExplainReason(scope: ExplainScope, deniedList: List<String>)
}

fun interface ForwardToSettingsCallback {
    fun onForwardToSettings(scope: ForwardScope, deniedList: List<String>)
}

fun interface RequestCallback {
    fun onResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>)
}

/** Records the reason dialog asked for (the real library shows it). */
class ExplainScope {
    var shown: List<Any?>? = null
    fun showRequestReasonDialog(permissions: List<String>, message: String, positiveText: String, negativeText: String? = null) {
        shown = listOf(permissions, message, positiveText, negativeText)
    }
}

/** Records the settings dialog asked for (the real library shows it). */
class ForwardScope {
    var shown: List<Any?>? = null
    fun showForwardToSettingsDialog(permissions: List<String>, message: String, positiveText: String, negativeText: String? = null) {
        shown = listOf(permissions, message, positiveText, negativeText)
    }
}

class PermissionBuilder(val activity: FragmentActivity, val permissions: List<String>) {
    var explainReasonCallback: ExplainReasonCallback? = null
    var forwardToSettingsCallback: ForwardToSettingsCallback? = null

    fun onExplainRequestReason(callback: ExplainReasonCallback) = apply { explainReasonCallback = callback }

    fun onForwardToSettings(callback: ForwardToSettingsCallback) = apply { forwardToSettingsCallback = callback }

    fun request(callback: RequestCallback) {
        val (granted, denied) = permissions.partition {
            ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
        }
        if (denied.isNotEmpty()) forwardToSettingsCallback?.onForwardToSettings(ForwardScope(), denied)
        callback.onResult(denied.isEmpty(), granted, denied)
    }
}
