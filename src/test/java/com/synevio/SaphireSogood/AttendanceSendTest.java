package com.synevio.SaphireSogood;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.synevio.SaphireSogood.database.TableAttendance;
import com.synevio.SaphireSogood.database.TableAttendanceAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/**
 * Overview Attendance's send swipe posts the row to ATTENDANCE_ENTRY on the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendanceSendTest {

    @Test
    public void swipingLeftAndSayingYesPostsTheRow() throws Exception {
        new TableAttendanceAdapter(ISHApplication.getInstance()).insertData(new TableAttendance(), "att-1", "u1",
                "2024-05-02", "08:00:00", "IN", "106.8", "-6.2", "OF1", 1, "1", "att-1.jpg", "/p/att-1.jpg",
                "10.0.0.2", "02:00:00:00:00:01", "350000000000001", 0);
        Fragment screen = AppTestSupport.openScreen(AppTestSupport.startSignedIn(), 8);
        RecyclerView list = screen.getView().findViewById(R.id.recyclerView);
        Field swipe = screen.getClass().getDeclaredField("swipeController");
        swipe.setAccessible(true);
        ((ItemTouchHelper.Callback) swipe.get(screen)).onSwiped(list.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        AppTestSupport.waitFor(() -> AppTestSupport.received("attendance_entry").stream()
                .anyMatch(l -> l.contains("id_a=att-1")));
    }
}
