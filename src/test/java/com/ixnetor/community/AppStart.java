package com.ixnetor.community;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.TextView;

import com.allen.fragmentstack.RootFragment;
import com.ixnetor.backend.BackendServer;
import com.ixnetor.backend.Domain;
import com.ixnetor.backend.Rec;
import com.ixnetor.backend.ServerSettings;
import com.ixnetor.backend.SocketStandIn;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.ui.biz.main.activity.MainActivity;
import com.ixnetor.community.ui.biz.main.fragment.MainFragment;
import com.ixnetor.community.ui.biz.splash.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app against the backend stand-in, with Robolectric as the host (not a test; the name
 * keeps it out of the normal test run):
 * {@code mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false [-Dlogin=true]}.
 * Launches SplashActivity through the launcher intent and follows it to the screen it opens (the
 * user guide on a fresh install); with -Dlogin=true it then logs in through the login screen as an
 * account of the stand-in that is live. Prints the shown texts of the last screen and writes its
 * picture to target/screen.png. AppStartTest runs the same steps. While the app runs, each intent
 * it starts a service with is handed to that service as Android would ({@link #idle()}).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    public static final String PHONE = "13912345678";
    public static final String PASSWORD = "pw1";
    public static final String ROOM_TITLE = "小明的夜话";

    /** The app's running services by class name, as Android keeps them, for servicesOf. */
    private static final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private static Application servicesOf;
    private static int startId;

    @Test
    public void run() throws Exception {
        BackendServer server = startBackend();
        try {
            MainActivity main = launch();
            System.out.println("Splash started: " + main.getIntent().getAction());
            if (Boolean.getBoolean("login")) {
                addLiveAccount(server.domain());
                logIn(main, PHONE, PASSWORD);
                waitFor(main, ROOM_TITLE);
            }
            View decor = main.getWindow().getDecorView();
            System.out.println("Screen texts:");
            printTexts(decor);
            File png = new File("target/screen.png");
            writePng(decor, png);
            System.out.println("Screen picture: " + png.getAbsolutePath());
        } finally {
            stopBackend(server);
        }
    }

    /** Starts the backend stand-in with its socket side, as BackendMain does, and points the app at it. */
    public static BackendServer startBackend() throws Exception {
        BackendServer server = new BackendServer();
        ServerSettings.write(server.start(0));
        new SocketStandIn().attach(server);
        return server;
    }

    /**
     * Logs the app's user out when one is logged in (the app keeps the account in a static field,
     * which outlives the run), ends the app's services, then the socket and HTTP sides of the stand-in.
     */
    public static void stopBackend(BackendServer server) {
        if (AccountInfoUtils.getCurrentAccount() != null) {
            AccountInfoUtils.exitCurrentUser();
        }
        for (ServiceController<? extends Service> service : services.values()) {
            service.destroy();
        }
        services.clear();
        SocketStandIn.of(server.domain()).stop();
        server.stop();
    }

    /**
     * Starts SplashActivity as the launcher does and MainActivity as the splash asks, on a device
     * where the contacts are allowed (else the main screen asks for them).
     */
    public static MainActivity launch() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull(launch);
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        Intent next = null;
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(100);
            idle();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // A start left over from an earlier run of the app (its threads outlive it) is not the splash's.
            if (next != null && (next.getComponent() == null || !MainActivity.class.getName().equals(next.getComponent().getClassName()))) {
                System.out.println("Not the splash's start: " + next);
                next = null;
            }
        }
        assertNotNull("the splash started nothing", next);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
        return main;
    }

    /** An account on the stand-in whose room is live. */
    public static void addLiveAccount(Domain d) {
        synchronized (d) {
            Rec account = d.accounts.insert(Rec.of("phone", PHONE, "pwd", PASSWORD));
            Rec room = d.ensureRoom(d.newUser(account.s("platuid"), PHONE, "小明", 1));
            room.put("livestate", 1);
            room.put("liveStart", d.now());
            room.put("introduce", ROOM_TITLE);
        }
    }

    /** From the user guide: the phone login button, then the login screen's fields and button. */
    public static void logIn(MainActivity main, String phone, String password) throws Exception {
        tap(main.findViewById(R.id.btn_login));
        View login = top(main).getView();
        ((TextView) login.findViewById(R.id.et_account)).setText(phone);
        ((TextView) login.findViewById(R.id.et_password)).setText(password);
        tap(login.findViewById(R.id.btn_login));
    }

    /** Lets the app run (its network and rx threads are real) until the main screen shows text. */
    public static void waitFor(MainActivity main, String text) throws Exception {
        assertTrue("the main screen shows " + text,
                waitFor(() -> top(main) instanceof MainFragment && shows(main.getWindow().getDecorView(), text)));
    }

    /** Lets the app run for up to 30 s (a loaded machine is slow) until done holds; returns whether it does. */
    public static boolean waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            idle();
        }
        return done.getAsBoolean();
    }

    /**
     * Runs the main thread's pending work, then hands each intent the app started a service with
     * to that service as Android does: created at its first intent, onStartCommand with each one,
     * destroyed when it stops itself or is stopped; then lets each window draw its frame.
     */
    public static void idle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (servicesOf != app) {
            // A new run of the app: the earlier run's services end with it, as with a killed process,
            // so their threads (the socket's reconnects) do not act on the new run.
            for (ServiceController<? extends Service> service : services.values()) {
                try {
                    service.get().onDestroy();
                } catch (RuntimeException ended) {
                    System.out.println("Earlier run's service ended: " + ended);
                }
            }
            services.clear();
            servicesOf = app;
        }
        ShadowLooper.idleMainLooper();
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ShadowLooper.idleMainLooper()) {
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> service = services.get(name);
            if (service == null) {
                service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
                services.put(name, service);
            }
            service.withIntent(intent).startCommand(0, ++startId);
        }
        for (Intent intent; (intent = shadowOf(app).getNextStoppedService()) != null; ) {
            ServiceController<? extends Service> service = services.remove(intent.getComponent().getClassName());
            if (service != null) {
                service.destroy();
            }
        }
        services.values().removeIf(service -> shadowOf(service.get()).isStoppedBySelf() && service.destroy() != null);
        // Each window draws its frame, as on a screen, which moves its scrolls on (Robolectric lays out but draws nothing).
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (window.getWidth() > 0 && window.getHeight() > 0) {
                window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** The top screen of the fragment stack (Glide adds its own fragments after it). */
    public static Fragment top(MainActivity main) {
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i > 0; i--) {
            if (fragments.get(i) instanceof RootFragment) {
                return fragments.get(i);
            }
        }
        return fragments.get(0);
    }

    /** Whether a shown TextView under view has the text. */
    public static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A reachable TextView (a clickable one if clickable) whose text matches, in any window of the app. */
    public static View shown(Predicate<String> text, boolean clickable) {
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            View found = find(root, view -> view instanceof TextView
                    && (!clickable || view.hasOnClickListeners()) && text.test(((TextView) view).getText().toString()));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first view under root (root included) that matches and that a user could reach. */
    public static View find(View root, Predicate<View> matches) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (matches.test(root) && reachable(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), matches);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Whether a user could reach the view: shown, laid out with a size, and inside its window, once
     * a scrolling parent has brought it into sight as a user scrolls to it.
     */
    public static boolean reachable(View view) {
        if (!view.isShown() || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return false;
        }
        if (!inWindow(view)) {
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        }
        return inWindow(view);
    }

    private static boolean inWindow(View view) {
        Rect visible = new Rect();
        View window = view.getRootView();
        return view.getGlobalVisibleRect(visible) && visible.intersect(0, 0, window.getWidth(), window.getHeight());
    }

    /**
     * Taps the view as a user does, once the window has laid it out (a row of a list is tapped
     * through its list); fails when a user could not reach it.
     */
    public static void tap(View view) {
        reach(view);
        if (view.getParent() instanceof AdapterView && !view.hasOnClickListeners()) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        settle();
    }

    /** Holds a finger on the view as a user does; fails as tap does. */
    public static void longPress(View view) {
        reach(view);
        view.performLongClick();
        settle();
    }

    private static void reach(View view) {
        // a frame passes first, in which the window lays out what changed (also with frames paused)
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
        settle();
        assertTrue("a user can't reach " + describe(view), view != null && reachable(view));
    }

    /** idle() for the taps, which the tests also make inside conditions. */
    private static void settle() {
        try {
            idle();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String describe(View view) {
        if (view == null) {
            return "a view that is not there";
        }
        String name = view.getClass().getSimpleName();
        try {
            name = view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException noName) {
            // a view without an id of the app's resources goes by its class
        }
        return name + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "") + " (shown " + view.isShown()
                + ", " + view.getWidth() + "x" + view.getHeight() + ")";
    }

    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void writePng(View decor, File file) throws Exception {
        DisplayMetrics dm = decor.getResources().getDisplayMetrics();
        decor.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, decor.getMeasuredWidth(), decor.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
