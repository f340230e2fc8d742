package app.vpn.client.core.exempt.contract;

/**
 * The exempt-app screen that a presenter drives.
 */
public interface ProxyView {
}
