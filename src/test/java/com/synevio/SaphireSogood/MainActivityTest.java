package com.synevio.SaphireSogood;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.synevio.SaphireSogood.menu.UploadAll;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void gridOpensTheTappedScreenAndBackReturnsToIt() {
        MainActivity activity = AppTestSupport.startSignedIn();
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        assertEquals(10, grid.getAdapter().getItemCount());
        TextView label = grid.getLayoutManager().findViewByPosition(9).findViewById(R.id.country_name);
        assertEquals("Upload All", label.getText().toString());

        AppTestSupport.tapGridItem(activity, 9);
        assertEquals("Upload Data", activity.getSupportActionBar().getTitle().toString());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof UploadAll);

        activity.onSupportNavigateUp();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Field Sales", activity.getSupportActionBar().getTitle().toString());
    }
}
