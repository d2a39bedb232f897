// Stand-in for the DianJin ad SDK: logs through android.util.Log.
package com.nd.dianjin.utility;

import android.util.Log;

public final class LogUtil {
	private LogUtil() {
	}

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}
