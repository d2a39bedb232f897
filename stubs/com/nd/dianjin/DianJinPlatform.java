// Stand-in for the DianJin ad SDK (offer wall), which no registry serves: it keeps what it is
// given, logs that the offer wall was asked for and never reports an activation by itself.
package com.nd.dianjin;

import android.content.Context;

import com.nd.dianjin.listener.AppActivatedListener;
import com.nd.dianjin.listener.OfferWallStateListener;
import com.nd.dianjin.utility.LogUtil;

public final class DianJinPlatform {
	public enum Oriention { SENSOR }

	public enum TitleStyle { BLUE }

	private static Context context;
	private static int appId;
	private static String appKey;
	private static AppActivatedListener appActivatedListener;
	private static OfferWallStateListener offerWallStateListener;

	private DianJinPlatform() {
	}

	public static void initialize(Context ctx, int id, String key) {
		context = ctx;
		appId = id;
		appKey = key;
	}

	public static void setAppActivatedListener(AppActivatedListener listener) {
		appActivatedListener = listener;
	}

	public static void setOfferWallStateListener(OfferWallStateListener listener) {
		offerWallStateListener = listener;
	}

	public static void showOfferWall(Context ctx, Oriention oriention, TitleStyle titleStyle) {
		LogUtil.d("DianJinPlatform", "showOfferWall app " + appId + " oriention=" + oriention + " titleStyle=" + titleStyle);
	}

	public static void destroy() {
		appActivatedListener = null;
		offerWallStateListener = null;
	}
}
