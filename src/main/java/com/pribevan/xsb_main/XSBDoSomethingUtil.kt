/*
 * Dispatches actions by an integer type code; only 1019 is handled, and any other code does
 * nothing. For 1019, the current activity's location permissions are checked. If either one is
 * granted, a receiver built from the extra arguments is registered for a local action and
 * LocationUtils is handed a permission result directly; otherwise LocationUtils is asked to check
 * permissions against the activity. Both paths set the locating flag first.
 */
package com.pribevan.xsb_main

import android.Manifest
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build

import com.tormenix.xsb_permissions.PermissionsUtils
import com.pribevan.mvp.location.LocationUtils
import com.pribevan.xsb_core_net.application.XSBCoreApplication

class XSBDoSomethingUtil {
    companion object {
        fun doSomething(type: Int, vararg obj: Any) {
            when (type) {
                1019 ->{
                    val currentActivity =
                        XSBCoreApplication.getInstance().currentActivity
                    val permissions = arrayOf(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                    // Index 0 is the coarse permission and index 1 the fine one, matching the
                    // array order above.
                    val coarseGrant = PermissionsUtils.checkPermission(currentActivity, permissions[0])
                    val fineGrant = PermissionsUtils.checkPermission(currentActivity, permissions[1])
                    // Holding either the coarse or the fine permission skips the prompt.
                    if (coarseGrant == PackageManager.PERMISSION_GRANTED || fineGrant == PackageManager.PERMISSION_GRANTED) {//已有任一定位权限
                        // The result below reads as every permission granted.
                        val localGranted = intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED)
                        val filter = IntentFilter("LocationService_ACTION")
                        // Each call registers a new receiver on the application, holding the
                        // vararg objects unchanged.
                        val broadcastReceiver = DoSomethingReceiver(obj)
                        // The overload that takes flags exists from API 26; older releases use the
                        // two-argument form.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            XSBCoreApplication.getInstance().registerReceiver(
                                broadcastReceiver,
                                filter,
                                Context.RECEIVER_NOT_EXPORTED
                            )
                        } else {
                            XSBCoreApplication.getInstance().registerReceiver(broadcastReceiver, filter)
                        }
                        // The locating flag is set before the result is delivered, so it is
                        // already on when LocationUtils handles that result.
                        LocationUtils.setLocationIng(true)
                        LocationUtils.onRequestPermissionsResult(
                            101,
                            permissions,
                            localGranted
                        )
                    } else {
                        LocationUtils.setLocationIng(true)
                        LocationUtils.checkPermissions(currentActivity)
                    }
                }
            }

        }
    }
}
