// Stand-in for the Amazon ad bridge, which has no network here: showing an ad is logged.
package com.social.Amazon;

import android.util.Log;

public class AmazonAd {
	public static void showAd() {
		Log.i("AmazonAd", "showAd");
	}
}
