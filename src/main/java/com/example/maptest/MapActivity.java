/*
 * Lets the user pick a spot on the map. The map starts at the device's last known location, when
 * there is one; a tap finishes with result code 200 and the tapped point (lat, lng in degrees)
 * with its address (country, province, city) where the geocoder knows one.
 */
package com.example.maptest;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.a.ac;
import com.amap.api.a.b;
import com.amap.api.a.y;
import com.zalrivia.MyEvent.R;

import java.io.IOException;
import java.util.List;

public class MapActivity extends Activity implements View.OnTouchListener {

	private b map;
	private Geocoder geocoder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map);
		map = (b) findViewById(R.id.map);
		geocoder = new Geocoder(this);
		Location last = ((LocationManager) getSystemService(LOCATION_SERVICE)).getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (last != null) {
			map.t().a(new ac(last.getLatitude(), last.getLongitude(), true));
		}
		map.setOnTouchListener(this);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			ac spot = map.s().a((int) event.getX(), (int) event.getY());
			double lat = y.a(spot.d());
			double lng = y.a(spot.c());
			Intent result = new Intent().putExtra("lat", String.valueOf(lat)).putExtra("lng", String.valueOf(lng));
			try {
				List<Address> found = geocoder.getFromLocation(lat, lng, 1);
				if (found != null && !found.isEmpty()) {
					Address address = found.get(0);
					result.putExtra("country", address.getCountryName()).putExtra("province", address.getAdminArea())
							.putExtra("city", address.getLocality());
				}
			} catch (IOException e) {
				// No geocoding service: the spot goes back without an address.
			}
			setResult(200, result);
			finish();
		}
		return true;
	}
}
