/*
 * Stand-in for the ShareSDK library's entry class (the library is not served by any registry and
 * its platforms are sign-in services). initSDK keeps the application's context for the platforms;
 * getPlatform gives the platform of a name.
 */
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {

	static Context context;

	public static void initSDK(Context context) {
		ShareSDK.context = context;
	}

	/** Every platform, in the order a share menu lists them. */
	public static Platform[] getPlatformList() {
		return new Platform[] { new SinaWeibo(), new TencentWeibo(), new Wechat(), new WechatMoments(), new QQ(),
				new QZone(), new Email(), new ShortMessage() };
	}

	public static Platform getPlatform(String name) {
		for (Platform platform : getPlatformList()) {
			if (platform.getName().equals(name)) {
				return platform;
			}
		}
		return null;
	}
}
