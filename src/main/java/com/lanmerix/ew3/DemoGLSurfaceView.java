/*
 * A GLSurfaceView that builds a DemoRenderer from the given size and optimize level, installs it,
 * and hands every touch event to it.
 */
package com.lanmerix.ew3;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

class DemoGLSurfaceView extends GLSurfaceView {
    public DemoGLSurfaceView(Context context, int width, int height, int OptimizeLevel) {
        super(context);
        
        mRenderer = new DemoRenderer(width, height, OptimizeLevel);
     
        setRenderer(mRenderer);
    }

    /**
     * Returning true keeps the view receiving the rest of each gesture (moves and ups), not just
     * the first down.
     */
    @Override public boolean onTouchEvent(MotionEvent event) {
        mRenderer.onTouch(event);
        return true;
    }

    DemoRenderer mRenderer;
}
