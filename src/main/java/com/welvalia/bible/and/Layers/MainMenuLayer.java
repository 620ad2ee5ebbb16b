/*
 * Builds and runs the main menu of a slot game with cocos2d. The screen has falling coins in the
 * background and a top bar showing coins, level and three alert lines that take turns. It also has
 * a bottom bar whose left part switches between two variants by whether a Facebook id is stored, a
 * three-page strip of twelve game buttons, and settings and Facebook popups. The constructor must
 * build every node first, then init loads SharedPref values into them and starts two timers, and
 * viewWillAppear locks or unlocks game buttons by level. Popups are shown by moving them to (0, 0)
 * and hidden by moving them to (2 × width, height). SharedPref holds all persistent state, and
 * each game button ends in gameengine, which replaces this layer with GameLayer.
 */
package com.welvalia.bible.and.Layers;

import android.app.AlertDialog;
import android.app.Notification;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.util.Log;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.welvalia.bible.and.VegasSlotsActivity;
import com.welvalia.bible.and.common.Macros;
import com.welvalia.bible.and.common.SharedPref;
import com.welvalia.bible.and.common.SoundManager;
import com.social.Amazon.AmazonAd;
import com.social.ChartboostX.ChartboostXBridge;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.menus.CCMenuItemToggle;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor4B;

/**
 * CCLayered is a layer that shows the main menu elements.
 * Button displayed from this layer will take to the respective class.
 * 
 */
public class MainMenuLayer extends CCLayer {
	int coinsAdd, chestWin, totalWInAmount, currentWinCoins;
	/**
	 * Loaded in init from the default shared preferences key "isAdRemoved"; when true, no ads are
	 * shown and the incentivized ad instance is never created.
	 */
	public boolean isAdsRemoved = false;		// Is Removed Ads?

	/**
	 * Set true in init; while true, changeLbl overwrites the second alert line with a random tip
	 * each cycle.
	 */
	boolean defaultMessages;
	/**
	 * Three labels stacked at the same point in the top bar; changeLbl shows one at a time by
	 * setting the other two to opacity 0.
	 */
	CCLabel lblAlert1, lblAlert2, lblAlert3;
	/**
	 * Created and preloaded only when ads are not removed, so coinsView must check it for null
	 * before showing it.
	 */
	AppLovinIncentivizedInterstitial myIncentInter;
	/**
	 * Index 0 shows the sound-on image and index 1 the sound-off image, matching the order the
	 * items are passed to the toggle.
	 */
	CCMenuItemToggle m_btnSound;
	/**
	 * All three switches call changePublic, which tells them apart by comparing the sender with
	 * these fields.
	 */
	CCMenuItemToggle switchNotif, switchPublic, switchSound;
	
	CCMenuItem btnMoveRight, btnMoveLeft;
	CCMenuItem btnHome, btnCoin;

	/**
	 * Nine falling coin sprites; they are also collected in m_arrMoveCoin so handleDropCoins can
	 * move them by index.
	 */
	CCSprite moveCoin1, moveCoin2, moveCoin3, moveCoin4, moveCoin5, moveCoin6, moveCoin7, moveCoin8, moveCoin9, m_sprOverLay, m_sprMenuTop, m_sprLogo;
	/**
	 * Kept in the same order as moveCoinBy, so entry i falls by moveCoinBy[i] pixels per tick.
	 */
	ArrayList<CCSprite> m_arrMoveCoin;

	/**
	 * X of the first game button on page one, chosen so that four buttons of equal width are
	 * centred on the screen.
	 */
	float scrollFirstPosX;
	CGSize winSize;

	// Bottom Bar
	CCColorLayer m_LayerBottomBar;

	// Top Bar
	int lblCounter;

	CCSprite image, showLevel;
	CCLabel displayCoins, optionLvl, optionXP;
	
	// Facebook View
	CCColorLayer viewFBLoggedIn, viewFBNotLoggedIn, viewFacebook;
	/**
	 * Three screens wide; moving it by one screen width left or right turns a page of four game
	 * buttons.
	 */
	CCColorLayer viewScroll;
	
	// Settings view
	CCColorLayer viewSettings;
	
	/**
	 * Name and level labels of the logged-in bottom-bar variant; the NOT labels below are the same
	 * texts in the other variant, and every refresh updates both pairs.
	 */
	CCLabel lblDisplayName, lblDisplayLevel;
	CCLabel lblDisplayNameNOT, lblDisplayLevelNOT;
	/**
	 * Game buttons in display order; their index decides both their page and the level that
	 * unlocks them in viewWillAppear.
	 */
	CCMenuItem game1, game2, game3, game4, game5, game6, game7, game8, game9, game10, game11, game12;
	ArrayList<CCMenuItem> m_arrGameButton;

	/**
	 * Per-coin fall speed in pixels per 0.1 s tick, one slot for each of the nine coins.
	 */
	int[] moveCoinBy = new int[9];

	int moveRow1Amount, moveRow2Amount, moveRow3Amount, moveRow4Amount, moveRow5Amount;
	int moveRow1Counter, moveRow2Counter, moveRow3Counter, moveRow4Counter, moveRow5Counter;
	/**
	 * Each is set to 20 in init.
	 */
	int row1Position, row2Position, row3Position, row4Position, row5Position;
	/**
	 * Read in init from "optionLines" and "optionBet", which first run stores as 20 and 1.
	 */
	int linesToSpin, betAmount;
	/**
	 * moveSlides is the current page of the game strip, 0 to 2; manageSlide hides the left arrow
	 * on page 0 and the right arrow on page 2.
	 */
	int holdCounter, prizeShuffleCounter, moveSlides, winPostiion;
	int showWinItemsCounter, showWinItems;
	int nudgeCounter;
	
	String cheatInfo;
	String cheatStatus;
	String holdStatus1, holdStatus2, holdStatus3, holdStatus4, holdStatus5;
	String holdPressed1, holdPressed2, holdPressed3, holdPressed4, holdPressed5;
	String spinSafe, autoSpinStatus, advertStatus, won;
	String winFlashStatus, endNudgeStatus;
	String nudgeLastTime, nudgeStatus, holdStatus;
    String showWinStatus, chestWinStatus, loadAdStatus;
    String finished1, finished2, finished3, finished4, finished5;
    String addWinStatus;
    String play;
    
    boolean bSound, bNotif, bPublic;
    
	/**
	 * Public Initialization. Do all the initial setup.
	 */

	public MainMenuLayer() { 
		// Enable screen touch / Click
		
		this.setIsTouchEnabled(true);
		// Clears the director's cached data before this layer loads its own textures.
		CCDirector.sharedDirector().purgeCachedData();
		
		// Must run before init and viewWillAppear, which write into the labels, toggles and views
		// built here and would fail on null fields otherwise.
		creatUI();

		// Load saved settings and set up the initial state
		init();
		// Do all the UI setup from the viewWillAppear
		viewWillAppear();
	}

