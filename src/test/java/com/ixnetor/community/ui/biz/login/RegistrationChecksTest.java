/*
 * Unit checks that each registration step refuses empty or too-short input. The phone and profile
 * steps are driven through their presenters with a proxy view that logs every view call into a
 * shared list, so each test asserts the exact calls made. The password step is checked through its
 * static input check, which returns a string resource id, or 0 when the input passes.
 */
package com.ixnetor.community.ui.biz.login;

import com.ixnetor.common.base.BaseApplication;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.RegisterBean;
import com.ixnetor.community.ui.biz.login.contract.RegisterInputPhoneContract;
import com.ixnetor.community.ui.biz.login.contract.RegisterSexNicknameContract;
import com.ixnetor.community.ui.biz.login.fragment.RegisterInputPasswordFragment;
import com.ixnetor.community.ui.biz.login.model.RegisterInputPhoneModel;
import com.ixnetor.community.ui.biz.login.model.RegisterSexNicknameModel;
import com.ixnetor.community.ui.biz.login.presenter.RegisterInputPhonePresenter;
import com.ixnetor.community.ui.biz.login.presenter.RegisterSexNicknamePresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The registration steps refuse empty or short fields before any request. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RegistrationChecksTest {

    /**
     * Filled by the proxy views and compared whole in the assertions; JUnit makes a new test
     * instance per test, so each test starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        // Robolectric makes a fresh application for each test, so the static context is set again
        // before every test.
        BaseApplication.context = RuntimeEnvironment.getApplication();
    }

    /** A view that records "method [args]" of every call. */
    @SuppressWarnings("unchecked")
    private <V> V recordingView(Class<V> type) {
        // The proxy implements only the given interface; a method called with no arguments gets a
        // null args array, so it is logged as "name null".
        return (V) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, method, args) -> {
            calls.add(method.getName() + " " + Arrays.toString(args));
            // Returning null suits view methods that return void or an object; a method returning
            // a primitive would throw on unboxing the null.
            return null;
        });
    }

    @Test
    public void phoneStepRefusesEmptyNumber() {
        RegisterInputPhonePresenter presenter = new RegisterInputPhonePresenter();
        presenter.setMV(new RegisterInputPhoneModel(), recordingView(RegisterInputPhoneContract.View.class));
        // The recorded list holding only this one call shows that an empty number ends the step at
        // the failure callback, with code 0 and the prompt text.
        presenter.getSmsCode("");
        assertEquals(Arrays.asList("onGetSmsCodeFailed [0, 请输入手机号]"), calls);
    }

    @Test
    public void passwordStepNeedsCodeAndValidPassword() {
        // An empty code is refused with the code prompt even though the password "abc123" would
        // pass on its own.
        assertEquals(R.string.forget_pwd_input_sms_code, RegisterInputPasswordFragment.checkInput("", "abc123"));
        // Five characters ("abc12") are refused while six ("abc123") pass, so the length bound
        // lies between them.
        assertEquals(R.string.plz_enter_valid_pwd, RegisterInputPasswordFragment.checkInput("1234", "abc12"));
        assertEquals(R.string.plz_enter_valid_pwd, RegisterInputPasswordFragment.checkInput("1234", ""));
        // 0 means no error resource: a code and a valid password together pass.
        assertEquals(0, RegisterInputPasswordFragment.checkInput("1234", "abc123"));
    }

    @Test
    public void lastStepNeedsNicknameAndSex() {
        RegisterSexNicknamePresenter presenter = new RegisterSexNicknamePresenter();
        presenter.setMV(new RegisterSexNicknameModel(), recordingView(RegisterSexNicknameContract.View.class));
        // The profile step needs its registration data before register is called.
        presenter.init(new RegisterBean(), null);
        // An empty nickname is refused, even with a valid sex value of 1.
        presenter.register("", 1, null);
        // -1 is refused as no sex chosen once the nickname is filled, so each call records exactly
        // one refusal.
        presenter.register("宅友", -1, null);
        assertEquals(Arrays.asList("onRegisterResult [false, 昵称不能为空]", "onRegisterResult [false, 请选择性别]"), calls);
    }
}
