/*
 * Runs the app under Robolectric and prints a text dump of each screen, with no assertions. It
 * builds the hub through TestSupport, whose static setup starts the test server first, then clicks
 * each screen button. It builds each started screen from the very intent the click produced and
 * dumps its view tree. Finally it shows both dialogs and dumps them by tag.
 */
package com.dorvono.bingocash;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric, its host here, against the server replacement on 127.0.0.1:
 * launches MainActivity, opens each screen from its buttons and both dialogs, and prints what each
 * one shows. Run with: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        MainActivity main = TestSupport.build(MainActivity.class);
        print("MainActivity", main.getWindow().getDecorView());
        int[] buttons = {R.id.chat_btn_main, R.id.how_btn_main, R.id.invite_btn_main, R.id.point_btn_main,
                R.id.ques_btn_main, R.id.report_btn_main};
        for (int button : buttons) {
            main.findViewById(button).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // The click's intent is passed unchanged to the new screen, extras included.
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            // A fixed half-second pause, then an idle, gives server replies a chance to reach the
            // views before the dump. It does not wait for any condition.
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            print(screen.getSimpleName(), activity.getWindow().getDecorView());
        }
        main.findViewById(R.id.setting_btn_main).performClick();
        main.findViewById(R.id.dialog_btn_main).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (String tag : new String[]{"setting", "dialog"}) {
            DialogFragment shown = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
            print(shown.getClass().getName(), shown.getView());
        }
    }

    private static void print(String title, View root) {
        System.out.println("== " + title);
        print(root, "  ");
    }

    /** Prints the app's own views: their type, id and what they show. */
    private static void print(View view, String indent) {
        // Only visible views with an id from the app's own package are printed. Views with no id,
        // or with an id from the framework or a library, are dropped.
        if (view.getId() != View.NO_ID && view.getVisibility() == View.VISIBLE
                && view.getResources().getResourcePackageName(view.getId()).equals("com.dorvono.bingocash")) {
            // TextView is tested first, so EditText and Button, both TextViews, print their text.
            // TextInputLayout prints its hint and WebView its current URL.
            String shown = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\""
                    : view instanceof TextInputLayout ? " \"" + ((TextInputLayout) view).getHint() + "\""
                    : view instanceof WebView ? " " + ((WebView) view).getUrl() : "";
            System.out.println(indent + view.getClass().getSimpleName() + " #"
                    + view.getResources().getResourceEntryName(view.getId()) + shown);
        }
        // Children get the same indent as their parent, so the dump is a flat list in tree order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
