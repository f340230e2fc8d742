package app.proxy.task;

import android.content.Context;

import io.github.alrerel.igniter.Configs;
import io.github.alrerel.igniter.TrojanConfig;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Formats touch coordinates, and reads and writes the saved server list Configs.serverListPath().
 */
public final class CoordinateFormatter {
    public static String format(double value, boolean decimals) {
        return decimals ? String.format(Locale.US, "%.2f", value) : String.valueOf(Math.round(value));
    }

    /**
     * Writes the configs as a JSON array; false when the file can't be written.
     */
    public static boolean save(Context context, List<TrojanConfig> list) {
        try (FileWriter writer = new FileWriter(Configs.serverListPath())) {
            JSONArray array = new JSONArray();
            for (TrojanConfig config : list) {
                array.put(Configs.toJson(config));
            }
            writer.write(array.toString(2));
            return true;
        } catch (IOException | JSONException e) {
            return false;
        }
    }

    /**
     * The configs saved at path; an empty list when there is no readable list.
     */
    public static List<TrojanConfig> load(String path) {
        List<TrojanConfig> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(Configs.read(path));
            for (int i = 0; i < array.length(); i++) {
                list.add(Configs.fromJson(array.getJSONObject(i)));
            }
        } catch (IOException | JSONException e) {
            list.clear();
        }
        return list;
    }
}
