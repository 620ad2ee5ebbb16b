// Stand-in for the Chartboost ad bridge, which has no network here: showing an ad is logged.
package com.social.ChartboostX;

import android.util.Log;

public class ChartboostXBridge {
	public static void showInterstitial() {
		Log.i("ChartboostX", "showInterstitial");
	}
}
