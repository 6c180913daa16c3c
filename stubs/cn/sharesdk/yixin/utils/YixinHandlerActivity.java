/*
 * Stand-in for ShareSDK's Yixin entry activity: hands its incoming intent, as a YXMessage, to
 * onReceiveMessageFromYX, then closes.
 */
package cn.sharesdk.yixin.utils;

import android.app.Activity;
import android.os.Bundle;

public abstract class YixinHandlerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		onReceiveMessageFromYX(new YXMessage(getIntent()));
		finish();
	}

	public abstract void onReceiveMessageFromYX(YXMessage message);
}
