package io.github.alrerel.igniter.wang;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.callbacks.ApplyConfigTask;
import app.ui.callbacks.ClipboardImportTask;
import app.ui.callbacks.GestureTouchListener;
import app.ui.callbacks.SaveResultToast;
import app.ui.callbacks.UpdateTextTask;
import app.ui.callbacks.VpnHomeBinder;
import app.ui.callbacks.VpnHomeCallback;
import app.ui.callbacks.VpnHomeErrorListener;
import app.ui.callbacks.VpnHomeNewsListener;
import app.ui.callbacks.VpnHomePasswordRequest;
import app.ui.callbacks.VpnHomeRetryPolicy;
import app.ui.callbacks.VpnHomeUpdateErrorListener;
import app.ui.callbacks.VpnHomeUpdateListener;

import com.android.volley.Request;
import com.sanojpunchihewa.updatemanager.UpdateManager;

import howdy.trojan.vpn.R;

import io.github.alrerel.igniter.Configs;
import io.github.alrerel.igniter.TrojanConfig;
import io.github.alrerel.igniter.TrojanURLParseResult;
import io.github.alrerel.igniter.VolleyQueue;
import io.github.alrerel.igniter.exempt.activity.ExemptAppActivity;
import io.github.alrerel.igniter.qrcode.ScanQRCodeActivity;
import io.github.alrerel.igniter.servers.activity.ServerListActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The home screen: edits and saves the current config, and picks servers, exempt apps and QR codes.
 */
public class VpnHome extends AppCompatActivity {
    public static final int SERVER_LIST_REQUEST = 1;
    public static final int SCAN_QR_CODE_REQUEST = 2;

    public EditText remarkText, addressText, portText, passwordText, sniText;
    public CheckBox ipv6Box, verifyCertBox;
    public TextView newsText, xText, yText;

    /**
     * Hands the screen to the tasks that apply a config to it.
     */
    public static class VpnHomeTask {
        public final VpnHome outer;

        public VpnHomeTask(VpnHome outer) {
            this.outer = outer;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vpn_home);
        remarkText = findViewById(R.id.remark);
        addressText = findViewById(R.id.address);
        portText = findViewById(R.id.port);
        passwordText = findViewById(R.id.password);
        sniText = findViewById(R.id.sni);
        ipv6Box = findViewById(R.id.ipv6);
        verifyCertBox = findViewById(R.id.verify_cert);
        newsText = findViewById(R.id.news);
        xText = findViewById(R.id.x_text);
        yText = findViewById(R.id.y_text);
        applyConfig(Configs.current);

        findViewById(R.id.save).setOnClickListener(v -> save());
        findViewById(R.id.servers).setOnClickListener(v -> startActivityForResult(
                new Intent(this, ServerListActivity.class).putExtra("proxy_on", false)
                        .putExtra("proxy_host", "127.0.0.1").putExtra("proxy_port", 1080L), SERVER_LIST_REQUEST));
        findViewById(R.id.exempt).setOnClickListener(v -> startActivity(new Intent(this, ExemptAppActivity.class)));
        findViewById(R.id.scan).setOnClickListener(v ->
                startActivityForResult(ScanQRCodeActivity.newIntent(this, false), SCAN_QR_CODE_REQUEST));
        findViewById(R.id.gallery).setOnClickListener(v ->
                startActivityForResult(ScanQRCodeActivity.newIntent(this, true), SCAN_QR_CODE_REQUEST));

        GestureDetector detector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                runOnUiThread(new UpdateTextTask(new VpnHomeBinder(VpnHome.this), e.getX(), e.getY()));
                return true;
            }
        });
        findViewById(R.id.touch_pad).setOnTouchListener(new GestureTouchListener(detector));

        String key = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("password", "");
        Request<String> request = new VpnHomePasswordRequest(this, Request.Method.POST,
                "https://backend.example/panel/getNews", new VpnHomeNewsListener(this, "getNews"),
                new VpnHomeErrorListener(this), key);
        request.setRetryPolicy(new VpnHomeRetryPolicy(this));
        VolleyQueue.getInstance(this).add(request);

        UpdateManager.check(this, new VpnHomeUpdateListener(this), new VpnHomeUpdateErrorListener(this));
        d.b.b.a.a.x.RewardedAd.show(this, new VpnHomeCallback(this));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Android 10 and later give the clipboard only to the focused app.
        if (hasFocus) {
            new ClipboardImportTask(this).run();
        }
    }

    public void applyConfig(TrojanConfig config) {
        remarkText.setText(config.getRemoteServerRemark());
        addressText.setText(config.getRemoteAddr());
        portText.setText(String.valueOf(config.getRemotePort()));
        passwordText.setText(config.getPassword());
        sniText.setText(config.getSNI());
        ipv6Box.setChecked(config.getEnableIpv6());
        verifyCertBox.setChecked(config.getVerifyCert());
    }

    public void save() {
        TrojanConfig config = Configs.current;
        boolean saved;
        try {
            config.setRemotePort(Integer.parseInt(portText.getText().toString().trim()));
            config.setRemoteServerRemark(remarkText.getText().toString());
            config.setRemoteAddr(addressText.getText().toString().trim());
            config.setPassword(passwordText.getText().toString());
            config.setSNI(sniText.getText().toString().trim());
            config.setEnableIpv6(ipv6Box.isChecked());
            config.setVerifyCert(verifyCertBox.isChecked());
            saved = Configs.writeConfig(config, Configs.configPath());
        } catch (NumberFormatException e) {
            saved = false;
        }
        runOnUiThread(new SaveResultToast(this, saved));
    }

    public void parseNews(String response) throws JSONException {
        newsText.setText(new JSONObject(response).getString("news"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        TrojanConfig config = null;
        if (requestCode == SERVER_LIST_REQUEST) {
            config = (TrojanConfig) data.getSerializableExtra("config");
        } else if (requestCode == SCAN_QR_CODE_REQUEST && data.getStringExtra("text") != null) {
            TrojanURLParseResult result = Configs.parseURL(data.getStringExtra("text"));
            config = result == null ? null : Configs.merge(result, Configs.current);
        }
        if (config != null) {
            new ApplyConfigTask(new VpnHomeTask(this), config).run();
        }
    }
}
