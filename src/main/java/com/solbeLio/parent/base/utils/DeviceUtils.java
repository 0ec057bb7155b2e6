package com.solbeLio.parent.base.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.solbeLio.parent.base.application.ZqwApplication;

import java.io.FileInputStream;

/**
 * @category 设备信息工具类
 */

public class DeviceUtils {

    /**
     * @return 获取设备ID号
     */
    public static String getIMEI() {
        TelephonyManager telephoneManager = (TelephonyManager) ZqwApplication
                .getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        return telephoneManager.getDeviceId();
    }

    /**
     * @return 获取eth0的mac地址
     */
    public static String getLocalMacAddress() {
        String Mac = null;
        try {
            String path = "sys/class/net/eth0/address";
            FileInputStream fis_name = new FileInputStream(path);
            byte[] buffer_name = new byte[1024];
            int byteCount_name = fis_name.read(buffer_name);
            if (byteCount_name > 0) {
                Mac = new String(buffer_name, 0, byteCount_name, "utf-8").trim();
            }

            if (Mac.length() == 0 || Mac == null) {
                path = "sys/class/net/eth0/wlan0";
                new FileInputStream(path);
                byte[] buffer = new byte[1024];

                for (int i = 0; i < buffer.length; i++) {
                    String temp = Integer.toHexString(buffer[i] & 0xFF);
                    Mac += temp;
                }
            }

            Mac = Mac.replace(":", "");
            Mac = Mac.substring(4, Mac.length());

            if (Mac.length() == 0 || Mac == null) {
                return "";
            }
        } catch (Exception io) {
            return "";
        }
        return Mac;
    }

    /**
     * @return 获取设备品牌
     */
    public static String getDeviceBrand() {
        String brand = "";
        try {
            brand = Build.BRAND;
        } catch (Exception isf) {
        }
        return brand;
    }

    /**
     * @return 获取设备型号
     */
    public static String getDeviceModel() {
        String model = "";
        try {
            model = Build.MODEL;
        } catch (Exception isf) {
        }
        return model;
    }

    /**
     * @return 获取设备Release
     */
    public static String getDeviceRelease() {
		String release="";
		try {
			release=android.os.Build.VERSION.RELEASE;
		} catch (Exception isf) {
		}
		return release;
	}

    /**
     * @return 获取系统Sdk
     */
    public static String getDeviceSdk() {
        String sdk = "";
        try {
            sdk = Build.VERSION.SDK;
        } catch (Exception isf) {
        }
        return sdk;
    }

    public static int getDeviceSdkInt() {
		int sdk=0;
		try {
			sdk=android.os.Build.VERSION.SDK_INT;
		} catch (Exception isf) {
		}
		return sdk;
	}
}
