/*
 * Stand-in for the ShareSDK library's entry class (the library is not served by any registry and
 * its platforms are sign-in services). initSDK keeps the application's context for the platforms.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	static Context context;

	public static void initSDK(Context context) {
		ShareSDK.context = context;
	}
}
