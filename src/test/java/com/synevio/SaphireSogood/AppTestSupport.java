package com.synevio.SaphireSogood;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.synevio.SaphireSogood.utility.User;

import org.robolectric.Robolectric;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the signed-in user that the sign-in service would leave, the started
 * MainActivity, and a tap on one item of its grid.
 */
public class AppTestSupport {

    public static MainActivity startSignedIn() {
        ISHApplication.getInstance().getPrefManager().storeUser(new User("u1", "Ani", "2", "JKT"));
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
}
