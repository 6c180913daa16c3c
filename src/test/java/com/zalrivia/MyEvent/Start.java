package com.zalrivia.MyEvent;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start (README): runs the app in its host as Android starts it and prints what the screen
 * shows. -Dgps=off turns the device's GPS off first.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, !"off".equals(System.getProperty("gps")));
		Page page = Page.start();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog == null) {
			System.out.println(shadowOf(page.web).getLastLoadedUrl());
			return;
		}
		System.out.println(shadowOf(dialog).getTitle());
		for (CharSequence item : shadowOf(dialog).getItems()) {
			System.out.println(item);
		}
		System.out.println(dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		System.out.println(dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
	}
}
