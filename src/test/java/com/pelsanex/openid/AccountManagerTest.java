/*
 * Robolectric tests of AccountManager's sign-in flows. A shared callback records each result as
 * "code name uid". The sign-in dialog is answered through ShadowAlertDialog, and the work it
 * starts runs when the main looper idles. A successful sign-in reports 34950 and stores a token.
 * An empty or blank name, a cancel, or a token not issued by sign-in reports 2183 with an empty
 * name and uid -1, hence the double space in "2183  -1".
 */
package com.pelsanex.openid;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.pelsanex.mpay.ifmgr.IAccountCallback;
import com.pelsanex.openid.baidu.Baidu;
import com.pelsanex.openid.baidu.TokenInfo;
import com.pelsanex.plat.MyApplication;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class AccountManagerTest {
    private final AccountManager am = AccountManager.getInstance();
    private final List<String> results = new ArrayList<String>();
    /**
     * Results are kept as strings so whole sequences can be compared with List.of.
     */
    private final IAccountCallback cb = new IAccountCallback() {
        public void onCallBack(int code, String userName, long uid) {
            results.add(code + " " + userName + " " + uid);
        }
    };
    private Activity act;

    @Before
    public void setUp() {
        // AsyncTasks run inline on the calling thread, so UserNameFetchTask finishes within the
        // looper idle that follows.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        act = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Answers the sign-in dialog and runs what it started. */
    private void signIn(String name, int button) {
        // The latest dialog is the one that the call under test just opened.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        // The positive button submits the typed name; the negative button cancels.
        dialog.getButton(button).performClick();
        // Idling runs the posted work, so the callback has fired by the time signIn returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private TokenInfo stored() {
        // A fresh Baidu client reads back the token info stored for this activity through its
        // accessTokenManager.
        return new Baidu("k", act).accessTokenManager.getTokenInfo(act);
    }

    @Test
    public void login4AppSignsInAndStoresToken() {
        am.login4App(act, "c", "p", "n", cb, false, false);
        signIn("alice", DialogInterface.BUTTON_POSITIVE);
        TokenInfo token = stored();
        assertEquals("alice", token.uname);
        // The uid comes from the sign-in and is positive, unlike the -1 used for failures.
        assertTrue(token.uid > 0);
        assertEquals(List.of("34950 alice " + token.uid), results);
    }

    @Test
    public void login4AppFailsOnEmptyNameAndOnCancel() {
        am.login4App(act, "c", "p", "n", cb, false, false);
        // A name made only of spaces fails the same way as an empty name.
        signIn("  ", DialogInterface.BUTTON_POSITIVE);
        am.login4App(act, "c", "p", "n", cb, false, false);
        // Cancelling fails even when a valid name is typed.
        signIn("alice", DialogInterface.BUTTON_NEGATIVE);
        assertEquals(List.of("2183  -1", "2183  -1"), results);
        // Neither failed attempt leaves a stored token.
        assertNull(stored());
    }

    @Test
    public void login4PreEnterHubUsesStoredTokenElseSignsIn() {
        // No token is stored yet, so this call opens a sign-in dialog.
        am.login4PreEnterHub(act, cb);
        signIn("carol", DialogInterface.BUTTON_POSITIVE);
        TokenInfo token = stored();
        // The pre-enter path copies the new token into MyApplication.
        assertEquals(token.accessToken, MyApplication.getInstance().mAccessToken);
        // The token is cleared so the next assertion shows that the second call sets it again.
        MyApplication.getInstance().mAccessToken = null;

        // A token is now stored, so no dialog is answered. The call still reports carol and
        // restores the same token.
        am.login4PreEnterHub(act, cb);
        assertEquals(token.accessToken, MyApplication.getInstance().mAccessToken);
        String carol = "34950 carol " + token.uid;
        assertEquals(List.of(carol, carol), results);
    }

    @Test
    public void login4HubRegRecordsStatAndSignsInThroughBaiduPay() {
        am.login4HubReg(act, cb);
        // login4HubReg records stat event 2604 before the sign-in dialog is answered; in this app
        // the stored value is Ew3_1.0.
        assertEquals("Ew3_1.0", act.getSharedPreferences("stat", Context.MODE_PRIVATE).getString("2604", null));
        signIn("bob", DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of("34950 bob " + stored().uid), results);
    }

    @Test
    public void login4SwitchSignsInTheNewAccount() {
        am.login4App(act, "c", "p", "n", cb, false, false);
        signIn("alice", DialogInterface.BUTTON_POSITIVE);
        // Switching opens a new sign-in even though alice is signed in, and dave's token replaces
        // hers in storage.
        am.login4Switch(act, cb, true, true);
        signIn("dave", DialogInterface.BUTTON_POSITIVE);
        assertEquals("dave", stored().uname);
        assertEquals("34950 dave " + stored().uid, results.get(1));
        am.login4Switch(act, cb, false, false);
        // An empty name during a switch fails with 2183, as in the other flows.
        signIn("", DialogInterface.BUTTON_POSITIVE);
        assertEquals("2183  -1", results.get(2));
    }

    @Test
    public void tokenNotIssuedBySignInFails() {
        // Installs a Baidu client directly, with no sign-in behind the token used below.
        am.baidu = new Baidu("k", act);
        // A success code with a token that sign-in never issued still ends in 2183 once the
        // user-name fetch fails.
        new HubRegLoginCallback(am, act, cb).onCallBack(34950, "forged", 0L);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("2183  -1"), results);
    }
}
