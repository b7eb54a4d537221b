/*
 * Checks the secondary screens and dialogs under Robolectric. It covers the how-to web page and
 * its pull to refresh, the invite code's copy and share, the points packages, the settings
 * switches and their saved values, and the styled dialog's background. Each test builds its
 * screens through TestSupport.build and reads results from views, shared preferences, the
 * clipboard or started intents.
 */
package com.dorvono.bingocash;

import static com.dorvono.bingocash.TestSupport.build;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dorvono.bingocash.Fragment.SettingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** How-to, invite, points packages, settings and the styled dialog. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void howToLoadsThePageWithJavaScriptAndReloadsOnPull() throws Exception {
        HowActivity how = build(HowActivity.class);
        WebView web = how.findViewById(R.id.webview_how);
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals(Global.HOWTO_URL, shadowOf(web).getLastLoadedUrl());

        // Loading another page first means the assertion after the refresh can only pass if the
        // refresh loaded the how-to URL again.
        web.loadUrl("about:blank");
        TestSupport.refresh(how.findViewById(R.id.swipe_howto));
        assertEquals(Global.HOWTO_URL, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void inviteShowsCopiesAndSharesTheReferCode() {
        TextView shown = build(InviteActivity.class).findViewById(R.id.invitation_code);
        // With no REFER value saved, the screen shows the fallback code 123456.
        assertEquals("123456", shown.getText().toString());

        // Stored in the "save" preferences with commit, which writes synchronously, before the
        // invite screen that reads it is built.
        build(MainActivity.class).getSharedPreferences("save", Context.MODE_PRIVATE).edit().putString("REFER", "AB12CD").commit();
        InviteActivity invite = build(InviteActivity.class);
        invite.findViewById(R.id.invitation_code).performClick();
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("AB12CD", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(invite.getString(R.string.copy), ShadowToast.getTextOfLatestToast());

        invite.findViewById(R.id.invite_btn).performClick();
        Intent chooser = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share is wrapped in a chooser, and the real send intent is its EXTRA_INTENT. Its
        // text joins the share string, the code, the invite string, APK_URL and the package name.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(invite.getString(R.string.share) + "AB12CD" + invite.getString(R.string.invite)
                + Global.APK_URL + "com.dorvono.bingocash", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void eachPackageOpensBuyWithItsPointsAndPrice() {
        int[] buttons = {R.id.btn_5_bdt, R.id.btn_10_bdt, R.id.btn_15_bdt, R.id.btn_20_bdt, R.id.btn_25_bdt, R.id.btn_30_bdt};
        // rates[i] is the POINT and BDT pair expected for buttons[i]; for example, the 5 BDT
        // button sends 100 points and "5".
        String[][] rates = {{"100", "5"}, {"500", "10"}, {"1000", "15"}, {"1500", "20"}, {"2000", "25"}, {"2500", "30"}};
        for (int i = 0; i < buttons.length; i++) {
            // A fresh screen per button keeps getNextStartedActivity to the one intent this click
            // started.
            PointdemoActivity demo = build(PointdemoActivity.class);
            demo.findViewById(buttons[i]).performClick();
            Intent buy = shadowOf(demo).getNextStartedActivity();
            assertEquals(PointbuyActivity.class.getName(), buy.getComponent().getClassName());
            assertEquals(rates[i][0], buy.getStringExtra("POINT"));
            assertEquals(rates[i][1], buy.getStringExtra("BDT"));
        }
    }

    @Test
    public void settingsShowAndSaveTheSwitches() {
        MainActivity main = build(MainActivity.class);
        View view = show(main, new SettingFragment()).getView();
        Switch vibrate = view.findViewById(R.id.vibrate_btn);
        Switch sound = view.findViewById(R.id.sound_btn);
        assertTrue(vibrate.isChecked() && sound.isChecked());
        assertEquals("V2.6", ((TextView) view.findViewById(R.id.appversion)).getText().toString());

        // Turning sound off then on leaves "1", and turning vibrate off leaves "2". Each key holds
        // the last state: "1" for on and "2" for off.
        vibrate.setChecked(false);
        sound.setChecked(false);
        sound.setChecked(true);
        SharedPreferences save = main.getSharedPreferences("save", Context.MODE_PRIVATE);
        assertEquals("2", save.getString("virate", null));
        assertEquals("1", save.getString("sound", null));

        // A new fragment reads the saved values, so its switches show the state stored above.
        SettingFragment again = show(main, new SettingFragment());
        assertFalse(((Switch) again.getView().findViewById(R.id.vibrate_btn)).isChecked());
        assertTrue(((Switch) again.getView().findViewById(R.id.sound_btn)).isChecked());
        again.getView().findViewById(R.id.close_setting).performClick();
        assertFalse(again.getDialog().isShowing());
    }

    @Test
    public void styledDialogHasItsOwnBackground() {
        DialogFragment dialog = show(build(MainActivity.class), new com.dorvono.bingocash.Utilites.DialogFragment());
        assertEquals(R.drawable.dialog_fragment_bg,
                shadowOf(dialog.getDialog().getWindow().getDecorView().getBackground()).getCreatedFromResId());
    }

    /**
     * executePendingTransactions makes the show take effect now, so getView and getDialog are
     * ready when this returns.
     */
    private static <T extends DialogFragment> T show(MainActivity main, T dialog) {
        dialog.show(main.getSupportFragmentManager(), null);
        main.getSupportFragmentManager().executePendingTransactions();
        return dialog;
    }
}
