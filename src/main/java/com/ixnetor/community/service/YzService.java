/*
 * Runs one-off background jobs chosen by the intent action: syncing friends, contacts and config,
 * refreshing hot data, checking for hot-fix patches, icons, servers and ad pictures, playing the
 * startup sound, opening a file, and sending a notification tap into a chat screen. Callers start
 * it through start() with an action string, and onStartCommand hands each action to a singleton
 * helper. The update path downloads an APK on a worker thread and shows its progress under one
 * notification id. It then checks the APK's package name and signatures against this app and posts
 * back to the main looper. There it shows a tap-to-install notification whose intent comes back
 * into this service as OPEN_FILE.
 */
package com.ixnetor.community.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.util.FileUtil;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.MD5Utils;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.helper.AdvertisePicHelper;
import com.ixnetor.community.helper.ContactsSyncHelper;
import com.ixnetor.community.helper.DynamicIconHelper;
import com.ixnetor.community.helper.HostManager;
import com.ixnetor.community.helper.HotDataUpdateHelper;
import com.ixnetor.community.helper.HotDataUpdateHelper2;
import com.ixnetor.community.helper.HotFixManager;
import com.ixnetor.community.helper.SyncFriendsHelper;
import com.ixnetor.community.helper.UserConfigHelper;
import com.ixnetor.community.ui.biz.live.presenter.BaseLivePresentImpl;
import com.ixnetor.community.ui.biz.main.activity.MainActivity;
import com.ixnetor.community.util.FileDirManager;
import com.ixnetor.community.util.SoundPlayUtils;
import com.ixnetor.community.util.YzToastUtils;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

/**
 * Nothing binds to it (onBind returns null), so each job runs only when an intent is delivered
 * through startService.
 */
public class YzService extends Service {
    private static final String                     NEW_VERSION                      = "新版本";
    private static final String                     YA_ZHAI                          = "丫播";
    /**
     * These action strings must match the case labels in onStartCommand exactly; only the public
     * ones can be named from other classes.
     */
    private final static String                     SERVICE_START                    = "com.ixnetor.community.service.SERVICE_START";
    private final static String                     DOWNLOAD_NEW_VERSION             = "com.ixnetor.community.service.DOWNLOAD_NEW_VERSION";
    private final static String                     OPEN_FILE                        = "com.ixnetor.community.service.OPEN_FILE";
    private final static String                     SYNC_FRIENDS                     = "com.ixnetor.community.service.SYNC_FRIENDS";
    private final static String                     SYNC_CONTACTS                    = "com.ixnetor.community.service.SYNC_CONTACTS";
    private final static String                     STARTUP_MUSIC                    = "com.ixnetor.community.service.STARTUP_MUSIC";
    private final static String                     UPDATE_HOT_DATA                  = "com.ixnetor.community.service.UPDATE_HOT_DATA";
    private final static String                     GET_HOT_FIX_PATCH                = "com.ixnetor.community.service.GET_HOT_FIX_PATCH";
    private final static String                     ACTION_GO_ROOM_FROM_NOTIFICATION = "com.ixnetor.community.service.ACTION_GO_ROOM_FROM_NOTIFICATION";
    public static final String                      VERIFY_CHANGE_ICON               = "com.ixnetor.community.service.VERIFY_CHANGE_ICON";
    public static final String                      GET_AVAILABLE_SERVERS            = "com.ixnetor.community.service.GET_AVAILABLE_SERVERS";
    public static final String                      VERIFY_LAUNCH_AD_PIC             = "com.ixnetor.community.service.VERIFY_LAUNCH_AD_PIC";
    /**
     * The OPEN_FILE branch reads this key, and the download success path writes it into its tap
     * intent.
     */
    public static final String                      EXTRA_FILE_PATH                  = "extra_file_path";
    /**
     * The start, progress, finished and failed notifications all share this id, so each one
     * replaces the last on screen.
     */
    private static final int                        NOTICE_DOWNLOAD_APK_ID           = 101;
    /**
     * Set to true when a download starts and cleared on the main looper when it succeeds or fails;
     * while it is true, further DOWNLOAD_NEW_VERSION requests only log.
     */
    boolean                                         hasDownloadApk                   = false;
    private NotificationManager                     notificationManager;
    /**
     * Rebuilt by every showNotification call and reused by progressUpdateNotification, which only
     * changes its text.
     */
    private Notification.Builder                    notifiBuilder;
    private ContactsSyncHelper                      contactsSyncHelper;


    /**
     * Each call delivers one more intent to onStartCommand; if the service is already running it
     * is not created again.
     */
    public static void start(Context context, String action) {
        Intent intent = new Intent(context, YzService.class);
        intent.setAction(action);
        context.startService(intent);
    }

