// Stand-in for the AppLovin ad SDK, which has no network here: told how a rewarded ad ended.
package com.applovin.sdk;

import java.util.Map;

public interface AppLovinAdRewardListener {
	void userRewardVerified(AppLovinAd ad, Map response);

	void userOverQuota(AppLovinAd ad, Map response);

	void userRewardRejected(AppLovinAd ad, Map response);

	void validationRequestFailed(AppLovinAd ad, int responseCode);

	void userDeclinedToViewAd(AppLovinAd ad);
}
