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
 * CCLayer of the game chosen in the main menu.
 * Shows the game, its lines and the coins; the home button takes back to the menu.
 */
public class GameLayer extends CCLayer {
	/**
	 * The labels are filled once, from settings saved when the game was chosen; later changes do
	 * not show here.
	 */
	CCLabel lblGameName, lblLines, displayCoins;
	CCMenuItem btnHome;
	CGSize winSize;

	public GameLayer() {
		this.setIsTouchEnabled(true);
		winSize = CCDirector.sharedDirector().winSize();

		// Creat Background
		CCSprite spBackground = CCSprite.sprite("feature_overlay@2x.png");
		spBackground.setPosition(winSize.width * 0.5f, winSize.height * 0.5f);
		addChild(spBackground, 0);

		// Show Game Name and Lines
		lblGameName = CCLabel.makeLabel(SharedPref.getStringValue("game_name", ""), "Helvetica", 20);
		lblGameName.setPosition(winSize.width * 0.5f, winSize.height * 0.6f);
		addChild(lblGameName, 1);
		// A missing game_lines shows as 0 Lines.
		lblLines = CCLabel.makeLabel(String.format("%d Lines", SharedPref.getIntValue("game_lines", 0)), "Helvetica", 15);
		lblLines.setPosition(winSize.width * 0.5f, winSize.height * 0.5f);
		addChild(lblLines, 1);

		// Show Coin Value
		displayCoins = CCLabel.makeLabel(String.format("%d", SharedPref.getIntValue("coins", 0)), "Helvetica", 15);
		// Top left, beside the home button at 5% of the width.
		displayCoins.setPosition(winSize.width * 0.2f, winSize.height * 0.97f);
		addChild(displayCoins, 1);

		// Home Button
		btnHome = CCMenuItemImage.item("home@2x.png", "home@2x.png", this, "home");
		btnHome.setPosition(winSize.width * 0.05f, winSize.height * 0.97f);
		CCMenu menu = CCMenu.menu(btnHome);
		menu.setPosition(0, 0);
		addChild(menu, 2);
	}

	// Back to Main Menu
	public void home(Object sender) {
		// A new menu instance replaces this scene, so the menu's state is rebuilt from settings.
		Macros.REPLACE_LAYER(this, new MainMenuLayer());
	}
}
