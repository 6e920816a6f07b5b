/*
 * Checks the main grid and its navigation: the grid has ten entries, and tapping the last one,
 * "Upload All", shows the UploadAll screen titled "Upload Data". Switching to UploadAll again and
 * pressing Up must bring back the Features grid titled "Field Sales" as the only fragment in the
 * container.
 */
package com.synevio.SaphireSogood;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.synevio.SaphireSogood.menu.Features;
import com.synevio.SaphireSogood.menu.UploadAll;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void gridOpensTheTappedScreenAndUpReturnsToIt() {
        MainActivity activity = AppTestSupport.startSignedIn();
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        assertEquals(10, grid.getAdapter().getItemCount());
        // Position 9 is the last of the ten grid entries.
        TextView label = grid.getLayoutManager().findViewByPosition(9).findViewById(R.id.country_name);
        assertEquals("Upload All", label.getText().toString());

        AppTestSupport.tapGridItem(activity, 9);
        assertEquals("Upload Data", activity.getSupportActionBar().getTitle().toString());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof UploadAll);

        // A save shows its screen anew; Up then leaves the grid alone in its place.
        activity.switchToFragment(UploadAll.class);
        activity.onSupportNavigateUp();
        // Idling the main looper runs the fragment changes that Up posted, before the title and
        // fragments are read.
        shadowOf(getMainLooper()).idle();
        assertEquals("Field Sales", activity.getSupportActionBar().getTitle().toString());
        // A single remaining fragment shows that both UploadAll instances were removed rather than
        // one being left beneath the grid.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof Features);
    }
}
