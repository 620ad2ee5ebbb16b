// Stand-in for the cocos2d-android engine, which can't be had here: the director
// runs, replaces, pushes and pops scenes, and calls the scheduled selectors from a
// frame loop on the main Looper. Nothing is rendered.
package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;

import java.util.ArrayList;

import org.cocos2d.layers.CCScene;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGSize;

/**
 * Keeps a scene stack and a list of timers; the frame Runnable, started by attachInView, adds the
 * time since the last frame to each timer whose node is running and, once its interval is reached,
 * calls its selector with the elapsed seconds and resets it.
 */
public class CCDirector {
	static CCDirector sharedDirector;

	// A selector called every interval milliseconds while its node runs
	static class Timer {
		CCNode target;
		String selector;
		long interval, elapsed;
	}

	Activity activity;
	Handler handler;
	long lastFrame;
	CCScene runningScene;
	final ArrayList<CCScene> scenes = new ArrayList<CCScene>();
	final ArrayList<Timer> timers = new ArrayList<Timer>();

	final Runnable frame = new Runnable() {
		public void run() {
			long now = SystemClock.uptimeMillis();
			for (Timer t : new ArrayList<Timer>(timers)) {
				if (!t.target.isRunning() || !timers.contains(t))
					continue;
				t.elapsed += now - lastFrame;
				if (t.elapsed >= t.interval) {
					float dt = t.elapsed / 1000.0f;
					t.elapsed = 0;
					CCNode.perform(t.target, t.selector, float.class, dt);
				}
			}
			lastFrame = now;
			handler.postDelayed(this, 16);
		}
	};

	public static CCDirector sharedDirector() {
		if (sharedDirector == null)
			sharedDirector = new CCDirector();
		return sharedDirector;
	}

	// A new view starts with a clean director
	public void attachInView(View view) {
		if (handler != null)
			handler.removeCallbacks(frame);
		activity = (Activity) view.getContext();
		runningScene = null;
		scenes.clear();
		timers.clear();
		purgeCachedData();
		handler = new Handler(Looper.getMainLooper());
		lastFrame = SystemClock.uptimeMillis();
		handler.postDelayed(frame, 16);
	}

	public Activity getActivity() {
		return activity;
	}

	public CGSize winSize() {
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		return CGSize.make(metrics.widthPixels, metrics.heightPixels);
	}

	public void purgeCachedData() {
		CCTexture2D.purge();
	}

	public CCScene getRunningScene() {
		return runningScene;
	}

	public void runWithScene(CCScene scene) {
		pushScene(scene);
	}

	public void pushScene(CCScene scene) {
		scenes.add(scene);
		setScene(scene, false);
	}

	public void replaceScene(CCScene scene) {
		scenes.set(scenes.size() - 1, scene);
		setScene(scene, true);
	}

	/**
	 * Popping the last scene throws IndexOutOfBoundsException in this stub, where the engine ends
	 * the director instead.
	 */
	public void popScene() {
		scenes.remove(scenes.size() - 1);
		setScene(scenes.get(scenes.size() - 1), true);
	}

	void setScene(CCScene next, boolean cleanup) {
		if (runningScene != null) {
			runningScene.onExit();
			if (cleanup)
				runningScene.cleanup();
		}
		runningScene = next;
		next.onEnter();
		next.onEnterTransitionDidFinish();
	}

	void schedule(CCNode target, String selector, float interval) {
		Timer t = new Timer();
		t.target = target;
		t.selector = selector;
		t.interval = Math.round(interval * 1000);
		timers.add(t);
	}

	// A null selector removes all of the node's timers
	void unschedule(CCNode target, String selector) {
		for (Timer t : new ArrayList<Timer>(timers))
			if (t.target == target && (selector == null || t.selector.equals(selector)))
				timers.remove(t);
	}
}
