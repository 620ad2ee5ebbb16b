// Stand-in for the AppLovin ad SDK, which has no network here: the rewarded ad.
// Loading finds no fill and the user declines to view it, unless a test's own call
// to giveReward() makes the next showing verify that reward.
package com.applovin.adview;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;

import java.util.HashMap;
import java.util.Map;

public class AppLovinIncentivizedInterstitial {
	static final int NO_FILL = 204;
	static Map<String, String> reward;

	public static AppLovinIncentivizedInterstitial create(Context context) {
		return new AppLovinIncentivizedInterstitial();
	}

	public static void giveReward(String currency, String amount) {
		reward = new HashMap<String, String>();
		reward.put("currency", currency);
		reward.put("amount", amount);
	}

	public void preload(AppLovinAdLoadListener listener) {
		Log.i("AppLovinStub", "preload");
		// Always reports no fill, unlike the SDK, which loads an ad over the network.
		listener.failedToReceiveAd(NO_FILL);
	}

	public void show(Activity activity, AppLovinAdRewardListener listener) {
		Log.i("AppLovinStub", "show");
		Map<String, String> given = reward;
		reward = null;
		if (given == null)
			listener.userDeclinedToViewAd(null);
		else
			listener.userRewardVerified(null, given);
	}
}
