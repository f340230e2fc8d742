package io.github.alrerel.igniter;

import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;

/**
 * The app's file paths, its current config, the config file and trojan:// links.
 */
public class Configs {
    public static TrojanConfig current = new TrojanConfig();
    public static File dir;

    /**
     * Called once at start: the files live in dir, and current is loaded from the config file if there is one.
     */
    public static void init(File filesDir) {
        dir = filesDir;
        try {
            current = fromJson(new JSONObject(read(configPath())));
        } catch (IOException | JSONException e) {
            current = new TrojanConfig();
        }
    }

    public static String configPath() {
        return new File(dir, "config.json").getPath();
    }

    public static String serverListPath() {
        return new File(dir, "server_list.json").getPath();
    }

    public static String exemptedPackagesPath() {
        return new File(dir, "exempted_packages.txt").getPath();
    }

    public static String allowedPackagesPath() {
        return new File(dir, "allowed_packages.txt").getPath();
    }

    public static String read(String path) throws IOException {
        return new String(Files.readAllBytes(new File(path).toPath()), "UTF-8");
    }

    /**
     * Writes config to path as a trojan client config file; false when it can't be written.
     */
    public static boolean writeConfig(TrojanConfig config, String path) {
        try (FileWriter writer = new FileWriter(path)) {
            writer.write(toJson(config).toString(2));
            return true;
        } catch (IOException | JSONException e) {
            return false;
        }
    }

    public static JSONObject toJson(TrojanConfig config) throws JSONException {
        return new JSONObject()
                .put("run_type", "client")
                .put("local_addr", "127.0.0.1")
                .put("local_port", 1080)
                .put("remarks", config.getRemoteServerRemark())
                .put("remote_addr", config.getRemoteAddr())
                .put("remote_port", config.getRemotePort())
                .put("password", new JSONArray().put(config.getPassword()))
                .put("ssl", new JSONObject().put("verify", config.getVerifyCert()).put("sni", config.getSNI()))
                .put("tcp", new JSONObject().put("prefer_ipv4", !config.getEnableIpv6()));
    }

    public static TrojanConfig fromJson(JSONObject json) throws JSONException {
        TrojanConfig config = new TrojanConfig();
        config.setRemoteServerRemark(json.optString("remarks"));
        config.setRemoteAddr(json.getString("remote_addr"));
        config.setRemotePort(json.getInt("remote_port"));
        config.setPassword(json.getJSONArray("password").getString(0));
        JSONObject ssl = json.getJSONObject("ssl");
        config.setVerifyCert(ssl.optBoolean("verify", true));
        config.setSNI(ssl.optString("sni"));
        config.setEnableIpv6(!json.getJSONObject("tcp").optBoolean("prefer_ipv4", true));
        return config;
    }

    /**
     * Parses trojan://password@host[:port][?sni=name][#remark]; null when text is no such link.
     */
    public static TrojanURLParseResult parseURL(String text) {
        Uri uri = Uri.parse(text.trim());
        if (!"trojan".equals(uri.getScheme()) || uri.getHost() == null || uri.getUserInfo() == null) {
            return null;
        }
        TrojanURLParseResult result = new TrojanURLParseResult();
        result.host = uri.getHost();
        result.port = uri.getPort() < 0 ? 443 : uri.getPort();
        result.password = uri.getUserInfo();
        result.sni = uri.isHierarchical() ? uri.getQueryParameter("sni") : null;
        result.serverRemark = uri.getFragment();
        return result;
    }

    /**
     * A new config with the link's server values and base's other settings.
     */
    public static TrojanConfig merge(TrojanURLParseResult result, TrojanConfig base) {
        TrojanConfig config = new TrojanConfig();
        config.setEnableIpv6(base.getEnableIpv6());
        config.setVerifyCert(base.getVerifyCert());
        config.setRemoteAddr(result.host);
        config.setRemotePort(result.port);
        config.setPassword(result.password);
        config.setSNI(result.sni == null ? "" : result.sni);
        config.setRemoteServerRemark(result.serverRemark == null ? "" : result.serverRemark);
        return config;
    }
}
