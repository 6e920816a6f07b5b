/*
 * Fills in the competitor product screen at grid position 2: location and category pickers, four
 * text fields, a launch date and a photo. The save test checks the stored row, its photo chunks
 * and the reload after saving. The refusal tests walk through the checks in order. The last test
 * gives the photo button zero size before the camera answers, and checks that the photo is still
 * saved.
 */
package com.synevio.SaphireSogood;

import android.support.v4.app.Fragment;

import com.synevio.SaphireSogood.database.TableCompetitorProduct;
import com.synevio.SaphireSogood.database.TableCompetitorProductAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import static com.synevio.SaphireSogood.ScreenTestSupport.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CompetitorProductTest {

    @Test
    public void savesTheProductEnteredThroughThePickersAndFields() throws Exception {
        MainActivity activity = start();
        Fragment screen = AppTestSupport.openScreen(activity, 2);

        tap(screen, R.id.txtLocationSellout);
        assertEquals(asList("Toko Jaya", "Toko Maju"), rows());
        // "ja" matches only "Toko Jaya", since "Toko Maju" does not contain it.
        assertEquals(asList("Toko Jaya"), search("ja"));
        choose("Toko Jaya");
        tap(screen, R.id.txtKategoriSellout);
        assertEquals(asList("TV", "Kulkas"), rows());
        // The category search ignores case: "tv" finds "TV".
        assertEquals(asList("TV"), search("tv"));
        choose("TV");
        type(screen, R.id.editText1, "Sonic");
        type(screen, R.id.editText2, "S-40");
        type(screen, R.id.editText3, "3000000");
        type(screen, R.id.editText4, "hemat listrik");
        // Month index 5 is June; this screen stores the launch date as a zero-padded date with no
        // time, "2026-06-30".
        pickDate(screen, R.id.editText5, 2026, 5, 30);
        File photo = takePhoto(activity, screen);
        tap(screen, R.id.save);

        List<TableCompetitorProduct> saved = new TableCompetitorProductAdapter(activity).getAllData();
        assertEquals(1, saved.size());
        TableCompetitorProduct row = saved.get(0);
        // "K2" is the office code for "Toko Jaya"; the price is stored as typed, "3000000".
        assertEquals("K2|TV|Sonic|S-40|3000000|hemat listrik|2026-06-30|0|u1|" + photo.getName(),
                join(row.getKode_office(), row.getProduct_category(), row.getBrand_competitor(), row.getProduct_type(),
                        row.getProduct_price(), row.getProduct_value(), row.getDate_launch(), row.getFlag(),
                        row.getUserid(), row.getPhoto()));
        // The photo is checked through the row's unixId with this screen's module name.
        assertPhotoChunks(row.getUnixId(), "CompetitorProduct");
        assertSavedAndReloaded(activity, screen, "Data berhasil disimpan");
    }

    // Location and category first, then the photo, then each field in turn.
    @Test
    public void refusesAnIncompleteEntryOneCheckAtATime() throws Exception {
        MainActivity activity = start();
        Fragment screen = AppTestSupport.openScreen(activity, 2);
        TableCompetitorProductAdapter table = new TableCompetitorProductAdapter(activity);

        pick(screen, R.id.txtLocationSellout, asList("Toko Jaya", "Toko Maju"), "Toko Maju");
        // With a location but no category the general toast is shown; then the photo is checked
        // before any field.
        assertRefused(activity, screen, "Pastikan semua data sudah terisi!", 0, null, table::getAllData);
        pick(screen, R.id.txtKategoriSellout, asList("TV", "Kulkas"), "Kulkas");
        assertRefused(activity, screen, "Pastikan Foto hasil kamera tidak kosong!", 0, null, table::getAllData);
        takePhoto(activity, screen);
        assertRefused(activity, screen, null, R.id.editText1, "Merk Competitor Diperlukan", table::getAllData);
        type(screen, R.id.editText1, "Frost");
        assertRefused(activity, screen, null, R.id.editText2, "Tipe Produk Diperlukan", table::getAllData);
        type(screen, R.id.editText2, "F1");
        assertRefused(activity, screen, null, R.id.editText3, "Harga Kompetitor Diperlukan", table::getAllData);
        type(screen, R.id.editText3, "1");
        assertRefused(activity, screen, null, R.id.editText4, "Keunggulan Produk Diperlukan", table::getAllData);
        type(screen, R.id.editText4, "2");
        // The test stops at the date check without saving a complete entry.
        assertRefused(activity, screen, null, R.id.editText5, "Tanggal Diperlukan", table::getAllData);
    }

    // A camera closed without a photo leaves no photo to save.
    @Test
    public void refusesTheSaveWhenTheCameraWasCancelled() throws Exception {
        MainActivity activity = start();
        Fragment screen = AppTestSupport.openScreen(activity, 2);

        pick(screen, R.id.txtLocationSellout, asList("Toko Jaya", "Toko Maju"), "Toko Maju");
        pick(screen, R.id.txtKategoriSellout, asList("TV", "Kulkas"), "Kulkas");
        tap(screen, R.id.ib_rent_sellout);
        // The camera closes without a picture, and everything else is filled afterwards.
        AppTestSupport.cancelCamera(activity);
        type(screen, R.id.editText1, "Frost");
        type(screen, R.id.editText2, "F1");
        type(screen, R.id.editText3, "1");
        type(screen, R.id.editText4, "2");
        pickDate(screen, R.id.editText5, 2026, 5, 30);
        assertRefused(activity, screen, "Pastikan Foto hasil kamera tidak kosong!", 0, null,
                new TableCompetitorProductAdapter(activity)::getAllData);
    }

    // The camera's photo reaches a screen whose photo view has no size yet, as after the activity
    // is recreated while the camera is open: the photo is kept and saved.
    @Test
    public void keepsThePhotoThatReachesAViewWithNoSizeYet() throws Exception {
        MainActivity activity = start();
        Fragment screen = AppTestSupport.openScreen(activity, 2);

        pick(screen, R.id.txtLocationSellout, asList("Toko Jaya", "Toko Maju"), "Toko Maju");
        pick(screen, R.id.txtKategoriSellout, asList("TV", "Kulkas"), "Kulkas");
        tap(screen, R.id.ib_rent_sellout);
        // layout(0, 0, 0, 0) gives the photo button zero width and height before the camera's
        // answer arrives.
        view(screen, R.id.ib_rent_sellout).layout(0, 0, 0, 0);
        // answerCamera hands the screen a picture and returns its file, whose name is expected in
        // the saved row.
        File photo = AppTestSupport.answerCamera(activity);
        type(screen, R.id.editText1, "Frost");
        type(screen, R.id.editText2, "F1");
        type(screen, R.id.editText3, "1");
        type(screen, R.id.editText4, "2");
        pickDate(screen, R.id.editText5, 2026, 5, 30);
        tap(screen, R.id.save);

        List<TableCompetitorProduct> saved = new TableCompetitorProductAdapter(activity).getAllData();
        assertEquals(1, saved.size());
        // A matching photo name shows that the picture was kept even though the view it went to
        // had no size.
        assertEquals(photo.getName(), saved.get(0).getPhoto());
        assertSavedAndReloaded(activity, screen, "Data berhasil disimpan");
    }
}
