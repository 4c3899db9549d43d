/*
 * Exercises XSBDoSomethingUtil.doSomething under Robolectric, both when location access is already
 * granted and when it must be asked for. Each test starts a Screen, calls doSomething, then feeds
 * a fix through the shadow LocationManager and idles the main looper so delivery happens before
 * the checks. Between steps the tests read LocationUtils' static locationIng flag, the receivers
 * registered for the LocationService_ACTION action and the shadow's listener list. The expected
 * order is: request, then registration, then exactly one fix, then the flag clears and the
 * receiver is gone.
 */
package com.pribevan.xsb_main

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper.getMainLooper
import com.pribevan.mvp.BaseActivity
import com.pribevan.mvp.location.LocationUtils
import com.pribevan.mvp.presenter.IBasePresenter
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class XSBDoSomethingUtilTest {
    /** A started screen of the app's MVP base. */
    class Screen : BaseActivity() {
        /**
         * The system list-item layout is enough, because only the screen's permission requests and
         * package name are checked.
         */
        override fun getLayoutId() = android.R.layout.simple_list_item_1
        override fun initView(presenter: IBasePresenter?) {}
    }

    /**
     * Shadow of the application; it grants permissions and exposes the receivers it registered and
     * the broadcasts it sent.
     */
    private val app = shadowOf(XSBCoreApplication.getInstance())
    /**
     * Shadow of the system LocationManager; simulateLocation hands a fix to the listeners
     * registered there, and locationUpdateListeners shows whether any are.
     */
    private val device = shadowOf(XSBCoreApplication.getInstance().getSystemService(LocationManager::class.java))
    private val permissions = arrayOf(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION)

    private fun screen() = Robolectric.buildActivity(Screen::class.java).setup().get()
    /**
     * Reads LocationUtils' private static locationIng flag by reflection; the tests show it true
     * from doSomething until a fix arrives or access is denied.
     */
    private fun locating() = ReflectionHelpers.getStaticField<Boolean>(LocationUtils::class.java, "locationIng")
    private fun receivers() = app.registeredReceivers.filter { it.intentFilter.hasAction("LocationService_ACTION") }
    private fun fix(provider: String) = Location(provider).apply { latitude = 30.27; longitude = 120.15 }

    private fun supply(fix: Location) {
        device.simulateLocation(fix)
        // Idling the main looper runs the posted callback and broadcast, so assertions after
        // supply see their effects.
        shadowOf(getMainLooper()).idle()
    }

    @Test
    fun withPermission_theCallbackGetsTheDevicesFixOnce() {
        app.grantPermissions(ACCESS_FINE_LOCATION)
        val screen = screen()
        val fixes = mutableListOf<Location>()
        XSBDoSomethingUtil.doSomething(1019, LocationListener {
            fixes.add(it)
            println("1019 fix: ${it.latitude},${it.longitude} (${it.provider})")
        })
        // With fine access already granted, nothing is requested from the screen.
        assertNull(shadowOf(screen).lastRequestedPermission)
        assertTrue(locating())
        assertEquals(1, receivers().size)

        supply(fix(LocationManager.GPS_PROVIDER))
        assertEquals(listOf(30.27 to 120.15), fixes.map { it.latitude to it.longitude })
        // After the first fix the flag drops and the receiver is unregistered.
        assertFalse(locating())
        assertTrue(receivers().isEmpty())
        supply(fix(LocationManager.GPS_PROVIDER)) // one fix a call
        assertEquals(1, fixes.size)
    }

    @Test
    fun withoutPermission_asksTheScreen_andLocatesOnlyOnceGranted() {
        val screen = screen()
        XSBDoSomethingUtil.doSomething(1019)
        val request = shadowOf(screen).lastRequestedPermission
        // Without any grant the screen is asked with request code 101 for both coarse and fine
        // access, and the flag is set although nothing listens yet.
        assertEquals(101, request.requestCode)
        assertArrayEquals(permissions, request.requestedPermissions)
        assertTrue(locating())
        assertTrue(receivers().isEmpty())
        assertTrue(device.locationUpdateListeners.isEmpty())

        // -1 is PERMISSION_DENIED for both entries, so no listener is registered and the flag
        // clears.
        screen.onRequestPermissionsResult(101, permissions, intArrayOf(-1, -1))
        assertTrue(device.locationUpdateListeners.isEmpty())
        assertFalse(locating())
        screen.onRequestPermissionsResult(7, permissions, intArrayOf(0, 0)) // not the location request
        assertTrue(device.locationUpdateListeners.isEmpty())

        XSBDoSomethingUtil.doSomething(1019)
        // Granting before the result arrives lets the later permission check see coarse access.
        app.grantPermissions(ACCESS_COARSE_LOCATION) // coarse only: the network provider
        // 0 for coarse and -1 for fine: partial consent still starts locating.
        screen.onRequestPermissionsResult(101, permissions, intArrayOf(0, -1))
        supply(fix(LocationManager.NETWORK_PROVIDER))
        // With no listener passed, the fix goes out as exactly one broadcast instead.
        val sent = app.broadcastIntents.single { it.action == "LocationService_ACTION" }
        // The broadcast is limited to the app's own package and carries the Location under
        // LocationUtils.LOCATION.
        assertEquals(screen.packageName, sent.`package`)
        assertEquals(120.15, sent.getParcelableExtra<Location>(LocationUtils.LOCATION)!!.longitude, 0.0)
        assertFalse(locating())
    }
}
