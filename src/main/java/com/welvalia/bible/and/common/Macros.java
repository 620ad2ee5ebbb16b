package com.welvalia.bible.and.common;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;

public class Macros {
	/**
	 * Replace the running scene (holding current) by a new scene holding next.
	 */
	public static void REPLACE_LAYER(CCLayer current, CCLayer next) {
		CCScene scene = CCScene.node();
		// next becomes the only child of a new scene, the index-0 layer that lookups expect.
		scene.addChild(next);
		CCDirector.sharedDirector().replaceScene(scene);
	}
}