	void init() {
		isAdsRemoved = PreferenceManager.getDefaultSharedPreferences(CCDirector.sharedDirector().getActivity())
				.getBoolean("isAdRemoved", false);
		
		// Check Redemption Status
		if( !isAdsRemoved ) {
			// Show Amazon Ad
			AmazonAd.showAd();
			
			// Show ChartBoost Bridge
			ChartboostXBridge.showInterstitial();
			
			// initialize the incentivized ad instance
	        if ( myIncentInter == null ) {
		    	// The application context is passed in, not the activity itself.
		    	myIncentInter = AppLovinIncentivizedInterstitial.create( CCDirector.sharedDirector().getActivity().getApplicationContext() );
		    }
	        
	        // Preloading ahead of time lets the ad play at once when the user accepts the
	        // free-coins offer in coinsView; load results are only logged.
	        myIncentInter.preload(new AppLovinAdLoadListener() {
				
				@Override
				public void failedToReceiveAd(int errorCode) {
					Log.e("AppLovin", "Ad Load Failed: " + errorCode);
				}
				
				@Override
				public void adReceived(AppLovinAd appLovinAd) {
					Log.i("AppLovin", "Ad loaded successfully");
				}
			});
		}

		// Read again here because creatUI has already set it; init reads it again to make sure the
		// positions below use the current screen size.
		winSize = CCDirector.sharedDirector().winSize();
		moveSlides = 0; // Move Slides Status
		prizeShuffleCounter = 0; // Prize Shuffle Counter
		showWinItemsCounter = 1; // Checking if win animations are all finished
		// Must run after creatTopBar, because it sets the showLevel texture and the third alert
		// text.
		sortLevelBar(); // Update the level progress bar

		// Settings is off screen as default
		viewSettings.setPosition(winSize.width * 2, winSize.height);

		// Check if first time user has played, so can reset coins to default
		// Values.
		String id1 = SharedPref.getStringValue("id1", null);
		// A missing "id1" marks a first launch; defaults are written once, and "id1" is then set
		// to the current date so this branch never runs again.
		if (id1 == null) {
			// Default user options and values
			SharedPref.putValue("bet", 200);
			SharedPref.putValue("won", 0);
			// First-run balance of 300 coins, shown directly on the next line's label without
			// reading it back.
			SharedPref.putValue("coins", 300);
			SharedPref.putValue("sound", true);
			SharedPref.putValue("optionLines", 20);
			SharedPref.putValue("optionBet", 1);
			SharedPref.putValue("exp", 0);
			SharedPref.putValue("notif", true);
			SharedPref.putValue("public", true);
			SharedPref.putValue("username", "Guest");
			displayCoins.setString("300");
			SharedPref.putValue("id1", new Date().toString());
		}

		// User is not first time
		else { // Show coins in menu
			int coin = SharedPref.getIntValue("coins", 0);
			displayCoins.setString(String.format("%d", coin));
		}

		// Set Switch Settings on Settings Page
		if (SharedPref.getBooleanValue("sound", false)) {
			// Index 0 is sound on, index 1 sound off.
			m_btnSound.setSelectedIndex(0);
		} else {
			m_btnSound.setSelectedIndex(1);
		}

		// Show Experience Values on Menu
		int xp = SharedPref.getIntValue("exp", 0);
		optionXP.setString(String.format("%d", xp));
		// returnLevel gives the level as a string, e.g. 50 XP gives "2".
		optionLvl.setString(returnLevel(xp));
		lblDisplayLevel.setString(String.format("Level %s", returnLevel(xp)));
		lblDisplayLevelNOT.setString(String.format("Level %s", returnLevel(xp)));

		// Set up default settings or get current settings
		linesToSpin = SharedPref.getIntValue("optionLines", 0);
		betAmount = SharedPref.getIntValue("optionBet", 0);
		// All five row positions start at 20.
		row1Position = 20;
		row2Position = 20;
		row3Position = 20;
		row4Position = 20;
		row5Position = 20;

		// Show message on main menu
		lblAlert1.setString("Welcome to Vegas Slots!");
		lblAlert2.setString("Tap Spin to Play");
		lblAlert1.setOpacity(255);
		lblAlert2.setOpacity(0);
		lblAlert3.setOpacity(0);
		defaultMessages = true;
		// moveSlides was set to 0 above, so this hides the left arrow and shows the right one.
		manageSlide();
		lblCounter = 0;
		// Set Info Labels
		schedule("changeLbl", 2.0f);

		String fbid = SharedPref.getStringValue("FBid", "");
		// An empty stored Facebook id selects the not-logged-in bottom-bar variant; the other
		// variant is moved off screen.
		if( fbid.contentEquals("") || (fbid.length() == 0) ) {
			viewFBLoggedIn.setPosition(winSize.width * 2,  winSize.height);
			viewFBNotLoggedIn.setPosition(0, 0);
		} else {
			viewFBLoggedIn.setPosition(0, 0);
			viewFBNotLoggedIn.setPosition(winSize.width * 2,  winSize.height);
		}

		// Drives the falling coins at 10 ticks per second until gameengine unschedules it.
		schedule("handleDropCoins", 0.1f);
	}

	void creatUI() {
		// Order matters: creatBasicUI builds the labels and the bottom-bar Facebook views that the
		// later builders and init rely on, and sets winSize first.
		creatBasicUI();
		creatFacebookLayer();	// Create Facebook Layer
		creatSettingUI();		// Create Settings Layer
		creatScrollUI();		// Create Scroll View
	}
	
	/**
	 * Creat Background/Overlay/MoveCoins/TopBar/BottomBar for Home Screen
	 */
	void creatBasicUI() {
		// Every builder positions nodes from winSize, so it must be set before any of them runs.
		winSize = CCDirector.sharedDirector().winSize();
		
		// Creat Background/Overlay
		m_sprOverLay = CCSprite.sprite("feature_overlay@2x.png");
		m_sprOverLay.setPosition(winSize.width * 0.5f, winSize.height * 0.5f);
		addChild(m_sprOverLay, 0);
		
		// Creat Move Buttons
		btnMoveLeft = CCMenuItemImage.item("move_left@2x.png", "move_left@2x.png", this, "moveLeft");
		btnMoveRight = CCMenuItemImage.item("move_right@2x.png", "move_right@2x.png", this, "moveRight");
		btnMoveLeft.setPosition(winSize.width * 0.05f, winSize.height * 0.5f);
		btnMoveRight.setPosition(winSize.width * 0.95f, winSize.height * 0.5f);
		// Both arrows share one menu at the origin so that their positions count as screen
		// coordinates.
		CCMenu menu = CCMenu.menu(btnMoveLeft, btnMoveRight);
		menu.setPosition(0, 0);
		// Drawn at z 4, above the scroll strip at z 3, so the arrows stay tappable over the game
		// buttons.
		addChild(menu, 4);
		
		// Creat Move Coin
		creatMoveCoin();

		// Creat TopBar
		creatTopBar();

		// Creat BottomBar
		creatBottomBar();
	}
	
	/**
	 *  Creat Move Coin
	 */
	void creatMoveCoin() {
		m_arrMoveCoin = new ArrayList<CCSprite>(9);
		
		moveCoin1 = CCSprite.sprite("move_coin@2x.png");
		moveCoin2 = CCSprite.sprite("move_coin@2x.png");
		moveCoin3 = CCSprite.sprite("move_coin@2x.png");
		moveCoin4 = CCSprite.sprite("move_coin@2x.png");
		moveCoin5 = CCSprite.sprite("move_coin@2x.png");
		moveCoin6 = CCSprite.sprite("move_coin@2x.png");
		moveCoin7 = CCSprite.sprite("move_coin@2x.png");
		moveCoin8 = CCSprite.sprite("move_coin@2x.png");
		moveCoin9 = CCSprite.sprite("move_coin@2x.png");
		
		moveCoin1.setScale(1.0f);
		moveCoin2.setScale(1.0f);
		// Coins get scales of 1.0, 0.5 or 0.56, so they look as if they fall at different depths.
		moveCoin3.setScale(0.5f);
		moveCoin4.setScale(0.5f);
		moveCoin5.setScale(0.5f);
		moveCoin6.setScale(0.5f);
		moveCoin7.setScale(0.5f);		
		moveCoin8.setScale(0.56f);
		moveCoin9.setScale(0.56f);
		
		
		// Start heights are spread from 1.1 to 0.3 of the screen height, so the coins do not fall
		// in one row.
		moveCoin1.setPosition(winSize.width * 0.3f, winSize.height * 1.1f);
		moveCoin2.setPosition(winSize.width * 0.82f, winSize.height * 1.0f);
		moveCoin3.setPosition(winSize.width * 0.2f, winSize.height * 0.9f);
		moveCoin4.setPosition(winSize.width * 0.45f, winSize.height * 0.8f);
		moveCoin5.setPosition(winSize.width * 0.63f, winSize.height * 0.7f);
		moveCoin6.setPosition(winSize.width * 0.7f, winSize.height * 0.6f);
		moveCoin7.setPosition(winSize.width * 0.92f, winSize.height * 0.5f);
		moveCoin8.setPosition(winSize.width * 0.1f, winSize.height * 0.4f);
		moveCoin9.setPosition(winSize.width * 0.55f, winSize.height * 0.3f);
		addChild(moveCoin1, 1);
		m_arrMoveCoin.add(moveCoin1);
		addChild(moveCoin2, 1);
		m_arrMoveCoin.add(moveCoin2);
		addChild(moveCoin3, 1);
		m_arrMoveCoin.add(moveCoin3);
		addChild(moveCoin4, 1);
		m_arrMoveCoin.add(moveCoin4);
		addChild(moveCoin5, 1);
		m_arrMoveCoin.add(moveCoin5);
		addChild(moveCoin6, 1);
		m_arrMoveCoin.add(moveCoin6);
		addChild(moveCoin7, 1);
		m_arrMoveCoin.add(moveCoin7);
		addChild(moveCoin8, 1);
		m_arrMoveCoin.add(moveCoin8);
		addChild(moveCoin9, 1);
		m_arrMoveCoin.add(moveCoin9);
		
		for(int i = 0 ; i < moveCoinBy.length ; i ++) {
			// giveRandom(4) returns 1 to 4, so the speed is 11, 21, 31 or 41 pixels per tick; for
			// example, a roll of 3 gives 31.
			moveCoinBy[i] = giveRandom(4) * 10 + 1;  // 11 ~ 41
		}
	}
	
