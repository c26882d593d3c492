/*
 * Checks two binding adapters on a YzImageView placed in a Robolectric activity at 40 by 40 px.
 * The image test serves a generated red PNG from a local HTTP server, binds its url and polls
 * until a drawable appears. It then binds an empty url and expects the drawable cleared. The
 * shining test sets a two-frame AnimationDrawable and expects the flag to control both visibility
 * and whether the animation runs.
 */
package com.ixnetor.common.ui.bindingadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ixnetor.common.ui.widget.YzImageView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class YzImageViewBindingAdapterTest {

    private YzImageView view;
    private HttpServer server;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new YzImageView(activity);
        activity.setContentView(view, new ViewGroup.LayoutParams(40, 40));
        // Idling the main looper after setContentView lets pending layout work run before each
        // test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        // Only the image test starts a server, and JUnit makes a new instance per test, so server
        // is null after the other test.
        if (server != null) {
            server.stop(0);
        }
    }

    /** Serves one PNG on the loopback address and returns its url. */
    private String servePng() throws IOException {
        // A 20 by 20 red bitmap compressed to PNG gives a small valid image body to serve.
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        final byte[] body = png.toByteArray();
        // Port 0 lets the system pick a free port, and the real port is read back from the server
        // address when the url is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/face.png", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                exchange.getResponseHeaders().add("Content-Type", "image/png");
                // The content length is sent up front and matches the bytes written next.
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/face.png";
    }

    @Test
    public void loadsUrlIntoViewAndEmptyUrlClearsIt() throws Exception {
        YzImageViewBindingAdapter.loadImage(view, servePng());
        // The loop sleeps 50 ms and idles the main looper up to 100 times, so it waits about 5
        // seconds at most for a drawable to land on the view.
        for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(view.getDrawable());

        // A recycled row bound to a room without a picture must not keep the old one.
        YzImageViewBindingAdapter.loadImage(view, "");
        // A single idle lets any clearing posted to the main thread run before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(view.getDrawable());
    }

    @Test
    public void shiningShowsAndAnimatesTheLogoOtherwiseHidesAndStopsIt() {
        AnimationDrawable logo = new AnimationDrawable();
        // Two frames of 100 ms each give the drawable something to animate.
        logo.addFrame(new ColorDrawable(Color.RED), 100);
        logo.addFrame(new ColorDrawable(Color.BLUE), 100);
        view.setImageDrawable(logo);

        // The adapter acts on the view's own drawable, so the logo set above is the one checked.
        YzImageViewBindingAdapter.setShiningFlag(view, true);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertTrue(logo.isRunning());

        // false must hide the view with GONE rather than INVISIBLE and stop the same drawable.
        YzImageViewBindingAdapter.setShiningFlag(view, false);
        assertEquals(View.GONE, view.getVisibility());
        assertFalse(logo.isRunning());
    }
}
