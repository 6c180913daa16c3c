/*
 * Opens the map screen through the page's geo call and taps it. It checks that the map starts at
 * the last known GPS location, that a tap returns the point under it with the geocoder's address,
 * that without an address only lat and lng come back, and that back sends an empty reply.
 */
package com.torvatia.geolocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.MotionEvent;

import com.amap.api.a.ac;
import com.amap.api.a.b;
import com.example.maptest.MapActivity;
import com.zalrivia.MyEvent.Page;
import com.zalrivia.MyEvent.R;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class GeoLocationPluginTest {

	private Page page;
	private IntentForResult started;
	private MapActivity map;

	/** The page calls "geo", and the map screen it starts comes up. */
	private void openMap() throws Exception {
		page = Page.start().open();
		page.exec("GeoLocationPlugin", "geo", "[]");
		started = shadowOf(page.activity).getNextStartedActivityForResult();
		assertEquals(MapActivity.class.getName(), started.intent.getComponent().getClassName());
		map = Robolectric.buildActivity(MapActivity.class, started.intent).setup().get();
	}

	private String tapAndReturn(int x, int y) throws Exception {
		b view = (b) map.findViewById(R.id.map);
		// MapActivity acts only on ACTION_UP, and the DOWN event comes first, as in a real tap.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		assertTrue(map.isFinishing());
		return page.back(started.intent, map);
	}

	private static JSONObject json(String reply) throws Exception {
		// The reply carries text before its JSON object, so parsing starts at the first brace.
		return new JSONObject(reply.substring(reply.indexOf('{')));
	}

	@Test
	public void tapReturnsTheSpotWithItsAddress() throws Exception {
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(32.06);
		here.setLongitude(118.79);
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		// The location must be set before openMap, since onCreate reads it once to centre the map.
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		openMap();
		b view = (b) map.findViewById(R.id.map);
		// The pixel at the view's centre should read back as the last location, within 0.01
		// degree.
		ac centre = view.s().a(view.getWidth() / 2, view.getHeight() / 2);
		assertEquals(32.06, centre.b() / 1E6, 0.01);
		assertEquals(118.79, centre.a() / 1E6, 0.01);

		Address address = new Address(Locale.CHINA);
		address.setCountryName("中国");
		address.setAdminArea("江苏省");
		address.setLocality("南京市");
		Field field = MapActivity.class.getDeclaredField("geocoder");
		field.setAccessible(true);
		// The geocoder is private in MapActivity, so its shadow is reached by reflection and told
		// to return this one address.
		shadowOf((Geocoder) field.get(map)).setFromLocation(Arrays.asList(address));
		// The spot is read from the projection at the same pixel before the tap; b() / 1E6 gives
		// the same degrees as the activity's y.a(d()) for in-range values.
		ac spot = view.s().a(40, 60);

		JSONObject reply = json(tapAndReturn(40, 60));
		assertEquals(String.valueOf(spot.b() / 1E6), reply.getString("lat"));
		assertEquals(String.valueOf(spot.a() / 1E6), reply.getString("lng"));
		assertEquals("中国", reply.getString("country"));
		assertEquals("江苏省", reply.getString("province"));
		assertEquals("南京市", reply.getString("city"));
	}

	@Test
	public void tapWithoutAnAddressReturnsTheSpotOnly() throws Exception {
		openMap();
		JSONObject reply = json(tapAndReturn(10, 10));
		// With no location or address set, the reply holds just the two keys lat and lng.
		assertEquals(2, reply.length());
		assertTrue(reply.has("lat") && reply.has("lng"));
	}

	@Test
	public void backSendsNothing() throws Exception {
		openMap();
		// Back finishes without setResult, so the page gets an empty reply.
		map.onBackPressed();
		assertTrue(map.isFinishing());
		assertEquals("", page.back(started.intent, map));
	}
}
