package app.ui.callbacks.coordinate;

/**
 * Marks what gives UpdateTextTask the home screen's coordinate views.
 */
public interface HomeCoordinateListener {
}
