/*
 * Checks that the KeyBoardPlugin's hidekeyboard action, sent through the Cordova bridge as the
 * page would send it, hides a soft keyboard shown for the WebView.
 */
package com.torvatia.keyboard;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.zalrivia.MyEvent.Page;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyBoardPluginTest {

	@Test
	public void hidesTheKeyboardShownForTheWebView() throws Exception {
		Page page = Page.start().open();
		InputMethodManager imm = (InputMethodManager) page.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is shown and checked visible first, so the last assertion proves the plugin
		// hid it.
		imm.showSoftInput(page.web, 0);
		assertTrue(shadowOf(imm).isSoftInputVisible());
		page.exec("KeyBoardPlugin", "hidekeyboard", "[]");
		assertFalse(shadowOf(imm).isSoftInputVisible());
	}
}
