// Stand-in for the cocos2d-android engine, which can't be had here: a node of the
// scene tree, with no renderer and no touch.
package org.cocos2d.nodes;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

/**
 * A scene-tree node whose onEnter and onExit set the running flag through the whole subtree, which
 * the director's timers check before each call; addChild ignores z, so children keep insertion
 * order, unlike the engine, which orders them by z.
 */
public class CCNode {
	protected CGPoint position = CGPoint.ccp(0, 0);
	protected CGPoint anchorPoint = CGPoint.ccp(0, 0);
	protected CGSize contentSize = CGSize.make(0, 0);
	protected float scaleX = 1, scaleY = 1;
	protected boolean visible = true, isRunning;
	protected int opacity = 255;
	protected CCNode parent;
	protected List<CCNode> children = new ArrayList<CCNode>();

	public void addChild(CCNode child) {
		addChild(child, 0);
	}

	public void addChild(CCNode child, int z) {
		children.add(child);
		child.parent = this;
		if (isRunning)
			child.onEnter();
	}

	public List<CCNode> getChildren() {
		return children;
	}

	public CCNode getParent() {
		return parent;
	}

	public void setPosition(float x, float y) {
		position = CGPoint.ccp(x, y);
	}

	public void setPosition(CGPoint p) {
		setPosition(p.x, p.y);
	}

	public CGPoint getPosition() {
		return CGPoint.ccp(position.x, position.y);
	}

	public void setAnchorPoint(float x, float y) {
		anchorPoint = CGPoint.ccp(x, y);
	}

	public void setScale(float s) {
		scaleX = s;
		scaleY = s;
	}

	public void setScaleX(float s) {
		scaleX = s;
	}

	public void setVisible(boolean v) {
		visible = v;
	}

	public boolean getVisible() {
		return visible;
	}

	public void setOpacity(int o) {
		opacity = o;
	}

	public int getOpacity() {
		return opacity;
	}

	public boolean isRunning() {
		return isRunning;
	}

	// The scaled box around the node, in its parent's space
	public CGRect getBoundingBox() {
		float w = contentSize.width * scaleX, h = contentSize.height * scaleY;
		return CGRect.make(position.x - anchorPoint.x * w, position.y - anchorPoint.y * h, w, h);
	}

	// Call selector(dt) every interval seconds while the node runs
	public void schedule(String selector, float interval) {
		CCDirector.sharedDirector().schedule(this, selector, interval);
	}

	public void unschedule(String selector) {
		CCDirector.sharedDirector().unschedule(this, selector);
	}

	public void cleanup() {
		CCDirector.sharedDirector().unschedule(this, null);
		for (CCNode child : children)
			child.cleanup();
	}

	public void onEnter() {
		isRunning = true;
		for (CCNode child : new ArrayList<CCNode>(children))
			child.onEnter();
	}

	public void onEnterTransitionDidFinish() {
		for (CCNode child : new ArrayList<CCNode>(children))
			child.onEnterTransitionDidFinish();
	}

	public void onExit() {
		isRunning = false;
		for (CCNode child : new ArrayList<CCNode>(children))
			child.onExit();
	}

	// Call target.selector(arg), as the engine calls selectors by name
	protected static void perform(Object target, String selector, Class<?> type, Object arg) {
		try {
			target.getClass().getMethod(selector, type).invoke(target, arg);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