    @Override public void onCreate() {
        super.onCreate();
        // onCreate runs once per service instance, so SERVICE_START and SYNC_CONTACTS share this
        // one helper.
        contactsSyncHelper = ContactsSyncHelper.getInstace();
    }

    @Override public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            // Each branch only starts or triggers its helper's work and then falls through to
            // return START_STICKY.
            switch (action) {
                case SERVICE_START:
                    //检查是否更新最近热聊数据
                    HotDataUpdateHelper.getInstance().checkUpdate();
                    HotDataUpdateHelper2.getInstance().checkUpdate();
                    //同步配置文件
                    UserConfigHelper.getInstance().startSyncConfig(null);
                    // SERVICE_START also runs the same contacts sync that SYNC_CONTACTS triggers
                    // on its own.
                    contactsSyncHelper.syncContacts();
                    break;
                case SYNC_FRIENDS:
                    SyncFriendsHelper.getInstance().startSync();
                    break;
                case DOWNLOAD_NEW_VERSION:
                    // The URL doubles as the key for the local file name built in
                    // downloadNewVersionApk.
                    String downloadUrl = intent.getExtras().getString("extra_download_url");
                    downloadNewVersionApk(downloadUrl);
                    break;
                case SYNC_CONTACTS:
                    contactsSyncHelper.syncContacts();
                    break;
                case STARTUP_MUSIC:
                    SoundPlayUtils.playStartupMusic(this, R.raw.startup);
                    break;
                case UPDATE_HOT_DATA:
                    HotDataUpdateHelper2.getInstance().checkUpdate();
                    break;
                case GET_HOT_FIX_PATCH:
                    HotFixManager.INSTANCE.checkHotFixPatch();
                    break;
                case VERIFY_CHANGE_ICON:
                    DynamicIconHelper.INSTANCE.getChangeIcon();
                    break;
                case GET_AVAILABLE_SERVERS:
                    HostManager.INSTANCE.getAndSaveAvailableServer();
                    break;
                case VERIFY_LAUNCH_AD_PIC:
                    AdvertisePicHelper.getInstance().verifyAdPic();
                    break;
                case ACTION_GO_ROOM_FROM_NOTIFICATION:
                    // 2: currently live streaming
                    if (BaseLivePresentImpl.getLiveState() == 2) {
                        // While the live state is 2 the toast replaces the navigation, and the
                        // fragment intent is ignored.
                        YzToastUtils.show(R.string.is_living_now);
                        break;
                    }
                    FragmentIntent fragmentIntent = intent.getParcelableExtra("extra_fragment_intent");
                    if (fragmentIntent != null) {
                        // FLAG_ACTIVITY_NEW_TASK is added below because an activity started from a
                        // Service context, which is not an activity, needs a new task.
                        Intent intent2 = new Intent(YzApplication.context, MainActivity.class);
                        intent2.setAction("com.ixnetor.community.ui.biz.main.activity.MainActivity.SingleChat");
                        intent2.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
                        intent2.putExtra("extra_fragment_intent", fragmentIntent);
                        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent2);
                    }
                    break;
                case OPEN_FILE:
                    String filePath = intent.getStringExtra(EXTRA_FILE_PATH);
                    if (filePath != null) {
                        // A missing path does nothing; the success notification always supplies
                        // one.
                        FileUtil.openFile(new File(filePath), this);
                    }
                    break;
                default:
                    break;
            }
        }
        // With START_STICKY the system may restart a killed service and call onStartCommand with a
        // null intent, which the null check above skips.
        return START_STICKY;
    }


    @Override public void onDestroy() {
        super.onDestroy();
    }

    @Nullable @Override public IBinder onBind(Intent intent) {
        return null;
    }

    private void downloadNewVersionApk(final String urlKey) {
        if (hasDownloadApk) {
            LogUtils.i("正在下载了");
        } else {
            // The flag is set on the calling thread before the worker starts, so a second request
            // arriving during the download is turned away.
            hasDownloadApk = true;
            this.showNotification(NOTICE_DOWNLOAD_APK_ID, NEW_VERSION, YA_ZHAI, "新版本下载 0%", null, 0, R.mipmap.ic_launcher);
            new Thread() {
                @Override public void run() {
                    // The file name is the 16-character MD5 of the URL, so the same URL always
                    // maps to the same path in the new-APK directory.
                    final File file = new File(FileDirManager.getPublicDir(FileDirManager.PubDirType.PUB_DIR_NEW_APK) + "/" + MD5Utils.getMD5Str16byte(urlKey) + ".apk");
                    FileUtil.downloadFile(file, urlKey, new FileUtil.FileDownloadListener() {
                        int updateCount   = 0;
                        // updateCount and DOWNLOAD_SPEED limit progress refreshes: progress 0
                        // shows and sets the counter to 1, a repeat 0 is skipped, 5 shows and sets
                        // it to 2, and another 5 shows again because 5 >= 2.
                        int DOWNLOAD_SPEED = 1;

                        @Override public void success() {
                            // The signature check runs before the flag is cleared or install is
                            // offered; on a mismatch the file is deleted and the failure path
                            // reports it.
                            if (!isSignedLikeThisApp(file)) {
                                file.delete();
                                onFail();
                                return;
                            }
                            // Posting to the main looper keeps the flag reset and the notification
                            // on the main thread.
                            new Handler(getMainLooper()).post(new Runnable() {
                                @Override public void run() {
                                    hasDownloadApk = false;
                                    Intent intent = new Intent(YzService.this, YzService.class);
                                    intent.putExtra(EXTRA_FILE_PATH, file.getAbsolutePath());
                                    intent.setAction(OPEN_FILE);
                                    // intentType 1 wraps the intent with PendingIntent.getService,
                                    // so tapping the notification delivers OPEN_FILE to this
                                    // service.
                                    showNotification(NOTICE_DOWNLOAD_APK_ID, NEW_VERSION, YA_ZHAI, "下载完成，点击安装", intent, 1, R.mipmap.ic_launcher);
                                    FileUtil.openFile(file, YzService.this);
                                }
                            });
                        }

                        @Override public void onProgressUpdate(long totalSize, long downloadSize) {
                            // Floating-point division avoids integer truncation: 512 of 2048 bytes
                            // gives 0.25 * 100 = 25.
                            int progress = (int) ((downloadSize * 1.0 / totalSize) * 100);
                            if (updateCount == 0 || progress >= updateCount) {
                                updateCount += DOWNLOAD_SPEED;
                                String content = "新版本下载 " + progress + "%";
                                progressUpdateNotification(NOTICE_DOWNLOAD_APK_ID, content);
                            }
                        }

                        // This runs for download errors and also when called directly after a
                        // signature mismatch.
                        @Override public void onFail() {
                            new Handler(getMainLooper()).post(new Runnable() {
                                @Override public void run() {
                                    hasDownloadApk = false;
                                    showNotification(NOTICE_DOWNLOAD_APK_ID, NEW_VERSION, "下载失败", "下载失败", null, 0, R.mipmap.ic_launcher);
                                }
                            });
                        }
                    });
                }
            }.start();
        }
    }


    /**
     * intentType 0 makes an activity PendingIntent and 1 a service one; a null intent or any other
     * type gives no content intent. FLAG_AUTO_CANCEL removes the notification when tapped.
     */
    private void showNotification(int noticeId, String trackText, String title, String content, Intent intent, int intentType, int smallIconId) {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }
        PendingIntent pendingIntent = null;
        if (intent != null && intentType == 0) {
            pendingIntent = PendingIntent.getActivity(YzApplication.context, 0, intent, 0);
        } else if (intent != null && intentType == 1) {
            pendingIntent = PendingIntent.getService(YzApplication.context, 0, intent, 0);
        }
        // A new builder replaces the shared one each time, so later progress updates inherit this
        // call's title, ticker and tap intent.
        notifiBuilder = new Notification.Builder(YzApplication.context);
        notifiBuilder.setWhen(System.currentTimeMillis());
        notifiBuilder.setSmallIcon(smallIconId);
        notifiBuilder.setTicker(trackText);
        notifiBuilder.setContentTitle(title);
        notifiBuilder.setContentText(content);
        notifiBuilder.setContentIntent(pendingIntent);
        // getNotification is the older builder call that builds the Notification object.
        Notification nf = notifiBuilder.getNotification();
        nf.flags |= Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(noticeId, nf);
    }


    /**
     * Returns true only if the archive parses, declares this app's package name, and carries the
     * same set of signatures as the installed app. Comparing them as HashSets ignores order and
     * repeats. A missing installed package counts as false.
     */
    private boolean isSignedLikeThisApp(File apk) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0 || installed.signatures == null) {
                return false;
            }
            return getPackageName().equals(archive.packageName)
                    && new HashSet<Signature>(Arrays.asList(archive.signatures)).equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    /**
     * Changes only the text of the builder from the last showNotification and reposts it under the
     * same id; showNotification must have run first or both fields are still null.
     */
    public void progressUpdateNotification(int noticeId, String content) {
        notifiBuilder.setContentText(content);
        notificationManager.notify(noticeId, notifiBuilder.getNotification());
    }

}
