/*
 * Connects GLSurfaceView renderer callbacks to native functions. Touches come in on the UI thread
 * through onTouch and become _list_touch records with action codes 0 (down), 1 (up) and 2 (move),
 * appended to a Vector. onDrawFrame runs on the GL thread and drains those records to nativeTouch
 * before nativeRender. nativeInit runs on every surface creation with the stored size, hd_version
 * and optimize level, and nativeResize gets the actual surface size.
 */
package com.lanmerix.ew3;

import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import java.util.Vector;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class DemoRenderer implements GLSurfaceView.Renderer {

	public DemoRenderer(int screen_width, int screen_height,
			int opt_set) {
		// Fixed at 0 for every renderer this constructor builds.
		hd_version = 0;
		set_optimize = opt_set;
		m_screen_width = screen_width;
		m_screen_height = screen_height;

		
	}

	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// A new surface starts with an empty touch queue.
		vector = new Vector();
		nativeInit(m_screen_width, m_screen_height,hd_version, set_optimize );
	}

	public void onSurfaceChanged(GL10 gl, int w, int h) {
		nativeResize(w, h);
	}

	/**
	 * Queued touches go to native code in arrival order before rendering, and then the delivered
	 * ones are removed.
	 */
	public void onDrawFrame(GL10 gl) {
		// The loop re-reads size on each pass, so records appended during the loop are delivered
		// too. subList(0, i) then removes exactly the delivered ones, and anything appended after
		// the last size check waits for the next frame.
		int i = 0;
		for (; i < vector.size(); i++) {
			_list_touch touch = vector.get(i);
			nativeTouch(touch.event_action,touch.point_x,touch.point_y);
		}
		vector.subList(0, i).clear();
		nativeRender();
	}

	public void onTouch(MotionEvent event) {
		
		
		int action = event.getAction();
		// Masking strips the pointer-index bits, so ACTION_POINTER_DOWN and ACTION_POINTER_UP
		// match no matter which finger caused them.
		final int actionCode = action & MotionEvent.ACTION_MASK;
		int counts = event.getPointerCount();
		// The pointer index sits above ACTION_POINTER_ID_SHIFT. For example, action 0x0105 (a
		// second finger down) shifts to index 1.
		int mpointerIndex = (event.getAction() >> MotionEvent.ACTION_POINTER_ID_SHIFT);
		
		// Action codes not listed here, such as cancel, add no record.
		switch(actionCode){
			case MotionEvent.ACTION_DOWN:{
				_list_touch t0 = new _list_touch();
				t0.event_action = 0;
				t0.point_x= event.getX(0);
				t0.point_y= event.getY(0);
				vector.add(t0);
			}
				break;
			case MotionEvent.ACTION_UP:{
				_list_touch t1 = new _list_touch();
				t1.point_x = event.getX(0);
				t1.point_y = event.getY(0);
				t1.event_action = 1;
				vector.add(t1);
			}
				break;
			case MotionEvent.ACTION_MOVE:{
				// A move adds one record per pointer that is down. The records hold only
				// positions, so pointers are not told apart.
				for(int i=0;i<counts;i++){
					_list_touch t2 = new _list_touch();
					t2.point_x = event.getX(i);
					t2.point_y = event.getY(i);
					t2.event_action = 2;
					vector.add(t2);
				}
			}
				break;
			// Secondary fingers reuse codes 0 and 1, with no pointer id, so they look the same as
			// first-finger downs and ups.
			case MotionEvent.ACTION_POINTER_DOWN:{
							
				_list_touch t5 = new _list_touch();
				t5.point_x =  event.getX(mpointerIndex);
				t5.point_y =  event.getY(mpointerIndex);
				t5.event_action = 0;
				vector.add(t5);
			}
				break;
			case MotionEvent.ACTION_POINTER_UP:{
					
				_list_touch t6 = new _list_touch();
				t6.point_x = event.getX(mpointerIndex);
				t6.point_y = event.getY(mpointerIndex);
				t6.event_action = 1;
				vector.add(t6);
			}
			break;
		}
	}
	

	private static native void nativeInit(int width, int height, int m_data_hd, int m_set_opt);

	private static native void nativeResize(int w, int h);

	private static native void nativeRender();

	private static native void nativeTouch(int event_action,
			float point_x, float point_y);

	final int hd_version;

	final int set_optimize;

	int m_screen_width;

	int m_screen_height;

	/**
	 * Filled on the UI thread and drained on the GL thread; each Vector operation is synchronized
	 * on its own.
	 */
	Vector <_list_touch>vector = new Vector<_list_touch>();
}
