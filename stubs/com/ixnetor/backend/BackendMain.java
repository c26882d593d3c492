// Stand-in for the app's backend server, which is not to be had: the command that starts it.
package com.ixnetor.backend;

import com.google.gson.Gson;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the stand-in on 127.0.0.1 and runs until the process is stopped.
 * <pre>
 * BackendMain [--port N] [--im-port M] [--prefs-file PATH] [--put TABLE JSON]... [--file PATH LOCAL]...
 * </pre>
 * --port: port to listen on (default 8080, 0 for a free one); --im-port: port of the socket (IM)
 * stand-in, handed out by the IM address call (default 0, a free one); --prefs-file: also write the app's server setting
 * for this port as shared preferences (SharedPrefUtils' config.xml), to put in the app's
 * shared_prefs before it starts; --put: put the record JSON (an object) in the store's table
 * TABLE, as the server's operators would (e.g. banners, ads, activities, families; see Domain);
 * --file: serve the local file LOCAL at PATH (under "/comm", e.g. a banner picture). Sms codes are
 * printed, as the stand-in sends no sms.
 */
public class BackendMain {

    public static void main(String[] args) throws Exception {
        int port = 8080;
        int imPort = 0;
        String prefsFile = null;
        List<String[]> puts = new ArrayList<>();
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--port":
                    port = Integer.parseInt(args[i + 1]);
                    break;
                case "--im-port":
                    imPort = Integer.parseInt(args[i + 1]);
                    break;
                case "--prefs-file":
                    prefsFile = args[i + 1];
                    break;
                case "--put":
                case "--file":
                    puts.add(new String[]{args[i], args[i + 1], i + 2 < args.length ? args[i + 2] : ""});
                    i++;
                    break;
                default:
                    System.err.println("usage: BackendMain [--port N] [--im-port M] [--prefs-file PATH]"
                            + " [--put TABLE JSON]... [--file PATH LOCAL]...");
                    System.exit(2);
            }
        }
        BackendServer server = new BackendServer();
        int bound = server.start(port);
        int boundIm = new SocketStandIn().attach(server, imPort);
        Domain d = server.domain();
        for (String[] put : puts) {
            synchronized (d) {
                if ("--put".equals(put[0])) {
                    d.store.t(put[1]).insert(new Gson().fromJson(put[2], Rec.class));
                } else {
                    d.store.files.put(put[1], Files.readAllBytes(new File(put[2]).toPath()));
                }
            }
        }
        if (prefsFile != null) {
            ServerSettings.writePrefsFile(new File(prefsFile), bound);
            System.out.println("server setting written to " + prefsFile);
        }
        System.out.println("backend stand-in listening on " + ServerSettings.host(bound) + ", socket on port " + boundIm);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Thread.currentThread().join();
    }
}
