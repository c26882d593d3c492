/*
 * Calls ModifyPasswordPresenter.checkPassword directly: each refused input must return false and
 * leave its own toast, and accepted inputs return true.
 */
package com.ixnetor.community.ui.biz.settings.presenter;

import com.ixnetor.common.base.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The password change is sent only for a given old password and a valid, confirmed new one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ModifyPasswordPresenterTest {

    private final ModifyPasswordPresenter presenter = new ModifyPasswordPresenter();

    @Before
    public void setUp() {
        // Points BaseApplication.context at the Robolectric application before any check shows a
        // toast.
        BaseApplication.context = RuntimeEnvironment.getApplication();
    }

    private void assertRefused(String toast, String oldPwd, String newPwd, String newPwd2, boolean showNewPwd) {
        assertFalse(presenter.checkPassword(oldPwd, newPwd, newPwd2, showNewPwd));
        // The toast is read only after the main looper has run its pending tasks.
        ShadowLooper.idleMainLooper();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusesMissingOldInvalidNewAndUnconfirmedNew() {
        assertRefused("请输入原密码", "", "abc123", "abc123", false);
        // "ab 123" contains a space and "abc12" has five characters, both outside the rule the
        // message states.
        assertRefused("请输入6到16位的密码，不含空格和中文", "old123", "ab 123", "ab 123", false);
        assertRefused("请输入6到16位的密码，不含空格和中文", "old123", "abc12", "abc12", false);
        assertRefused("两次输入的密码不一致", "old123", "abc123", "abc124", false);
    }

    @Test
    public void shownNewPasswordNeedsNoRepeat() {
        // With the new password shown, the repeat field is not compared, so an empty one is
        // accepted.
        assertTrue(presenter.checkPassword("old123", "abc123", "", true));
        assertTrue(presenter.checkPassword("old123", "abc123", "abc123", false));
    }
}
