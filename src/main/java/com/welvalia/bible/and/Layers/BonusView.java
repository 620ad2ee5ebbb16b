package com.welvalia.bible.and.Layers;

import com.welvalia.bible.and.common.Macros;
import com.welvalia.bible.and.common.SharedPref;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGSize;

/**
 * CCLayer of the daily bonus: a coin prize picked at random.
 * Collect adds it to the coins and takes back to the menu.
 */
public class BonusView extends CCLayer {
	/**
	 * One prize is drawn per bonus, each with chance 1 in 4; callers read prize rather than assume
	 * one.
	 */
	static final int[] PRIZES = { 100, 250, 500, 1000 };

	/**
	 * Math.random() is below 1, so the index is 0 to 3; for example 0.6 * 4 gives 2, which is 500
	 * coins.
	 */
	int prize;
	CCLabel lblPrize;
	CCMenuItem btnCollect;
	CGSize winSize;

	public BonusView() {
		this.setIsTouchEnabled(true);
		winSize = CCDirector.sharedDirector().winSize();

		// Creat Background/Alert Box
		CCSprite spBackground = CCSprite.sprite("feature_overlay@2x.png");
		spBackground.setPosition(winSize.width * 0.5f, winSize.height * 0.5f);
		addChild(spBackground, 0);
		CCSprite spAlertView = CCSprite.sprite("alertview@2x.png");
		spAlertView.setPosition(winSize.width * 0.5f, winSize.height * 0.5f);
		addChild(spAlertView, 1);

		// Pick and Show the Prize
		prize = PRIZES[(int) (Math.random() * PRIZES.length)];
		CCLabel lblTitle = CCLabel.makeLabel("Daily Bonus", "Helvetica", 20);
		lblTitle.setPosition(winSize.width * 0.5f, winSize.height * 0.65f);
		addChild(lblTitle, 2);
		lblPrize = CCLabel.makeLabel(String.format("%d Coins", prize), "Helvetica", 20);
		lblPrize.setPosition(winSize.width * 0.5f, winSize.height * 0.55f);
		addChild(lblPrize, 2);

		// Collect Button
		btnCollect = CCMenuItemImage.item("spinButton@2x.png", "spinButton@2x.png", this, "collect");
		btnCollect.setPosition(winSize.width * 0.5f, winSize.height * 0.4f);
		CCLabel lblCollect = CCLabel.makeLabel("Collect", "Helvetica", 20);
		lblCollect.setPosition(winSize.width * 0.5f, winSize.height * 0.4f);
		// Z order 3 keeps the caption above the menu at z 2, so it shows over the button image.
		addChild(lblCollect, 3);
		CCMenu menu = CCMenu.menu(btnCollect);
		// The engine places a new menu at the window centre; at the origin, item positions are
		// window points.
		menu.setPosition(0, 0);
		addChild(menu, 2);
	}

	// Add the Prize and go back to Main Menu
	public void collect(Object sender) {
		// The saved coins are read at tap time, so coins gained while the view was open are kept.
		SharedPref.putValue("coins", SharedPref.getIntValue("coins", 0) + prize);
		// A fresh menu replaces this scene and shows the coins as now saved.
		Macros.REPLACE_LAYER(this, new MainMenuLayer());
	}
}
