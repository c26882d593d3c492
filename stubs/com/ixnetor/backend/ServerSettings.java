// Stand-in for the app's backend server, which is not to be had: points the app at the stand-in
// through the app's own saved server setting (HostManager's keys in SharedPrefUtils).
package com.ixnetor.backend;

import com.ixnetor.common.util.SharedPrefUtils;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * HostManager reads two keys of SharedPrefUtils when it is loaded: the available server sets
 * (AvailableServerBean as JSON) and the last server set used (one ServersEntity as JSON); its
 * api, pay, web and file hosts then come from the last one. These helpers write both keys for
 * stand-ins on loopback ports, the first port being the set in use. No host in the app's code is
 * changed.
 */
public final class ServerSettings {

    /** HostManager's keys (private there). */
    public static final String SP_SERVERS_AVAILABLE_KEY = "sp_servers_available_key";
    public static final String SP_SERVER_LAST_KEY = "sp_server_last_key";
    private static final String HOST_MANAGER = "com.ixnetor.community.helper.HostManager";
    private static final String HTTP_URLS = "com.ixnetor.community.net.HttpUrls";

    private ServerSettings() {
    }

    public static String host(int port) {
        return "http://127.0.0.1:" + port;
    }

    /** AvailableServerBean JSON with one server set per port, in that order. */
    public static String serversJson(int... ports) {
        List<Rec> servers = new ArrayList<>();
        for (int port : ports) {
            servers.add(serverSet(port));
        }
        return Wire.json(Rec.of("code", Domain.OK, "servers", servers));
    }

    /** ServersEntity JSON of the stand-in at port. */
    public static String serverJson(int port) {
        return Wire.json(serverSet(port));
    }

    private static Rec serverSet(int port) {
        String h = host(port);
        return Rec.of("api", h, "cdn", h, "pay", h, "web", h);
    }

    /**
     * Writes both keys through the app's SharedPrefUtils (in the app's process, e.g. a
     * Robolectric test). HostManager loaded after this uses ports[0]. When HostManager was already
     * loaded in this process with other hosts, it is made to read the keys again (its own
     * reading methods), to count from the first set, and to map the hosts HttpUrls was built with
     * onto the new set, as it does after switching sets itself. HostManager is reached by
     * reflection, so this class compiles while HostManager is still left out of the build.
     */
    public static void write(int... ports) {
        SharedPrefUtils.write(SP_SERVERS_AVAILABLE_KEY, serversJson(ports));
        SharedPrefUtils.write(SP_SERVER_LAST_KEY, serverJson(ports[0]));
        try {
            Class<?> hostManager = Class.forName(HOST_MANAGER);
            Object instance = hostManager.getField("INSTANCE").get(null);
            hostManager.getMethod("resetExceptionCount").invoke(instance);
            Object current = hostManager.getMethod("getCurrentServer").invoke(null);
            if (!host(ports[0]).equals(current.getClass().getField("api").get(current))) {
                for (String reader : new String[]{"setAvailableServerListFromSp", "setLastServerFromSp"}) {
                    Method m = hostManager.getDeclaredMethod(reader);
                    m.setAccessible(true);
                    m.invoke(null);
                }
                Field index = hostManager.getDeclaredField("serverIndex");
                index.setAccessible(true);
                index.setInt(null, 0);
                Field changed = hostManager.getDeclaredField("isChanged");
                changed.setAccessible(true);
                changed.setBoolean(instance, true);
                Class.forName(HTTP_URLS).getField("ALI_SERVER_ADDRESS")
                        .set(null, hostManager.getMethod("getPhotoHost").invoke(instance));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("HostManager changed its server setting members", e);
        }
    }

    /**
     * Writes the two keys as an Android shared preferences file (SharedPrefUtils' "config.xml"),
     * to put in the app's data (shared_prefs/config.xml) before it starts, e.g. with adb.
     */
    public static void writePrefsFile(File file, int... ports) throws IOException {
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (Writer w = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
            w.write("<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n");
            w.write("    <string name=\"" + SP_SERVERS_AVAILABLE_KEY + "\">" + xml(serversJson(ports)) + "</string>\n");
            w.write("    <string name=\"" + SP_SERVER_LAST_KEY + "\">" + xml(serverJson(ports[0])) + "</string>\n");
            w.write("</map>\n");
        }
    }

    private static String xml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
