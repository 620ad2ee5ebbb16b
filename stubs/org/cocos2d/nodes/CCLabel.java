// Stand-in for the cocos2d-android engine, which can't be had here: a text node.
// Nothing is drawn, so the font is not kept.
package org.cocos2d.nodes;

import org.cocos2d.types.CGPoint;

public class CCLabel extends CCNode {
	String string;

	public static CCLabel makeLabel(String string, String fontname, float fontSize) {
		CCLabel label = new CCLabel();
		label.anchorPoint = CGPoint.ccp(0.5f, 0.5f);
		// Size stays zero here; the engine sizes a label to its text.
		label.string = string;
		return label;
	}

	public void setString(String string) {
		this.string = string;
	}

	public String getString() {
		return string;
	}
}
