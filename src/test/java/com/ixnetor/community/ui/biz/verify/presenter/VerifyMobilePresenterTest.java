/*
 * Gives VerifyMobilePresenter a model built as a dynamic proxy that only records the names of
 * methods called on it. It then asks for codes for two malformed numbers; an empty record shows
 * that no request reached the model.
 */
package com.ixnetor.community.ui.biz.verify.presenter;

import com.ixnetor.common.base.BaseApplication;
import com.ixnetor.community.ui.biz.verify.contract.VerifyMobileContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** No sms code is asked for a number that is not a mainland mobile number. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VerifyMobilePresenterTest {

    @Test
    public void wrongNumberIsRefusedBeforeAnyRequest() {
        BaseApplication.context = RuntimeEnvironment.getApplication();
        final List<String> calls = new ArrayList<>();
        // Every call on the proxy is logged and answered with null, so any request the presenter
        // made would show in calls.
        VerifyMobileContract.Model model = (VerifyMobileContract.Model) Proxy.newProxyInstance(
                VerifyMobileContract.Model.class.getClassLoader(), new Class[]{VerifyMobileContract.Model.class},
                (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                });
        VerifyMobilePresenter presenter = new VerifyMobilePresenter();
        // The view is passed as null, so the refusal can only be seen as a toast.
        presenter.setMV(model, null);
        presenter.getVerifyCode("1234567890");
        // Ten digits, and eleven digits beginning with 12, are both refused.
        presenter.getVerifyCode("12345678901");
        ShadowLooper.idleMainLooper();
        assertTrue(calls.isEmpty());
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
    }
}
