/* Stand-in for ShareSDK's e-mail platform: hands the share on to the system's mail composer. */
package cn.sharesdk.system.email;

import android.content.Intent;
import android.net.Uri;

import cn.sharesdk.framework.Platform;

public class Email extends Platform {

	public static final String NAME = "Email";

	public Email() {
		super(NAME);
	}

	@Override
	protected Intent composer(ShareParams params) {
		return new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
				.putExtra(Intent.EXTRA_SUBJECT, (String) params.get("title"))
				.putExtra(Intent.EXTRA_TEXT, (String) params.get("text"));
	}
}
