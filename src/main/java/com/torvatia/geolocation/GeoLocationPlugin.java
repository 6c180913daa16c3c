/*
 * Opens MapActivity for a JavaScript "geo" call and returns the location picked there. execute
 * stores the callback, goGeo starts the activity with request code 300, and onActivityResult
 * copies five string extras into one JSON object for that callback.
 */
package com.torvatia.geolocation;

import android.content.Intent;

import com.example.maptest.MapActivity;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GeoLocationPlugin extends CordovaPlugin {

	CallbackContext callbackContext;
	private final static String GEO = "geo";

	@Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {

		this.callbackContext = callbackContext;

		if (action.equals(GEO)) {
			this.goGeo();
			return true;
		}
		return false;
	}

	private void goGeo() {

		Intent intent = new Intent(cordova.getActivity(), MapActivity.class);

		cordova.startActivityForResult(this, intent, 300);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent i) {
		JSONObject obj = new JSONObject();

		// The map screen must finish with result code 200 for anything to be returned. Any other
		// code sends no reply, and the request code is not compared.
		if (resultCode == 200) {

			try {
				// An absent extra yields null, and put with null omits that key, so the caller may
				// receive fewer than five fields.
				obj.put("lat", i.getStringExtra("lat"));
				obj.put("lng", i.getStringExtra("lng"));
				obj.put("country", i.getStringExtra("country"));
				obj.put("province", i.getStringExtra("province"));
				obj.put("city", i.getStringExtra("city"));
				System.out.println("-----------------" + i.getStringExtra("lat"));
				
			} catch (JSONException jsonException) {
				jsonException.printStackTrace();
			}

			callbackContext.success(obj);
		}
	}

}
