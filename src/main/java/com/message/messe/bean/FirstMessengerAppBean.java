package com.message.messe.bean;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/**
 * One installed messenger app: its package, label, icon and how often it was opened from here.
 * The natural order puts more clicks first.
 */
public class FirstMessengerAppBean implements Comparable<FirstMessengerAppBean> {

    private String packageName;
    private String appName;
    private Drawable icon;
    private long clickCount;

    /**
     * Reads the label and icon of an installed package from the PackageManager.
     */
    public static FirstMessengerAppBean fromPackage(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        FirstMessengerAppBean bean = new FirstMessengerAppBean();
        bean.packageName = packageName;
        try {
            ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
            bean.appName = packageManager.getApplicationLabel(info).toString();
            bean.icon = packageManager.getApplicationIcon(info);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return bean;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setClickCount(long clickCount) {
        this.clickCount = clickCount;
    }

    @Override
    public int compareTo(FirstMessengerAppBean other) {
        return Long.compare(other.clickCount, clickCount);
    }
}
