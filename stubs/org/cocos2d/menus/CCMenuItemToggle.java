// Stand-in for the cocos2d-android engine, which can't be had here: a menu item that
// shows one of its items and moves to the next one when activated.
package org.cocos2d.menus;

public class CCMenuItemToggle extends CCMenuItem {
	CCMenuItem[] items;
	int selectedIndex;

	protected CCMenuItemToggle(Object target, String selector, CCMenuItem[] items) {
		super(target, selector);
		this.items = items;
	}

	public static CCMenuItemToggle item(Object target, String selector, CCMenuItem... items) {
		return new CCMenuItemToggle(target, selector, items);
	}

	public void setSelectedIndex(int index) {
		// Only the index changes here; the engine also swaps the shown item.
		selectedIndex = index;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	@Override
	public void activate() {
		if (isEnabled)
			selectedIndex = (selectedIndex + 1) % items.length;
		super.activate();
	}
}
