/*
 * Sends a PIN and password to a verification endpoint and shows toasts. onCreate binds the two
 * input fields, login reads, trims and posts them through the shared Volley queue, and showMessage
 * displays a short toast on this activity.
 */
package io.github.alrerel.igniter.wang;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.callbacks.MainRetryPolicy;
import app.ui.callbacks.MainToastErrorListener;
import app.ui.callbacks.SshCredentialsRequest;
import app.ui.callbacks.UserLoginResponseListener;

import com.android.volley.Request;

import howdy.trojan.vpn.R;

import io.github.alrerel.igniter.VolleyQueue;

public class MainActivity extends AppCompatActivity {

    public EditText pinField, passwordField;


    /**
     * Needs onCreate to have run first, since the fields are null until then; its public void
     * (View) shape matches a layout click handler.
     */
    public void login(View view) {
        String pin = pinField.getText().toString().trim();
        String password = passwordField.getText().toString().trim();
        String url = "https://backend.example/vpnbackend/test/Api/verifyUK";
        Request<String> request = new SshCredentialsRequest(MainActivity.this, Request.Method.POST,
                url, new UserLoginResponseListener(MainActivity.this), new MainToastErrorListener(MainActivity.this),
                pin, password);
        request.setRetryPolicy(new MainRetryPolicy(MainActivity.this));
        VolleyQueue.getInstance(MainActivity.this).add(request);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_login);

        pinField = findViewById(R.id.pin);
        passwordField = findViewById(R.id.password);
        Button button = findViewById(R.id.getlogin);
    }



    public void showMessage(String message) {


        // Uses the activity as context, so the toast belongs to this screen.
        Toast.makeText(MainActivity.this, message, Toast.LENGTH_SHORT).show();

    }

}
