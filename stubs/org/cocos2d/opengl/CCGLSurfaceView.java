// Stand-in for the cocos2d-android engine, which can't be had here: the view the
// director draws in. Nothing is rendered; it only hands the activity to the director.
package org.cocos2d.opengl;

import android.content.Context;
import android.view.View;

public class CCGLSurfaceView extends View {
	public CCGLSurfaceView(Context context) {
		super(context);
	}
}
