/*
 * Tests CTLocatManager.requestLocation, which turns a simulated device position into a city model
 * passed to an IGSLocalCallBack. setUp uses reflection to null static state: the CTLocationManager
 * instance, the LocationClient geocoder, CTLocatManager.locator and the cached city model. Each
 * test therefore starts without an earlier fix or geocoder. setUp then points the app at a local
 * content server, grants fine location and enables GPS on the Robolectric LocationManager. Each
 * test sets up the device, calls requestLocation, and polls until the callback stores a city or a
 * failure. Three cases are covered: resolving the city through the server by coordinates,
 * resolving a geocoder locality from the local list with no request, and disabled providers.
 */
package gs.business.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Locale;

import ctrip.android.location.CTLocation;
import ctrip.android.location.CTLocationManager;
import ctrip.android.location.GeoAddress;
import gs.business.common.CacheBean;
import gs.business.model.GSHomeModel;
import stubs.content.ContentServerSetup;
import stubs.content.GSContentServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CTLocatManagerTest {

    private Application app;
    private LocationManager locationManager;
    private GSContentServer server;
    /**
     * Set only by onLocationSuccess; stays null when locating fails.
     */
    private GSHomeModel city;
    /**
     * Set only by onLocationFailed; tests poll on this field and on city.
     */
    private CTLocation.CTLocationFailType failure;

    private final IGSLocalCallBack callBack = new IGSLocalCallBack() {
        @Override
        public void onLocationSuccess(GSHomeModel cityModel, GeoAddress address) {
            city = cityModel;
        }

        @Override
        public void onLocationFailed(CTLocation.CTLocationFailType failType) {
            failure = failType;
        }
    };

    /**
     * Passing null as the target works only for static fields; a field that is not static would
     * make set throw a NullPointerException.
     */
    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    @Before
    public void setUp() throws Exception {
        clear(CTLocationManager.class, "instance");
        // The class is looked up by name and its geocoder field is nulled, so no Geocoder from an
        // earlier test is carried over.
        clear(Class.forName("ctrip.android.location.LocationClient"), "geocoder");
        // Also drops any locator kept from an earlier test.
        CTLocatManager.locator = null;
        // Without this, a city cached by an earlier test could be returned by getCachedHomeModel.
        CacheBean.remove("cacheCityModel");
        app = RuntimeEnvironment.getApplication();
        server = ContentServerSetup.pointAppAtContentServer(app);
        // The grant and the enabled GPS provider make the location path available;
        // locatingFailsWhenLocationIsOff turns the providers off again.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        locationManager = (LocationManager) app.getSystemService(LocationManager.class);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /**
     * Delivers a GPS fix through the shadow LocationManager to the listeners registered on it.
     */
    private void deviceIsAt(double lat, double lon) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        // Stamped with the current time; a new Location otherwise carries time 0.
        location.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(location);
    }

    @Test
    public void theCurrentCityIsResolvedFromTheDeviceLocation() throws Exception {
        // Expected to resolve to district 2, named 上海, through the server's getcurrentcitybylatlng
        // request.
        deviceIsAt(31.23, 121.47);

        CTLocatManager.requestLocation(callBack);
        ContentServerSetup.awaitMain(() -> city != null || failure != null);

        assertNull(failure);
        assertEquals("上海", city.getmDistrictName());
        assertEquals(2L, city.getmDistrictId());
        // The server recorded the device latitude in the Lat field of the request body, to within
        // 1e-6.
        assertEquals(31.23, server.lastRequest("getcurrentcitybylatlng").get("Lat").getAsDouble(), 1e-6);
        assertEquals(31.23, CTLocatManager.getLatitude(), 1e-6);
        assertTrue(CTLocatManager.isDomestic());
        // Compared with equals: the resolved model is also what the manager returns as its cached
        // city.
        assertEquals(city, CTLocatManager.getCachedHomeModel());
    }

    @Test
    public void aCityTheGeocoderNamesIsTakenFromTheLocalCityList() throws Exception {
        Address address = new Address(Locale.CHINA);
        address.setLocality("北京");
        Class<?> client = Class.forName("ctrip.android.location.LocationClient");
        // geocoder(Context) is private and static, so it is made accessible and invoked with a
        // null target to get the Geocoder instance.
        java.lang.reflect.Method geocoder = client.getDeclaredMethod("geocoder", android.content.Context.class);
        geocoder.setAccessible(true);
        // The shadowed Geocoder answers every reverse lookup with one address whose locality is
        // 北京.
        shadowOf((android.location.Geocoder) geocoder.invoke(null, app)).setFromLocation(Collections.singletonList(address));
        deviceIsAt(39.9, 116.4);
        // Request count before locating; equal counts afterwards show that no request was sent.
        int requests = server.received.size();

        CTLocatManager.requestLocation(callBack);
        ContentServerSetup.awaitMain(() -> city != null || failure != null);

        assertEquals("北京", city.getmDistrictName());
        // No request: the name was found in the app's own city list.
        assertEquals(requests, server.received.size());
    }

    @Test
    public void locatingFailsWhenLocationIsOff() throws Exception {
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // Both providers off, so no fix can be obtained.
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);

        CTLocatManager.requestLocation(callBack);
        // Waits only for failure, because city is never set on this path.
        ContentServerSetup.awaitMain(() -> failure != null);

        assertEquals(CTLocation.CTLocationFailType.CTLocationFailTypeGeoAddress, failure);
        assertNull(city);
        // The manager still reports that it is locating after the failure callback has run.
        assertTrue(CTLocatManager.isLocating());
    }
}