	/**
	 * Creat Bottom Bar
	 */

	void creatBottomBar() {
		// m_LayerBottomBar
		// Gray bar across the full screen width, 15% of the screen height,
		// placed at the bottom (0, 0).
		m_LayerBottomBar = CCColorLayer.node(ccColor4B.ccc4(166, 166, 166, 255), CCDirector.sharedDirector().winSize().width, CCDirector.sharedDirector().winSize().height * 0.15f);
		// Touch handling for the bar's buttons comes from the menu added below.
		m_LayerBottomBar.setPosition(0, 0);
		
		// Half the bar height, so this is the bar's vertical centre; captions sit at 1.2 and 0.8
		// times this value, giving two lines above and below the button centre.
		float fBottomBarHeight = CGRect.height(m_LayerBottomBar.getBoundingBox()) / 2.0f;
		
		// Bottom bar part shown when logged in to Facebook
		viewFBLoggedIn = CCColorLayer.node(ccColor4B.ccc4(166, 166, 166, 0), CCDirector.sharedDirector().winSize().width * 0.48f, CCDirector.sharedDirector().winSize().height * 0.15f);
		viewFBLoggedIn.setPosition(0, 0);
		
		// Creating Profile Button
		CCMenuItem guestProfileButton = CCMenuItemImage.item("menu_bottom_profile@2x.png", "menu_bottom_profile@2x.png", this, "showProfile");
		guestProfileButton.setPosition(winSize.width * 0.18f, fBottomBarHeight);
		
		// Creating Guest Name & Title
		lblDisplayName = CCLabel.makeLabel("Guest", "Helvetica", 15);
		lblDisplayName.setPosition(winSize.width * 0.21f, fBottomBarHeight * 1.2f);
		viewFBLoggedIn.addChild(lblDisplayName, 3);

		lblDisplayLevel = CCLabel.makeLabel("Level 1", "Helvetica", 15);
		lblDisplayLevel.setPosition(winSize.width * 0.21f, fBottomBarHeight * 0.8f);
		viewFBLoggedIn.addChild(lblDisplayLevel, 3);

		// Creating Free Coin Button
		CCMenuItem freeCoinButton = CCMenuItemImage.item("menu_botton_freecoins@2x.png", "menu_botton_freecoins@2x.png", this, "friendsView");
		freeCoinButton.setPosition(winSize.width * 0.39f, fBottomBarHeight);
		
		// Creating Free Coin Title
		CCLabel lblFreeCoin1 = CCLabel.makeLabel("Free", "Helvetica", 15);
		lblFreeCoin1.setPosition(winSize.width * 0.41f, fBottomBarHeight * 1.2f);
		viewFBLoggedIn.addChild(lblFreeCoin1, 3);
		CCLabel lblFreeCoin2 = CCLabel.makeLabel("Coins", "Helvetica", 15);
		lblFreeCoin2.setPosition(winSize.width * 0.41f, fBottomBarHeight * 0.8f);
		viewFBLoggedIn.addChild(lblFreeCoin2, 3);
		
		// Guest Buttons
		CCMenu menu1 = CCMenu.menu(guestProfileButton, freeCoinButton);
		menu1.setPosition(0, 0);
		viewFBLoggedIn.addChild(menu1, 2);
		// Touch is enabled on the not-logged-in variant but not on this one.
		viewFBLoggedIn.setIsTouchEnabled(false);
		
		// Bottom bar part shown when not logged in to Facebook
		viewFBNotLoggedIn = CCColorLayer.node(ccColor4B.ccc4(166, 166, 166, 0), CCDirector.sharedDirector().winSize().width * 0.48f, CCDirector.sharedDirector().winSize().height * 0.15f);
		viewFBNotLoggedIn.setPosition(0, 0);
		
		// Guest Button
		CCMenuItem guestButton = CCMenuItemImage.item("menu_botton_empty@2x.png", "menu_botton_empty@2x.png", this, "showProfile");
		guestButton.setPosition(winSize.width * 0.15f, fBottomBarHeight);
		
		// Creating Guest Name & Title
		lblDisplayNameNOT = CCLabel.makeLabel("Guest", "Helvetica", 15);
		lblDisplayNameNOT.setPosition(winSize.width * 0.18f, fBottomBarHeight * 1.2f);
		viewFBNotLoggedIn.addChild(lblDisplayNameNOT, 3);

		lblDisplayLevelNOT = CCLabel.makeLabel("Level 1", "Helvetica", 15);
		lblDisplayLevelNOT.setPosition(winSize.width * 0.18f, fBottomBarHeight * 0.8f);
		viewFBNotLoggedIn.addChild(lblDisplayLevelNOT, 3);

		// Facebook Button
		CCMenuItem facebookButton = CCMenuItemImage.item("menu_connect_facebook@2x.png", "menu_connect_facebook@2x.png", this, "registerWithFacebook");
		facebookButton.setPosition(winSize.width * 0.36f, fBottomBarHeight);
		
		// Facebook Title
		CCLabel lblFacebook1 = CCLabel.makeLabel("Connect to", "Helvetica", 15);
		lblFacebook1.setPosition(winSize.width * 0.38f, fBottomBarHeight * 1.2f);
		viewFBNotLoggedIn.addChild(lblFacebook1, 3);
		CCLabel lblFacebook2 = CCLabel.makeLabel("Facebook", "Helvetica", 15);
		lblFacebook2.setPosition(winSize.width * 0.38f, fBottomBarHeight * 0.8f);
		viewFBNotLoggedIn.addChild(lblFacebook2, 3);
		
		// Guest Buttons
		CCMenu menu2 = CCMenu.menu(guestButton, facebookButton);
		menu2.setPosition(0, 0);
		viewFBNotLoggedIn.addChild(menu2, 2);
		viewFBNotLoggedIn.setIsTouchEnabled(true);
		
		// Creating Buy Coin Button
		CCMenuItem buyCoinsButton = CCMenuItemImage.item("menu_botton_buycoins@2x.png", "menu_botton_buycoins@2x.png", this, "coinsView");
		buyCoinsButton.setPosition(winSize.width * 0.2f, fBottomBarHeight);
		// The button is added here and then passed to CCMenu.menu below.
		m_LayerBottomBar.addChild(buyCoinsButton, 2);

		// Creating Buy Coin Title
		CCLabel lblBuyCoins1 = CCLabel.makeLabel("Buy", "Helvetica", 15);
		lblBuyCoins1.setPosition(winSize.width * 0.21f, fBottomBarHeight * 1.2f);
		m_LayerBottomBar.addChild(lblBuyCoins1, 3);
		CCLabel lblBuyCoins2 = CCLabel.makeLabel("Coins", "Helvetica", 15);
		// The second caption uses x 0.2 where the first uses 0.21.
		lblBuyCoins2.setPosition(winSize.width * 0.2f, fBottomBarHeight * 0.8f);
		m_LayerBottomBar.addChild(lblBuyCoins2, 3);

		// Creating More Game Button
		CCMenuItem moreGameButton = CCMenuItemImage.item("menu_botton_moregames@2x.png", "menu_botton_moregames@2x.png", this, "moreGamesView");
		moreGameButton.setPosition(winSize.width * 0.8f, fBottomBarHeight);
		m_LayerBottomBar.addChild(moreGameButton, 2);
		
		// Creating More Game Title
		CCLabel lblMoreGames1 = CCLabel.makeLabel("More", "Helvetica", 15);
		lblMoreGames1.setPosition(winSize.width * 0.85f, fBottomBarHeight * 1.2f);
		m_LayerBottomBar.addChild(lblMoreGames1, 3);
		CCLabel lblMoreGames2 = CCLabel.makeLabel("Games", "Helvetica", 15);
		lblMoreGames2.setPosition(winSize.width * 0.85f, fBottomBarHeight * 0.8f);
		m_LayerBottomBar.addChild(lblMoreGames2, 3);

		// Creating Settings Button
		CCMenuItem settingsButton = CCMenuItemImage.item("menu_bottom_settings@2x.png", "menu_bottom_settings@2x.png", this, "showSettings");
		// The settings button sits at 0.888 of the width, close to the More Games button at 0.8.
		settingsButton.setPosition(winSize.width * 0.888f, fBottomBarHeight);
		m_LayerBottomBar.addChild(settingsButton, 2);

		// Buttons
		CCMenu menu3 = CCMenu.menu(buyCoinsButton, moreGameButton, settingsButton);
		menu3.setPosition(0, 0);
		m_LayerBottomBar.addChild(menu3, 2);
		m_LayerBottomBar.setIsTouchEnabled(true);

		// Add the Facebook parts to the bar and the bar to the screen
		m_LayerBottomBar.addChild(viewFBLoggedIn, 1);
		m_LayerBottomBar.addChild(viewFBNotLoggedIn, 1);
		addChild(m_LayerBottomBar, 3);
	}

