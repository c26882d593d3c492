/*
 * Sends the app's own HttpUtils requests to two local BackendServer instances whose addresses
 * setUp writes with ServerSettings, one as the main server and one as the backup. await blocks on
 * a request's observable and returns its last value. subscribe instead goes through
 * RxCallbackSubscriber and records which callback ran, so the tests can tell success, a server
 * failure code and a transport error apart. tearDown stops both servers.
 */
package com.ixnetor.community.net;

import com.ixnetor.backend.BackendServer;
import com.ixnetor.backend.ServerSettings;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.rx.RxException;
import com.ixnetor.community.entity.biz.RegisterBean;
import com.ixnetor.community.entity.net.AvailableServerBean;
import com.ixnetor.community.entity.net.RespGetSmsCode;
import com.ixnetor.community.entity.net.RespLogin;
import com.ixnetor.community.entity.net.RespRegister;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.helper.HostManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Requests through the app's own HttpUtils and YzNetUtils against the backend stand-in, found
 * through the app's saved server setting.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendStandInTest {

    /**
     * One number is used as the account for the SMS code, both registrations and every login.
     */
    private static final String PHONE = "13912345678";

    private BackendServer server;
    private BackendServer backup;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer();
        backup = new BackendServer();
        // start(0) lets each server take a free port, and ServerSettings.write receives both
        // addresses, main first and backup second.
        ServerSettings.write(server.start(0), backup.start(0));
    }

    @After
    public void tearDown() {
        server.stop();
        backup.stop();
    }

    /** Sign-up by phone: sms code, platform account, -10 until the role exists, then login. */
    @Test
    public void registeredAccountLogsIn() throws Exception {
        // The ssid from the SMS reply goes to the platform registration together with the code
        // that lastSmsCode reads straight from the server.
        RespGetSmsCode sms = await(HttpUtils.requestSmsCode2(PHONE));
        assertEquals(1, await(HttpUtils.requestRegisterPlatform(sms.ssid, PHONE, "pw1", server.lastSmsCode(PHONE))).code);

        // The platform account exists but no role has been made yet, so login gives -10 along with
        // the platuid that the role registration needs.
        RespLogin noRole = await(HttpUtils.login(PHONE, "pw1", null));
        assertEquals(-10, noRole.code);
        RegisterBean bean = new RegisterBean();
        bean.account = PHONE;
        bean.uuid = noRole.platuid;
        // The nickname holds a space, "%" and "+", and the sync reply below must return it
        // unchanged.
        bean.nickName = "小明 100%+";
        bean.sex = 1;
        // A three-byte temporary file gives requestRegister a real path to upload as the face.
        File face = File.createTempFile("face", ".jpg");
        Files.write(face.toPath(), new byte[]{1, 2, 3});
        // This reply is read through getData on the last emitted item rather than through await.
        RespRegister register = HttpUtils.requestRegister(bean, new String[]{face.getPath()})
                .observable().toBlocking().last().getData();
        assertTrue(register.httpRequestHasData());

        RespLogin login = await(HttpUtils.login(PHONE, "pw1", null));
        assertEquals(1, login.code);
        // The uid and token from the successful login fetch the stored profile.
        RespSyncMe me = await(HttpUtils.syncMyInfo(login.uid, login.token));
        assertEquals("小明 100%+", me.user.nickname);
        assertEquals(PHONE, me.user.phone);
        assertTrue(me.user.face.endsWith(".jpg"));
    }

    /** A failure code goes to onFailed with the server's message, not to onSuccess. */
    @Test
    public void errorReplyTakesFailedPath() throws Exception {
        Outcome outcome = subscribe(HttpUtils.login(PHONE, "wrong", null));
        // A wrong password gives code -5 and the server's message through onFailed, while success
        // stays null.
        assertEquals(-5, outcome.failedCode);
        assertEquals("账号或密码错误", outcome.failedMsg);
        assertNull(outcome.success);
    }

    /**
     * A dropped connection goes to onException, and the third one in a row makes HostManager
     * switch to the next server set, which then answers.
     */
    @Test
    public void droppedConnectionsSwitchServerSet() throws Exception {
        // From now on the main server drops every connection, so each request fails in transport.
        server.setDropConnections(true);
        for (int i = 0; i < 3; i++) {
            Outcome outcome = subscribe(HttpUtils.getAvailableServer());
            assertTrue(outcome.error instanceof RxException);
            assertNull(outcome.success);
        }
        // YzNetUtils counts the failure right after calling onError, so wait for the switch.
        String backupHost = ServerSettings.host(backup.port());
        // Polls up to 50 times at 100 ms until HostManager resolves the update-server URL to the
        // backup host.
        for (int i = 0; i < 50 && !HostManager.INSTANCE.releaseUrl(HttpUrls.URL_UPDATE_SERVER).startsWith(backupHost); i++) {
            Thread.sleep(100);
        }
        assertEquals(backupHost, HostManager.getCurrentServer().api);

        AvailableServerBean servers = await(HttpUtils.getAvailableServer());
        // After the switch the request reaches the backup, which lists itself as the first server.
        assertEquals(backupHost, servers.servers.get(0).api);
    }

    private static <T> T await(ObservableWrapper<T> request) {
        // The 20-second timeout makes a request that never answers fail the test instead of
        // blocking it.
        return request.observable().timeout(20, TimeUnit.SECONDS).toBlocking().last();
    }

    /**
     * Filled by the callbacks; fields whose callback never runs keep their defaults of null or 0.
     */
    private static class Outcome {
        Object success;
        int failedCode;
        String failedMsg;
        Throwable error;
    }

    private static <T> Outcome subscribe(ObservableWrapper<T> request) throws InterruptedException {
        Outcome outcome = new Outcome();
        // Counted down only in onComplete, so the wait below expects onComplete to run after
        // whichever outcome came first.
        CountDownLatch done = new CountDownLatch(1);
        request.observable().subscribe(new RxCallbackSubscriber<T>() {
            @Override
            public void onSuccess(T result) {
                outcome.success = result;
            }

            @Override
            public void onFailed(int code, String msg) {
                outcome.failedCode = code;
                outcome.failedMsg = msg;
            }

            @Override
            public void onException(Throwable e) {
                outcome.error = e;
            }

            @Override
            public void onComplete() {
                done.countDown();
            }
        });
        // Fails the test if no completion arrives within 20 seconds.
        assertTrue(done.await(20, TimeUnit.SECONDS));
        return outcome;
    }
}
