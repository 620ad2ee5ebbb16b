// Stand-in for the AppLovin ad SDK, which has no network here: an ad.
package com.applovin.sdk;

public interface AppLovinAd {
}