	/**
	 * Creat Top Bar
	 */
	void creatTopBar() {
		m_sprMenuTop = CCSprite.sprite("menu_top@2x.png");
		// Anchored at its left edge and vertical centre, so the bar starts at x 0 and is centred
		// at 97 % of the screen height.
		m_sprMenuTop.setAnchorPoint(0.0f, 0.5f);
		m_sprMenuTop.setPosition(0, winSize.height * 0.97f);
		addChild(m_sprMenuTop, 2);
		
		// Half the sprite's height is its vertical centre in its own coordinates, since every item
		// below is a child of the sprite.
		float fTopBarHeight = CGRect.height(m_sprMenuTop.getBoundingBox()) / 2;

		// LOGO
		m_sprLogo = CCSprite.sprite("logo@2x.png");
		m_sprLogo.setPosition(winSize.width * 0.5f, fTopBarHeight);
		m_sprMenuTop.addChild(m_sprLogo, 0);
		
		// Alerts
		// Show Alerts
		lblAlert1 = CCLabel.makeLabel("Some Example Test", "Helvetica", 15);
		// All three alert labels share one spot on the logo; changeLbl makes only one visible at a
		// time.
		lblAlert1.setPosition(winSize.width * 0.5f, fTopBarHeight);
		m_sprMenuTop.addChild(lblAlert1, 1);
		
		// Show Alerts
		lblAlert2 = CCLabel.makeLabel("Some Example Test", "Helvetica", 15);
		lblAlert2.setPosition(winSize.width * 0.5f, fTopBarHeight);
		m_sprMenuTop.addChild(lblAlert2, 1);
		
		// Show Alerts
		lblAlert3 = CCLabel.makeLabel("Some Example Test", "Helvetica", 15);
		lblAlert3.setPosition(winSize.width * 0.5f, fTopBarHeight);
		m_sprMenuTop.addChild(lblAlert3, 1);
		
		// Show Level
		showLevel = CCSprite.sprite("level_0@2x.png");
		showLevel.setPosition(winSize.width * 0.8f, fTopBarHeight);
		m_sprMenuTop.addChild(showLevel, 1);
		
		// Experience Values
		optionLvl = CCLabel.makeLabel("33", "Helvetica", 15);
		optionLvl.setPosition(winSize.width * 0.72f, fTopBarHeight);
		m_sprMenuTop.addChild(optionLvl, 2);
		optionXP = CCLabel.makeLabel("0", "Helvetica", 15);
		optionXP.setPosition(winSize.width * 0.85f, fTopBarHeight);
		m_sprMenuTop.addChild(optionXP, 2);
		
		// Show Coin Count
		CCSprite spCoin = CCSprite.sprite("coin@2x.png");
		spCoin.setPosition(winSize.width * 0.11f, fTopBarHeight);
		m_sprMenuTop.addChild(spCoin, 2);
		
		// Button coin for creating popup to coinview
		btnCoin = CCMenuItemImage.item("coin_behind@2x.png", "coin_behind@2x.png", this, "coinsView");
		// Anchored at its left edge and placed at the coin icon's x, so the tappable area starts
		// at the coin and reaches over the coin count to its right.
		btnCoin.setAnchorPoint(0.0f, 0.5f);
		btnCoin.setScaleX(0.8f);
		btnCoin.setPosition(spCoin.getPosition().x, fTopBarHeight);
		
		// Show Coin Value
		displayCoins = CCLabel.makeLabel("0", "Helvetica", 15);
		displayCoins.setPosition(winSize.width * 0.2f, fTopBarHeight);
		m_sprMenuTop.addChild(displayCoins, 2);
		
		// Button sound for turning sound on and off
		CCMenuItem btnSoundOn = CCMenuItemImage.item("sound_on@2x.png", "sound_on@2x.png");
		CCMenuItem btnSoundOff = CCMenuItemImage.item("sound_off@2x.png", "sound_off@2x.png");
		// Tapping flips between the two items and calls sound, which writes the new state and
		// pauses or resumes music.
		m_btnSound = CCMenuItemToggle.item(this, "sound", btnSoundOn, btnSoundOff);
		m_btnSound.setPosition(winSize.width * 0.95f, fTopBarHeight);
		
		// Back Button
		btnHome = CCMenuItemImage.item("home@2x.png", "home@2x.png");
		btnHome.setPosition(winSize.width * 0.05f, fTopBarHeight);
		CCMenu menu = CCMenu.menu(btnCoin, m_btnSound, btnHome);
		menu.setPosition(0, 0);
		m_sprMenuTop.addChild(menu, 1);
	}
	
	/**
	 * Creat Facebook Layer
	 */
	void creatFacebookLayer() {
		// viewFacebook
		// FB is a transparent LayerColor the size of the screen.
		viewFacebook = CCColorLayer.node(ccColor4B.ccc4(0, 0, 0, 0), CCDirector.sharedDirector().winSize().width, CCDirector.sharedDirector().winSize().height);
		// Starts off screen; viewWillAppear decides whether to show it.
		viewFacebook.setPosition(winSize.width * 2, winSize.height);

		// Creating Background Image
		CCSprite spFacebookBackground = CCSprite.sprite("feature_overlay@2x.png");
		spFacebookBackground.setPosition(winSize.width / 2, winSize.height / 2);
		spFacebookBackground.setOpacity(200);
		viewFacebook.addChild(spFacebookBackground, 0);

		// Creating Background Gray Alert Box Image
		CCSprite spAlertView = CCSprite.sprite("alertview@2x.png");
		spAlertView.setPosition(winSize.width / 2, winSize.height * 0.6f);
		viewFacebook.addChild(spAlertView, 0);
		// Half the alert box's width and height, used to put the close button on the box's
		// top-right corner.
		float fViewWidth = CGRect.width(spAlertView.getBoundingBox()) / 2.0f;
		float fViewHeight = CGRect.height(spAlertView.getBoundingBox()) / 2.0f;

		// Creating Facebook Text Image
		CCSprite spTextImage = CCSprite.sprite("text_syncwithfacebook@2x.png");
		spTextImage.setPosition(winSize.width / 2, winSize.height * 0.72f);
		viewFacebook.addChild(spTextImage, 1);

		// Creating Facebook Text
		CCLabel lblText1 = CCLabel.makeLabel("Connect with Facebook friends and earn", "Helvetica", 20);
		lblText1.setPosition(winSize.width / 2, winSize.height * 0.62f);
		viewFacebook.addChild(lblText1, 2);
		CCLabel lblText2 = CCLabel.makeLabel("Free Coins, Highscores and More!", "Helvetica", 20);
		lblText2.setPosition(winSize.width / 2, winSize.height * 0.58f);
		viewFacebook.addChild(lblText2, 2);

		// Creating Close, Later and Connect Buttons
		// Close Button
		CCMenuItem btnClose = CCMenuItemImage.item("buttonClose@2x.png", "buttonClose@2x.png", this, "hideFacebook");
		btnClose.setPosition(winSize.width / 2 + fViewWidth, winSize.height * 0.6f + fViewHeight);
		
		// Creating Later Button
		CCMenuItem btnLater = CCMenuItemImage.item("spinButton@2x.png", "spinButton@2x.png", this, "hideFacebook");
		btnLater.setPosition(winSize.width * 0.4f, winSize.height * 0.48f);
		CCLabel lblLaterText = CCLabel.makeLabel("Later", "Helvetica", 20);
		lblLaterText.setPosition(winSize.width * 0.4f, winSize.height * 0.48f);
		viewFacebook.addChild(lblLaterText, 3);

		// Creating Connect Button
		CCMenuItem btnConnect = CCMenuItemImage.item("spinButton@2x.png", "spinButton@2x.png", this, "registerWithFacebook");
		btnConnect.setPosition(winSize.width * 0.6f, winSize.height * 0.48f);
		CCLabel lblConnectText = CCLabel.makeLabel("Connect", "Helvetica", 20);
		lblConnectText.setPosition(winSize.width * 0.6f, winSize.height * 0.48f);
		viewFacebook.addChild(lblConnectText, 3);

		CCMenu menu = CCMenu.menu(btnClose, btnLater, btnConnect);
		menu.setPosition(0, 0);
		viewFacebook.addChild(menu, 2);
		addChild(viewFacebook, 4);
		// Set again after addChild; the popup stays hidden until viewWillAppear moves it to (0,
		// 0).
		viewFacebook.setPosition(winSize.width * 2, winSize.height);
	}
	
