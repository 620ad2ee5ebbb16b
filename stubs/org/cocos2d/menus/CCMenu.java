// Stand-in for the cocos2d-android engine, which can't be had here: a layer holding
// menu items.
package org.cocos2d.menus;

import org.cocos2d.layers.CCLayer;

public class CCMenu extends CCLayer {
	public static CCMenu menu(CCMenuItem... items) {
		// Unlike the engine's menu, which starts centred on the window, this one stays at the
		// origin.
		CCMenu menu = new CCMenu();
		for (CCMenuItem item : items)
			menu.addChild(item);
		return menu;
	}
}
