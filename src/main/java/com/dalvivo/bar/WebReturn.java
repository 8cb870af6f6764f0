/*
 * Bridges a WebView's JavaScript to native features: sharing, QR scanning, photo capture, audio
 * recording and playback, file download and device location info. Methods marked
 * @JavascriptInterface are called from page script on a WebView background thread, so UI work is
 * posted through mHandler, which belongs to the looper of the thread that built this object.
 * Sharing and scanning go to a WebReturnHelper over the same view. Recordings are tracked as a
 * Gson JSON list of FileInfo under the SPUtils key FileInfo. Downloads report back through
 * DownloadHandler messages, and device info returns asynchronously by calling the page's
 * handleDeviceInfoAction function.
 */
package com.dalvivo.bar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalvivo.bar.util.AndroidFileUtil;
import com.dalvivo.bar.util.AudioPlayUtil;
import com.dalvivo.bar.util.DeviceUtil;
import com.dalvivo.bar.util.FileUtils;
import com.dalvivo.bar.util.HttpDownloader;
import com.dalvivo.bar.util.LocationUtils;
import com.dalvivo.bar.util.ProgressDialogUtil;
import com.dalvivo.bar.util.RecorderUtil;
import com.dalvivo.bar.util.SPUtils;
import com.dalvivo.bar.util.Utils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * js 交互
 */

public class WebReturn {

    /**
     * Receives download results on the looper of the thread that created it; msg.what carries the
     * HttpDownloader result code and the data bundle carries the target path under the key
     * filePath.
     */
    private static class DownloadHandler extends Handler {
        private Context context;

        public DownloadHandler(Context context) {
            this.context = context;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissed for every result, including the -1 that checkFileAction sends when it
            // rejects a name before any dialog was shown.
            ProgressDialogUtil.getInstance().dismissProgressDialog();
            // Results 0 and 1 show a toast and fall through to open the file. -1 returns early, so
            // nothing is opened; this also matters for the rejection message, which carries no
            // data bundle. Any other code opens the file with no toast.
            switch (msg.what) {
                case 0:
                    Toast.makeText(context, "下载成功", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    Toast.makeText(context, "文件已存在", Toast.LENGTH_SHORT).show();
                    break;
                case -1:
                    Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
                    return;
            }
            Bundle bundle = msg.getData();
            String filePath = bundle.getString("filePath");
            AndroidFileUtil.openFile(context, filePath);
        }
    }

    private WebView view;
    /**
     * Built with no Looper argument, so it binds to the constructing thread's looper, and every
     * Runnable posted through it runs there.
     */
    private Handler mHandler;
    private AudioPlayUtil audio;
    /**
     * Created lazily and then kept, like audio, so the stop and cancel calls reach the same
     * instance that started recording or playback.
     */
    private RecorderUtil recorder;
    private DownloadHandler downloadHandler;
    /**
     * Set before the download thread starts and cleared by that thread, so a second
     * checkFileAction made while one is running is ignored without any feedback.
     */
    private boolean isDownloading;
    private WebReturnHelper helper;

    /**
     * The helper, the download handler and every toast take their Context from this view.
     */
    public WebReturn(WebView view) {
        this.view = view;
        this.mHandler = new Handler();
        this.helper = new WebReturnHelper(view);
        this.downloadHandler = new DownloadHandler(view.getContext());
    }


    /**
     * Dispatches on action: only scanNativeQRCode is recognised, any other action does nothing,
     * and arg is never read.
     */
    @JavascriptInterface
    public void callback(String action, final String... arg) {
        switch (action) {
            case "scanNativeQRCode":
                helper.scanNativeQRCodeAction();
                break;

        }
    }