	/**
	 * Creat Setting UI layer
	 * Creates Background image and inserts gray alert box with close button and detail texts
	 */
	void creatSettingUI() {
		// viewSettings
		viewSettings = CCColorLayer.node(ccColor4B.ccc4(0, 0, 0, 0), CCDirector.sharedDirector().winSize().width, CCDirector.sharedDirector().winSize().height);
		// Temporarily at the origin while built; moved off screen at the end of this method.
		viewSettings.setPosition(0, 0);

		// Background image
		CCSprite spSettingsBackground = CCSprite.sprite("feature_overlay@2x.png");
		spSettingsBackground.setPosition(winSize.width / 2, winSize.height / 2);
		spSettingsBackground.setOpacity(200);
		viewSettings.addChild(spSettingsBackground, 0);

		// Creating Background Gray Alert Box Image
		CCSprite spAlertImage = CCSprite.sprite("alertview@2x.png");
		spAlertImage.setPosition(winSize.width * 0.5f, winSize.height * 0.5f);
		viewSettings.addChild(spAlertImage, 1);
		CGRect rect = spAlertImage.getBoundingBox();

		// Creating Close Button
		CCMenuItem btnClose = CCMenuItemImage.item("buttonClose@2x.png", "buttonClose@2x.png", this, "hideSettings");
		// Close sits just inside the top-right corner of the alert box: 49 % of its width right
		// and 48 % of its height up from its centre.
		btnClose.setPosition(winSize.width * 0.5f + CGRect.width(rect) * 0.49f, winSize.height * 0.5f + CGRect.height(rect) * 0.48f);

		// Creating Sound, Notifications and Public profile Switches
		switchSound = CCMenuItemToggle.item(this, "changePublic", CCMenuItemImage.item("switch_on@2x.png", "switch_on@2x.png"), CCMenuItemImage.item("switch_off@2x.png", "switch_off@2x.png"));
		switchNotif = CCMenuItemToggle.item(this, "changePublic", CCMenuItemImage.item("switch_on@2x.png", "switch_on@2x.png"), CCMenuItemImage.item("switch_off@2x.png", "switch_off@2x.png"));
		switchPublic = CCMenuItemToggle.item(this, "changePublic", CCMenuItemImage.item("switch_on@2x.png", "switch_on@2x.png"), CCMenuItemImage.item("switch_off@2x.png", "switch_off@2x.png"));
		// Rows are 27 % of the box height above, at, and below the box centre, one per switch.
		switchSound.setPosition(winSize.width * 0.5f + CGRect.width(rect) * 0.3f, winSize.height * 0.5f + CGRect.height(rect) * 0.27f);
		switchNotif.setPosition(winSize.width * 0.5f + CGRect.width(rect) * 0.3f, winSize.height * 0.5f);
		switchPublic.setPosition(winSize.width * 0.5f + CGRect.width(rect) * 0.3f, winSize.height * 0.5f - CGRect.height(rect) * 0.27f);

		CCMenu menu = CCMenu.menu(btnClose, switchSound, switchNotif, switchPublic);
		menu.setPosition(0, 0);
		viewSettings.addChild(menu, 2);

		CCLabel lblSound = CCLabel.makeLabel("Sound", "Helvetica", 20);
		CCLabel lblNotif = CCLabel.makeLabel("Notifications", "Helvetica", 20);
		CCLabel lblProf = CCLabel.makeLabel("Public profile", "Helvetica", 20);

		lblSound.setAnchorPoint(0.0f, 0.5f);
		lblNotif.setAnchorPoint(0.0f, 0.5f);
		lblProf.setAnchorPoint(0.0f, 0.5f);

		// Labels are children of the alert sprite, so their positions are fractions of its own
		// size: 0.77, 0.5 and 0.23 of the height line up with the switch rows at +0.27, 0 and
		// -0.27 from the centre.
		lblSound.setPosition(CGRect.width(rect) * 0.2f, CGRect.height(rect) * 0.77f);
		lblNotif.setPosition(CGRect.width(rect) * 0.2f, CGRect.height(rect) * 0.5f);
		lblProf.setPosition(CGRect.width(rect) * 0.2f, CGRect.height(rect) * 0.23f);

		spAlertImage.addChild(lblSound, 2);
		spAlertImage.addChild(lblNotif, 2);
		spAlertImage.addChild(lblProf, 2);

		addChild(viewSettings, 4);
		// Hidden by default; showSettings brings it back to (0, 0).
		viewSettings.setPosition(winSize.width * 2, winSize.height);
	}
	
	/**
	 * Creat Scroll View
	 * Game buttons are placed on the Scroll View, four per screen
	 */
	void creatScrollUI() {
		CCSprite spButton = CCSprite.sprite("game1@2x.png");
		// The height value is not used later; the width sets the spacing between the buttons.
		float f = CGRect.height(spButton.getBoundingBox()) * 1.05f;
		float fWidth = CGRect.width(spButton.getBoundingBox());
		// viewScroll
		scrollFirstPosX = winSize.width / 2 - 1.5f * fWidth;
		// Three screen widths wide to hold three pages of four buttons.
		viewScroll = CCColorLayer.node(ccColor4B.ccc4(255, 255, 255, 0), winSize.width * 3, winSize.height);

		game1 = CCMenuItemImage.item("game1@2x.png", "game1@2x.png", this, "GameClassic20");
		game2 = CCMenuItemImage.item("game2@2x.png", "game2@2x.png", this, "GameHorse20");
		// Buttons from game3 on start with locked images; viewWillAppear swaps in unlocked images
		// and enables them by level.
		game3 = CCMenuItemImage.item("game3_locked@2x.png", "game3_locked@2x.png", this, "GameMega20");
		game4 = CCMenuItemImage.item("game4_locked@2x.png", "game4_locked@2x.png", this, "GameClassic30");
		game5 = CCMenuItemImage.item("game5_locked@2x.png", "game5_locked@2x.png", this, "GameHorse30");
		game6 = CCMenuItemImage.item("game6_locked@2x.png", "game6_locked@2x.png", this, "GameGem30");
		game7 = CCMenuItemImage.item("game7_locked@2x.png", "game7_locked@2x.png", this, "GameMega30");
		game8 = CCMenuItemImage.item("game8_locked@2x.png", "game8_locked@2x.png", this, "GameBingo30");
		game9 = CCMenuItemImage.item("game9_locked@2x.png", "game9_locked@2x.png", this, "GameZoo30");
		game10 = CCMenuItemImage.item("game10_locked@2x.png", "game10_locked@2x.png", this, "GameKings30");
		game11 = CCMenuItemImage.item("game11_locked@2x.png", "game11_locked@2x.png", this, "GameSports30");
		game12 = CCMenuItemImage.item("game12_locked@2x.png", "game12_locked@2x.png", this, "GameSnacks30");
		
		m_arrGameButton = new ArrayList<CCMenuItem>();
		m_arrGameButton.add(game1);
		m_arrGameButton.add(game2);
		m_arrGameButton.add(game3);
		m_arrGameButton.add(game4);
		m_arrGameButton.add(game5);
		m_arrGameButton.add(game6);
		m_arrGameButton.add(game7);
		m_arrGameButton.add(game8);
		m_arrGameButton.add(game9);
		m_arrGameButton.add(game10);
		m_arrGameButton.add(game11);
		m_arrGameButton.add(game12);
		
		for(int i = 0 ; i < m_arrGameButton.size() ; i ++) {
			CCMenuItem button = m_arrGameButton.get(i);
			// Page i / 4 moves the button by whole screen widths, and column i % 4 by button
			// widths; e.g. i = 5 is page 1, column 1: x = width + fWidth + scrollFirstPosX.
			button.setPosition(winSize.width * (i / 4 ) + (i % 4) * fWidth + scrollFirstPosX, winSize.height * 0.5f);
		}
		
		CCMenu menu = CCMenu.menu(game1, game2, game3, game4, game5, game6, game7, game8, game9, game10, game11, game12);
		menu.setPosition(0, 0);
		viewScroll.addChild(menu);
		
		viewScroll.setPosition(0, 0);
		addChild(viewScroll, 3);
	}

