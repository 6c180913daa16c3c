/*
 * Drives ShareSDKPlugin through the Cordova bridge of a freshly opened page and checks the result
 * it sends back, the toast it shows and the activity it starts. The share action names a platform
 * directly, while the sharesdk action opens a menu whose pick or cancel decides the reply.
 * Platform.share posts its answer to the main looper, so the outcome can arrive as a later reply
 * that replies() gathers after idling the looper. A last test checks that the Yixin entry activity
 * hands on its intent and closes.
 */
package com.torvatia.sharesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import cn.sharesdk.yixin.utils.YXMessage;

import com.zalrivia.MyEvent.Page;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareSDKPluginTest {

	private Page page;

	@Before
	public void setUp() throws Exception {
		page = Page.start().open();
	}

	/**
	 * Joins the immediate reply of exec with the replies queued later, so the result is found at
	 * the end either way it arrives.
	 */
	private String share(String text, String platform) throws Exception {
		return page.exec("ShareSDKPlugin", "share",
				"[\"MyEvent\",\"" + text + "\",\"http://localhost/\",\"\",118.79,32.06,\"" + platform + "\"]") + page.replies();
	}

	@Test
	public void shareToEmailOpensTheMailComposer() throws Exception {
		assertTrue(share("Join us", "Email").endsWith("{\"shareResult\":\"success\"}"));
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		Intent mail = shadowOf(page.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:", mail.getDataString());
		assertEquals("Join us", mail.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void shareWithoutTextFails() throws Exception {
		// Empty text makes Platform.share call onError, which ends in a failed result and the
		// failure toast.
		assertTrue(share("", "QQ").endsWith("{\"shareResult\":\"failed\"}"));
		assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void unknownPlatformFails() throws Exception {
		// Facebook is not in ShareSDK.getPlatformList, so getPlatform returns null and the share
		// fails.
		assertTrue(share("Join us", "Facebook").endsWith("{\"shareResult\":\"failed\"}"));
		assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void missingArgumentFailsTheCall() throws Exception {
		// Only two arguments are given where seven are expected; status 8 is Cordova's JSON
		// exception status.
		String reply = page.exec("ShareSDKPlugin", "share", "[\"MyEvent\",\"Join us\"]");
		assertTrue(reply, reply.contains(" F08 ShareSDKPlugin1 "));
	}

	@Test
	public void menuPickSharesAndCancelReplies() throws Exception {
		page.exec("ShareSDKPlugin", "sharesdk", "[\"MyEvent\",\"Join us\",\"http://localhost/\",\"\",118.79,32.06]");
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		// The item is found by name because the menu lists the platforms in getPlatformList order.
		int wechat = Arrays.asList(shadowOf(menu).getItems()).indexOf("Wechat");
		shadowOf(menu).clickOnItem(wechat);
		assertTrue(page.replies().endsWith("{\"shareResult\":\"success\"}"));

		page.exec("ShareSDKPlugin", "sharesdk", "[\"MyEvent\",\"Join us\",\"http://localhost/\",\"\",118.79,32.06]");
		// Cancelling the menu calls the callback's onCancel, which gives the cancel result and
		// toast.
		ShadowAlertDialog.getLatestAlertDialog().cancel();
		assertTrue(page.replies().endsWith("{\"shareResult\":\"cancel\"}"));
		assertEquals("取消分享", ShadowToast.getTextOfLatestToast());
	}

	/** Records the message that reaches the handler. */
	static class Entry extends YXEntryActivity {
		/**
		 * Static so the test can read it after Robolectric has built the activity; it holds the
		 * last message received.
		 */
		static YXMessage received;

		@Override
		public void onReceiveMessageFromYX(YXMessage message) {
			received = message;
			super.onReceiveMessageFromYX(message);
		}
	}

	@Test
	public void yixinMessageReachesTheHandlerAndTheActivityCloses() {
		// The plain entry activity must be finishing once set up; the subclass then shows that the
		// same intent reached onReceiveMessageFromYX.
		Intent intent = new Intent("im.yixin.sdk.api.Intent.ACTION_MESSAGE");
		assertTrue(Robolectric.buildActivity(YXEntryActivity.class, intent).setup().get().isFinishing());
		Robolectric.buildActivity(Entry.class, intent).setup();
		assertEquals(intent.getAction(), Entry.received.intent.getAction());
	}
}
