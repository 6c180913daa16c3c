package com.zalrivia.MyEvent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import java.lang.reflect.Method;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Test helper: starts the app as Android does (the manifest's launcher intent, then create, start
 * and resume) and plays the page's side of Cordova's bridge, as cordova.js does.
 */
public class Page {

	public final Activity activity;
	public final WebView web;
	private Object api;
	private int secret;

	public Page(ActivityController<? extends Activity> controller) {
		activity = controller.get();
		ShadowLooper.idleMainLooper();
		web = (WebView) activity.findViewById(100);
	}

	public static ActivityController<? extends Activity> launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup();
	}

	public static Page start() throws Exception {
		return new Page(launch());
	}

	/** The page reports loaded and cordova.js asks for the bridge secret. */
	public Page open() {
		String url = shadowOf(web).getLastLoadedUrl();
		shadowOf(web).performSuccessfulPageLoadClientCallbacks();
		final String[] answer = new String[1];
		JsPromptResult result = new JsPromptResult(r -> answer[0] = ((JsPromptResult) r).getStringResult());
		shadowOf(web).getWebChromeClient().onJsPrompt(web, url, "", "gap_init:0", result);
		secret = Integer.parseInt(answer[0]);
		api = shadowOf(web).getJavascriptInterface("_cordovaNative");
		return this;
	}

	/** cordova.exec as the page calls it; returns the replies queued by then ("" for none). */
	public String exec(String service, String action, String argsJson) throws Exception {
		return call("exec", new Class<?>[] {int.class, String.class, String.class, String.class, String.class},
				secret, service, action, service + "1", argsJson);
	}

	/** The replies that came later, as the page polls for them ("" for none). */
	public String replies() throws Exception {
		ShadowLooper.idleMainLooper();
		return call("retrieveJsMessages", new Class<?>[] {int.class, boolean.class}, secret, false);
	}

	/** A screen that MyEvent started for a result has finished: its result comes back, then the replies. */
	public String back(Intent started, Activity finished) throws Exception {
		shadowOf(activity).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
		return replies();
	}

	private String call(String name, Class<?>[] types, Object... args) throws Exception {
		Method method = api.getClass().getMethod(name, types);
		method.setAccessible(true);
		Object replies = method.invoke(api, args);
		return replies == null ? "" : (String) replies;
	}
}
