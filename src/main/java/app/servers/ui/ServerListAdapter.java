package app.servers.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.servers.model.ServerListItem;

import io.github.alrerel.igniter.TrojanConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Shows each server's remark, address and delay.
 */
public class ServerListAdapter extends BaseAdapter {
    public final List<ServerListItem> items = new ArrayList<>();

    public void setConfigs(List<TrojanConfig> configs) {
        items.clear();
        for (TrojanConfig config : configs) {
            items.add(new ServerListItem(config));
        }
        notifyDataSetChanged();
    }

    public void notifyItemRangeChanged(int positionStart, int itemCount) {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ServerListItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_2, parent, false);
        ServerListItem item = getItem(position);
        String delay = item.delay > 0 ? String.format(Locale.US, "  %.0f ms", item.delay)
                : item.delay < 0 ? "  unreachable" : "";
        ((TextView) view.findViewById(android.R.id.text1)).setText(item.config.getRemoteServerRemark());
        ((TextView) view.findViewById(android.R.id.text2)).setText(
                item.config.getRemoteAddr() + ":" + item.config.getRemotePort() + delay);
        return view;
    }
}
