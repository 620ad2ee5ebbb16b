// Stand-in for the Facebook sign-in, which has no service here: sign-in is cancelled
// unless a test's own call to giveAccount() makes the next sign-in return that account.
package com.social.Facebook;

public class FacebookBridge {
	static String[] account;

	public static void giveAccount(String id, String name, String email) {
		account = new String[] { id, name, email };
	}

	// The signed-in account as { id, name, email }, or null when cancelled
	public static String[] login() {
		String[] given = account;
		account = null;
		return given;
	}
}
