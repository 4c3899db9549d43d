/*
 * Passes the Location extra of a received broadcast to each LocationListener among the objects
 * given at construction.
 */
package com.pribevan.xsb_main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationListener
import com.pribevan.mvp.location.LocationUtils
import com.pribevan.xsb_core_net.application.XSBCoreApplication

/** Takes one "LocationService_ACTION" fix for doSomething(1019, ...), hands it to the LocationListener in obj. */
class DoSomethingReceiver(private val obj: Array<out Any>) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Unregisters first, even when the intent carries no location, so one broadcast ends its
        // registration.
        XSBCoreApplication.getInstance().unregisterReceiver(this)
        val location = intent.getParcelableExtra<Location>(LocationUtils.LOCATION) ?: return
        // Objects in obj that are not LocationListeners are skipped.
        obj.filterIsInstance<LocationListener>().forEach { it.onLocationChanged(location) }
    }
}
