/*
 * Stand-in for a ShareSDK sharing platform. The networked platforms have no server here, so share
 * answers from the params alone, on the main thread: onError when there is no text, else
 * onComplete with what was shared. A platform that hands on to the system (mail, SMS) starts its
 * composer first.
 */
package cn.sharesdk.framework;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {

	public static final int SHARE = 9;

	private final String name;
	private PlatformActionListener listener;

	protected Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	/** The system composer that takes the share, or null for a networked platform. */
	protected Intent composer(ShareParams params) {
		return null;
	}

	public void share(final ShareParams params) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Object text = params.get("text");
				if (text == null || text.toString().isEmpty()) {
					listener.onError(Platform.this, SHARE, new IllegalArgumentException("nothing to share"));
					return;
				}
				Intent composer = composer(params);
				if (composer != null) {
					ShareSDK.context.startActivity(composer);
				}
				listener.onComplete(Platform.this, SHARE, params);
			}
		});
	}

	/** What to share, by key. */
	public static class ShareParams extends HashMap<String, Object> {

		public void setTitle(String title) {
			put("title", title);
		}

		public void setShareType(int shareType) {
			put("shareType", shareType);
		}

		public void setImageUrl(String imageUrl) {
			put("imageUrl", imageUrl);
		}

		public void setTitleUrl(String titleUrl) {
			put("titleUrl", titleUrl);
		}

		public void setText(String text) {
			put("text", text);
		}

		public void setUrl(String url) {
			put("url", url);
		}

		public void setComment(String comment) {
			put("comment", comment);
		}

		public void setSite(String site) {
			put("site", site);
		}

		public void setSiteUrl(String siteUrl) {
			put("siteUrl", siteUrl);
		}

		public void setLatitude(float latitude) {
			put("latitude", latitude);
		}

		public void setLongitude(float longitude) {
			put("longitude", longitude);
		}
	}
}
