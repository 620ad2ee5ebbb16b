// Stand-in for the cocos2d-android engine, which can't be had here: the root of a
// scene tree that the director runs.
package org.cocos2d.layers;

import org.cocos2d.nodes.CCNode;

public class CCScene extends CCNode {
	public static CCScene node() {
		return new CCScene();
	}
}
