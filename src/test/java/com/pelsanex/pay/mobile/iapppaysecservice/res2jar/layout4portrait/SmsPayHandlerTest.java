/*
 * Robolectric tests of SmsPayHandler, driven through SmsPayController. A result with a number
 * sends the server's text by SMS and toasts the answer. An empty number fails, and a refused send
 * shows a permission message. Error codes either clear the session or toast an interrupted or
 * failed message. A custom SmsManager shadow can throw SecurityException to mimic a denied
 * SEND_SMS permission.
 */
package com.pelsanex.pay.mobile.iapppaysecservice.res2jar.layout4portrait;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.telephony.SmsManager;

import com.baidu.android.pay.model.NoBankPayResponse;
import com.baidu.android.pay.model.PayResponse;
import com.pelsanex.pay.mobile.iapppaysecservice.core.session.PaySession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SmsPayHandlerTest.RefusingSmsManager.class)
public class SmsPayHandlerTest {
    private PaySession session;
    private SmsPayController controller;

    /** SmsManager.getDefault() is made once per sandbox, so this shadow is the class's own. */
    @Implements(SmsManager.class)
    public static class RefusingSmsManager extends ShadowSmsManager {
        /**
         * The flag is static so a test can switch it on; setUp turns it off before each test.
         */
        static boolean refuse;

        @Implementation
        protected void sendTextMessage(String to, String from, String text, PendingIntent sent, PendingIntent delivered) {
            if (refuse) {
                // Mimics the platform refusing to send when the permission is missing.
                throw new SecurityException("SEND_SMS denied");
            }
            super.sendTextMessage(to, from, text, sent, delivered);
        }
    }

    @Before
    public void setUp() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        session = new PaySession(act, new PayResponse());
        controller = new SmsPayController(session);
        // Clears the previous test's sent message from the shared manager, so a null check below
        // means nothing was sent.
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
        RefusingSmsManager.refuse = false;
    }

    private void handle(int what, int arg2, Object obj, String num) {
        // what is the result code, arg2 a sub-code, and obj an optional message string.
        Message msg = controller.handler.obtainMessage(what, 0, arg2, obj);
        if (num != null) {
            // Builds the server reply with destination num and SMS text PAY 7, and attaches it
            // under extra_pay_result.
            NoBankPayResponse resp = new NoBankPayResponse();
            resp.content = new NoBankPayResponse.Content();
            resp.content.checkno = "7";
            resp.content.num = num;
            resp.content.content = "PAY 7";
            Bundle data = new Bundle();
            data.putSerializable("extra_pay_result", resp);
            msg.setData(data);
        }
        // The handler is called directly, so each message is handled synchronously without the
        // looper.
        controller.handler.handleMessage(msg);
    }

    @Test
    public void startedSmsPayShowsLoadingUntilServerAnswers() {
        controller.startSmsPay();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Idling lets the dispatched request answer. The handler then hides the dialog and toasts
        // the result.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("短信支付未支付", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resultSendsSmsAndShowsServerAnswer() {
        // Code 3 carries the reply, so the SMS goes to 10658 with the reply's text.
        handle(3, 0, null, "10658");
        SmsManager sms = SmsManager.getDefault();
        assertEquals("10658", shadowOf(sms).getLastSentTextMessageParams().getDestinationAddress());
        assertEquals("PAY 7", shadowOf(sms).getLastSentTextMessageParams().getText());
        assertEquals("短信已发出，未支付", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resultWithoutNumberSendsNothing() {
        // An empty number sends no SMS and reports failure.
        handle(3, 0, null, "");
        assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedSmsShowsPermissionMessage() {
        // The shadow throws SecurityException on send, and the handler turns that into the
        // permission toast.
        RefusingSmsManager.refuse = true;
        handle(3, 0, null, "10658");
        assertEquals("没有发送短信的权限，支付未完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void errorCodes() {
        // -57349 resets the session, which drops the pay response, and shows no toast.
        handle(-57349, 0, null, null);
        assertNull(session.payResponse);
        // -57345 reports an interrupted payment.
        handle(-57345, 0, null, null);
        assertEquals("支付已中断", ShadowToast.getTextOfLatestToast());
        // Code 5 with arg2 0 toasts the message carried in obj.
        handle(5, 0, "余额不足", null);
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        // An arg2 of -8 replaces the message with the interrupted text, and -2 replaces it with
        // the failure text.
        handle(5, -8, "余额不足", null);
        assertEquals("支付已中断", ShadowToast.getTextOfLatestToast());
        handle(5, -2, "余额不足", null);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // With no message, the failure text is shown. A count of five toasts confirms that -57349
        // showed none.
        handle(5, 0, null, null);
        assertEquals(5, ShadowToast.shownToastCount());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }
}
