/*
 * Reads version data of installed packages and, from a USB drive, offers a newer build of this app
 * for installation. checkVersionByUdisk is the main flow. It takes the running versionCode from
 * getAppVersion and finds the drive folder. For each candidate archive it calls getApkInfo, which
 * leaves the archive's number in uninstallcode, then isSignedLikeInstalledApp before launching the
 * system installer. The static fields carry numbers between these calls, so the scan should not
 * run on two threads at once. The getters catch Exception and return a fallback value instead of
 * throwing.
 */
package com.solbeLio.parent.base.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.solbeLio.parent.base.application.ZqwApplication;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Compares versions by versionCode, the number the package installer also orders by.
 * installcode holds the running app's number and uninstallcode holds the last archive read by
 * getApkInfo.
 */
public class VersionUtil {
    static int installcode;
    static int uninstallcode;
    /**
     * 获取版本信息
     */
    public static PackageInfo getAppVersionInfo(Context context,
                                                String packageName) {
        // Returns null when the lookup throws, for example when packageName is not installed, so
        // callers must check for null.
        PackageInfo info = null;
        try {
            PackageManager manager = context.getPackageManager();
            info = manager.getPackageInfo(packageName, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * Returns a map with keys versionName and versionCode, both as strings, e.g. {versionName=1.2,
     * versionCode=5}. It returns null when versionName is null or empty, and returns the map,
     * possibly empty, when the lookup throws.
     */
    public static HashMap<String, String> getAppVersion(Context context) {
        HashMap<String, String> map = new HashMap<String, String>();
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(),
                    0);
            String version = info.versionName;
            int versionCode = info.versionCode;
            map.put("versionName", version);
            map.put("versionCode", versionCode + "");
            return version == null || version.length() <= 0 ? null : map;
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
            return map;
        }
    }

    /**
     * Looks the package up through the application instance rather than a passed Context, and
     * returns 0 when the package is missing or the lookup fails.
     */
    public static int getAppVersionCode(String packageName) {
        int version = 0;
        try {
            PackageManager manager = ZqwApplication.getInstance().getPackageManager();
            PackageInfo info = manager.getPackageInfo(packageName, 0);
            version = info.versionCode;
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return version;
    }

    /**
     * Returns an empty string when the lookup throws, but can still return null if the package
     * declares no versionName.
     */
    public static String getAppVersionName() {
        String versionName = "";
        try {
            PackageManager manager = ZqwApplication.getInstance().getPackageManager();
            PackageInfo info = manager.getPackageInfo(ZqwApplication.getInstance().getPackageName(), 0);
            versionName = info.versionName;
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;
    }

    /**
     * Each entry under /mnt/usb/ that has a child named exactly ZQW becomes the scan folder; if
     * none does, /mnt/usb/ itself is scanned. For example, installed code 11 and archive code 12
     * with matching package and signatures opens the install screen, while an archive with code 11
     * shows the up-to-date toast.
     */
    public static void checkVersionByUdisk(Context context) {
        HashMap<String, String> info = getAppVersion(context);
        String versionCode = info.get("versionCode");
        String sdUdisk = "/mnt/usb/";
        File mUsb = new File(sdUdisk);
        if (mUsb.isDirectory()) {
            String[] mList = mUsb.list();
            for (String s : mList) {
                File mUSBFile = new File(sdUdisk + s);
                if (mUSBFile.list() != null) {
                    for (String str : mUSBFile.list()) {
                        if (str.equals("ZQW")) {
                            sdUdisk = sdUdisk + s;
                        }
                    }
                }
            }
        }
        File mUDisk = new File(sdUdisk);
        // The running app's versionCode is its comparable version number.
        installcode = Integer.parseInt(versionCode);
        if (mUDisk.exists()) {
            File[] files = new File(sdUdisk).listFiles();
            if (files != null) {
                // Files are checked in listing order. Files that are not matching archives are
                // skipped. The first matching archive that is not newer shows a toast and ends the
                // whole scan.
                for (File f : files) {
                    if (f.getName().indexOf("zqw") > -1 || f.getName().indexOf("ZQW") > -1) {
                        // indexOf > 0 needs apk after the first character, so a name such as
                        // zqw_v12.apk matches.
                        if (f.getName().indexOf("apk") > 0) {
                            //安装程序
                            String filepath = f.getPath();
                            // Sets uninstallcode only when the archive parses; an unreadable file
                            // leaves the previous number in place, which may come from an earlier
                            // scan.
                            getApkInfo(filepath, context);
                            if (uninstallcode > installcode && isSignedLikeInstalledApp(filepath, context)) {
                                File file = new File(f.getPath());
                                Intent intent = new Intent();

                                // NEW_TASK lets a non-activity Context start the installer, and
                                // the package-archive MIME type below routes the file to it.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                                context.startActivity(intent);
                                return;
                            } else {
                                Toast.makeText(context, "当前为最新版本", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                    }
                }
                // Reached only when no file in the folder matched the name rules, since both
                // branches above return on the first match.
                Toast.makeText(context, "本地无最近包", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Shown when the chosen folder does not exist; an existing folder whose listing fails
            // shows nothing.
            Toast.makeText(context, "没有检测到U盘或者移动硬盘", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads the archive's manifest without installing it; GET_ACTIVITIES is requested but only
     * versionCode is kept.
     */
    public static void getApkInfo(String archiveFilePath, Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo pkgInfo = pm.getPackageArchiveInfo(archiveFilePath,
                PackageManager.GET_ACTIVITIES);
        // Extract the apk's version code
        if (pkgInfo != null) {
            uninstallcode = pkgInfo.versionCode;
        }
    }

    /**
     * Requires the archive to declare this app's package name and to carry the same signature
     * array as the installed app, compared element by element in order. An unreadable archive,
     * empty or missing signatures, or any exception gives false.
     */
    private static boolean isSignedLikeInstalledApp(String archiveFilePath, Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archiveInfo = pm.getPackageArchiveInfo(archiveFilePath, PackageManager.GET_SIGNATURES);
            if (archiveInfo == null || !context.getPackageName().equals(archiveInfo.packageName)) {
                return false;
            }
            PackageInfo installedInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] archiveSignatures = archiveInfo.signatures;
            Signature[] installedSignatures = installedInfo.signatures;
            return archiveSignatures != null && archiveSignatures.length > 0
                    && installedSignatures != null && installedSignatures.length > 0
                    && Arrays.equals(archiveSignatures, installedSignatures);
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
            return false;
        }
    }

}
