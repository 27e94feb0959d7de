/*
 * Shows a "welcome back" screen in traditional or simplified Chinese, depending on
 * Ew3Activity.Lang_able, and sets Ew3Activity.Back_Msg_State to "Show" while it is up. Closing it
 * with the button or the back key finishes the activity, calls Ew3Activity.nativeResume, sets the
 * state back to "Hide" and resumes background music. The two strings are static fields that
 * onCreate overwrites on every creation.
 */
package com.lanmerix.ew3;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class BackinMessageActivity extends Activity {
	/**
	 * Static, so every instance shares them; they are only read after onCreate has set them.
	 */
	private static String Message = null;
	private static String Positive = null;
	
	
	/**
	 * Android calls this only for configuration changes the manifest declares for this activity;
	 * for any other change the activity is recreated instead.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig){
		super.onConfigurationChanged(newConfig);
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
			
		}else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		

		setContentView(R.layout.activity_backinmessage);
		
		// Any value other than "TW" gets the simplified text. Lang_able must be non-null, or
		// equals throws.
		if(Ew3Activity.Lang_able.equals("TW")){
			Message = "歡迎回來";
			Positive = "確定";
		}
		else{
			Message = "欢迎回来";
			Positive = "确定";
		}
		
		TextView text = (TextView)findViewById(R.id.textView2);
		text.setText(Message);


        // Both close paths reset this to "Hide", so it stays "Show" only while this screen is
        // open.
        Ew3Activity.Back_Msg_State = "Show";
		
		Button	button_accept = (Button)findViewById(R.id.button4);
		button_accept.setText(Positive);
		
		// setWidth takes pixels, so the button's physical size changes with screen density.
		button_accept.setWidth(150);
		
		
		button_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	finish();
            	Ew3Activity.nativeResume();
				Ew3Activity.Back_Msg_State = "Hide";
				Ew3Activity.resumeBackgroundMusic();

            }
        });
		
	}
	@Override
	  public boolean onKeyDown(int keyCode, KeyEvent event) {
		  // Returning true consumes the back key, so the default handler does not also run.
		  if (keyCode == KeyEvent.KEYCODE_BACK) {
			  Ew3Activity.Back_Msg_State = "Hide";
			  finish();
			  Ew3Activity.nativeResume();
			  Ew3Activity.resumeBackgroundMusic();
			  return true;
	    }
	    return super.onKeyDown(keyCode, event);
	  }

}
