// Stand-in for the cocos2d-android engine, which can't be had here: a layer. There
// is no touch here; menus are activated by calling their items.
package org.cocos2d.layers;

import org.cocos2d.nodes.CCNode;

public class CCLayer extends CCNode {
	protected boolean isTouchEnabled;

	public void setIsTouchEnabled(boolean enabled) {
		// Only stores the flag, unlike the engine, which also registers a running layer for
		// touches.
		isTouchEnabled = enabled;
	}
}
