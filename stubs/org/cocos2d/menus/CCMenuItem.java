// Stand-in for the cocos2d-android engine, which can't be had here: a menu item.
// With no touch, a tap is made by activate(), which calls target.selector(this).
package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMenuItem extends CCNode {
	protected Object target;
	protected String selector;
	protected boolean isEnabled = true;

	protected CCMenuItem(Object target, String selector) {
		this.target = target;
		this.selector = selector;
		anchorPoint = CGPoint.ccp(0.5f, 0.5f);
	}

	public void setIsEnabled(boolean enabled) {
		isEnabled = enabled;
	}

	public boolean isEnabled() {
		return isEnabled;
	}

	public void activate() {
		if (isEnabled && target != null)
			perform(target, selector, Object.class, this);
	}
}
