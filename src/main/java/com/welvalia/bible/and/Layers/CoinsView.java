/*
 * Shows the saved coin total and one button per entry of PACKS, each labelled with its size.
 * Tapping a pack asks StoreBridge to buy it. Only a paid purchase adds the pack to the "coins"
 * setting and refreshes both labels. The close button pops this scene, so the scene must have been
 * pushed over another one; in the tests it is pushed over the main menu.
 */
package com.welvalia.bible.and.Layers;

import com.social.Store.StoreBridge;
import com.welvalia.bible.and.common.SharedPref;

import java.util.ArrayList;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGSize;

/**
 * CCLayer of the coin store, pushed over the main menu.
 * A tapped pack is bought through the store; the close button goes back to the menu.
 */
public class CoinsView extends CCLayer {
	/**
	 * Pack sizes in coins: index i belongs to the i-th button in m_arrPackButton and to the
	 * product id "coins_" followed by the size.
	 */
	static final int[] PACKS = { 1000, 5000, 20000 };

	/**
	 * Filled in PACKS order, so indexOf(sender) in buyCoins maps a tapped button back to its pack.
	 */
	ArrayList<CCMenuItem> m_arrPackButton;
	CCMenuItem btnClose;
	CCLabel displayCoins, lblMessage;
	CGSize winSize;

	public CoinsView() {
		this.setIsTouchEnabled(true);
		winSize = CCDirector.sharedDirector().winSize();

		// Creat Background
		CCSprite spBackground = CCSprite.sprite("feature_overlay@2x.png");
		spBackground.setPosition(winSize.width * 0.5f, winSize.height * 0.5f);
		addChild(spBackground, 0);

		// Show Coin Value and Message
		displayCoins = CCLabel.makeLabel(String.format("%d", SharedPref.getIntValue("coins", 0)), "Helvetica", 20);
		displayCoins.setPosition(winSize.width * 0.5f, winSize.height * 0.8f);
		addChild(displayCoins, 1);
		lblMessage = CCLabel.makeLabel("", "Helvetica", 15);
		lblMessage.setPosition(winSize.width * 0.5f, winSize.height * 0.3f);
		addChild(lblMessage, 1);

		// Close Button
		btnClose = CCMenuItemImage.item("buttonClose@2x.png", "buttonClose@2x.png", this, "close");
		btnClose.setPosition(winSize.width * 0.95f, winSize.height * 0.9f);
		CCMenu menu = CCMenu.menu(btnClose);
		menu.setPosition(0, 0);
		addChild(menu, 2);

		// Coin Pack Buttons
		m_arrPackButton = new ArrayList<CCMenuItem>();
		for (int i = 0; i < PACKS.length; i++) {
			CCMenuItem button = CCMenuItemImage.item("spinButton@2x.png", "spinButton@2x.png", this, "buyCoins");
			// Buttons start at 0.3 of the width and step 0.2, so the three packs sit at 0.3, 0.5
			// and 0.7; a fourth would land at 0.9.
			button.setPosition(winSize.width * (0.3f + 0.2f * i), winSize.height * 0.5f);
			// Added to the close button's menu so one menu holds every item; the pack labels go on
			// the layer above at z 3.
			menu.addChild(button);
			m_arrPackButton.add(button);

			CCLabel lblPack = CCLabel.makeLabel(String.format("%d Coins", PACKS[i]), "Helvetica", 15);
			lblPack.setPosition(winSize.width * (0.3f + 0.2f * i), winSize.height * 0.5f);
			addChild(lblPack, 3);
		}
	}

	// Buy the tapped pack
	public void buyCoins(Object sender) {
		// Tapping the first button gives index 0, pack 1000 and product "coins_1000".
		int pack = PACKS[m_arrPackButton.indexOf(sender)];
		if (StoreBridge.purchase(String.format("coins_%d", pack))) {
			// Reads the stored total fresh rather than the label: 300 stored plus a 1000 pack
			// saves and shows 1300.
			int coins = SharedPref.getIntValue("coins", 0) + pack;
			SharedPref.putValue("coins", coins);
			displayCoins.setString(String.format("%d", coins));
			lblMessage.setString(String.format("You bought %d coins!", pack));
		} else {
			// An unpaid purchase leaves the stored coins and the total label unchanged.
			lblMessage.setString("Purchase not completed");
		}
	}

	// Back to Main Menu
	public void close(Object sender) {
		// popScene returns to the scene underneath, the same menu instance, instead of building a
		// new one.
		CCDirector.sharedDirector().popScene();
	}
}
