/*
 * Collects device details: the wlan0 hardware address as colon-separated lower-case hex, the Wi-Fi
 * IPv4 address in dotted form, and the build brand.
 */
package com.dalvivo.bar.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.net.NetworkInterface;
import java.net.SocketException;

/**
 * 设备信息 MAC IP 品牌
 */
public class DeviceUtil {

    /**
     * wlan0 的 MAC 地址, 没有则为空
     */
    public static String macAddress() {
        try {
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            byte[] address = wlan == null ? null : wlan.getHardwareAddress();
            if (address == null) {
                return "";
            }
            StringBuilder mac = new StringBuilder();
            for (byte b : address) {
                // Each byte becomes two hex digits, with a colon only between bytes, so six bytes
                // give "aa:bb:cc:dd:ee:ff".
                mac.append(mac.length() == 0 ? "" : ":").append(String.format("%02x", b));
            }
            return mac.toString();
        } catch (SocketException e) {
            return "";
        }
    }

    /**
     * wifi 的 IPv4 地址
     */
    public static String getIP(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int ip = wifi.getConnectionInfo().getIpAddress();
        return (ip & 0xFF) + "." + (ip >> 8 & 0xFF) + "." + (ip >> 16 & 0xFF) + "." + (ip >> 24 & 0xFF);
    }

    public static String getPhoneBrand() {
        return Build.BRAND;
    }
}
