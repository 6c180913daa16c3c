/* Stand-in for ShareSDK's SMS platform: hands the share on to the system's SMS composer. */
package cn.sharesdk.system.text;

import android.content.Intent;
import android.net.Uri;

import cn.sharesdk.framework.Platform;

public class ShortMessage extends Platform {

	public static final String NAME = "ShortMessage";

	public ShortMessage() {
		super(NAME);
	}

	@Override
	protected Intent composer(ShareParams params) {
		return new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"))
				.putExtra(Intent.EXTRA_SUBJECT, (String) params.get("title"))
				.putExtra("sms_body", (String) params.get("text"));
	}
}
