package com.synevio.SaphireSogood;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.synevio.SaphireSogood.utility.User;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the server stand-in on a free port of this machine, the signed-in user
 * that the sign-in service would leave, the started MainActivity, a tap on one item of its grid
 * and the camera's part.
 */
public class AppTestSupport {

    // One server stand-in for the whole run; ConnectionManager reads its URL once.
    static {
        if (System.getProperty("server.url") == null) {
            try {
                File data = Files.createTempDirectory("stubs-data").toFile();
                // stubs/Server.java lies in the default package, which only reflection reaches.
                HttpServer server = (HttpServer) Class.forName("Server")
                        .getMethod("start", int.class, File.class).invoke(null, 0, data);
                int port = server.getAddress().getPort();
                System.setProperty("server.data", data.getPath());
                System.setProperty("server.url", "http://127.0.0.1:" + port + "/api/");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    // The folder where the server stand-in keeps what it received.
    public static File serverData() {
        return new File(System.getProperty("server.data"));
    }

    // What the server stand-in stored for endpoint (lower case): one form-encoded record a line.
    public static List<String> received(String endpoint) {
        File f = new File(serverData(), endpoint + ".txt");
        try {
            return f.exists() ? Files.readAllLines(f.toPath()) : Collections.<String>emptyList();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static MainActivity startSignedIn() {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "Camera";
        shadowOf(ISHApplication.getInstance().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        ISHApplication.getInstance().getPrefManager().storeUser(new User("u1", "Ani", "2", "JKT"));
        // Robolectric keeps one class loader for the tests, so the static that outlives a test is
        // set to this test's app: FileProvider's roots.
        try {
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    // Taps the grid item at position the way a finger does, through the grid's touch listener.
    public static void tapGridItem(MainActivity activity, int position) {
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        View item = grid.getLayoutManager().findViewByPosition(position);
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(getMainLooper()).idle();
    }

    // Opens the screen at position of the grid and returns its fragment.
    public static Fragment openScreen(MainActivity activity, int position) {
        tapGridItem(activity, position);
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    // The camera's part: writes a JPEG to the file the screen asked for, then answers RESULT_OK.
    public static File answerCamera(MainActivity activity) throws IOException {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File photo = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        shadowOf(getMainLooper()).idle();
        return photo;
    }

    // The camera closed with no photo: its file stays empty and the answer is RESULT_CANCELED.
    public static void cancelCamera(MainActivity activity) {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        shadowOf(getMainLooper()).idle();
    }

    // Runs the main looper, where Volley delivers the server's replies, until done holds.
    public static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        if (!done.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }
}
