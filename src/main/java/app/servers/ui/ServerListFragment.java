package app.servers.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.servers.contract.ServerListView;
import app.servers.tasks.ServerListPresenter;

import howdy.trojan.vpn.R;

/**
 * The server list: subscribe, ping, and a tap returns that server's config to the caller.
 */
public class ServerListFragment extends Fragment implements ServerListView {
    public ServerListPresenter presenter;
    public Context context;
    public final ServerListAdapter adapter = new ServerListAdapter();
    public View loading;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_server_list, container, false);
        loading = view.findViewById(R.id.loading);
        EditText url = view.findViewById(R.id.subscribe_url);
        view.findViewById(R.id.subscribe).setOnClickListener(v -> {
            loading.setVisibility(View.VISIBLE);
            presenter.subscribe(url.getText().toString().trim());
        });
        view.findViewById(R.id.ping).setOnClickListener(v -> presenter.ping());
        ListView list = view.findViewById(R.id.server_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, row, position, id) -> {
            getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("config", adapter.getItem(position).config));
            getActivity().finish();
        });
        presenter.start();
        return view;
    }

    public void hideLoading() {
        loading.setVisibility(View.GONE);
    }
}
