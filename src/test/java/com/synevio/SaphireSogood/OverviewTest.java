/*
 * Tests the three list screens at grid positions 6, 7 and 8. The sell-out list shows only some of
 * the stored rows, the SKU list shows every row along with its sent state, and the attendance list
 * shows its rows, adds new rows on a pull to refresh, and deletes a row after a right swipe and a
 * confirmation. Each test gets a fresh signed-in activity from the field initializer. Rows are
 * stored directly through the table adapters before or after a screen opens, and the row helper
 * reads a row's texts from a ListView or a RecyclerView.
 */
package com.synevio.SaphireSogood;

import android.content.Context;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.synevio.SaphireSogood.database.TableAttendance;
import com.synevio.SaphireSogood.database.TableAttendanceAdapter;
import com.synevio.SaphireSogood.database.TableTransSKU;
import com.synevio.SaphireSogood.database.TableTransSKUAdapter;
import com.synevio.SaphireSogood.database.TableTransSellOut;
import com.synevio.SaphireSogood.database.TableTransSellOutAdapter;
import com.synevio.SaphireSogood.utility.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The three overview screens of the grid: what their lists show, a pull to refresh, a swipe. */
@RunWith(RobolectricTestRunner.class)
public class OverviewTest {

    /**
     * JUnit makes a new instance for every test, so each test starts its own signed-in activity.
     */
    private final MainActivity activity = AppTestSupport.startSignedIn();

    /**
     * Stores an unsent attendance row with the given id, dated 2024-05-01 at 08:00:00, direction
     * "IN" and office "OF1".
     */
    private void attend(String id) {
        new TableAttendanceAdapter(activity).insertData(new TableAttendance(), id, "u1", "2024-05-01",
                "08:00:00", "IN", "106.8", "-6.2", "OF1", 1, "1", "p.jpg", "/p", "10.0.0.1", "mac", "imei", 0);
    }

    // The texts of the row at position, its views' ids given.
    private static String row(View list, int position, int... ids) {
        // A ListView child index counts only the children on screen, so this matches the adapter
        // position only while the list sits at its top.
        View item = list instanceof ListView ? ((ListView) list).getChildAt(position)
                : ((RecyclerView) list).getLayoutManager().findViewByPosition(position);
        StringBuilder s = new StringBuilder();
        for (int id : ids) {
            // Each text is followed by "|", so a single id gives "A2|" and a full row ends with a
            // separator.
            s.append(((TextView) item.findViewById(id)).getText()).append('|');
        }
        return s.toString();
    }

    @Test
    public void sellOutListsTheUnsentRows() {
        TableTransSellOutAdapter table = new TableTransSellOutAdapter(activity);
        table.insertData(new TableTransSellOut(), "u1", "2024-05-01", "K1", "Toko A", "P1", "Kulkas", 5000, 2, 0,
                "x1", "", "Budi", "Jl 1", "0812", 1, "");
        table.insertData(new TableTransSellOut(), "u1", "2024-05-02", "K1", "Toko A", "P2", "TV", 9000, 1, 1,
                "x2", "", "Sari", "Jl 2", "0813", 0, "");
        ListView list = AppTestSupport.openScreen(activity, 6).getView().findViewById(R.id.event_list);

        // Of the two stored rows, only the first, dated 2024-05-01, is listed.
        assertEquals(1, list.getCount());
        // The row shows the user, date, location name, category, the amount 5000 and the buyer.
        assertEquals("u1|2024-05-01|Toko A|Kulkas|5000|Budi|", row(list, 0, R.id.textUserid, R.id.textTanggal,
                R.id.textLoc, R.id.textProd, R.id.textJual, R.id.textPembeli));
    }

