package com.welvalia.bible.and;

import android.app.Activity;
import android.os.Bundle;

import com.social.Facebook.FacebookBridge;
import com.welvalia.bible.and.Layers.MainMenuLayer;
import com.welvalia.bible.and.common.SharedPref;
import com.welvalia.bible.and.common.SoundManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.opengl.CCGLSurfaceView;

/**
 * The start: shows the engine's view and runs the main menu.
 */
public class VegasSlotsActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Engine view
		CCGLSurfaceView view = new CCGLSurfaceView(this);
		setContentView(view);
		CCDirector.sharedDirector().attachInView(view);

		// Main menu
		MainMenuLayer menu = new MainMenuLayer();
		// The menu is the scene's first child; requestFacebookLogin and the tests look for it at
		// index 0.
		CCScene scene = CCScene.node();
		scene.addChild(menu);
		CCDirector.sharedDirector().runWithScene(scene);

		// Music
		if (SharedPref.getBooleanValue("sound", false))
			SoundManager.sharedSoundManager().resumeMusic();

		// Daily bonus on a later day than the one last recorded
		int today = Integer.valueOf(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()));
		int lastDay = SharedPref.getIntValue("lastday", 0);
		// Saved before the check, so a second start on the same day shows no bonus.
		SharedPref.putValue("lastday", today);
		// A stored 0 means no day was ever saved, so a first start gets no bonus. As an int,
		// yyyyMMdd grows with the date, so > means a later day.
		if (lastDay != 0 && today > lastDay)
			menu.DailyBonus(null);
	}

	/**
	 * Sign in to Facebook, save the account and refresh the menu.
	 */
	public static void requestFacebookLogin() {
		// Null means the sign-in was cancelled and nothing is saved; otherwise the array holds id,
		// name and email in that order.
		String[] account = FacebookBridge.login();
		if (account == null)
			return;

		SharedPref.putValue("FBid", account[0]);
		SharedPref.putValue("FBname", account[1]);
		SharedPref.putValue("FBemail", account[2]);
		SharedPref.putValue("a", "called");

		// Only a main menu at index 0 is refreshed; any other running layer, such as the coin
		// store, is left as it is.
		CCNode layer = CCDirector.sharedDirector().getRunningScene().getChildren().get(0);
		if (layer instanceof MainMenuLayer)
			((MainMenuLayer) layer).updateCoins(null);
	}
}
