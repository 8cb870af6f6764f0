/*
 * Exercises the bridge's recording, playback, photo and download actions, checking the toast each
 * one shows and the files it leaves. fromPage runs a call on a separate thread, as the page does,
 * then idles the main looper. The download test serves a real file from a local HTTP server.
 */
package com.dalvivo.bar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {
    private ADWebViewAct act;
    private WebReturn bridge;

    @Before
    public void openMainScreen() {
        act = Robolectric.buildActivity(ADWebViewAct.class).setup().get();
        bridge = AppLauncher.bridge(act);
    }

    @Test
    public void recordingIsSavedListedAndDeleted() throws Exception {
        // The clock is moved on by 3 s between start and stop, so the stored length reads "3".
        AppLauncher.fromPage(bridge::startRecordAction);
        assertEquals("开始录音", ShadowToast.getTextOfLatestToast());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        String[] stopped = new String[1];
        AppLauncher.fromPage(() -> stopped[0] = bridge.stopRecordAction());
        assertEquals("停止录音", ShadowToast.getTextOfLatestToast());
        String path = stopped[0];
        assertEquals(WebShellConfig.AUDIO_PATH, new File(path).getParent() + "/");
        // The listing is JSON in which filePath is followed by createTime.
        assertTrue(bridge.getRecordDataAction().contains("\"filePath\":\"" + path + "\",\"createTime\""));
        assertTrue(bridge.getRecordDataAction().contains("\"time\":\"3\""));
        // The file is created on disk here, so the single delete can be seen removing it.
        new File(path).createNewFile();
        bridge.deleteSingleRecordDataAction(path);
        assertFalse(new File(path).exists());
        // Once the only entry is deleted, the listing is an empty JSON array.
        assertEquals("[]", bridge.getRecordDataAction());

        // Started straight from the test thread. The hand-made x.amr checks that delete-all clears
        // every file in the folder, not only bridge recordings.
        bridge.startRecordAction();
        new File(WebShellConfig.AUDIO_PATH, "x.amr").createNewFile();
        AppLauncher.fromPage(bridge::cancelRecordAction);
        assertEquals("取消录音", ShadowToast.getTextOfLatestToast());
        bridge.deleteRecordDataAction();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("删除全部录音文件", ShadowToast.getTextOfLatestToast());
        assertEquals(0, new File(WebShellConfig.AUDIO_PATH).list().length);
        // With the folder emptied, the listing is an empty string, not "[]".
        assertEquals("", bridge.getRecordDataAction());
    }

    @Test
    public void stopOrCancelWithNothingRecordingDoesNothing() {
        // With no recording running, stop returns an empty path, and neither call may show a
        // toast.
        assertEquals("", bridge.stopRecordAction());
        bridge.cancelRecordAction();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void playsAndStopsARecordingButNotAMissingFile() throws Exception {
        File file = new File(WebShellConfig.AUDIO_PATH, "1.amr");
        file.getParentFile().mkdirs();
        file.createNewFile();
        // Registers a 5000 ms length with no preparation delay for 1.amr so the player can open
        // it; 2.amr is never created.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        // A path to a missing file must neither start playback nor show a toast.
        AppLauncher.fromPage(() -> bridge.startPlayAction(WebShellConfig.AUDIO_PATH + "2.amr"));
        assertEquals(0, ShadowToast.shownToastCount());
        AppLauncher.fromPage(() -> bridge.startPlayAction(file.getPath()));
        assertEquals("开始播放", ShadowToast.getTextOfLatestToast());
        AppLauncher.fromPage(bridge::stopPlayAction);
        assertEquals("停止播放", ShadowToast.getTextOfLatestToast());
        AppLauncher.fromPage(bridge::stopPlayAction);
        // A second stop with nothing playing adds no toast, so the count stays at two.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    /** The platform's media provider, which turns the file:// output of a target below 30 into a content Uri. */
    public static class MediaProvider extends ContentProvider {
        /**
         * The path the provider was last asked about; the photo test reads it to find the photo
         * file.
         */
        static String scanned;

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            scanned = arg;
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void takePhotoAsksCameraToSaveIntoPicturePath() {
        // Registers the provider under the media authority, so the bridge's lookup reaches it.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        bridge.takePhotoAction();
        ShadowActivity.IntentForResult camera = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(8788, camera.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals("content://media/external/images/media/1", camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT).toString());
        File photo = new File(MediaProvider.scanned);
        assertEquals(WebShellConfig.PICTURE_PATH, photo.getParent() + "/");
        // The photo file must already exist in PICTURE_PATH before the camera app writes to it.
        assertTrue(photo.isFile());
    }

    @Test
    public void downloadsOpensAndKeepsAFile() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/a.pdf", exchange -> {
            exchange.sendResponseHeaders(200, 3);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write("pdf".getBytes());
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            assertEquals("下载成功", download(url + "/a.pdf", "a.pdf"));
            File file = new File(WebShellConfig.FILE_PATH, "a.pdf");
            assertEquals("pdf", new String(Files.readAllBytes(file.toPath())));
            // A successful download opens the file with ACTION_VIEW, its file Uri, and
            // application/pdf from the extension.
            Intent view = shadowOf(act.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(Uri.fromFile(file), view.getData());
            assertEquals("application/pdf", view.getType());

            // Overwrites the file with one byte. If the length is still 1 afterwards, the second
            // call did not download again.
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write('x');
            }
            assertEquals("文件已存在", download(url + "/a.pdf", "a.pdf"));
            assertEquals(1, file.length());
            assertEquals(view.getData(), shadowOf(act.getApplication()).getNextStartedActivity().getData());

            // The server answers 404 for a path with no handler, so the download fails and leaves
            // no b.pdf behind.
            assertEquals("下载失败", download(url + "/missing.pdf", "b.pdf"));
            assertFalse(new File(WebShellConfig.FILE_PATH, "b.pdf").exists());
            // A name that reaches outside FILE_PATH is reported as a failure and opens no viewer.
            assertEquals("下载失败", download(url + "/a.pdf", "../a.pdf"));
            assertNull(shadowOf(act.getApplication()).getNextStartedActivity());
        } finally {
            server.stop(0);
        }
    }

    /**
     * Runs checkFileAction from the page thread and waits up to 100 × 50 ms for a new toast,
     * idling the main looper each time. It then returns that toast's text.
     */
    private String download(String url, String fileName) throws Exception {
        int shown = ShadowToast.shownToastCount();
        AppLauncher.fromPage(() -> bridge.checkFileAction(url, fileName));
        for (int i = 0; i < 100 && ShadowToast.shownToastCount() == shown; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }
}
