/*
 * Runs account-password and third-party logins as RxJava chains that end in a Boolean, which is
 * true once both the login response and the follow-up profile sync succeed. Each entry point
 * records its inputs in fields: the account and password, or the third-party user info. It then
 * passes the server's RespLogin to onLoginResult. On success that method syncs the user's info,
 * posts a LoginEvent, clears cached friends and starts a friend sync. On certain failure codes it
 * opens the registration screen with the recorded inputs and emits false; any other failure code
 * throws. The authorizing third-party flow first obtains user info through ThirdLoginManager, then
 * asks the server to log in with its open id.
 */
package com.ixnetor.community.helper;

import com.ixnetor.common.base.BaseActivity;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.common.rx.RxException;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.db.manager.FriendManager;
import com.ixnetor.community.entity.base.YzException;
import com.ixnetor.community.entity.biz.RegisterBean;
import com.ixnetor.community.entity.biz.ThirdUserInfoBean;
import com.ixnetor.community.entity.eventbus.LoginEvent;
import com.ixnetor.community.entity.net.RespLogin;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.login.fragment.RegisterSexNicknameFragment;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class LoginHelper {

    /**
     * The activity used to launch RegisterSexNicknameFragment when the server asks for
     * registration.
     */
    private BaseActivity context;
    /**
     * Account name and password are kept only to prefill the RegisterBean on codes -10 and -11;
     * they stay null if startCommonLogin was never called.
     */
    private String password;
    private String accountName;

    /**
     * Set by the third-party flows before onLoginResult runs, and read only on code -26.
     */
    private ThirdUserInfoBean mThirdUserInfoBean;

    public LoginHelper(BaseActivity context) {
        this.context = context;
    }

    public ObservableWrapper<Boolean> startCommonLogin(String accountName, String password) {
        this.accountName = accountName;
        this.password = password;
        // The account is stored before the request is sent, whether or not the login then
        // succeeds.
        UserTool.setAccount(accountName);
        return HttpUtils.login(accountName, password, AccountInfoUtils.getCurrentToken())
                        .flatMap(new Func1<RespLogin, Observable<? extends Boolean>>() {
                            @Override
                            public Observable<? extends Boolean> call(RespLogin respLogin) {
                                // Type 4 tells syncMyInfo this was a basic account login;
                                // third-party logins pass their openType instead.
                                final int loginType = 4;//基础登录
                                return onLoginResult(loginType, respLogin).observable();
                            }
                        });
    }

    /**
     * On success the emitted value depends on the sync response. On failure, codes -26, -10 and
     * -11 open RegisterSexNicknameFragment and emit false. Any other code throws a YzException
     * with the server message. Because this runs inside a flatMap function, the exception reaches
     * the subscriber as an error.
     */
    private ObservableWrapper<Boolean> onLoginResult(final int loginType, final RespLogin respLogin) {
        if (respLogin.httpRequestSuccess()) {//登陆成功，同步用户信息
            return SyncInfoUtils.syncMyInfo(respLogin.uid, respLogin.token, loginType).map(new Func1<RespSyncMe, Boolean>() {
                @Override public Boolean call(RespSyncMe respSyncMe) {
                    if (respSyncMe.httpRequestSuccess()) {
                        // The event is posted and local friend data reset before true is emitted,
                        // so subscribers to the Boolean run after login has already been
                        // announced.
                        EventBus.get().post(new LoginEvent(true));//登陆成功，分发事件
                        FriendManager.getInstance().cleanAll();

                        LogUtils.i("LoginHelper：YzServiceHelper.syncFriends");
                        // The restart-or-relogin flag is set before the friend sync starts.
                        YzApplication.RESTART_OR_RELOGIN = true;
                        YzServiceHelper.syncFriends(YzApplication.context);//同步好友信息

                        return true;
                    }
                    return false;
                }
            });
        } else {
            switch (respLogin.code) {
                case -26://第三方登陆，跳转到填写性别昵称界面
                    // The response's uid is copied into the recorded third-party info. If none was
                    // recorded, as after an account login, null is passed to the fragment.
                    if (mThirdUserInfoBean != null) {
                        mThirdUserInfoBean.uid = respLogin.uid;
                    }
                    RegisterSexNicknameFragment.start(context, mThirdUserInfoBean);
                    break;

                case -11:
                case -10:
                    // Builds the registration data from the stored account name and password plus
                    // the response's platuid.
                    RegisterBean bean = new RegisterBean();
                    bean.account = accountName;
                    bean.pwd = password;
                    bean.uuid = respLogin.platuid;
                    RegisterSexNicknameFragment.start(context, bean);
                    break;
                default:
                    throw new YzException(respLogin.msg);
            }
            return ObservableWrapper.just(false);
        }
    }


    /**
     * 进行第三方登录操作
     *
     * @param thirdUserInfoBean
     * @if 登录失败:
     * 需要创建角色时，跳转到 RegisterSexNicknameFragment
     */

    public ObservableWrapper<Boolean> startThirdLogin(final ThirdUserInfoBean thirdUserInfoBean) {
         // The user info is recorded inside flatMap, after the server answers but before
         // onLoginResult, so the -26 path sees it. The login type comes from the bean's openType.
         return HttpUtils.requestThirdPlatLogin(thirdUserInfoBean.openId, thirdUserInfoBean.openType).flatMap(new Func1<RespLogin, Observable<? extends Boolean>>() {
             @Override
             public Observable<? extends Boolean> call(RespLogin respLogin) {
                 mThirdUserInfoBean = thirdUserInfoBean;
                 final int loginType = thirdUserInfoBean.openType;
                 return onLoginResult(loginType, respLogin).observable();
             }
         });
    }

    /**
     * 进行第三方授权及登录操作
     *
     * @param loginType
     * @if 登录失败:
     * 1，需要创建角色时，跳转到 RegisterSexNicknameFragment
     * 2，授权取消或失败时，返回错误
     */

    public ObservableWrapper<Boolean> startThirdLogin(final int loginType) {
        // Nothing runs until the chain is subscribed. The OnSubscribe starts platform
        // authorization, the emitted user info is recorded and sent to the server login, and the
        // response goes to onLoginResult with the requested loginType.
        ObservableWrapper<Boolean> booleanObservableWrapper = ObservableWrapper.create(new Observable.OnSubscribe<ThirdUserInfoBean>() {
            @Override
            public void call(Subscriber<? super ThirdUserInfoBean> subscriber) {
                thirdLogin(loginType,subscriber);
            }
        }).flatMap(new Func1<ThirdUserInfoBean, Observable<RespLogin>>() {
            @Override
            public Observable<RespLogin> call(ThirdUserInfoBean thirdUserInfoBean) {
                mThirdUserInfoBean = thirdUserInfoBean;
                return HttpUtils.requestThirdPlatLogin(thirdUserInfoBean.openId, thirdUserInfoBean.openType).observable();
            }
        }).flatMap(new Func1<RespLogin, Observable<? extends Boolean>>() {
            @Override
            public Observable<? extends Boolean> call(RespLogin respLogin) {
                return onLoginResult(loginType,respLogin).observable();
            }
        });
        return booleanObservableWrapper;
    }



    /**
     * Turns ThirdLoginManager's callbacks into Rx signals. Completion with user info emits it;
     * completion without info, or any failure, emits an RxException. Error code 0 means the user
     * cancelled and gets its own message. Every callback releases the manager's reference before
     * signalling.
     */
    private void thirdLogin(int loginType,final Subscriber<? super ThirdUserInfoBean> subscriber){
        ThirdLoginManager.IThirdPlatformAuthListener listener = new ThirdLoginManager.IThirdPlatformAuthListener() {
            @Override
            public boolean onAuthCompleted(int type, ThirdUserInfoBean thirdUserInfoBean) {
                ThirdLoginManager.getInstance().releaseReference();
                if (thirdUserInfoBean != null) {
                    LogUtils.debug(thirdUserInfoBean.toString());
                    subscriber.onNext(thirdUserInfoBean);
                } else {
                    subscriber.onError(new RxException(ResourceUtils.getString(com.ixnetor.community.R.string.auth_failed)));
                }
                return false;
            }

            @Override
            public boolean onAuthFail(int error) {
                ThirdLoginManager.getInstance().releaseReference();
                if (error == 0) {
                    subscriber.onError(new RxException(ResourceUtils.getString(com.ixnetor.community.R.string.auth_canceled)));
                } else {
                    subscriber.onError(new RxException(ResourceUtils.getString(com.ixnetor.community.R.string.auth_failed)));
                }
                return false;
            }
        };
        ThirdLoginManager.getInstance().login(loginType, listener);
    }
}
