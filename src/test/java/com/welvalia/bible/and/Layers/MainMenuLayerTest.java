/*
 * Robolectric tests that start VegasSlotsActivity, take the layer running in the director's scene,
 * and drive it through tap(), dialog answers and main-looper time. They check both the on-screen
 * labels and the stored preferences. Each test seeds preferences before starting, because the
 * activity reads them during start-up. The static switches giveReward, payNext and giveAccount
 * each arm only the next matching call.
 */
package com.welvalia.bible.and.Layers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.social.Facebook.FacebookBridge;
import com.social.Store.StoreBridge;
import com.welvalia.bible.and.VegasSlotsActivity;
import com.welvalia.bible.and.common.SoundManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Locale;

import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGSize;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The main menu, started through VegasSlotsActivity as the app starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainMenuLayerTest {
	/**
	 * These are the same default preferences SharedPref uses, read directly so assertions bypass
	 * the app's wrappers.
	 */
	SharedPreferences prefs;

	@Before
	public void setUp() throws Exception {
		// The host plays the silent music as one second of media
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// Clears the shared SoundManager so each test loads its own player instead of reusing one
		// left by an earlier test.
		soundField("sharedSoundManager").set(null, null);
		prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	// A user who has played before
	void returningUser(int coins, int exp) {
		// A stored "id1" makes start-up keep the stored values: the later-start test sees 1234
		// coins, not the 300 a first start saves. commit() writes synchronously so the activity
		// reads these values.
		prefs.edit().putString("id1", "x").putInt("coins", coins).putInt("exp", exp).putBoolean("sound", true).commit();
	}

	static <T extends CCNode> T start() {
		// setup() takes the activity from creation through resume, running onCreate's menu, music
		// and daily-bonus steps.
		Robolectric.buildActivity(VegasSlotsActivity.class).setup();
		// Usually the main menu, but a BonusView when onCreate opened the daily bonus.
		return running();
	}

	@SuppressWarnings("unchecked")
	static <T extends CCNode> T running() {
		// The scene's first child is the layer. The unchecked cast lets each caller name the type
		// it expects and fails with ClassCastException on a mismatch.
		return (T) CCDirector.sharedDirector().getRunningScene().getChildren().get(0);
	}

	static void wait(int ms) {
		// Advances the main looper's clock and runs the tasks due in that span, so timed actions
		// happen without real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	// A tap: the item must be shown, on screen, in the running scene
	static void tap(CCMenuItem item) {
		// Starts from the item's position and adds each ancestor's bounding-box origin up to the
		// root. An item at x 100 on a page whose origin is -win.width ends at 100 - win.width,
		// below 0, and fails the on-screen check.
		float x = item.getPosition().x, y = item.getPosition().y;
		assertTrue(item.getVisible());
		CCNode node = item.getParent();
		for (; node.getParent() != null; node = node.getParent()) {
			assertTrue(node.getVisible());
			x += node.getBoundingBox().origin.x;
			y += node.getBoundingBox().origin.y;
		}
		// The walk stops at a node with no parent, which must be the running scene, so items of a
		// replaced layer can't be tapped.
		assertSame(CCDirector.sharedDirector().getRunningScene(), node);
		CGSize win = CCDirector.sharedDirector().winSize();
		assertTrue("off screen", x >= 0 && x <= win.width && y >= 0 && y <= win.height);
		// activate() skips a disabled item; idling afterwards runs whatever the handler posted to
		// the main looper.
		item.activate();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String image(CCNode item) {
		// Buttons are told apart by the file name of their normal image's texture.
		return ((CCMenuItemSprite) item).getNormalImage().getTexture().name;
	}

	// The menu item shown by this image, under root
	static CCMenuItem find(CCNode root, String image) {
		// Searches depth-first, checking each child and then its subtree before the next sibling;
		// returns the first match or null.
		for (CCNode child : root.getChildren()) {
			if (child instanceof CCMenuItemSprite && image(child).equals(image))
				return (CCMenuItem) child;
			CCMenuItem found = find(child, image);
			if (found != null)
				return found;
		}
		return null;
	}

	static boolean onScreen(CCNode view) {
		// Views are shown by placing them at (0,0) and hidden by moving them away, so the origin
		// means shown.
		return view.getPosition().x == 0 && view.getPosition().y == 0;
	}

	static Field soundField(String name) throws Exception {
		Field field = SoundManager.class.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	static boolean musicPlaying() throws Exception {
		// Reads the private player from the shared instance; the result is false when music was
		// never loaded.
		MediaPlayer music = (MediaPlayer) soundField("music").get(SoundManager.sharedSoundManager());
		return music != null && music.isPlaying();
	}

	static void answer(int button) {
		// Clicks a button on the latest dialog, then idles so the click handler's work finishes.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void firstStartSavesDefaultsShowsAdsAndPlaysMusic() throws Exception {
		// A fresh install: no preferences are seeded before start.
		MainMenuLayer menu = start();

		assertEquals(300, prefs.getInt("coins", 0));
		assertEquals(200, prefs.getInt("bet", 0));
		assertEquals(20, prefs.getInt("optionLines", 0));
		assertEquals(1, prefs.getInt("optionBet", 0));
		assertEquals(0, prefs.getInt("exp", -1));
		assertTrue(prefs.getBoolean("sound", false) && prefs.getBoolean("notif", false) && prefs.getBoolean("public", false));
		assertEquals("Guest", prefs.getString("username", null));
		assertNotNull(prefs.getString("id1", null));
		assertEquals("300", menu.displayCoins.getString());
		// Each ad source logs under its own tag when called, so a non-empty tag shows that source
		// was asked for an ad.
		assertFalse(ShadowLog.getLogsForTag("AmazonAd").isEmpty());
		assertFalse(ShadowLog.getLogsForTag("ChartboostX").isEmpty());
		assertFalse(ShadowLog.getLogsForTag("AppLovinStub").isEmpty());
		assertTrue(musicPlaying());
	}

	@Test
	public void laterStartShowsSavedCoinsWithoutAdsOrMusicWhenOff() throws Exception {
		returningUser(1234, 0);
		// isAdRemoved must keep every ad source from being called, and sound false leaves music
		// stopped with the toggle on index 1.
		prefs.edit().putBoolean("isAdRemoved", true).putBoolean("sound", false).commit();
		MainMenuLayer menu = start();

		assertEquals("1234", menu.displayCoins.getString());
		assertEquals(1234, prefs.getInt("coins", 0));
		assertTrue(ShadowLog.getLogsForTag("AmazonAd").isEmpty());
		assertTrue(ShadowLog.getLogsForTag("ChartboostX").isEmpty());
		assertTrue(ShadowLog.getLogsForTag("AppLovinStub").isEmpty());
		assertEquals(1, menu.m_btnSound.getSelectedIndex());
		assertFalse(musicPlaying());
	}

	@Test
	public void levelAndXpShown() {
		returningUser(300, 100);	// level 2.56
		MainMenuLayer menu = start();

		// With 100 XP the level shows as the whole number 2, and the icon, the next-level message
		// and returnExp must all agree.
		assertEquals("2", menu.optionLvl.getString());
		assertEquals("100", menu.optionXP.getString());
		assertEquals("level_6@2x.png", menu.showLevel.getTexture().name);
		assertEquals("50 XP for Next Level", menu.lblAlert3.getString());
		assertEquals("Level 2", menu.lblDisplayLevelNOT.getString());
		assertEquals("56", menu.returnExp(100));
		assertEquals("Unlocked Mega Bullions (20 Lines)", MainMenuLayer.isLevelUnlocked(3));
		assertEquals("NO", MainMenuLayer.isLevelUnlocked(4));

		// Where the decimal separator is a comma
		Locale locale = Locale.getDefault();
		// Runs the same checks under a locale whose decimal separator is a comma, so the results
		// must not change with the default locale's number format.
		Locale.setDefault(Locale.GERMANY);
		try {
			menu = start();
			assertEquals("level_6@2x.png", menu.showLevel.getTexture().name);
			assertEquals("50 XP for Next Level", menu.lblAlert3.getString());
			assertEquals("56", menu.returnExp(100));
		} finally {
			Locale.setDefault(locale);
		}
	}

	@Test
	public void gameButtonsOpenByLevel() {
		// The test expects 150 XP to enable games 1 to 3 and keep game 4 locked.
		returningUser(300, 150);	// level 3
		MainMenuLayer menu = start();

		for (int i = 1; i <= 3; i++) {
			assertTrue(menu.m_arrGameButton.get(i - 1).isEnabled());
			assertEquals("game" + i + "@2x.png", image(menu.m_arrGameButton.get(i - 1)));
		}
		assertFalse(menu.game4.isEnabled());
		assertEquals("game4_locked@2x.png", image(menu.game4));

		// A locked game does not open
		tap(menu.game4);
		assertSame(menu, running());
	}

	@Test
	public void topMessagesCycleAndCoinsFall() {
		MainMenuLayer menu = start();
		CGSize win = CCDirector.sharedDirector().winSize();

		// Falling coins: each moves down, one past the bottom goes back to the top
		menu.moveCoin1.setPosition(menu.moveCoin1.getPosition().x, -win.height);
		float y2 = menu.moveCoin2.getPosition().y;
		wait(120);
		assertEquals(y2 - menu.moveCoinBy[1], menu.moveCoin2.getPosition().y, 0.01f);
		assertTrue(menu.moveCoin1.getPosition().y > win.height - 41);

		// Messages: welcome, a tip, then the XP message
		wait(1880);
		assertEquals(255, menu.lblAlert1.getOpacity());
		assertEquals("Welcome to Vegas Slots!", menu.lblAlert1.getString());
		wait(2000);
		assertEquals(255, menu.lblAlert2.getOpacity());
		assertEquals(0, menu.lblAlert1.getOpacity());
		wait(2000);
		assertEquals(255, menu.lblAlert3.getOpacity());
		assertEquals("50 XP for Next Level", menu.lblAlert3.getString());
	}

	@Test
	public void arrowsMovePagesAndHideAtTheEnds() {
		MainMenuLayer menu = start();
		CGSize win = CCDirector.sharedDirector().winSize();

		// On the first page the left arrow is hidden. Two right taps reach the third page at -2
		// widths, where the right arrow hides.
		assertFalse(menu.btnMoveLeft.getVisible());
		tap(menu.btnMoveRight);
		tap(menu.btnMoveRight);
		assertEquals(-2 * win.width, menu.viewScroll.getPosition().x, 0.01f);
		assertFalse(menu.btnMoveRight.getVisible());
		tap(menu.btnMoveLeft);
		assertEquals(-win.width, menu.viewScroll.getPosition().x, 0.01f);
		assertTrue(menu.btnMoveLeft.getVisible() && menu.btnMoveRight.getVisible());
	}

	@Test
	public void chosenGameReplacesMenuAndHomeBringsItBack() {
		MainMenuLayer menu = start();

		tap(menu.game1);
		// Choosing game 1 stores its name, lines and id before the menu is replaced by GameLayer,
		// which reads those values.
		assertEquals("slot (20)", prefs.getString("game_name", null));
		assertEquals(20, prefs.getInt("game_lines", 0));
		assertEquals("slot", prefs.getString("game_id", null));
		GameLayer game = running();
		assertEquals("slot (20)", game.lblGameName.getString());

		// The menu's coins have stopped
		float y = menu.moveCoin1.getPosition().y;
		wait(500);
		assertEquals(y, menu.moveCoin1.getPosition().y, 0.01f);

		tap(game.btnHome);
		// Home builds a new MainMenuLayer, so only the type is checked, not the instance.
		assertTrue(running() instanceof MainMenuLayer);
	}

	@Test
	public void soundToggleFlipsSoundAndMusic() throws Exception {
		MainMenuLayer menu = start();

		// One tap writes "sound", switches the toggle's image index and pauses the music; a second
		// tap restores all three.
		tap(menu.m_btnSound);
		assertFalse(prefs.getBoolean("sound", true));
		assertEquals(1, menu.m_btnSound.getSelectedIndex());
		assertFalse(musicPlaying());
		tap(menu.m_btnSound);
		assertTrue(prefs.getBoolean("sound", false));
		assertEquals(0, menu.m_btnSound.getSelectedIndex());
		assertTrue(musicPlaying());
	}

	@Test
	public void freeCoinsRewardDeclinedThenVerified() {
		MainMenuLayer menu = start();

		// With no reward armed the ad is declined and the coins stay 300. After giveReward, the
		// verified 50 makes 350.
		tap(menu.btnCoin);
		assertEquals("Would you like to earn free coins?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(300, prefs.getInt("coins", 0));

		AppLovinIncentivizedInterstitial.giveReward("coins", "50");
		tap(menu.btnCoin);
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(350, prefs.getInt("coins", 0));
	}

	@Test
	public void coinStoreUnpaidKeepsCoinsPaidAddsThem() {
		MainMenuLayer menu = start();

		tap(menu.btnCoin);
		// The negative answer opens the coin store instead of the free-coins ad.
		answer(AlertDialog.BUTTON_NEGATIVE);
		CoinsView store = running();
		tap(store.m_arrPackButton.get(0));
		assertEquals("Purchase not completed", store.lblMessage.getString());
		assertEquals(300, prefs.getInt("coins", 0));

		// Arms a single paid purchase, so the second tap adds the 1000-coin pack: 300 + 1000 =
		// 1300.
		StoreBridge.payNext();
		tap(store.m_arrPackButton.get(0));
		assertEquals(1300, prefs.getInt("coins", 0));
		assertEquals("1300", store.displayCoins.getString());

		// Closing shows the menu with its coins
		tap(store.btnClose);
		// assertSame shows the store was pushed over this menu and popped back to it; the menu's
		// label must then show the new total.
		assertSame(menu, running());
		assertEquals("1300", menu.displayCoins.getString());
	}

	@Test
	public void bottomBarBuyCoinsAsksFreeCoins() {
		MainMenuLayer menu = start();

		// The bottom bar's buy-coins button must lead to the same free-coins question as btnCoin.
		tap(find(menu.m_LayerBottomBar, "menu_botton_buycoins@2x.png"));
		assertEquals("Would you like to earn free coins?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void settingsSwitchesFlipOnlyTheirOwnSetting() {
		returningUser(300, 0);
		// Seeds notif off and public on so the switches start in different states.
		prefs.edit().putBoolean("notif", false).putBoolean("public", true).commit();
		MainMenuLayer menu = start();

		tap(find(menu.m_LayerBottomBar, "menu_bottom_settings@2x.png"));
		assertTrue(onScreen(menu.viewSettings));
		// Index 1 means off and 0 means on, matching notif false, public true and sound true.
		assertEquals(1, menu.switchNotif.getSelectedIndex());
		assertEquals(0, menu.switchPublic.getSelectedIndex());
		assertEquals(0, menu.switchSound.getSelectedIndex());

		// Each tap must flip only its own key; the sound switch must also move the main sound
		// toggle.
		tap(menu.switchNotif);
		assertTrue(prefs.getBoolean("notif", false));
		assertEquals(0, menu.switchNotif.getSelectedIndex());
		assertTrue(prefs.getBoolean("public", false) && prefs.getBoolean("sound", false));

		tap(menu.switchSound);
		assertFalse(prefs.getBoolean("sound", true));
		assertEquals(1, menu.m_btnSound.getSelectedIndex());
		assertTrue(prefs.getBoolean("notif", false) && prefs.getBoolean("public", false));

		tap(find(menu.viewSettings, "buttonClose@2x.png"));
		assertFalse(onScreen(menu.viewSettings));
	}

	@Test
	public void facebookPopupAndConnectCancelledThenSignedIn() {
		MainMenuLayer menu = start();

		// The popup on the first appearance; Close hides it
		assertTrue(onScreen(menu.viewFacebook));
		tap(find(menu.viewFacebook, "buttonClose@2x.png"));
		assertFalse(onScreen(menu.viewFacebook));

		// Cancelled: nothing changes
		CCMenuItem connect = find(menu.m_LayerBottomBar, "menu_connect_facebook@2x.png");
		// login() returns null when no account is armed, so nothing is saved and the guest name
		// stays.
		tap(connect);
		assertFalse(prefs.contains("FBid"));
		assertEquals("Guest", menu.lblDisplayNameNOT.getString());

		// Signed in: the account is saved and shown
		FacebookBridge.giveAccount("100004567891234", "Ann", "ann@example.com");
		tap(connect);
		// The test expects the account in FBid, FBname and FBemail, "a" set to "called", copies
		// under the efb keys, and the name on the menu.
		assertEquals("100004567891234", prefs.getString("FBid", null));
		assertEquals("called", prefs.getString("a", null));
		assertEquals("Ann", menu.lblDisplayNameNOT.getString());
		assertEquals("100004567891234", prefs.getString("efbid", null));
		assertEquals("Ann", prefs.getString("efbname", null));
		assertEquals("ann@example.com", prefs.getString("efbemail", null));

		// The next menu shows the signed-in bottom bar
		MainMenuLayer next = start();
		// A later start must read the saved account and show the signed-in bar instead of the
		// guest bar.
		assertTrue(onScreen(next.viewFBLoggedIn));
		assertFalse(onScreen(next.viewFBNotLoggedIn));
	}

	@Test
	public void facebookPopupComesBackOnTheNinthAppearanceAfter() {
		returningUser(300, 0);
		// With the counter at 8 the popup stays hidden now and must show on the next menu
		// appearance, reached through a game and home.
		prefs.edit().putInt("fbcalling", 8).commit();
		MainMenuLayer menu = start();
		assertFalse(onScreen(menu.viewFacebook));

		tap(menu.game1);
		tap(((GameLayer) running()).btnHome);
		assertTrue(onScreen(((MainMenuLayer) running()).viewFacebook));
	}

	@Test
	public void dailyBonusOnALaterDayOnly() {
		returningUser(300, 0);
		// A stored earlier day makes onCreate open the daily bonus over the menu, so start()
		// returns a BonusView.
		prefs.edit().putInt("lastday", 20000101).commit();
		BonusView bonus = start();

		tap(bonus.btnCollect);
		// The prize is random, so the expected total is built from the prize that was picked.
		assertEquals(300 + bonus.prize, prefs.getInt("coins", 0));
		// onCreate has already stored today as lastday, so a second start on the same day shows
		// the menu, not the bonus.
		assertEquals(String.valueOf(300 + bonus.prize), ((MainMenuLayer) running()).displayCoins.getString());

		// The same day again: no bonus
		assertTrue(start() instanceof MainMenuLayer);
	}
}
