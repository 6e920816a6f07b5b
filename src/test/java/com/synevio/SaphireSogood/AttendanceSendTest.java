/*
 * Drives the attendance list's send action end to end: an attendance row is stored unsent, the
 * attendance screen at grid position 8 is opened, its swipe callback is fired leftward on the
 * first row, and the confirm dialog's positive button is clicked. The first test waits until the
 * test server has logged an attendance_entry request carrying the row's id and the stored flag has
 * become 1. The second test puts a request queue that fails every request in the application's
 * place before opening the screen, then checks that the flag stays 0. Both tests read the flag
 * back through the shared flag helper.
 */
package com.synevio.SaphireSogood;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.android.volley.NoConnectionError;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.NoCache;
import com.synevio.SaphireSogood.database.TableAttendance;
import com.synevio.SaphireSogood.database.TableAttendanceAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;

/**
 * Overview Attendance's send swipe posts the row to ATTENDANCE_ENTRY on the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendanceSendTest {

    @Test
    public void swipingLeftAndSayingYesPostsTheRow() throws Exception {
        // The row starts unsent (flag 0), which is the state the send is expected to change.
        new TableAttendanceAdapter(ISHApplication.getInstance()).insertData(new TableAttendance(), "att-1", "u1",
                "2024-05-02", "08:00:00", "IN", "106.8", "-6.2", "OF1", 1, "1", "att-1.jpg", "/p/att-1.jpg",
                "10.0.0.2", "02:00:00:00:00:01", "350000000000001", 0);
        Fragment screen = AppTestSupport.openScreen(AppTestSupport.startSignedIn(), 8);
        RecyclerView list = screen.getView().findViewById(R.id.recyclerView);
        // The private swipe callback is reached by reflection and called directly, so the test
        // needs no simulated touch drag to trigger the send.
        Field swipe = screen.getClass().getDeclaredField("swipeController");
        swipe.setAccessible(true);
        ((ItemTouchHelper.Callback) swipe.get(screen)).onSwiped(list.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // waitFor rechecks its condition because the request and its answer travel through the
        // queue's own threads, not the test thread.
        AppTestSupport.waitFor(() -> AppTestSupport.received("attendance_entry").stream()
                .anyMatch(l -> l.contains("id_a=att-1")));
        // The flag is awaited separately because the row is marked sent only after the server's
        // answer is handled, which can come after the request is logged.
        AppTestSupport.waitFor(() -> flag("att-1") == 1);
    }

    @Test
    public void aSendThatFailsLeavesTheRowUnsent() throws Exception {
        new TableAttendanceAdapter(ISHApplication.getInstance()).insertData(new TableAttendance(), "att-2", "u1",
                "2024-05-02", "17:00:00", "OUT", "106.8", "-6.2", "OF1", 1, "1", "att-2.jpg", "/p/att-2.jpg",
                "10.0.0.2", "02:00:00:00:00:01", "350000000000001", 0);
        MainActivity activity = AppTestSupport.startSignedIn();
        // The phone has no connection: every request fails, and its failure reaches the screen.
        RequestQueue offline = new RequestQueue(new NoCache(), request -> {
            throw new NoConnectionError();
        });
        AtomicBoolean failed = new AtomicBoolean();
        // The finished listener runs as a request completes, after its error has been delivered,
        // so the flag tells the test that the screen has already handled the failure.
        offline.addRequestFinishedListener(request -> failed.set(true));
        offline.start();
        // The failing queue is set on the application before the screen is opened, so the send
        // made from that screen goes through it.
        Field queue = ISHApplication.class.getDeclaredField("mRequestQueue");
        queue.setAccessible(true);
        queue.set(ISHApplication.getInstance(), offline);
        Fragment screen = AppTestSupport.openScreen(activity, 8);
        RecyclerView list = screen.getView().findViewById(R.id.recyclerView);
        Field swipe = screen.getClass().getDeclaredField("swipeController");
        swipe.setAccessible(true);
        ((ItemTouchHelper.Callback) swipe.get(screen)).onSwiped(list.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        AppTestSupport.waitFor(failed::get);
        // Stopping the queue ends its dispatcher threads so they do not run on into later tests.
        offline.stop();
        assertEquals(0, flag("att-2"));
    }

    /**
     * Looks the row up by its id column; get(0) throws if no row matches, so a deleted row fails
     * the test instead of reading as unsent.
     */
    private static int flag(String id) {
        return new TableAttendanceAdapter(ISHApplication.getInstance()).getDatabyCondition("id", id).get(0).getFlag();
    }
}
