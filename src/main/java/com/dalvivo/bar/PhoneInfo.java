/*
 * Plain holder that WebReturn.showAppMsg serializes with Gson, so these field names become the
 * JSON keys the page receives. latLng holds latitude and longitude joined by a colon.
 */
package com.dalvivo.bar;

public class PhoneInfo {
    String mac;
    String phoneBoard;
    String ipStr;
    String latLng;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getPhoneBoard() {
        return phoneBoard;
    }

    public void setPhoneBoard(String phoneBoard) {
        this.phoneBoard = phoneBoard;
    }

    public String getIpStr() {
        return ipStr;
    }

    public void setIpStr(String ipStr) {
        this.ipStr = ipStr;
    }

    public String getLatLng() {
        return latLng;
    }

    public void setLatLng(String latLng) {
        this.latLng = latLng;
    }
}
