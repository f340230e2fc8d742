package app.vpn.client.core.exempt.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import app.vpn.client.core.exempt.contract.ExemptPresenter;
import app.vpn.client.core.exempt.contract.ProxyView;
import app.vpn.client.core.exempt.data.AppInfo;

import howdy.trojan.vpn.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The exempt-app screen: the mode, a search field, the apps with their check boxes, and save.
 */
public class ExemptAppFragment extends Fragment implements ProxyView {
    public ExemptPresenter presenter;
    public Context context;
    public Dialog dialog;
    public RadioButton allowMode, blockMode;
    public final AppAdapter adapter = new AppAdapter();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exempt_app, container, false);
        allowMode = view.findViewById(R.id.allow_mode);
        blockMode = view.findViewById(R.id.block_mode);
        allowMode.setOnClickListener(v -> presenter.switchToAllowMode());
        blockMode.setOnClickListener(v -> presenter.switchToBlockMode());
        ((ListView) view.findViewById(R.id.app_list)).setAdapter(adapter);
        ((EditText) view.findViewById(R.id.search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                presenter.filterApps(s.toString());
            }
        });
        view.findViewById(R.id.save).setOnClickListener(v -> presenter.saveSettings());
        presenter.loadSettings();
        return view;
    }

    public void showAllowModeApps(List<AppInfo> apps) {
        allowMode.setChecked(true);
        adapter.setApps(apps);
    }

    public void showProxyModeApps(List<AppInfo> apps) {
        blockMode.setChecked(true);
        adapter.setApps(apps);
    }

    public void showProgress() {
        if (dialog == null || !dialog.isShowing()) {
            dialog = ProgressDialog.show(context, null, getString(R.string.common_loading));
        }
    }

    public void finishPage() {
        presenter.finishWithResult();
    }

    /**
     * One check box a row, with the app's icon and label.
     */
    public class AppAdapter extends BaseAdapter {
        public List<AppInfo> apps = new ArrayList<>();

        public void setApps(List<AppInfo> apps) {
            this.apps = new ArrayList<>(apps);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return apps.size();
        }

        @Override
        public AppInfo getItem(int position) {
            return apps.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CheckBox box = convertView == null ? new CheckBox(context) : (CheckBox) convertView;
            AppInfo app = getItem(position);
            int size = (int) (32 * context.getResources().getDisplayMetrics().density);
            app.icon.setBounds(0, 0, size, size);
            box.setCompoundDrawables(app.icon, null, null, null);
            box.setText(app.label);
            box.setChecked(app.selected);
            box.setOnClickListener(v -> presenter.setAppSelected(app, position, box.isChecked()));
            return box;
        }
    }
}
