// Stand-in for the cocos2d-android engine, which can't be had here: a menu item
// shown by a sprite, with the size of its normal image.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCSprite;

public class CCMenuItemSprite extends CCMenuItem {
	CCSprite normalImage, selectedImage;

	protected CCMenuItemSprite(CCSprite normal, CCSprite selected, Object target, String selector) {
		super(target, selector);
		setNormalImage(normal);
		setSelectedImage(selected);
	}

	public void setNormalImage(CCSprite image) {
		normalImage = image;
		contentSize = image.getBoundingBox().size;
	}

	public CCSprite getNormalImage() {
		return normalImage;
	}

	public void setSelectedImage(CCSprite image) {
		selectedImage = image;
	}
}
