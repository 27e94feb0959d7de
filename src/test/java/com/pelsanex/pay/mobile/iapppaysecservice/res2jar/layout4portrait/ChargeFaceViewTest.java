/*
 * Robolectric tests of the portrait charge screen. They cover the face-value grid layout, picking
 * a value versus typing one, the clear and back buttons, and how submit checks the amount and
 * routes by channel type. Setup puts goods named 金币 in MyApplication, which the balance-pay result
 * shows. ScreenInfo.isWideScreen is global, so it is reset after each test.
 */
package com.pelsanex.pay.mobile.iapppaysecservice.res2jar.layout4portrait;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.baidu.android.pay.model.PayResponse;
import com.baidu.android.pay.res.Res;
import com.pelsanex.pay.mobile.data.model.ChargeChannel;
import com.pelsanex.pay.mobile.data.model.PricingMessageResponse;
import com.pelsanex.pay.mobile.iapppaysecservice.core.session.PaySession;
import com.pelsanex.pay.mobile.iapppaysecservice.utils.ScreenInfo;
import com.pelsanex.plat.MyApplication;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChargeFaceViewTest {
    private Activity act;

    @Before
    public void setUp() {
        act = Robolectric.buildActivity(Activity.class).setup().get();
        PricingMessageResponse goods = new PricingMessageResponse();
        goods.goodsName = "金币";
        MyApplication.getInstance().mPricingMessageResponse = goods;
    }

    @After
    public void narrow() {
        // Leaving the static flag true would change the grid layout in later tests.
        ScreenInfo.isWideScreen = false;
    }

    /** A charge screen for the channel type; the session's balance is 1000 fen. */
    private ChargeFaceView show(int type) {
        PayResponse resp = new PayResponse();
        resp.pay = new PayResponse.Pay();
        resp.pay.balance = new PayResponse.Balance();
        // 1000 fen is 10 yuan: 25元 fails the balance check below, while 10元 passes it.
        resp.pay.balance.balance_amount = "1000";
        ChargeFaceView view = new ChargeFaceView(act, new PaySession(act, resp), new ChargeChannel(type));
        // Attaching the view to the activity lets clicks and text changes behave as they would on
        // screen.
        act.setContentView(view);
        return view;
    }

    private View find(ChargeFaceView view, String id) {
        // View ids are resolved by resource name through Res.
        return view.findViewById(Res.id(act, id));
    }

    private List<String> grid(ChargeFaceView view, int columns) {
        // v_charge_values holds one row ViewGroup for each line of buttons.
        ViewGroup rows = (ViewGroup) find(view, "v_charge_values");
        List<String> labels = new ArrayList<String>();
        for (int r = 0; r < rows.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(r);
            // Every row, the last one included, must be full; unused cells are buttons with empty
            // text.
            assertEquals(columns, row.getChildCount());
            for (int c = 0; c < columns; c++) {
                labels.add(((Button) row.getChildAt(c)).getText().toString());
            }
        }
        return labels;
    }

    private Button valueButton(ChargeFaceView view, int value) {
        ViewGroup rows = (ViewGroup) find(view, "v_charge_values");
        // Each value button carries its amount as an Integer tag, so a button is found by its
        // value rather than its position.
        return (Button) rows.findViewWithTag(Integer.valueOf(value));
    }

    private int background(Button button) {
        // The drawable the background was created from tells a checked button from a normal one.
        return shadowOf(button.getBackground()).getCreatedFromResId();
    }

    @Test
    public void pickTypeAndClearAValue() {
        ChargeFaceView view = show(1);
        // Eleven values in rows of three leave one empty cell, giving 12 buttons in four rows.
        assertEquals(List.of("1元", "2元", "5元", "10元", "15元", "20元", "25元", "30元", "50元", "75元", "100元", ""), grid(view, 3));

        Button b25 = valueButton(view, 25);
        // Picking 25 sets chargeAmount and highlights only that button.
        b25.performClick();
        assertEquals(25, view.chargeAmount);
        assertEquals(Res.drawable(act, "aipay_charge_value_checked"), background(b25));
        assertEquals(Res.drawable(act, "aipay_charge_value_nor"), background(valueButton(view, 30)));

        // Typing clears the highlight, and the typed 30 becomes the amount. The estimate shows 300
        // game coins for 30 yuan.
        view.otherValueInput.setText("30");
        assertEquals(30, view.chargeAmount);
        assertEquals(Res.drawable(act, "aipay_charge_value_nor"), background(b25));
        assertEquals(View.VISIBLE, view.predictText.getVisibility());
        assertEquals("预计获得300游戏币", view.predictText.getText().toString());
        assertEquals(View.VISIBLE, view.clearButton.getVisibility());

        // Clearing empties the input, resets the amount to 0, and hides both the estimate and the
        // clear button.
        view.clearButton.performClick();
        assertEquals("", view.otherValueInput.getText().toString());
        assertEquals(0, view.chargeAmount);
        assertEquals(View.GONE, view.predictText.getVisibility());
        assertEquals(View.GONE, view.clearButton.getVisibility());

        // The title bar's back button finishes the hosting activity.
        find(view, "btn_back").performClick();
        assertTrue(act.isFinishing());
    }

    @Test
    public void wideScreenHasRowsOfFour() {
        ScreenInfo.isWideScreen = true;
        // With four buttons per row, the same 11 values plus one empty cell fill three rows.
        assertEquals(12, grid(show(1), 4).size());
    }

    @Test
    public void submitChecksAmountAndBalance() {
        ChargeFaceView view = show(23);
        // Submitting with no amount chosen asks for an amount from 1 to 99999 yuan.
        find(view, "btn_submit").performClick();
        assertEquals("请选择或输入1到99999元的充值金额", ShadowToast.getTextOfLatestToast());
        valueButton(view, 25).performClick();
        find(view, "btn_submit").performClick();
        // For type 23, 25 yuan exceeds the 10 yuan balance.
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void submitGoesToPhoneBillOrBalancePayOrHistory() {
        ChargeFaceView phone = show(1);
        valueButton(phone, 5).performClick();
        find(phone, "btn_submit").performClick();
        // Type 1 charges the phone bill, and its result toast names the 5 yuan amount.
        assertEquals("充值5元未支付", ShadowToast.getTextOfLatestToast());

        ChargeFaceView balance = show(23);
        valueButton(balance, 10).performClick();
        find(balance, "btn_submit").performClick();
        // Balance pay adds two toasts after the phone result, and the latest one names the goods.
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("金币 未支付", ShadowToast.getTextOfLatestToast());

        ChargeFaceView history = show(12);
        valueButton(history, 10).performClick();
        find(history, "btn_submit").performClick();
        // Type 12 opens the charge history; here it is seen only through its log line under the
        // pelsanex tag.
        assertTrue(ShadowLog.getLogsForTag("pelsanex").stream().anyMatch(l -> l.msg.startsWith("chargeHistory type 12")));
    }
}
