/*
 * Drives the bridge's device and scanning actions. Device info reaches the page as JSON. With GPS
 * off, a dialog offers location settings. Missing permissions lead to a request for just the two
 * location permissions. A QR code seen by the scanner comes back to the page.
 */
package com.dalvivo.bar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.rd.qrcode.MipcaActivityCapture;
import com.rd.qrcode.R;
import com.yanzhenjie.permission.bridge.BridgeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DeviceScanTest {
    private ADWebViewAct act;
    private WebReturn bridge;
    private LocationManager locations;

    /**
     * Each test starts from a fresh main screen with both location permissions granted.
     */
    @Before
    public void openMainScreen() {
        act = Robolectric.buildActivity(ADWebViewAct.class).setup().get();
        bridge = AppLauncher.bridge(act);
        shadowOf(act.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        locations = (LocationManager) act.getSystemService(Context.LOCATION_SERVICE);
    }

    @Test
    public void deviceInfoReachesThePage() throws Exception {
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setInetAddress(InetAddress.getByName("192.168.1.7"));
        shadowOf((WifiManager) act.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The reply is checked only after a location is simulated and the main looper has run,
        // because locations arrive on the main thread.
        bridge.getDeviceInfo();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.5);
        fix.setLongitude(114.25);
        shadowOf(locations).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        String url = shadowOf(AppLauncher.webView(act)).getLastLoadedUrl();
        // The mac value depends on the host, so only the prefix and the fixed tail are checked.
        // phoneBoard is the brand that Robolectric reports, and latLng joins latitude and
        // longitude with a colon.
        assertTrue(url, url.startsWith("javascript:handleDeviceInfoAction('{\"mac\":\""));
        assertTrue(url, url.endsWith("\"phoneBoard\":\"robolectric\",\"ipStr\":\"192.168.1.7\",\"latLng\":\"30.5:114.25\"}')"));
    }

    @Test
    public void gpsOffOffersLocationSettings() throws Exception {
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // fromPage calls from a separate thread, as the page does, then idles the main looper so
        // the dialog can appear.
        AppLauncher.fromPage(bridge::getDeviceInfo);
        assertEquals("部分功能使用需要打开GPS,是否开启?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void deviceInfoAsksOnlyForLocation() throws Exception {
        // Takes back the permissions granted in setup, so the request path is taken.
        shadowOf(act.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        bridge.getDeviceInfo();
        Intent ask = null;
        // Polls for up to 100 × 50 ms, about five seconds, for the permission screen the bridge
        // starts.
        for (int i = 0; i < 100 && ask == null; i++) {
            Thread.sleep(50);
            ask = shadowOf(act).getNextStartedActivity();
        }
        BridgeActivity asking = Robolectric.buildActivity(BridgeActivity.class, ask).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(asking).getLastRequestedPermission();
        // Only fine and coarse location may be asked for, in that order.
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                Arrays.asList(request.requestedPermissions));
        shadowOf(act.getApplication()).grantPermissions(request.requestedPermissions);
        // An int[2] of zeros reports both as PERMISSION_GRANTED, which is 0.
        asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[2]);
        // GPS is still off, so the flow must end in the same settings dialog; the loop idles the
        // main looper while it waits.
        for (int i = 0; i < 100 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("部分功能使用需要打开GPS,是否开启?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void scannedCodeReachesThePage() throws Exception {
        // Any action name other than scanNativeQRCode must not start a screen for a result.
        bridge.callback("takePhotoAction");
        assertNull(shadowOf(act).getNextStartedActivityForResult());
        bridge.callback("scanNativeQRCode");
        ShadowActivity.IntentForResult scan = shadowOf(act).getNextStartedActivityForResult();
        // Request code 1 is the one ADWebViewAct.onActivityResult accepts.
        assertEquals(1, scan.requestCode);
        ActivityController<MipcaActivityCapture> capture = Robolectric.buildActivity(MipcaActivityCapture.class, scan.intent).setup();
        SurfaceView preview = capture.get().findViewById(R.id.preview_view);
        // The surface callbacks are fired by hand so the scanner opens its camera.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        // The scanner's camera field is private, so reflection reads it to get the preview size
        // and feed frames.
        Camera camera = ReflectionHelpers.getField(capture.get(), "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // A frame is a full luminance plane plus chroma at half that size. So a 640×480 preview
        // would need 640×480×3/2 = 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 255);
        shadowOf(camera).invokePreviewCallback(frame);
        // An all-white frame holds no code, so the scanner keeps running.
        assertFalse(capture.get().isFinishing());

        // The code is drawn into the luminance plane only, dark modules as 0 and light as 255,
        // because that is the part the scanner reads.
        BitMatrix code = new QRCodeWriter().encode("hello bar", BarcodeFormat.QR_CODE, size.width, size.height);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                frame[y * size.width + x] = code.get(x, y) ? 0 : (byte) 255;
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
        assertTrue(capture.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(capture.get()).getResultCode());
        // Hands the scanner's result back to the main screen under the original request code, and
        // the main screen then loads the page callback.
        shadowOf(act).receiveResult(scan.intent, Activity.RESULT_OK, shadowOf(capture.get()).getResultIntent());
        assertEquals("javascript:handleScanQRCodeAction('hello bar')", shadowOf(AppLauncher.webView(act)).getLastLoadedUrl());
    }
}