	public void DailyBonus(Notification notif) {
		// Resets the counter before replacing this layer with the bonus screen.
		prizeShuffleCounter = 0;
		pushLoadPrize();
	}

	public void updateCoins(Notification notif) {
		// Reloads every displayed value from SharedPref, then runs viewWillAppear, which also
		// advances the Facebook popup counter.
		displayCoins.setString(String.format("%d", SharedPref.getIntValue("coins", 0)));
		
		int xp = SharedPref.getIntValue("exp", 0);
		optionXP.setString(String.format("%d", xp));
		optionLvl.setString(returnLevel(xp));
		
		lblDisplayName.setString(SharedPref.getStringValue("username", ""));
		lblDisplayLevel.setString(String.format("Level %s", returnLevel(xp)));
		
		lblDisplayNameNOT.setString(SharedPref.getStringValue("username", ""));
		lblDisplayLevelNOT.setString(String.format("Level %s", returnLevel(xp)));
		
		viewWillAppear();
	}
	
	void viewWillAppear() {
		// Local vars
		int xp;

		// Reset Can Push Prize Check
		prizeShuffleCounter = 0;

		int coins = SharedPref.getIntValue("coins", 0);
		// A zero balance leaves the coin, XP and level labels as they are.
		if (coins != 0) {
			displayCoins.setString(String.format("%d", coins));

			// Refresh XP and level display
			xp = SharedPref.getIntValue("exp", 0);
			optionXP.setString(String.format("%d", xp));

			optionLvl.setString(returnLevel(xp));
			lblDisplayLevel.setString(String.format("Level %s", returnLevel(xp)));
			lblDisplayLevelNOT.setString(String.format("Level %s", returnLevel(xp)));
		}

		// check if just done Facebook Login
		String newfb = SharedPref.getStringValue("FBid", null);
		
    	// Facebook Login View
    	if(SharedPref.getStringValue("a", "").contentEquals("called")) {
    		// Hide the View
    		viewFacebook.setPosition(winSize.width * 2,  winSize.height);
    		// Remember the Facebook account details
    		SharedPref.putValue("efbid", String.format("%.0f", Double.valueOf(newfb)));
    		
    		SharedPref.putValue("efbemail", SharedPref.getStringValue("FBemail", ""));
    		SharedPref.putValue("efbname", SharedPref.getStringValue("FBname", ""));
    	} else {
    		// The popup is shown when the stored counter is 0; the counter then goes 1 through 8
    		// with the popup hidden and wraps from 8 to 0, so the popup appears on every ninth
    		// call.
    		int fbcalling = SharedPref.getIntValue("fbcalling", 0);
    		if( fbcalling == 0 ) {
    			// Show the View
    			viewFacebook.setPosition(0, 0);
    			fbcalling++;
    		} else {
        		// Hide the View
        		viewFacebook.setPosition(winSize.width * 2,  winSize.height);
    			if( fbcalling == 8 ) {
    				fbcalling = 0;
    			} else {
    				fbcalling++;
    			}
    		}
    		
    		// Increasing counter for next calling of FB Login
    		SharedPref.putValue("fbcalling", fbcalling);
    	}
		
		String fbname = SharedPref.getStringValue("FBname", null);
		// A stored Facebook name replaces "Guest" in both bottom-bar variants.
		if( fbname != null ) {
			lblDisplayName.setString(fbname);
			lblDisplayNameNOT.setString(fbname);
		}
		
		// Loop through buttons
		xp = SharedPref.getIntValue("exp", 0);
		// returnLevel returns a plain integer string, so it parses back to the level number.
		int level = Integer.valueOf(returnLevel(xp));
		for (int i = 0; i < m_arrGameButton.size(); i++) {
			CCMenuItemSprite button = (CCMenuItemSprite) m_arrGameButton.get(i);
			// Each button is disabled first and enabled again only if its level check passes, so a
			// lowered level also locks buttons again.
			button.setIsEnabled(false);
			
			boolean bLevelFlag = false;
			switch(i) {
			case 0:	case 1:
				bLevelFlag = true;
				break;
			case 2:
				// Index 2 (game3) needs level 3 or more; each later case needs a higher level.
				if (level > 2) bLevelFlag = true;
				break;
			case 3:
				if (level > 4) bLevelFlag = true;
				break;
			case 4:
				if (level > 6) bLevelFlag = true;
				break;
			case 5:
				if (level > 8) bLevelFlag = true;
				break;
			case 6:
				if (level > 10) bLevelFlag = true;
				break;
			case 7:
				if (level > 14) bLevelFlag = true;
				break;
			case 8:
				if (level > 19) bLevelFlag = true;
				break;
			case 9:
				if (level > 23) bLevelFlag = true;
				break;
			case 10:
				if (level > 27) bLevelFlag = true;
				break;
			case 11:
				if (level > 31) bLevelFlag = true;
				break;
			default:
				bLevelFlag = false;
				break;
			}
			
			String strButton;
			if( bLevelFlag ) {
				strButton = String.format("game%d@2x.png", i + 1);
				button.setIsEnabled(true);
			} else {
				strButton = String.format("game%d_locked@2x.png", i + 1);
			}

			CCSprite spButton = CCSprite.sprite(strButton);
			// One sprite is used for both the normal and the selected state, so a pressed button
			// looks the same as an idle one.
			button.setNormalImage(spButton);
			button.setSelectedImage(spButton);
			
			// Mark the promo alerts as done
			SharedPref.putValue("alertpromo", "DONE");
			SharedPref.putValue("alertpromo0", "DONE");

			// Mark the promo of the current ad release as done
			String str = SharedPref.getStringValue("adrelease", "");
			// The key is "alertpromo" followed by the stored "adrelease" value; it is written only
			// when it does not already hold "DONE".
			if( !SharedPref.getStringValue(String.format("alertpromo%s", str), "").contentEquals("DONE") ) {
				SharedPref.putValue(String.format("alertpromo%s", str), "DONE");
			}
		}
	}
	
	/**
	 *  Push View
	 */
	// Push to Load Prize
	void pushLoadPrize() {
		// Replaces this layer rather than pushing a scene, so the menu is rebuilt through the
		// constructor when the user comes back.
		Macros.REPLACE_LAYER(this, new BonusView());
	}

	/**
	 * Give the user unlock message
	 *
	 * @param	level unlock at
	 * @return	message in string
	 */
	
