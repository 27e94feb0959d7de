package com.lanmerix.ew3;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;

/**
 * The launcher: shows the GL view that drives the native engine and plays the background music.
 * Coming back from the background opens BackinMessageActivity, which resumes play and music.
 */
public class Ew3Activity extends Activity {
	/** The device locale's country; "TW" gives traditional Chinese text. */
	public static String Lang_able = "";
	/** "Show" while the welcome-back screen is up, "Hide" otherwise. */
	public static String Back_Msg_State = "Hide";

	static MediaPlayer backgroundMusic = null;

	private DemoGLSurfaceView mGLView;

	static {
		System.loadLibrary("ew3");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Lang_able = getResources().getConfiguration().locale.getCountry();

		DisplayMetrics dm = getResources().getDisplayMetrics();
		mGLView = new DemoGLSurfaceView(this, dm.widthPixels, dm.heightPixels, 0);
		setContentView(mGLView);

		backgroundMusic = MediaPlayer.create(this, R.raw.background);
		backgroundMusic.setLooping(true);
		backgroundMusic.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mGLView.onPause();
		nativePause();
		backgroundMusic.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mGLView.onResume();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// 从后台回来：欢迎回来界面还没显示时才打开它
		if (!Back_Msg_State.equals("Show")) {
			startActivity(new Intent(this, BackinMessageActivity.class));
		}
	}

	static void resumeBackgroundMusic() {
		backgroundMusic.start();
	}

	static native void nativePause();

	static native void nativeResume();
}
