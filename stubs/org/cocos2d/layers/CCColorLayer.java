// Stand-in for the cocos2d-android engine, which can't be had here: a layer of one
// colour and a given size.
package org.cocos2d.layers;

import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor4B;

public class CCColorLayer extends CCLayer {
	ccColor4B color;

	public static CCColorLayer node(ccColor4B color, float width, float height) {
		CCColorLayer layer = new CCColorLayer();
		layer.color = color;
		layer.opacity = color.a;
		layer.contentSize = CGSize.make(width, height);
		return layer;
	}
}
