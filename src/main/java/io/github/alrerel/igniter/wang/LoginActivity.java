/*
 * Signs a user in to a remote panel and loads the server list for a spinner. On create it prefills
 * the fields from saved preferences and sends the server-list request at once; a tap posts the
 * entered password. handleLoginResponse reads the JSON reply and shows the server's message on
 * failure. On success it saves the account details, marks the login, opens the home screen and
 * finishes itself. Network work goes through the shared Volley queue, with per-request retry
 * policies and listener objects given this activity.
 */
package io.github.alrerel.igniter.wang;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.callbacks.DeviceLoginRequest;
import app.ui.callbacks.LoginActivityRetryPolicy;
import app.ui.callbacks.LoginErrorListener;
import app.ui.callbacks.LoginResponseListener;
import app.ui.callbacks.LoginRetryPolicy;
import app.ui.callbacks.LoginServerListListener;
import app.ui.callbacks.LoginToastErrorListener;
import app.ui.callbacks.LoginToastTask;
import app.ui.callbacks.ServerListRequest;

import com.android.volley.Request;

import howdy.trojan.vpn.R;

import io.github.alrerel.igniter.VolleyQueue;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {

    public EditText  usernameField, passwordField;

    public static final int navigationCode = 0;
    
    public ProgressBar progressBar;

    public TextView loginButton;

    public Spinner serverSpinner;




    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        usernameField = findViewById(R.id.username1);
        passwordField = findViewById(R.id.password);

        // Both keys fall back to an empty string, so a first launch shows blank fields.
        String username=PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("usernameOC","");
        String password1=PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("passwordOC","");

        usernameField.setText(username);
        passwordField.setText(password1);

        ArrayList<String> servers=new ArrayList<>();
        Button button = findViewById(R.id.Login);



        loginButton=findViewById(R.id.btn_login);
        progressBar=findViewById(R.id.progressBar);
        // Tints the progress drawable with the primary dark colour by multiplying it.
        progressBar.getIndeterminateDrawable( ).setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.MULTIPLY);




        loginButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Only the password is checked, and untrimmed: a password of only spaces passes
                // and is sent as an empty string after the trim below.
                if(passwordField.getText().toString().isEmpty()){

                    runOnUiThread(new LoginToastTask(LoginActivity.this, "Fill in the blanks!"));
                }
                else {
                    progressBar.setVisibility(View.VISIBLE);
                    String password = passwordField.getText().toString().trim();
                    String api_url = "https://backend.example/panel/getLogin";
                    // The request carries the trimmed password; the reply goes to
                    // LoginResponseListener and failures to LoginErrorListener, both given this
                    // activity.
                    Request<String> request = new DeviceLoginRequest(LoginActivity.this, Request.Method.POST,
                            api_url, new LoginResponseListener(LoginActivity.this), new LoginErrorListener(LoginActivity.this),
                            password);
                    request.setRetryPolicy(new LoginActivityRetryPolicy(LoginActivity.this));
                    VolleyQueue.getInstance(LoginActivity.this).add(request);
                }
            }
        });


        serverSpinner=findViewById(R.id.dynamic_spinner);
        serverSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The cast assumes the adapter holds strings; the choice is only logged.
                Log.v("item", (String) parent.getItemAtPosition(position));
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        String server_url = "https://backend.example/vpnbackend/test/Api/getOCSVpnServerList";

        // The server list is requested on every create, independent of the login button, so
        // recreating the activity sends it again.
        Request<String> server_request = new ServerListRequest(LoginActivity.this, Request.Method.POST,
                server_url, new LoginServerListListener(LoginActivity.this), new LoginToastErrorListener(LoginActivity.this));
        server_request.setRetryPolicy(new LoginRetryPolicy(LoginActivity.this));

        VolleyQueue.getInstance(LoginActivity.this).add(server_request);



    }


    /**
     * Expects a JSON object whose "error" field is the string "true" or "false"; any other value
     * does nothing. A missing "error", or a missing "message" on failure, throws JSONException to
     * the caller.
     */
    public void handleLoginResponse(String response) throws JSONException {
        JSONObject main_object = new JSONObject(response);
        String  error= main_object.getString("error");
        if(error.equals("true")){
            String message = main_object.getString("message");
            runOnUiThread(new LoginToastTask(this, message));
        }
        if(error.equals("false")){
            // Every field is read before the editor is touched, so a missing key in "details" is
            // caught and printed with nothing saved and no navigation.
            try {
                JSONObject object = main_object.getJSONObject("details");
                String username = object.getString("username");
                String password = object.getString("password");
                String status = object.getString("status");
                String activated = object.getString("activated_at");
                String expired = object.getString("expired_on");
                String reseller = object.getString("reseller_email");

                SharedPreferences.Editor editor= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                editor.putString("username",username);
                editor.putString("password",password);
                editor.putString("status",status);
                editor.putString("activated_at",activated);
                editor.putString("expired_on",expired);
                editor.putString("reseller_email",reseller);
                editor.putString("login","1");
                editor.putString("appkey","YOUR_APP_KEY");
                // commit writes synchronously, so the stored login flag is in place before the
                // home screen starts.
                editor.commit();
                Intent intent=new Intent(LoginActivity.this, VpnHome.class);
                // The flags plus finish leave this activity off the back stack after a successful
                // sign-in.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();

            } catch (JSONException e1) {
                e1.printStackTrace();
            }

        }




    }




    /**
     * These lifecycle overrides only defer to the superclass.
     */
    public void onPause() {
        super.onPause();
    }

    public void onStop() {
        super.onStop();
    }

    public void onResume() {
        super.onResume();
    }
}
