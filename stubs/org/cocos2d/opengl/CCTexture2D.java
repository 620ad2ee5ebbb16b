// Stand-in for the cocos2d-android engine, which can't be had here: an image loaded
// from the app's assets. Only its name and size are kept, as nothing is rendered.
package org.cocos2d.opengl;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.cocos2d.nodes.CCDirector;

public class CCTexture2D {
	static final Map<String, CCTexture2D> cache = new HashMap<String, CCTexture2D>();

	public final String name;
	public final int width, height;

	CCTexture2D(String name, int width, int height) {
		this.name = name;
		this.width = width;
		this.height = height;
	}

	// Load an image once; a missing file fails as in the engine
	public static CCTexture2D load(String name) {
		CCTexture2D texture = cache.get(name);
		if (texture == null) {
			try (InputStream in = CCDirector.sharedDirector().getActivity().getAssets().open(name)) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeStream(in, null, options);
				texture = new CCTexture2D(name, options.outWidth, options.outHeight);
			} catch (IOException e) {
				throw new RuntimeException("Can't load image " + name, e);
			}
			cache.put(name, texture);
		}
		return texture;
	}

	public static void purge() {
		cache.clear();
	}
}
