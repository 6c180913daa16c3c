/*
 * Exposes two sharing actions to JavaScript through the ShareSDK library. "share" posts directly
 * to one named platform through torvatiaShare, while "sharesdk" opens the library's share menu
 * through shareSDKUi. Both actions read title, text, url, image url, longitude and latitude from
 * the same argument positions. Every outcome shows a toast on the UI thread and replies
 * {"shareResult": ...} with OK status, so failure and cancel differ only in that string. The
 * arguments and the reply object are instance fields; each share answers the callback of its own
 * call.
 */
package com.torvatia.sharesdk;

import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.zalrivia.MyEvent.MyEvent;
import com.zalrivia.MyEvent.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareSDKPlugin extends CordovaPlugin {

	private final static String SHARESDK = "sharesdk";
	private final static String SHARE = "share";
	CallbackContext callbackContext;
	/**
	 * These hold only until the first call, because execute overwrites them from the arguments.
	 */
	public String imgUrl = "http://www.sencha.com/assets/images/sencha-avatar-64x64.png";
	public String text = "示例活动伴你左右";
	public String title = "示例公司";
	public String url = "http://www.share-site.example";
	public float lng = 0;
	public float lat = 0;
	public String platForm = null;
	private Toast toast = null;
	private PluginResult result = null;
	/**
	 * One object is reused for every reply, and each outcome replaces its shareResult value.
	 */
	private JSONObject json = new JSONObject();
	/**
	 * Maps the name passed as the seventh "share" argument to the library's platform name. It is
	 * refilled on every share, and repeated puts just overwrite.
	 */
	public HashMap<String, String> hashMap = new HashMap<String, String>();

	@SuppressWarnings("deprecation")
	@Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {

		this.callbackContext = callbackContext;

		if (action.equals(SHARE)) {
			// The arguments come in the order title, text, url, image url, longitude, latitude,
			// platform. A missing or wrongly typed entry throws JSONException out of execute.
			this.title = args.getString(0);
			this.text = args.getString(1);
			this.url = args.getString(2);
			this.imgUrl = args.getString(3);
			// The double is narrowed to float, which keeps about seven significant digits. For
			// example, 118.7968773 comes out near 118.79688.
			this.lng = (float) args.getDouble(4);
			this.lat = (float) args.getDouble(5);
			this.platForm = args.getString(6);

			this.torvatiaShare(title, text, url, imgUrl, lng, lat, platForm);

			return true;
		} else if (action.equals(SHARESDK)) {
			this.title = args.getString(0);
			this.text = args.getString(1);
			this.url = args.getString(2);
			this.imgUrl = args.getString(3);
			this.lng = (float) args.getDouble(4);
			this.lat = (float) args.getDouble(5);

			this.shareSDKUi(title, text, url, imgUrl, lng, lat);

			return true;
		}
		return false;
	}

	private void torvatiaShare(String title, String text, String url, String imgUrl, float lng, float lat, String platForm) {
		final CallbackContext callbackContext = this.callbackContext;
		Platform.ShareParams params = new Platform.ShareParams();
		params.setTitle(title);
		// Only the last setShareType call takes effect, so the share type sent is 4.
		params.setShareType(2);
		params.setShareType(1);
		params.setShareType(4);
		params.setImageUrl(imgUrl);
		params.setTitleUrl(url);
		params.setText(text);
		params.setImageUrl(imgUrl);
		params.setUrl(url);
		params.setComment(text);
		// The site name comes from the app's string resources through the static MyEvent.instance.
		params.setSite(MyEvent.instance.getString(R.string.text));
		params.setSiteUrl(url);
		params.setLatitude(lat);
		params.setLongitude(lng);

		hashMap.put("SinaWeibo", SinaWeibo.NAME);
		hashMap.put("TencentWeibo", TencentWeibo.NAME);
		hashMap.put("Wechat", Wechat.NAME);
		hashMap.put("QZone", QZone.NAME);
		hashMap.put("WechatMoments", WechatMoments.NAME);
		hashMap.put("QQ", QQ.NAME);
		hashMap.put("Email", Email.NAME);
		hashMap.put("ShortMessage", ShortMessage.NAME);

		// Keys are compared exactly and case-sensitively with the requested platform. If none
		// matches, nothing is shared and the reply is a failure.
		Iterator<Map.Entry<String, String>> iter = hashMap.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String, String> element = iter.next();

			if (platForm.equals(element.getKey())) {
				Platform platform = ShareSDK.getPlatform(element.getValue());
				// A fresh listener is attached on each share. Each of its three outcomes posts a
				// toast and answers the callback of this share.
				platform.setPlatformActionListener(new PlatformActionListener() {

					@Override
					public void onError(Platform arg0, int arg1, Throwable arg2) {
						showToast("分享失败", Toast.LENGTH_LONG);

						try {
							json.put("shareResult", "failed");
							result = new PluginResult(PluginResult.Status.OK, json);
							callbackContext.success(json);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
						showToast("分享成功", Toast.LENGTH_LONG);

						try {
							json.put("shareResult", "success");
							result = new PluginResult(PluginResult.Status.OK, json);
							callbackContext.success(json);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onCancel(Platform arg0, int arg1) {
						showToast("取消分享", Toast.LENGTH_LONG);

						try {
							json.put("shareResult", "cancel");
							result = new PluginResult(PluginResult.Status.OK, json);
							callbackContext.success(json);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
				// 执行图文分享
				platform.share(params);
			}
		}
		if (!hashMap.containsKey(platForm)) {
			showToast("分享失败", Toast.LENGTH_LONG);
			try {
				json.put("shareResult", "failed");
				callbackContext.success(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Builds the library's share dialog with the same content, plus a fixed venue name and
	 * description. The user picks the platform in the dialog, so no platform argument is needed.
	 */
	private void shareSDKUi(String title, String text, String url, String imgUrl, float lng, float lat) {
		final CallbackContext callbackContext = this.callbackContext;
		OnekeyShare oks = new OnekeyShare();
		// title标题
		oks.setTitle(title);
		// titleUrl是标题的网络链接
		oks.setTitleUrl(url);
		// text是分享文本
		oks.setText(text);
		// imageUrl是图片的网络路径
		oks.setImageUrl(imgUrl);
		oks.setUrl(url);
		// comment是我对这条分享的评论
		oks.setComment(text);
		// site是分享此内容的网站名称
		oks.setSite(MyEvent.instance.getString(R.string.text));
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl(url);

		// 启用地址赋值
		oks.setVenueName("Southeast in China");
		oks.setVenueDescription("This is a beautiful place!");
		oks.setLatitude(lat);
		oks.setLongitude(lng);
		// 是否直接分享
		oks.setSilent(false);

		// 显示快捷分享菜单
		oks.setDialogMode();
		oks.disableSSOWhenAuthorize();

		// 分享结果回调
		oks.setCallback(new PlatformActionListener() {

			@Override
			public void onError(Platform arg0, int arg1, Throwable arg2) {
				showToast("分享失败", Toast.LENGTH_LONG);

				try {
					json.put("shareResult", "failed");
					result = new PluginResult(PluginResult.Status.OK, json);
					callbackContext.success(json);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
				showToast("分享成功", Toast.LENGTH_LONG);

				try {
					json.put("shareResult", "success");
					result = new PluginResult(PluginResult.Status.OK, json);
					callbackContext.success(json);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onCancel(Platform arg0, int arg1) {
				showToast("取消分享", Toast.LENGTH_LONG);

				try {
					json.put("shareResult", "cancel");
					result = new PluginResult(PluginResult.Status.OK, json);
					callbackContext.success(json);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});

		// The dialog is shown on MyEvent.instance instead of cordova.getActivity(), so that static
		// instance must already be set when this action runs.
		oks.show(MyEvent.instance);
	}

	/**
	 * The toast is created inside a task posted to the UI thread. The toast field keeps only the
	 * most recent one.
	 */
	private void showToast(String message, int length) {
		cordova.getActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				toast = Toast.makeText(cordova.getActivity(), message, length);
				toast.show();
			}
		});
	}
}