    @Test
    public void sellOutPullAfterAFailedFirstLoadListsTheRows() throws Exception {
        // Nobody is signed in when the screen opens, so its first load fails.
        activity.getSharedPreferences("user", Context.MODE_PRIVATE).edit().clear().commit();
        View screen = AppTestSupport.openScreen(activity, 6).getView();
        // The user is stored again only after the screen's failed first load, so only the pulls
        // can list the row.
        ISHApplication.getInstance().getPrefManager().storeUser(new User("u1", "Ani", "2", "JKT"));
        new TableTransSellOutAdapter(activity).insertData(new TableTransSellOut(), "u1", "2024-05-01", "K1", "Toko A",
                "P1", "Kulkas", 5000, 2, 0, "x1", "", "Budi", "Jl 1", "0812", 1, "");
        // The refresh listener is private, so it is read by reflection from the SwipeRefreshLayout
        // and called directly.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        SwipeRefreshLayout.OnRefreshListener pull =
                (SwipeRefreshLayout.OnRefreshListener) listener.get(screen.findViewById(R.id.swipeRefresh));
        // Two pulls: the second must not list the row twice.
        for (int i = 0; i < 2; i++) {
            pull.onRefresh();
            shadowOf(getMainLooper()).idle();
        }

        ListView list = screen.findViewById(R.id.event_list);
        // One row after two pulls shows that the second pull replaced the list rather than adding
        // to it.
        assertEquals(1, list.getCount());
        assertEquals("u1|Kulkas|", row(list, 0, R.id.textUserid, R.id.textProd));
    }

    @Test
    public void skuListsEveryRowWithWhetherItWasSent() {
        TableTransSKUAdapter table = new TableTransSKUAdapter(activity);
        table.insertData(new TableTransSKU(), "2024-05-01", "K1", "u1", "P1", 1, "", 0, "s1", "Toko A", "Kulkas");
        table.insertData(new TableTransSKU(), "2024-05-02", "K1", "u1", "P2", 0, "", 1, "s2", "Toko A", "TV");
        RecyclerView list = AppTestSupport.openScreen(activity, 7).getView().findViewById(R.id.recyclerView);

        // Both rows are listed, sent or not.
        assertEquals(2, list.getAdapter().getItemCount());
        int[] ids = {R.id.txtId, R.id.textTanggal, R.id.textJam, R.id.textLoc, R.id.textProd, R.id.textFlag};
        // The third text shows the product id, the location carries an "Office ID" prefix, and the
        // last text gives the row's sent state.
        assertEquals("s1|2024-05-01|P1|Office ID Toko A|Kulkas|Belum terkirim ke server|", row(list, 0, ids));
        assertEquals("s2|2024-05-02|P2|Office ID Toko A|TV|Sudah terkirim ke server|", row(list, 1, ids));
    }

    @Test
    public void attendanceListsItsRowsAndEachPullShowsTheRowsStoredSince() throws Exception {
        attend("A3");
        View screen = AppTestSupport.openScreen(activity, 8).getView();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The attendance row shows its id, date, time, office with the "Office ID" prefix,
        // direction and sent state.
        assertEquals("A3|2024-05-01|08:00:00|Office ID OF1|IN|Belum terkirim ke server|", row(list, 0, R.id.txtId,
                R.id.textTanggal, R.id.textJam, R.id.textLoc, R.id.textProd, R.id.textFlag));

        // A pull ends in the listener once the spinner's view animation ends, which Robolectric
        // never reports to the view: the listener is fired as that end would fire it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        SwipeRefreshLayout.OnRefreshListener pull =
                (SwipeRefreshLayout.OnRefreshListener) listener.get(screen.findViewById(R.id.swipeRefresh));
        // Rows are listed by id, so each new row comes first; the second pull is the one that
        // goes stale when the refreshed adapter is not the one shown.
        for (String id : new String[] {"A2", "A1"}) {
            attend(id);
            pull.onRefresh();
            shadowOf(getMainLooper()).idle();
            // Only the first row is checked, which must be the row just stored.
            assertEquals(id + "|", row(list, 0, R.id.txtId));
        }
    }

    @Test
    public void attendanceDeleteSwipeAsksThenDeletesTheRow() {
        attend("A1");
        RecyclerView list = AppTestSupport.openScreen(activity, 8).getView().findViewById(R.id.recyclerView);
        // A finger drags the first row to the right, across the list.
        long t = SystemClock.uptimeMillis();
        // The drag goes right from x 20 to 300 in ten 28-pixel steps 20 ms apart, lifting at 220
        // ms.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, 20 + 28 * i, 20, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, 300, 20, 0));
        // A second of looper time lets the swipe finish and its confirm dialog appear.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));

        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        TableAttendanceAdapter table = new TableAttendanceAdapter(activity);
        // The row is still stored while the dialog waits, so the swipe alone deletes nothing.
        assertEquals(1, table.getDatabyCondition("id", "A1").size());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // Only the positive button's click removes the row from the table.
        assertTrue(table.getDatabyCondition("id", "A1").isEmpty());
    }
}
