/*
 * Reads this app's version code and name from the package manager, using the context from UIUtils.
 */
package utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Version of this app, from its package info.
 */
public class PackageUtils {

    /**
     * Looked up again on each call. The app's own package is installed, so the checked exception
     * is rethrown as unchecked.
     */
    private static PackageInfo getPackageInfo() {
        try {
            return UIUtils.getContext().getPackageManager().getPackageInfo(UIUtils.getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static int getVersionCode() {
        return getPackageInfo().versionCode;
    }

    public static String getVersionName() {
        return getPackageInfo().versionName;
    }
}
