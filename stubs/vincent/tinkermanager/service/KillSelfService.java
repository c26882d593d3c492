// Stand-in for vincent's TinkerManager (vincent.tinkermanager), which no registry serves:
// the restart service YzUtils.restartApp starts just before it kills the app process.
package vincent.tinkermanager.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

/**
 * Runs in its own process (":killSelf" in the manifest), so it outlives the app process that
 * started it. After a short wait it launches the package named by the "PackageName" extra again,
 * then kills its own process.
 */
public class KillSelfService extends Service {

    public static final String EXTRA_PACKAGE_NAME = "PackageName";
    /** Time for the caller's process to die before the app is launched again. */
    private static final long RESTART_DELAY_MS = 1500;

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final String packageName = intent == null ? null : intent.getStringExtra(EXTRA_PACKAGE_NAME);
        handler.postDelayed(() -> {
            if (packageName != null) {
                Intent launch = getPackageManager().getLaunchIntentForPackage(packageName);
                if (launch != null) {
                    launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(launch);
                }
            }
            stopSelf();
            android.os.Process.killProcess(android.os.Process.myPid());
        }, RESTART_DELAY_MS);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
