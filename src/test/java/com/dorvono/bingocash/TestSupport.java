package com.dorvono.bingocash;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.robolectric.Robolectric;

/** Starts screens as the app does and pulls to refresh as a person would. */
final class TestSupport {

    /** Builds a screen with the extras that PointbuyActivity needs; the others ignore them. */
    static <T extends Activity> T build(Class<T> screen) {
        Intent intent = new Intent(Intent.ACTION_MAIN).setClassName("com.dorvono.bingocash", screen.getName())
                .putExtra("POINT", "500").putExtra("BDT", "10");
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen that the last click started. */
    static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Calls the refresh listener, as the pull gesture does. */
    static void refresh(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }
}
