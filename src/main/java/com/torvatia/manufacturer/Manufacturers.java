/*
 * Answers the JavaScript "manufacturer" action with the device maker from Build.MANUFACTURER,
 * lower-cased, under the key "manufacturer". The JSON object is a field shared by all calls, so
 * each call overwrites the same key.
 */
package com.torvatia.manufacturer;

import android.annotation.SuppressLint;
import android.os.Build;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Manufacturers extends CordovaPlugin {

	private final static String MANUFACTURER = "manufacturer";
	CallbackContext callbackContext;
	private PluginResult result = null;
	private JSONObject json = new JSONObject();

	@Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {

		this.callbackContext = callbackContext;

		if (action.equals(MANUFACTURER)) {
			this.getManufacturer();

			return true;
		}
		return false;
	}

	@SuppressLint("DefaultLocale")
	private void getManufacturer() {
		// toLowerCase uses the device's default locale, which the SuppressLint annotation above
		// acknowledges.
		String sMake = Build.MANUFACTURER.toLowerCase();
		// Any exception from put or success is swallowed, and the call then gets no reply.
		try {
			json.put("manufacturer", sMake);
			result = new PluginResult(PluginResult.Status.OK, json);
			callbackContext.success(json);

		} catch (Exception e) {
		}
	}

}