	public static String isLevelUnlocked(int level) {
		// Gives a message only at the exact level where a game unlocks; every other level, e.g. 4,
		// returns "NO".
		return (level == 3) ? "Unlocked Mega Bullions (20 Lines)" : 
			   ((level == 5) ? "Unlocked Classic Slots (30 Lines)" : 
			       ((level == 7) ? "Unlocked Horse Time! (30 Lines)" : 
			           ((level == 9) ? "Unlocked Gem Slots (30 Lines)" :
			        	   ((level == 11) ? "Unlocked Mega Bullions (30 Lines)" :
			        		   ((level == 15) ? "Unlocked Bingo Slots (30 Lines)" :
			        			   ((level == 20) ? "Unlocked Crazy Zoo! (30 Lines)" :
			        				   ((level == 24) ? "Unlocked Kings & Pirates (30 Lines)" :
			        					   ((level == 28) ? "Unlocked Cool Sports (30 Lines)" :
			        						   ((level == 30) ? "Unlocked Snacks (30 Lines)" : "NO")))))))));
	}

	/**
	 * Give the level based on experience points
	 *
	 * @param exp based on the experience points
	 * @return String. return level	in string
	 */
	public String returnLevel(int exp) {
		// Inverts exp = 25 × L × (L − 1): exp 0 gives sqrt(625) = 25 and (25 + 25) / 50 = 1, and
		// exp 50 gives sqrt(5625) = 75 and 100 / 50 = 2, so level 2 starts at 50 XP.
		float e = (25.0f + (float) Math.sqrt(exp * 100 + 625)) / 50.0f;
		int lvl = (int)Math.floor(e);
		return String.format("%d", lvl);
	}
	
	public String returnExp(int exp) {
		float e = (25.0f + (float) Math.sqrt(exp * 100 + 625)) / 50.0f;
		// Returns the two digits after the decimal point of the level value; Locale.US makes the
		// separator a '.', so e.g. exp 20 gives 1.52 and "52".
		String x[] = String.format(Locale.US, "%.2f", e).split("\\.");
		
		return x[1];
	}

	/** 
	 * Manage Slides Stages, Left Arrow and Right Arrow enabled status manage.
	 */
	
	public void manageSlide() {
		// moveSlides 0 is the first page and 2 the last; on any other page both arrows show.
		if (moveSlides == 0) {
			btnMoveLeft.setIsEnabled(false);
			btnMoveLeft.setVisible(false);
			btnMoveRight.setIsEnabled(true);
			btnMoveRight.setVisible(true);
		} else if (moveSlides == 2) {
			btnMoveLeft.setIsEnabled(true);
			btnMoveLeft.setVisible(true);
			btnMoveRight.setIsEnabled(false);
			btnMoveRight.setVisible(false);
		} else {
			btnMoveLeft.setIsEnabled(true);
			btnMoveLeft.setVisible(true);
			btnMoveRight.setIsEnabled(true);
			btnMoveRight.setVisible(true);
		}
	}

	/**
	 * Manage label status.
	 */
	public void changeLbl(float dt) {
		// First
		if( lblCounter == 0 ) {
			// One call per 2-second tick shows one line: 0 shows the welcome line, 1 the tip line,
			// 2 the XP line, then back to 0.
			lblCounter = 1;
			lblAlert1.setOpacity(255);
			lblAlert2.setOpacity(0);
			lblAlert3.setOpacity(0);
		} 
		// Second 
		else if( lblCounter == 1 ) {
			ArrayList<String> defaultMsg = new ArrayList<String>(5);
			
			defaultMsg.add("Tap Spin to Play");
			defaultMsg.add("3 'Bonus' for Bonus Game");
			defaultMsg.add("Wild plays anything!");
			defaultMsg.add("Bet More, Win More!");
			defaultMsg.add("Play more Lines and win more!");
			
	        // Math.random() × 100 gives 0 to 99, and % 5 picks an index from 0 to 4.
	        int random = (int) (Math.random() * 100) % defaultMsg.size();
	        
	        if (defaultMessages)
	        	lblAlert2.setString(defaultMsg.get(random));
	        
	        lblAlert1.setOpacity(0);
			lblAlert2.setOpacity(255);
			lblAlert3.setOpacity(0);
			lblCounter = 2;
		}
		else if( lblCounter == 2 ) {
			lblAlert1.setOpacity(0);
			lblAlert2.setOpacity(0);
			lblAlert3.setOpacity(255);
			lblCounter = 0;						
		}
		
	}

	/********************************************************************************
	 * 
	 * PopUP Views
	 * 
	 * ******************************************************************************/
	
	// Facebook
    public void hideFacebook(Object sender)
    {
    	// Hiding moves the popup off screen; it stays in the node tree for later use.
    	viewFacebook.setPosition(winSize.width * 2,  winSize.height);
    	Log.i("closebutton", "Clicked");
    }
    
    public void registerWithFacebook(Object sender)
    {
    	registerFacebook();
    	Log.i("facebookbutton", "Clicked");
    }

    void registerFacebook() {
    	VegasSlotsActivity.requestFacebookLogin();
    }
	
    public void showProfile(Object sender) {
    	
    }

