package app.vpn.client.core.exempt.data;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the block-mode (proxyList) and allow-mode (allowList) package sets, one package name a line.
 */
public class AppRepository implements PackageStore {
    public final PackageManager packageManager;
    public final String proxyList;
    public final String allowList;

    public AppRepository(Context context, String proxyList, String allowList) {
        this.packageManager = context.getPackageManager();
        this.proxyList = proxyList;
        this.allowList = allowList;
    }

    /**
     * The set saved at path; empty when nothing is saved there.
     */
    public Set<String> loadPackageSet(String path) {
        Set<String> packages = new HashSet<>();
        try {
            for (String line : Files.readAllLines(new File(path).toPath())) {
                if (!line.trim().isEmpty()) {
                    packages.add(line.trim());
                }
            }
        } catch (IOException e) {
            packages.clear();
        }
        return packages;
    }

    /**
     * A null set was never loaded, so the file keeps what it holds.
     */
    public void savePackageSet(Set<String> packages, String path) {
        if (packages == null) {
            return;
        }
        try (FileWriter writer = new FileWriter(path)) {
            for (String packageName : packages) {
                writer.write(packageName + "\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
