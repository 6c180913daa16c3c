/*
 * Starts the scanner from a page call and feeds CaptureActivity hand-made preview frames through
 * the camera shadow. It checks that a blank frame keeps the scanner open, that a QR frame returns
 * its text in the page's reply, that pausing releases the camera, and that cancel sends an empty
 * reply.
 */
package com.torvatia.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zalrivia.MyEvent.Page;
import com.zalrivia.MyEvent.R;
import com.zxing.activity.CaptureActivity;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
public class BarcodePluginTest {

	private Page page;
	private IntentForResult started;
	private ActivityController<CaptureActivity> scanner;

	@Before
	public void setUp() throws Exception {
		page = Page.start().open();
		page.exec("BarcodePlugin", "barcode", "[]");
		started = shadowOf(page.activity).getNextStartedActivityForResult();
		assertEquals(CaptureActivity.class.getName(), started.intent.getComponent().getClassName());
		// The scanner is built from the intent the plugin started, so page.back can match its
		// result to that intent.
		scanner = Robolectric.buildActivity(CaptureActivity.class, started.intent).setup();
	}

	private Camera camera() throws Exception {
		// camera is private, so reflection reads the instance that onResume opened.
		Field field = CaptureActivity.class.getDeclaredField("camera");
		field.setAccessible(true);
		return (Camera) field.get(scanner.get());
	}

	/** A preview frame (its luminance plane) showing a QR code of the text, or a blank frame. */
	private static byte[] frame(Camera camera, String text) throws Exception {
		Camera.Size size = camera.getParameters().getPreviewSize();
		// A frame holds width * height luminance bytes plus half as much again for chroma, so 640
		// x 480 gives 460800; only the luminance plane is filled.
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		int side = Math.min(size.width, size.height);
		// A null text still encodes "-" so that code exists, but dark then stays false and the
		// frame is all white.
		BitMatrix code = new QRCodeWriter().encode(text == null ? "-" : text, BarcodeFormat.QR_CODE, side, side);
		for (int y = 0; y < size.height; y++) {
			for (int x = 0; x < size.width; x++) {
				boolean dark = text != null && x < side && y < side && code.get(x, y);
				frame[y * size.width + x] = (byte) (dark ? 0 : 255);
			}
		}
		return frame;
	}

	/** The camera hands a frame to its one-shot callback, which is then spent, as on a device. */
	private static void deliver(Camera camera, byte[] frame) throws Exception {
		Field field = ShadowCamera.class.getDeclaredField("previewCallback");
		field.setAccessible(true);
		Camera.PreviewCallback callback = (Camera.PreviewCallback) field.get(shadowOf(camera));
		assertNotNull("no frame was asked for", callback);
		// Clearing the callback first mimics a one-shot callback: the next deliver finds one only
		// if onPreviewFrame asked again.
		camera.setPreviewCallback(null);
		callback.onPreviewFrame(frame, camera);
	}

	@Test
	public void scannedCodeComesBackToThePage() throws Exception {
		Camera camera = camera();
		deliver(camera, frame(camera, null));
		// A blank frame fails to decode, so the scanner stays open and must have asked for another
		// frame.
		assertFalse(scanner.get().isFinishing());
		deliver(camera, frame(camera, "MyEvent 2026"));
		assertTrue(scanner.get().isFinishing());
		scanner.pause();
		assertTrue(shadowOf(camera).isReleased());
		assertTrue(page.back(started.intent, scanner.get()).endsWith("{\"result\":\"MyEvent 2026\"}"));
	}

	@Test
	public void cancelSendsNothing() throws Exception {
		scanner.get().findViewById(R.id.btn_cancel_scan).performClick();
		assertTrue(scanner.get().isFinishing());
		assertEquals("", page.back(started.intent, scanner.get()));
	}
}
