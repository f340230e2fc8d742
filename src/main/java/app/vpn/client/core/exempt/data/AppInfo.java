package app.vpn.client.core.exempt.data;

import android.graphics.drawable.Drawable;

/**
 * One installed app. Selected apps sort first, then by label.
 */
public class AppInfo implements Comparable<AppInfo> {
    public String label;
    public String lowerLabel;
    public String packageName;
    public Drawable icon;
    public boolean selected;

    @Override
    public int compareTo(AppInfo other) {
        if (selected != other.selected) {
            return selected ? -1 : 1;
        }
        return label.compareToIgnoreCase(other.label);
    }
}
