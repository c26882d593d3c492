/*
 * Runs a minimal BaseActivity subclass under Robolectric, with a presenter that records each
 * callback as a string. One test drives the full lifecycle and checks the recorded order. Two
 * tests check dialogs shown under an id from getIncrementDialogId. In one, a second dialog under
 * the same id replaces the first. In the other, cancelDialog both dismisses the dialog and
 * unsubscribes the request given with it.
 */
package com.ixnetor.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.BooleanSubscription;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseActivityTest {

    /** Records the calls BaseActivity makes, in order. */
    public static class RecordingPresenter extends BasePresenter<NullModel, BaseView> {
        final List<String> calls = new ArrayList<>();

        @Override
        public void setMV(NullModel model, BaseView view) {
            // super is called so the base presenter's own setup still runs before the call is
            // recorded.
            super.setMV(model, view);
            calls.add("setMV");
        }

        @Override
        public void onCreate(Bundle args, Bundle savedInstanceState) {
            calls.add("onCreate");
        }

        @Override
        public void onCreate(Bundle args, Bundle savedInstanceState, boolean isTaskRoot) {
            // Both onCreate overloads are recorded, and the expected order shows the two-argument
            // one called before the taskRoot one.
            calls.add("onCreate(taskRoot)");
        }

        @Override
        public void onStart() {
            calls.add("onStart");
        }

        @Override
        public void onResume() {
            calls.add("onResume");
        }

        @Override
        public void onNewIntent(Bundle args) {
            calls.add("onNewIntent " + args.getString("k"));
        }

        @Override
        public void onPause() {
            calls.add("onPause");
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            calls.add("onSaveInstanceState");
        }

        @Override
        public void onStop() {
            calls.add("onStop");
        }

        @Override
        public void onDestroy() {
            // isDestroy is read after super.onDestroy, and the expected text shows it already true
            // at this point.
            super.onDestroy();
            calls.add("onDestroy isDestroy=" + ((BaseActivity) view).isDestroy());
        }
    }

    public static class TestActivity extends BaseActivity<ViewDataBinding, NullModel, RecordingPresenter> {
        @Override
        protected int getLayoutId() {
            // Returns 0; these tests exercise only the presenter and the dialog handling.
            return 0;
        }
    }

    private static void idle() {
        // Runs pending main-looper work, such as a dialog show or dismiss, before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void presenterGetsTheLifecycleInOrder() {
        // setup drives create, start and resume, which give the first five recorded calls.
        ActivityController<TestActivity> controller = Robolectric.buildActivity(TestActivity.class).setup();
        RecordingPresenter presenter = (RecordingPresenter) controller.get().getPresenter();
        // The extra k reaches the presenter as a Bundle, recorded as onNewIntent v.
        controller.newIntent(new Intent().putExtra("k", "v"));
        controller.pause().saveInstanceState(new Bundle()).stop().destroy();
        assertEquals("[setMV, onCreate, onCreate(taskRoot), onStart, onResume, onNewIntent v, onPause, "
                + "onSaveInstanceState, onStop, onDestroy isDestroy=true]", presenter.calls.toString());
    }

    @Test
    public void secondDialogUnderOneIdDismissesTheFirst() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        // Both dialogs share this id, and after the looper idles, only the second may still be
        // showing.
        int id = activity.getIncrementDialogId();
        Dialog first = new Dialog(activity);
        Dialog second = new Dialog(activity);
        activity.showDialog(first, id);
        activity.showDialog(second, id);
        idle();
        assertFalse(first.isShowing());
        assertTrue(second.isShowing());
    }

    @Test
    public void cancelDialogDismissesAndUnsubscribes() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        int id = activity.getIncrementDialogId();
        Dialog dialog = new Dialog(activity);
        BooleanSubscription request = BooleanSubscription.create();
        // The subscription is handed over with the dialog under the same id. The checks run right
        // after cancelDialog without idling the looper.
        activity.showDialog(dialog, id, request);
        activity.cancelDialog(id);
        assertFalse(dialog.isShowing());
        assertTrue(request.isUnsubscribed());
    }
}
