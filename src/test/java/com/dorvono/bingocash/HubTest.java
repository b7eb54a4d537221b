/*
 * Checks navigation with Robolectric. After each button click, next pops the intent the click
 * started and compares its class name. The first test pairs the hub's six buttons with their six
 * screens by index and then shows both dialogs. The second runs a table of screens through their
 * return button, the system Back and, where present, the report button, each on a freshly built
 * activity.
 */
package com.dorvono.bingocash;

import static com.dorvono.bingocash.TestSupport.build;
import static com.dorvono.bingocash.TestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.dorvono.bingocash.Fragment.SettingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The hub opens every screen and both dialogs, and every screen leads back. */
@RunWith(RobolectricTestRunner.class)
public class HubTest {

    @Test
    public void hubOpensEveryScreenAndBothDialogs() {
        // buttons[i] must start screens[i]; reordering one array without the other breaks the
        // pairing.
        int[] buttons = {R.id.chat_btn_main, R.id.how_btn_main, R.id.invite_btn_main, R.id.point_btn_main,
                R.id.ques_btn_main, R.id.report_btn_main};
        Class<?>[] screens = {GlobalchatActivity.class, HowActivity.class, InviteActivity.class,
                PointdemoActivity.class, QuesaddActivity.class, ReportActivity.class};
        MainActivity main = build(MainActivity.class);
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), next(main));
        }

        main.findViewById(R.id.setting_btn_main).performClick();
        main.findViewById(R.id.dialog_btn_main).performClick();
        // DialogFragment.show commits asynchronously, so the looper is idled before the fragments
        // can be found by tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment setting = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("setting");
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog");
        assertTrue(setting instanceof SettingFragment && setting.getDialog().isShowing());
        assertTrue(dialog instanceof com.dorvono.bingocash.Utilites.DialogFragment && dialog.getDialog().isShowing());
    }

    @Test
    public void menuBackAndReportButtonsLeadBack() {
        // Each row holds the screen class, the button that returns to the hub, and the report
        // button, or null where the screen has none.
        Object[][] screens = {
                {HowActivity.class, R.id.menu_btn_how, R.id.report_btn_how},
                {InviteActivity.class, R.id.back_btn_invite, R.id.report_btn_invite},
                {PointdemoActivity.class, R.id.menu_btn_pointdemo, R.id.report_btn_demo},
                {QuesaddActivity.class, R.id.menu_btn_add, R.id.report_btn_add},
                {PointbuyActivity.class, R.id.menu_btn_pointdemoo, null},
                {ReportActivity.class, R.id.menu_btn_report, null},
        };
        for (Object[] screen : screens) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) screen[0];
            // A new activity is built for each check, so an earlier click's finish or started
            // intent does not carry over.
            Activity activity = build(type);
            activity.findViewById((Integer) screen[1]).performClick();
            assertEquals(MainActivity.class.getName(), next(activity));
            // The return button must also finish the screen, not just start the hub.
            assertTrue(activity.isFinishing());

            activity = build(type);
            // Back must lead to the hub as well, through the screen's own onBackPressed.
            activity.onBackPressed();
            assertEquals(MainActivity.class.getName(), next(activity));

            if (screen[2] != null) {
                activity = build(type);
                activity.findViewById((Integer) screen[2]).performClick();
                assertEquals(ReportActivity.class.getName(), next(activity));
            }
        }

        // The chat screen is outside the table because its share button leads to the invite screen
        // rather than the report screen.
        GlobalchatActivity chat = build(GlobalchatActivity.class);
        chat.findViewById(R.id.menu_btn_global).performClick();
        assertEquals(MainActivity.class.getName(), next(chat));
        chat = build(GlobalchatActivity.class);
        chat.findViewById(R.id.share_btn_global).performClick();
        assertEquals(InviteActivity.class.getName(), next(chat));
        // Back closes the chat, uncovering the hub, which stays open under the screens it starts.
        MainActivity main = build(MainActivity.class);
        main.findViewById(R.id.chat_btn_main).performClick();
        assertFalse(main.isFinishing());
        chat = build(GlobalchatActivity.class);
        chat.onBackPressed();
        assertTrue(chat.isFinishing());
    }
}
