// Stand-in for the Youmi ad SDK's AdManager, which is not rebuilt here: init only lets the app start; no ads are fetched or shown.
package net.youmi.android;

import android.content.Context;

public class AdManager {
	public static void init(Context context, String appId, String appSecret, int requestInterval, boolean testMode) {
	}
}
