package com.synevio.SaphireSogood;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.synevio.SaphireSogood.database.TableKategori;
import com.synevio.SaphireSogood.database.TableKategoriAdapter;
import com.synevio.SaphireSogood.database.TableMOffice;
import com.synevio.SaphireSogood.database.TableMOfficeAdapter;
import com.synevio.SaphireSogood.database.TableProduk;
import com.synevio.SaphireSogood.database.TableProdukAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, with the host's part done here: the sign-in stand-in stores a user, master rows come
 * in through the app's own adapters, then MainActivity starts and what it shows is printed.
 * Run: mvn -B -q test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() {
        new TableMOfficeAdapter(ISHApplication.getInstance()).insertData(new TableMOffice(), "OF1", "Toko Maju", 1,
                "outlet", "Jl. Merdeka 1", "Jakarta", "DKI", "u1", "-6.2", "106.8", "", "", "", "JKT", "", "", "", "", "");
        new TableKategoriAdapter(ISHApplication.getInstance()).insertData(new TableKategori(), "Rice Cooker", "", "");
        new TableProdukAdapter(ISHApplication.getInstance()).insertData(new TableProduk(), "P1", "RC-100", "Rice Cooker",
                "Digital", 0, "", "JKT", "350000", "", 0);

        MainActivity activity = AppTestSupport.startSignedIn();
        System.out.println("Title: " + activity.getSupportActionBar().getTitle());
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            TextView label = grid.getLayoutManager().findViewByPosition(i).findViewById(R.id.country_name);
            System.out.println((i + 1) + ". " + label.getText());
        }
    }
}
