/*
 * Checks how the main activity starts. With GPS on, or with "1" saved, it loads the local page at
 * once. With GPS off and nothing saved, it first asks in a dialog and loads the page only after an
 * answer. Ticking the item and answering yes saves "1" in the gps_dialog preferences under name
 * and opens the location settings, while answering no unticked saves "0". One options-menu item
 * finishes the activity and the other leaves it running.
 */
package com.zalrivia.MyEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MyEventTest {

	/**
	 * Asset URL the WebView must have loaded whenever no dialog holds the start back.
	 */
	static final String PAGE = "file:///android_asset/www/Torvatia/index.html";

	private Context context = RuntimeEnvironment.getApplication();
	/**
	 * Written before Page.start in a test to act as a remembered answer, and read after a dialog
	 * answer to check what was saved.
	 */
	private SharedPreferences saved = context.getSharedPreferences("gps_dialog", Context.MODE_PRIVATE);

	private void gps(boolean on) {
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
	}

	@Test
	public void launchWithGpsOnLoadsThePage() throws Exception {
		Page page = Page.start();
		assertEquals(PAGE, shadowOf(page.web).getLastLoadedUrl());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// MyEvent keeps the running activity in a static field, compared here by identity.
		assertTrue(MyEvent.instance == page.activity);
	}

	@Test
	public void savedOneSkipsTheDialogWithGpsOff() throws Exception {
		gps(false);
		saved.edit().putString("name", "1").commit();
		Page page = Page.start();
		assertEquals(PAGE, shadowOf(page.web).getLastLoadedUrl());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void tickedYesSavesOneOpensSettingsAndLoads() throws Exception {
		gps(false);
		Page page = Page.start();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("打开GPS定位吗？", shadowOf(dialog).getTitle());
		assertEquals("是否不再显示此消息？", shadowOf(dialog).getItems()[0]);
		// Nothing is loaded while the dialog waits for an answer.
		assertNull(shadowOf(page.web).getLastLoadedUrl());
		shadowOf(dialog).clickOnItem(0);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the main looper's pending tasks so the click's effects have happened before the
		// saved value and the load are checked.
		ShadowLooper.idleMainLooper();
		assertEquals("1", saved.getString("name", ""));
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(page.activity).getNextStartedActivity().getAction());
		assertEquals(PAGE, shadowOf(page.web).getLastLoadedUrl());
	}

	@Test
	public void untickedNoSavesZeroAndLoads() throws Exception {
		gps(false);
		Page page = Page.start();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("否", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("0", saved.getString("name", ""));
		assertNull(shadowOf(page.activity).getNextStartedActivity());
		assertEquals(PAGE, shadowOf(page.web).getLastLoadedUrl());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void menuExitFinishesAndCancelStays() throws Exception {
		Page page = Page.start();
		// Menu.FIRST + 1 leaves the activity running, and Menu.FIRST finishes it.
		shadowOf(page.activity).clickMenuItem(Menu.FIRST + 1);
		assertFalse(page.activity.isFinishing());
		shadowOf(page.activity).clickMenuItem(Menu.FIRST);
		assertTrue(page.activity.isFinishing());
	}
}
