/*
 * Bridges a JavaScript "barcode" call to a scanning screen and returns what it read. execute
 * stores the callback context, scan starts CaptureActivity for a result, and onActivityResult
 * sends the scanned text back to that same callback as {"result": ...}. The callback is a single
 * field, so a second call made before the first scan returns replaces it.
 */
package com.torvatia.barcode;

import android.app.Activity;
import android.content.Intent;

import com.zxing.activity.CaptureActivity;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BarcodePlugin extends CordovaPlugin {

	

	private final static String BARCODE = "barcode";
	
	CallbackContext  callbackContext;
	@Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
		this.callbackContext = callbackContext;

		if (action.equals(BARCODE)) {
			this.scan();
			return true;
		}
		return false;
	}
	
	private void scan() {
		Intent intent = new Intent(cordova.getActivity(), CaptureActivity.class);
		// Passing this plugin as the command makes Cordova send the activity's result to
		// onActivityResult below. The request code 200 is not compared there.
		cordova.startActivityForResult(this, intent, 200);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent i) {
		super.onActivityResult(requestCode, resultCode, i);
		JSONObject obj = new JSONObject();
		// A cancelled or failed scan sends nothing back to JavaScript.
		if (Activity.RESULT_OK == resultCode) {
			try{
				// getStringExtra gives null when the extra is absent, and JSONObject.put with a
				// null value leaves the key out, so the reply can be an empty object.
				obj.put("result", i.getStringExtra("result"));
				System.out.println("-----------------"+i.getStringExtra("result"));
				
			}catch(JSONException jsonException){
				jsonException.printStackTrace();
			}
			// This sits outside the try, so a reply is sent even when put threw.
			callbackContext.success(obj);
		}
	}

}
