package io.github.alrerel.igniter.qrcode;

import android.content.Context;
import android.widget.Toast;

public final class ShowToastRunnable implements Runnable {
    public final Context context;
    public final String text;

    public ShowToastRunnable(Context context, String text) {
        this.context = context;
        this.text = text;
    }

    @Override
    public void run() {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
