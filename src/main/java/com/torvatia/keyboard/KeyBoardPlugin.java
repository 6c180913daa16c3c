/*
 * Lets JavaScript close the soft keyboard. The "hidekeyboard" action calls hideKeyboard, which
 * asks the input method manager to hide input for the web view's window; no callback is ever
 * answered.
 */
package com.torvatia.keyboard;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class KeyBoardPlugin extends CordovaPlugin {

	CallbackContext callbackContext;

	private final static String HIDEKEYBOARD = "hidekeyboard";
	private Toast toast = null;

	@Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {

		this.callbackContext = callbackContext;

		if (action.equals(HIDEKEYBOARD)) {

			this.hideKeyboard();

			return true;
		}
		return false;
	}
	
	/**
	 * Requests the keyboard for the web view twice, first as an implicit request and then with no
	 * flags. No action in execute reaches this method.
	 */
	public void showKeyboard(){
		InputMethodManager mgr = (InputMethodManager) cordova.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		mgr.showSoftInput(webView, InputMethodManager.SHOW_IMPLICIT);
		mgr.showSoftInput(webView, 0);
}
	public void hideKeyboard() {
		InputMethodManager mgr = (InputMethodManager) cordova.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);// 获取InputMethodManager对象
		// The web view's window token chooses which window's input is hidden. Flags 0 means the
		// hide is not limited to keyboards that were shown implicitly.
		mgr.hideSoftInputFromWindow(this.webView.getWindowToken(), 0);// 关闭键盘
	}

}
