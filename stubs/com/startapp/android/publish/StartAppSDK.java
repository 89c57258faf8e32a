/*
 * Stand-in for the StartApp ad SDK's StartAppSDK, which is not rebuilt here: init only takes the
 * ids the app passes, and nothing is sent anywhere.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {

	public static void init(Context context, String developerId, String appId, boolean returnAds) {
	}
}
