/*
 * Turns a click on one face-value button into onAmountSelected on the view's valueListener. It
 * passes the button's grid position and the amount stored in the button's tag.
 */
package com.pelsanex.pay.mobile.iapppaysecservice.res2jar.layout4portrait;

import android.view.View;
import android.widget.Button;

/**
 * 描述　　： 面额按钮点击，把位置和面额交给 valueListener
 */
final class ValueButtonClickListener implements View.OnClickListener {
    final ChargeFaceView chargeFaceView;
    final int position;
    final Button button;

    ValueButtonClickListener(ChargeFaceView chargeFaceView, int position, Button button) {
        this.chargeFaceView = chargeFaceView;
        this.position = position;
        this.button = button;
    }

    public void onClick(View v) {
        // The tag must be an Integer; any other tag makes the cast throw, and a missing tag makes
        // unboxing throw. For example, the button tagged 25 reports the value 25.
        chargeFaceView.valueListener.onAmountSelected(position, ((Integer) button.getTag()).intValue());
    }
}
