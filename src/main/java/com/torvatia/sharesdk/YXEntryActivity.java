/*
 * Receives messages from the Yixin client for ShareSDK and ignores them, since the handler body is
 * empty.
 */
package com.torvatia.sharesdk;

import cn.sharesdk.yixin.utils.YXMessage;
import cn.sharesdk.yixin.utils.YixinHandlerActivity;

public class YXEntryActivity extends YixinHandlerActivity {
	@Override
	public void onReceiveMessageFromYX(YXMessage message) {
		
	}

}
