/*
 * Robolectric tests of the game launcher. The GL view's renderer gets the screen size, and touches
 * queue in order until a frame hands them to the engine. Returning from the background opens the
 * welcome-back screen only while it is not already shown, and its OK button or the back key
 * resumes the music. A Taiwan locale gets traditional text. The tests share static state through
 * Ew3Activity's Back_Msg_State and backgroundMusic, so setup resets the message state before each
 * build.
 */
package com.lanmerix.ew3;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class Ew3ActivityTest {
	private ActivityController<Ew3Activity> game;

	@Before
	public void start() {
		// Gives the shadow player media info, 500 ms long, for any data source, so
		// MediaPlayer.create on the raw resource can prepare and start.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
		// Back_Msg_State is static and outlives each test; a leftover "Show" would stop onRestart
		// from opening the welcome-back screen.
		Ew3Activity.Back_Msg_State = "Hide";
		// setup runs create, start and resume, so the looping music is already playing when each
		// test begins.
		game = Robolectric.buildActivity(Ew3Activity.class).setup();
	}

	private DemoRenderer renderer() {
		// The content view is the DemoGLSurfaceView that onCreate sets, and its renderer is read
		// straight from it.
		return ((DemoGLSurfaceView) shadowOf(game.get()).getContentView()).mRenderer;
	}

	@Test
	public void startShowsGlViewSizedToScreenAndPlaysMusic() {
		DisplayMetrics dm = game.get().getResources().getDisplayMetrics();
		DemoRenderer r = renderer();
		// The width and height passed to the view in onCreate reach the renderer's fields
		// unchanged.
		assertEquals(dm.widthPixels, r.m_screen_width);
		assertEquals(dm.heightPixels, r.m_screen_height);
		// No GL thread runs, so the callbacks are called by hand with null arguments. This checks
		// that a full create, change and draw cycle does not throw.
		r.onSurfaceCreated(null, null);
		r.onSurfaceChanged(null, dm.widthPixels, dm.heightPixels);
		r.onDrawFrame(null);
		assertTrue(Ew3Activity.backgroundMusic.isPlaying());
	}

	private static MotionEvent touch(int action, float... xy) {
		// xy holds x,y pairs, one pair per pointer; for example, four floats make two pointers
		// with ids 0 and 1.
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// The arguments are down time 0, event time 0, meta state 0, button state 0, x and y
		// precision 1, then device id, edge flags, source and flags all 0.
		return MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void touchesQueueInOrderAndGoToEngineAtNextFrame() {
		DemoGLSurfaceView view = (DemoGLSurfaceView) shadowOf(game.get()).getContentView();
		DemoRenderer r = view.mRenderer;
		// This touch, sent before onSurfaceCreated, is not among the six expected entries below.
		// The queue the assertions check starts with the touches sent after the surface is
		// created.
		view.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 1, 2));
		r.onSurfaceCreated(null, null);
		// Pointer index 1 is shifted into the action's index bits, which marks the second pointer
		// as the one going down or up.
		int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		assertTrue(view.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 20)));
		view.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 11, 21, 50, 60));
		view.onTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | second, 12, 22, 51, 61));
		view.onTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | second, 12, 22, 52, 62));
		view.onTouchEvent(touch(MotionEvent.ACTION_UP, 13, 23));
		// Each event queues one entry per affected pointer. DOWN gives (10,20) with code 0. MOVE
		// gives two entries, (11,21) and (50,60), both code 2. POINTER_DOWN for index 1 queues
		// only (51,61) with code 0. POINTER_UP for index 1 queues (52,62) with code 1. UP gives
		// (13,23) with code 1. That makes six entries, with 0 for down, 1 for up and 2 for move.
		int[] codes = { 0, 2, 2, 0, 1, 1 };
		float[] xs = { 10, 11, 50, 51, 52, 13 };
		float[] ys = { 20, 21, 60, 61, 62, 23 };
		assertEquals(codes.length, r.vector.size());
		for (int i = 0; i < codes.length; i++) {
			_list_touch t = r.vector.get(i);
			assertEquals(codes[i], t.event_action);
			assertEquals(xs[i], t.point_x, 0);
			assertEquals(ys[i], t.point_y, 0);
		}
		// Drawing a frame hands the queued touches to the engine and empties the queue.
		r.onDrawFrame(null);
		assertTrue(r.vector.isEmpty());
	}

	private BackinMessageActivity comeBack() {
		// Pause, stop and restart mimic leaving the app and coming back. onPause pauses the music,
		// and onRestart starts BackinMessageActivity.
		game.pause().stop().restart();
		assertFalse(Ew3Activity.backgroundMusic.isPlaying());
		Intent next = shadowOf(game.get()).getNextStartedActivity();
		assertEquals(BackinMessageActivity.class.getName(), next.getComponent().getClassName());
		// The recorded intent is launched by hand, because Robolectric only records the start.
		return Robolectric.buildActivity(BackinMessageActivity.class, next).setup().get();
	}

	@Test
	public void welcomeBackOpensOnceAndItsButtonResumes() {
		BackinMessageActivity back = comeBack();
		assertEquals("欢迎回来", ((TextView) back.findViewById(R.id.textView2)).getText().toString());
		Button ok = (Button) back.findViewById(R.id.button4);
		assertEquals("确定", ok.getText().toString());
		// Showing the welcome-back screen sets the shared state to Show.
		assertEquals("Show", Ew3Activity.Back_Msg_State);
		// A second return while the screen is still up starts nothing, because onRestart checks
		// Back_Msg_State.
		game.pause().stop().restart();
		assertNull(shadowOf(game.get()).getNextStartedActivity());

		// OK finishes the screen, sets the state back to Hide and restarts the music through
		// Ew3Activity.
		ok.performClick();
		assertTrue(back.isFinishing());
		assertEquals("Hide", Ew3Activity.Back_Msg_State);
		assertTrue(Ew3Activity.backgroundMusic.isPlaying());
	}

	@Test
	public void backKeyClosesWelcomeBackAndResumes() {
		BackinMessageActivity back = comeBack();
		// The back key has the same effect as OK, and onKeyDown reports the key as handled.
		assertTrue(back.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(back.isFinishing());
		assertEquals("Hide", Ew3Activity.Back_Msg_State);
		assertTrue(Ew3Activity.backgroundMusic.isPlaying());
	}

	@Test
	@Config(qualifiers = "zh-rTW")
	public void taiwanLocaleGetsTraditionalText() {
		// The zh-rTW qualifier makes the locale country TW, which onCreate stores in Lang_able.
		// The welcome-back texts then use traditional characters.
		assertEquals("TW", Ew3Activity.Lang_able);
		BackinMessageActivity back = comeBack();
		assertEquals("歡迎回來", ((TextView) back.findViewById(R.id.textView2)).getText().toString());
		assertEquals("確定", ((Button) back.findViewById(R.id.button4)).getText().toString());
	}
}
