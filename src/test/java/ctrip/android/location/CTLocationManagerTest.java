/*
 * Robolectric tests for CTLocationManager fake a GPS fix and a geocoder answer through shadows,
 * then drive the main looper until a result arrives. Each test first resets the manager's static
 * singleton and starts locating with a listener that records every callback into one shared list.
 * The tests cover a fix that arrives late and is geocoded, a mock coordinate that beats the device
 * fix, a timeout that ends in failure, and the static coordinate checks in LocationUtil.
 */
package ctrip.android.location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import ctrip.android.location.CTLocation.CTLocationFailType;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CTLocationManagerTest {

    private Application app;
    private LocationManager locationManager;
    /**
     * Every callback appends here in arrival order, so a test can assert both what arrived and
     * that nothing arrived, as the first test does with an empty list.
     */
    private final List<Object> results = new ArrayList<Object>();
    private final LocationListener listener = new LocationListener() {
        @Override
        public void onCoordinate(Coordinate coordinate) {
            results.add(coordinate);
        }

        @Override
        public void onGeoAddress(GeoAddress geoAddress) {
            results.add(geoAddress);
        }

        @Override
        public void onFail(CTLocationFailType failType) {
            results.add(failType);
        }
    };

    @Before
    public void setUp() throws Exception {
        // Nulls the static field instance so getInstance builds a manager that no earlier test has
        // touched, for example the one given a mock coordinate.
        Field instance = CTLocationManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        app = RuntimeEnvironment.getApplication();
        // Fine location is granted and the GPS provider enabled, so locating can start before any
        // fix is simulated.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        locationManager = (LocationManager) app.getSystemService(LocationManager.class);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /**
     * Builds a GPS fix at the given latitude and longitude, stamped with the current time.
     */
    private static Location location(double lat, double lon) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /**
     * Makes the geocoder that LocationClient.geocoder returns for this app answer reverse lookups
     * with one address whose locality and admin area are both the given city; the Paris test
     * expects that name back as GeoAddress.city.
     */
    private void geocodesTo(String city) {
        Address address = new Address(Locale.CHINA);
        address.setLocality(city);
        address.setAdminArea(city);
        address.setCountryName("中国");
        address.setAddressLine(0, city + " 人民广场");
        shadowOf(LocationClient.geocoder(app)).setFromLocation(Collections.singletonList(address));
    }

    /**
     * Polls up to 100 times, idling the main looper and then sleeping 20 ms, so it waits about 2
     * seconds at most; it returns the first recorded GeoAddress, or null on timeout, which then
     * makes the caller fail on address.city.
     */
    private GeoAddress awaitGeoAddress() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Object result : results) {
                if (result instanceof GeoAddress) {
                    return (GeoAddress) result;
                }
            }
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void aLaterUpdateAnswersWhenThereIsNoRecentFix() throws Exception {
        geocodesTo("Paris");
        CTLocationManager.getInstance(app).startLocating(listener);
        // With no fix in the device yet, idling must record nothing: no coordinate, no address and
        // no failure.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.emptyList(), results);

        // The fix comes only after locating has begun; Paris at 48.85, 2.35 lies outside China, so
        // the country type is expected to be OVERSEA.
        shadowOf(locationManager).simulateLocation(location(48.85, 2.35));
        GeoAddress address = awaitGeoAddress();

        assertEquals("Paris", address.city);
        assertEquals(CTCountryType.OVERSEA, LocationUtil.getCountryType());
    }

    @Test
    public void mockCoordinateWinsOverTheDevice() throws Exception {
        // The device already holds a Shanghai fix, yet the result must carry the mock coordinate.
        shadowOf(locationManager).simulateLocation(location(31.23, 121.47));
        geocodesTo("北京");
        CTLocationManager manager = CTLocationManager.getInstance(app);
        // Coordinate takes longitude first: 116.40 is the longitude and 39.90 the latitude that
        // getLatitude must return, with the provider internal_mock.
        manager.setMockCoordinate(new Coordinate(116.40, 39.90));

        manager.startLocating(listener);
        GeoAddress address = awaitGeoAddress();

        assertEquals(39.90, address.getLatitude(), 1e-9);
        assertEquals("internal_mock", address.coordinate.provider);
    }

    @Test
    public void locatingFailsWhenNoFixComesInTime() throws Exception {
        // With a 5000 ms timeout and no simulated fix, advancing the looper 6 seconds passes the
        // deadline, and the only result recorded must be the coordinate failure type.
        CTLocationManager.getInstance(app).startLocating(5000, listener);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        assertEquals(Collections.singletonList(CTLocationFailType.CTLocationFailTypeCoordinate), results);
    }

    @Test
    public void coordinateRules() {
        // Arguments are longitude, then latitude: (0, 0) is rejected and a longitude of 181 is out
        // of range, but (0, 5) is valid, so a zero longitude alone is accepted.
        assertEquals(false, LocationUtil.isValidCoordinate(new Coordinate(0, 0)));
        assertEquals(false, LocationUtil.isValidCoordinate(new Coordinate(181, 10)));
        assertEquals(true, LocationUtil.isValidCoordinate(new Coordinate(0, 5)));
        // Shanghai counts as domestic and needs no reverse lookup, while Paris does need one.
        assertEquals(true, LocationUtil.isDomestic(new Coordinate(121.47, 31.23)));
        assertEquals(true, LocationUtil.needReverseAddress(new Coordinate(2.35, 48.85)));
        assertEquals(false, LocationUtil.needReverseAddress(new Coordinate(121.47, 31.23)));
    }
}
