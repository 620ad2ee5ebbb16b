// Stand-in for the cocos2d-android engine, which can't be had here: an image node
// that takes the size of its PNG in the app's assets.
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCSprite extends CCNode {
	CCTexture2D texture;

	public static CCSprite sprite(String filepath) {
		CCSprite sprite = new CCSprite();
		sprite.anchorPoint = CGPoint.ccp(0.5f, 0.5f);
		sprite.setTexture(CCTexture2D.load(filepath));
		return sprite;
	}

	public void setTexture(CCTexture2D texture) {
		this.texture = texture;
		contentSize = CGSize.make(texture.width, texture.height);
	}

	public CCTexture2D getTexture() {
		return texture;
	}
}
