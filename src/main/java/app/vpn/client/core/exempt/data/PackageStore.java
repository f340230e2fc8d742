package app.vpn.client.core.exempt.data;

/**
 * Where the exempt-app package sets are kept.
 */
public interface PackageStore {
}