    public void friendsView(Object sender) {
    }
    public void coinsView(Object sender) {
    	// The dialog is built on the activity's UI thread, which Android needs for dialogs;
    	// runOnUiThread posts the Runnable there.
    	CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(CCDirector.sharedDirector().getActivity());
				
				builder.setMessage("Would you like to earn free coins?").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								System.out.println("Free Coins");
								
								// If ads are removed the ad instance was never created, so "Yes"
								// does nothing.
								if( myIncentInter != null )
									myIncentInter.show( CCDirector.sharedDirector().getActivity(), new AppLovinAdRewardListener() {
										@Override
										public void validationRequestFailed(AppLovinAd appLovinAd, int responseCode)
										{
										}
										
										@Override
										public void userRewardRejected(AppLovinAd appLovinAd, Map response)
										{
										}
										
										@Override
										public void userRewardVerified(AppLovinAd appLovinAd, Map response)
										{
							            	// The reward map gives the amount as a string; it is
							            	// parsed as a double and cut down to an int, so "25.0"
							            	// adds 25 coins.
							            	String currencyName = (String) response.get("currency");
								            double coinsEarned = Double.parseDouble( (String) response.get("amount") );

								            Log.i("AppLovin", currencyName + " earned : " + coinsEarned);
								            
								            int currentCoin = SharedPref.getIntValue("coins", 0);
								            
								            currentCoin += (int) coinsEarned;
								            // Only the stored balance changes here; the label is
								            // updated later by onEnterTransitionDidFinish,
								            // updateCoins or viewWillAppear.
								            SharedPref.putValue("coins", currentCoin);
										}
										
										@Override
										public void userOverQuota(AppLovinAd appLovinAd, Map response)
										{
										}
										
										@Override
										public void userDeclinedToViewAd(AppLovinAd appLovinAd)
										{
										}
									});
							}
						}).setNegativeButton("No", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int id) {
										dialog.cancel();

										CCScene scene = CCScene.node();
										scene.addChild(new CoinsView());
										// pushScene keeps this menu on the director's stack under
										// the coins screen.
										CCDirector.sharedDirector().pushScene(scene);
									}
								});
				AlertDialog alert = builder.create();
				alert.show();
			}
		});
    }
    public void moveLeft(Object sender) {
    	// The strip moves right by one screen width to show the previous page; manageSlide keeps
    	// the arrows within pages 0 to 2.
    	moveSlides--;
    	viewScroll.setPosition(CGPoint.ccpAdd( viewScroll.getPosition(), CGPoint.ccp( winSize.width, 0)));
    	manageSlide();
    }
    public void moveRight(Object sender) {
    	moveSlides++;
    	viewScroll.setPosition(CGPoint.ccpSub( viewScroll.getPosition(), CGPoint.ccp( winSize.width, 0)));
    	manageSlide();
    }
    public void moreGamesView(Object sender) {
    }
    
	void sortLevelBar() {
		int exp = SharedPref.getIntValue("exp", 0);
		
		// The same formula as returnLevel, giving a level value with a fractional part, e.g. exp
		// 20 gives 1.5247.
		float e = (25.0f + (float) Math.sqrt((exp * 100) + 625 )) / 50.0f;
		// Locale.US makes the separator a '.', so the loop below always finds it and p becomes the
		// two digits after it, 0 to 99.
		String str = String.format(Locale.US, "%.2f", e);
		int p = 0;
		
		// Loop through level.xx to get the post decimal
		for( int i = 0 ; i < str.length() ; i ++ ) {
			if( str.charAt(i) == '.' ) {
				p =  Integer.valueOf(str.substring(i + 1));
				break;
			}
		}
		
		String item;
		// Splits progress into ten steps: p 0–9 gives image 1 and 90–99 gives "full"; e.g. p = 52
		// gives image "6".
		if( p < 10	) item = "1";
		else if( p < 20 ) item = "2";
		else if( p < 30 ) item = "3";
		else if( p < 40 ) item = "4";
		else if( p < 50 ) item = "5";
		else if( p < 60 ) item = "6";
		else if( p < 70 ) item = "7";
		else if( p < 80 ) item = "8";
		else if( p < 90 ) item = "9";
		else item = "full";

		// Only the texture of a sprite created from the file is used; showLevel keeps its node and
		// position.
		image = CCSprite.sprite(String.format("level_%s@2x.png", item));
		showLevel.setTexture(image.getTexture());
		
		// Show next level details
		// Next Level
		int lvlcurrent = (int) Math.floor(Float.valueOf(str));
		int nextlvl = lvlcurrent + 1;

		// Apply the formular
		int nextxp = (nextlvl * 25 * nextlvl) - (nextlvl * 25);
		int remainxp = nextxp - exp;

		// XP for Next Level
		lblAlert3.setString(String.format("%d XP for Next Level", remainxp));
	}
	
	int giveRandom(int by) {
		// Returns 1 to by inclusive; e.g. by = 3 gives 1, 2 or 3.
		return (int) (Math.random() * 10000) % by + 1;
	}
	
	String randomCoinImg() {
		String imagename;
		int randomNo = giveRandom(3);
		// Each of the three coin images has an equal chance.
		if(randomNo == 1)
			imagename = "move_coin_left@2x.png";
		else if (randomNo == 2)
			imagename = "move_coin_right@2x.png";
		else
			imagename = "move_coin@2x.png";
		
		return imagename;
	}
	
	public void handleDropCoins(float dt) {
		// A coin counts as gone once its centre drops 1 % of the screen height below the bottom
		// edge.
		int minY = (int) (-winSize.height * 0.01f);
		
		for(int i = 0 ; i < m_arrMoveCoin.size() ; i ++) {
			CCSprite moveCoin = m_arrMoveCoin.get(i);
			if( moveCoin.getPosition().y < minY ) {
				// A gone coin gets a new speed (11 to 41), an opacity of 1 to 255, and a start 5
				// to 75 pixels above the top edge; its x stays the same.
				moveCoinBy[i] = giveRandom(4) * 10 + 1;
				moveCoin.setOpacity(giveRandom(255));
				moveCoin.setPosition(moveCoin.getPosition().x, winSize.height + giveRandom(15)*5);
				
				CCSprite spCoin = CCSprite.sprite(randomCoinImg());
				// Stops the sprite's running actions and timers before its texture is swapped for
				// one of the three coin images.
				moveCoin.cleanup();
				moveCoin.setTexture(spCoin.getTexture());
			}
			// Every coin, including one that was just reset, moves down by its speed on each tick.
			moveCoin.setPosition(moveCoin.getPosition().x, moveCoin.getPosition().y - moveCoinBy[i]);
		}
		
	}
	
	/**
	 * Settings SubView
	 */
    public void showSettings(Object sender)
    {
    	// Each switch is set from its stored value before the popup shows: index 0 for true, 1 for
    	// false.
    	switchNotif.setSelectedIndex(SharedPref.getBooleanValue("notif", false) ? 0 : 1);
		switchPublic.setSelectedIndex(SharedPref.getBooleanValue("public", false) ? 0 : 1);
		switchSound.setSelectedIndex(SharedPref.getBooleanValue("sound", false) ? 0 : 1);
		viewSettings.setPosition(0, 0);
    }
    
    public void hideSettings(Object sender)
    {
    	Log.i("closebutton", "clicked");
    	viewSettings.setPosition(winSize.width * 2,  winSize.height);
    }
    
    // update settings, setting values through switch
    // make sure sound is also updated in the menu
    public void changePublic(Object sender)
    {
    	// Public Profile Switch
    	if( sender == switchPublic && SharedPref.getBooleanValue("public", false) ) {
    		SharedPref.putValue("public", false);
    		switchPublic.setSelectedIndex(1);
    	}
    	else if( sender == switchPublic ) {
    		SharedPref.putValue("public", true);
    		switchPublic.setSelectedIndex(0);
    	}
    	
    	// Notif Switch
    	if( sender == switchNotif && SharedPref.getBooleanValue("notif", false) ) {
    		SharedPref.putValue("notif", false);
    		switchNotif.setSelectedIndex(1);
    	}
    	else if( sender == switchNotif ) {
    		SharedPref.putValue("notif", true);
    		switchNotif.setSelectedIndex(0);
    	}
    	
    	// Sound Switch
    	if( sender == switchSound && SharedPref.getBooleanValue("sound", false) ) {
    		SharedPref.putValue("sound", false);
    		switchSound.setSelectedIndex(1);
    		
    		// Show the sound-off state in the menu
    		m_btnSound.setSelectedIndex(1);
    	}
    	else if( sender == switchSound ) {
    		SharedPref.putValue("sound", true);
    		switchSound.setSelectedIndex(0);
    		
    		// Show the sound-on state in the menu
    		m_btnSound.setSelectedIndex(0);
    	}
    }
    
    public void sound(Object sender)
    {
    	// Flips the stored flag and keeps the top-bar toggle and the music in step: off pauses it
    	// and on resumes it.
    	if( SharedPref.getBooleanValue("sound", false) ) {
    		SharedPref.putValue("sound", false);
    		 m_btnSound.setSelectedIndex(1);
    		 SoundManager.sharedSoundManager().pauseMusic();
    	}
    	else {
    		SharedPref.putValue("sound", true);
    		m_btnSound.setSelectedIndex(0);
    		SoundManager.sharedSoundManager().resumeMusic();
    	}
    }
    
    public void downloadNow(Object sender)
    {
    }
    public void downloadCancel(Object sender)
    {
    	
    }

    /**
	 * Select Game    
     */
    
	public void GameMega20(Object sender) {
		// Each game button passes a game id and a line count; gameengine stores them and opens the
		// game.
		gameengine("mega", "20");
	}

	public void GameMega30(Object sender) {
		gameengine("mega", "30");
	}

	public void GameClassic20(Object sender) {
		gameengine("slot", "20");
	}

	public void GameClassic30(Object sender) {
		gameengine("slot", "30");
	}

	public void GameGem30(Object sender) {
		gameengine("gems", "30");
	}

	public void GameHorse20(Object sender) {
		gameengine("horse", "20");
	}

	public void GameHorse30(Object sender) {
		gameengine("horse", "30");
	}

	public void GameBingo30(Object sender) {
		gameengine("bingo", "30");
	}

	public void GameSports30(Object sender) {
		gameengine("sports", "30");
	}

	public void GameSnacks30(Object sender) {
		gameengine("snacks", "30");
	}

	public void GameKings30(Object sender) {
		gameengine("kings", "30");
	}

	public void GameZoo30(Object sender) {
		gameengine("zoo", "30");
	}
    
	/**
	 * Push to main game engine
	 * 
	 * @param gamename Game Name
	 * @param lines    Number of Lines
	 */
    public void gameengine(String gamename, String lines) {
		// Set so know how many lines will need to play, and which game will play
		SharedPref.putValue("game_name", String.format("%s (%s)", gamename, lines));
		SharedPref.putValue("game_lines", Integer.valueOf(lines));
		SharedPref.putValue("game_id", gamename);
		
		// Stops the falling-coin timer before the layer is replaced.
		unschedule("handleDropCoins");
		
		// Push to Main Game Layer
		Macros.REPLACE_LAYER(this, new GameLayer());
	}
	
	@Override
	public void onEnterTransitionDidFinish() {
		// Runs when the scene becomes active again, e.g. after the coins screen pushed by
		// coinsView is popped, and shows the stored balance, including any reward added meanwhile.
		int coin = SharedPref.getIntValue("coins", 0);
		displayCoins.setString(String.format("%d", coin));
	}
}
