package com.dorvono.bingocash;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.BooleanSupplier;

import server.AppServer;

/**
 * Starts the server replacement and the screens as the app does, pulls to refresh as a person
 * would, and waits for the server's answers.
 */
final class TestSupport {

    /** Started, and named in bingocash.server, before any screen loads Global. */
    static final AppServer SERVER;

    static {
        try {
            SERVER = new AppServer(0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        System.setProperty("bingocash.server", SERVER.url());
    }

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

    /** Runs the main looper until done holds, for at most five seconds. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        org.junit.Assert.assertTrue("no answer in time", done.getAsBoolean());
    }
}
