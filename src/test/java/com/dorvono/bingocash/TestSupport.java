package com.dorvono.bingocash;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;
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

    /**
     * Clicks with the network down, as every connection goes through a proxy that nobody runs, and
     * waits for the screen's toast.
     */
    static void clickOffline(Activity screen, int button) throws IOException, InterruptedException {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        Proxy nowhere = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(InetAddress.getLoopbackAddress(), closedPort));
        ProxySelector normal = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return List.of(nowhere);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        try {
            clickForToast(screen, button);
        } finally {
            ProxySelector.setDefault(normal);
        }
    }

    /** Clicks and waits for the toast that the screen shows when the server answers or fails. */
    static void clickForToast(Activity screen, int button) throws InterruptedException {
        int shown = ShadowToast.shownToastCount();
        screen.findViewById(button).performClick();
        await(() -> ShadowToast.shownToastCount() > shown);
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
