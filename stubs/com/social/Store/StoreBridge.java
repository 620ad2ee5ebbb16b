// Stand-in for the app store's billing, which has no service here: every purchase
// is unpaid unless a test's own call to payNext() makes the next one paid.
package com.social.Store;

public class StoreBridge {
	static boolean payNext;

	public static void payNext() {
		payNext = true;
	}

	// True when the product was paid for
	public static boolean purchase(String productId) {
		boolean paid = payNext;
		payNext = false;
		return paid;
	}
}
