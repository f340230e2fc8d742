package app.ui.callbacks;

import app.proxy.task.CoordinateFormatter;

/**
 * Update TextView
 */
public class UpdateTextTask implements Runnable {

    public final VpnHomeBinder binder;
    public final double x;
    public final double y;

    public UpdateTextTask(VpnHomeBinder binder, double x, double y) {
        this.binder = binder;
        this.x = x;
        this.y = y;
    }

    /**
     * This touches views, so it must run on the main thread. Both values are formatted before
     * either text changes.
     */
    @Override
    public void run() {
        String xPos = CoordinateFormatter.format(x, false);
        String yPos = CoordinateFormatter.format(y, false);
        binder.home.xText.setText(xPos);
        binder.home.yText.setText(yPos);
    }
}