    /**
     * 微信 分享
     *
     * @param title
     * @param description
     * @param shareImgUrl
     * @param shareUrl
     */
    @JavascriptInterface
    public void shareWxAction(final String title, final String description, final String shareImgUrl, final String shareUrl) {
        // Posted so the helper's share call runs on mHandler's thread rather than the JavaScript
        // bridge thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                helper.shareWx(title, description, shareImgUrl, shareUrl);
            }
        });
    }

    /**
     * 朋友圈  分享
     *
     * @param title
     * @param description
     * @param shareImgUrl
     * @param shareUrl
     */
    @JavascriptInterface
    public void shareWxZoneAction(final String title, final String description, final String shareImgUrl, final String shareUrl) {
        // Same posting as shareWxAction, ending in the helper's shareWxZone.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                helper.shareWxZone(title, description, shareImgUrl, shareUrl);
            }
        });

    }

    /**
     * qq 好友分享
     *
     * @param title
     * @param description
     * @param shareImgUrl
     * @param shareUrl
     */
    @JavascriptInterface
    public void shareQQAction(final String title, final String description, final String shareImgUrl, final String shareUrl) {
        // Same posting as shareWxAction, ending in shareQQ.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                helper.shareQQ(title, description, shareImgUrl, shareUrl);
            }
        });

    }

    /**
     * qq 空间分享
     *
     * @param title
     * @param description
     * @param shareImgUrl
     * @param shareUrl
     */
    @JavascriptInterface
    public void shareQQZoneAction(final String title, final String description, final String shareImgUrl, final String shareUrl) {
        // Same posting as shareWxAction, ending in shareQQZone.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                helper.shareQQZone(title, description, shareImgUrl, shareUrl);
            }
        });
    }

    /**
     * 新浪微薄
     *
     * @param title
     * @param description
     * @param shareImgUrl
     * @param shareUrl
     */
    @JavascriptInterface
    public void shareSinaAction(final String title, final String description, final String shareImgUrl, final String shareUrl) {
        // Same posting as shareWxAction, ending in shareSina.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                helper.shareSina(title, description, shareImgUrl, shareUrl);
            }
        });
    }

    /**
     * 原生扫描二维码
     *
     * @param arg
     */
    @JavascriptInterface
    public void scanNativeQRCode(final String... arg) {
        // Unlike the share actions, this calls the helper directly on the calling thread; arg is
        // ignored.
        helper.scanNativeQRCodeAction();
    }

    /**
     * 拍照
     */
    @JavascriptInterface
    public void takePhotoAction() {
        // The directory must exist before the file can be created inside it.
        FileUtils.createOrExistsDir(WebShellConfig.PICTURE_PATH);
        // Named by the current time in milliseconds, for example PICTURE_PATH + 1700000000000.jpg,
        // so calls in different milliseconds get different files.
        String filepath = WebShellConfig.PICTURE_PATH + System.currentTimeMillis() + ".jpg";
        // The empty file is created up front, and its Uri goes to the camera through EXTRA_OUTPUT
        // as the place to write the picture.
        FileUtils.createOrExistsFile(filepath);
        Uri imageUri = Uri.fromFile(new File(filepath));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("orientation", 0);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // The result arrives in this Activity's onActivityResult.
        Activity activity = Utils.getActivity(view);
        // 8788: request code for the camera result
        activity.startActivityForResult(intent, 8788);

    }

    /**
     * 开始录音
     */
    @JavascriptInterface
    public void startRecordAction() {
        // Reuses one recorder across calls so stopRecordAction and cancelRecordAction act on the
        // recording started here.
        if (recorder == null)
            recorder = new RecorderUtil();
        if (recorder.startRecord()) {
            showToast("开始录音");
        }
    }

    /**
     * 结束录音 本地保存录音
     *
     * @return 返回录音文件路径
     */
    @JavascriptInterface
    public String stopRecordAction() {
        // A fresh recorder is made only if none was started, and stopRecord then decides the
        // outcome.
        if (recorder == null)
            recorder = new RecorderUtil();
        // Returned unchanged unless stopRecord reports success.
        String filePath = "";
        if (recorder.stopRecord()) {
            showToast("停止录音");
            filePath = recorder.getFilePath();
            Log.i("path", filePath);
            FileInfo info = new FileInfo();
            info.setName(new File(filePath).getName());
            info.setFilePath(filePath);
            // The creation time is parsed from the file name before the first dot as epoch
            // milliseconds; for example, 1700000000000.amr gives 1700000000000. A name whose first
            // part is not a number throws NumberFormatException here.
            info.setCreateTime(SimpleDateFormat.getDateTimeInstance().format(new Date(Long.valueOf(info.
                    getName().split("\\.")[0]))));
            // The interval is stored as its decimal string.
            info.setTime(recorder.getTimeInterval() + "");
            // Read-modify-write of the whole stored list; Gson returns null when given null, which
            // the check below turns into a new list.
            String fileInfo = SPUtils.getInstance().getString("FileInfo");
            Type type = new TypeToken<List<FileInfo>>() {
            }.getType();
            List<FileInfo> fileInfos = new Gson().fromJson(fileInfo, type);
            if (fileInfos == null) {
                fileInfos = new ArrayList<>();
            }
            fileInfos.add(info);
            SPUtils.getInstance().put("FileInfo", new Gson().toJson(fileInfos));
        }
        return filePath;
    }

    /**
     * 取消录音  并删除文件
     */
    @JavascriptInterface
    public void cancelRecordAction() {
        // Same lazy creation as startRecordAction; the toast appears only when cancelRecord
        // reports success.
        if (recorder == null)
            recorder = new RecorderUtil();
        if (recorder.cancelRecord()) {
            showToast("取消录音");
        }

    }

    /**
     * 开始播放音频
     *
     * @param filePath
     */
    @JavascriptInterface
    public void startPlayAction(String filePath) {
        // One player is kept so that stopPlayAction stops whatever startPlayAction started.
        if (audio == null)
            audio = new AudioPlayUtil();
        if (audio.play(new File(filePath))) {
            showToast("开始播放");
        }
    }

    /**
     * 停止播放
     */
    @JavascriptInterface
    public void stopPlayAction() {
        // Same lazy creation as startPlayAction; the toast shows only when stop reports success.
        if (audio == null)
            audio = new AudioPlayUtil();
        if (audio.stop()) {
            showToast("停止播放");
        }
    }

    /**
     * 删除当个录音数据
     *
     * @param filePath
     */
    @JavascriptInterface
    public void deleteSingleRecordDataAction(String filePath) {
        // Loads the stored list and removes every entry whose path equals filePath, duplicates
        // included. The file on disk is deleted only if at least one entry matched.
        String fileInfo = SPUtils.getInstance().getString("FileInfo");
        Type type = new TypeToken<List<FileInfo>>() {
        }.getType();
        List<FileInfo> fileInfos = new Gson().fromJson(fileInfo, type);
        if (fileInfos == null) {
            fileInfos = new ArrayList<>();
        }
        boolean recorded = false;
        Iterator<FileInfo> iterator = fileInfos.iterator();
        while (iterator.hasNext()) {
            FileInfo info = iterator.next();
            if (info.getFilePath().equals(filePath)) {
                iterator.remove();
                recorded = true;
            }
        }
        if (recorded) {
            FileUtils.deleteFile(filePath);
        }
        // The list is written back and the success toast is shown whether or not any entry
        // matched.
        SPUtils.getInstance().put("FileInfo", new Gson().toJson(fileInfos));
        showToast("删除录音文件成功");

    }

    /**
     * 删除 全部录音
     */
    @JavascriptInterface
    public void deleteRecordDataAction() {
        // The stored list is cleared and the toast shown only when the directory wipe reports
        // success.
        if (FileUtils.deleteAllInDir(WebShellConfig.AUDIO_PATH)) {
            SPUtils.getInstance().remove("FileInfo");
            showToast("删除全部录音文件");
        }
    }

    /**
     * 获取本地录音数据 list
     */
    @JavascriptInterface
    public String getRecordDataAction() {
        // Returns the stored JSON text unchanged, in the same list format that stopRecordAction
        // writes.
        String fileInfo = SPUtils.getInstance().getString("FileInfo");
        Log.i("infos", fileInfo);
        return fileInfo;
    }

    /**
     * 检查文件 是否下载
     */
    @JavascriptInterface
    public void checkFileAction(final String filePath, final String fileName) {
        // Rejects names that would resolve outside FILE_PATH; the -1 message reaches
        // DownloadHandler, which shows the failure toast and opens nothing.
        if (!isInsideDir(WebShellConfig.FILE_PATH, fileName)) {
            downloadHandler.sendEmptyMessage(-1);
            return;
        }
        if (!isDownloading) {
            isDownloading = true;
            // The dialog is shown through mHandler because this method runs on the bridge thread.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    ProgressDialogUtil.getInstance().showProgressDialog(view.getContext(), "下载中。。。");
                }
            });
            // The download runs on its own thread, and the flag is cleared before the result
            // message is sent.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    int result = new HttpDownloader().downloadFiles(filePath, WebShellConfig.FILE_PATH, fileName);
                    isDownloading = false;
                    Bundle bundle = new Bundle();
                    // Full target path, for example FILE_PATH + report.pdf, which DownloadHandler
                    // opens on result 0 or 1.
                    bundle.putString("filePath", WebShellConfig.FILE_PATH + fileName);
                    Message message = new Message();
                    message.what = result;
                    message.setData(bundle);
                    downloadHandler.sendMessage(message);
                }
            }).start();
        }
    }

    /**
     * 获取设备信息 地理位置  ip  MAC 手机品牌
     */
    @JavascriptInterface
    public void getDeviceInfo() {
        final Activity activity = Utils.getActivity(view);
        // Both fine and coarse location must already be granted to skip the runtime request.
        if (AndPermission.hasPermissions(activity,
                new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION})) {
            requestGps(activity);
        } else {
            // Otherwise both are requested at runtime; a grant leads to the same GPS path, and a
            // denial shows only a long toast.
            AndPermission.with(activity).runtime().permission(android.Manifest.permission.ACCESS_FINE_LOCATION,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION).onGranted(new Action<List<String>>() {
                @Override
                public void onAction(List<String> permissions) {
                    requestGps(activity);
                }
            }).onDenied(new Action<List<String>>() {
                @Override
                public void onAction(List<String> permissions) {
                    Toast.makeText(activity, "拒绝权限，无法继续", Toast.LENGTH_LONG).show();
                }
            }).start();
        }

    }

    /**
     * Posts through mHandler so methods running on the bridge thread can show toasts.
     */
    private void showToast(final String text) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(view.getContext(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Canonical paths resolve .. and symbolic links. With dir /d/file/, the name a.pdf gives
     * /d/file/a.pdf and passes, while ../a.pdf gives /d/a.pdf and fails. The appended separator
     * also stops /d/file2 from matching /d/file. A null name or an IOException yields false.
     */
    private static boolean isInsideDir(String dirPath, String fileName) {
        if (fileName == null) {
            return false;
        }
        try {
            String base = new File(dirPath).getCanonicalPath();
            String target = new File(dirPath, fileName).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * If GPS is on, registers a listener whose fix is reported to the page; otherwise asks the
     * user to open location settings.
     */
    private void requestGps(final Activity activity) {
        if (LocationUtils.isGpsEnabled(activity)) {
            LocationUtils.getInstance(activity).requestLocationUpdates(new LocationUtils.CLocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    showAppMsg(activity, location);
                }
            });
        } else {
            //提示用户从设置中打开定位
            showDialog(activity);
        }
    }

    /**
     * Builds a PhoneInfo with latLng joined by a colon, for example 30.5:114.3, and serializes it
     * with Gson. Removing updates here stops the listener after the fix it handles.
     */
    private void showAppMsg(Activity activity, Location location) {
        PhoneInfo info = new PhoneInfo();
        info.setMac(DeviceUtil.macAddress());
        info.setIpStr(DeviceUtil.getIP(activity));
        info.setLatLng(location.getLatitude() + ":" + location.getLongitude());
        info.setPhoneBoard(DeviceUtil.getPhoneBrand());
        final String result = new Gson().toJson(info);
        LocationUtils.getInstance(activity).removeUpdates();
        // WebView calls belong on the main thread, so this posts to the main looper directly.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The JSON is placed inside single quotes in a javascript: URL that calls the
                // page's handleDeviceInfoAction.
                view.loadUrl("javascript:handleDeviceInfoAction('" + result + "')");
            }
        });
    }

    /**
     * The builder is made on the calling thread and shown through mHandler. The positive button
     * opens location settings with request code 0; the negative one only toasts and closes.
     */
    private void showDialog(final Activity activity) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage("部分功能使用需要打开GPS,是否开启?")
                .setPositiveButton("开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        activity.startActivityForResult(intent, 0);
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(activity, "拒绝权限，无法继续", Toast.LENGTH_LONG).show();
                        dialog.dismiss();
                    }
                });
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                builder.create().show();
            }
        });
    }
}
