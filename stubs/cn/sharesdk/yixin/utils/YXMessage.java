/* Stand-in for ShareSDK's Yixin message: what an incoming Yixin intent carries. */
package cn.sharesdk.yixin.utils;

import android.content.Intent;

public class YXMessage {

	public final Intent intent;

	public YXMessage(Intent intent) {
		this.intent = intent;
	}
}
