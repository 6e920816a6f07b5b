/*
 * Fills in the competitor activity screen at grid position 1 through its own widgets: searchable
 * pickers for location and category, five text fields, two date pickers and the camera. The save
 * test checks the single stored row field by field, its photo chunks and the screen's reload after
 * saving. The refusal tests press save with inputs still missing and expect either a toast or an
 * error on one field, each time with no row stored. The statically imported helpers carry out the
 * taps, typing, picks and assertions.
 */
package com.synevio.SaphireSogood;

import android.support.v4.app.Fragment;

import com.synevio.SaphireSogood.database.TableCompetitorActivity;
import com.synevio.SaphireSogood.database.TableCompetitorActivityAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import static com.synevio.SaphireSogood.ScreenTestSupport.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CompetitorActivityTest {

    @Test
    public void savesTheActivityEnteredThroughThePickersAndFields() throws Exception {
        MainActivity activity = start();
        Fragment screen = AppTestSupport.openScreen(activity, 1);

        // Tapping the location field opens a list of locations with a search box; the search
        // ignores case, so "MAJU" finds only "Toko Maju".
        tap(screen, R.id.txtLocationSellout);
        assertEquals(asList("Toko Jaya", "Toko Maju"), rows());
        assertEquals(asList("Toko Maju"), search("MAJU"));
        choose("Toko Maju");
        tap(screen, R.id.txtKategoriSellout);
        // After a location is chosen, the category list offers "Kulkas" for the search "kul".
        assertEquals(asList("Kulkas"), search("kul"));
        choose("Kulkas");
        type(screen, R.id.editText1, "Frost");
        type(screen, R.id.editText2, "Cashback");
        type(screen, R.id.editText6, "Lobby");
        type(screen, R.id.editText3, "dua minggu");
        // Months are counted from 0 as in Calendar: (2026, 0, 2) is 2 January and (2026, 11, 9) is
        // 9 December.
        pickDate(screen, R.id.editText4, 2026, 0, 2);
        pickDate(screen, R.id.editText5, 2026, 11, 9);
        // The date field shows an Indonesian day name, day, month name and year, not the stored
        // form.
        assertEquals("Rabu, 9 Desember 2026", text(screen, R.id.editText5));
        File photo = takePhoto(activity, screen);
        tap(screen, R.id.save);

        List<TableCompetitorActivity> saved = new TableCompetitorActivityAdapter(activity).getAllData();
        assertEquals(1, saved.size());
        TableCompetitorActivity row = saved.get(0);
        // "K1" is the office code stored for "Toko Maju", "u1" is the signed-in user, and flag 0
        // marks the row as not yet sent.
        assertEquals("K1|Kulkas|Frost|Cashback|Lobby|dua minggu|0|u1|" + photo.getName(),
                join(row.getKode_office(), row.getProduct_type(), row.getCompetitor(), row.getActivity(),
                        row.getArea_activity(), row.getKeterangan(), row.getFlag(), row.getUserid(), row.getPhoto()));
        // The stored period has an unpadded month and day ("2026-1-2") followed by a time of day;
        // the time varies, so only its pattern is checked.
        assertTrue(row.getPeriodeawal(), row.getPeriodeawal().matches("2026-1-2 \\d\\d:\\d\\d:\\d\\d"));
        assertTrue(row.getPeriodeakhir(), row.getPeriodeakhir().matches("2026-12-9 \\d\\d:\\d\\d:\\d\\d"));
        // The photo is checked through the row's unixId together with this screen's module name.
        assertPhotoChunks(row.getUnixId(), "CompetitorActivity");
        assertSavedAndReloaded(activity, screen, "Data berhasil disimpan");
    }

    // Location and category first, then each field in turn, the photo last.
    @Test
    public void refusesAnIncompleteEntryOneCheckAtATime() throws Exception {
        MainActivity activity = start();
        Fragment screen = AppTestSupport.openScreen(activity, 1);
        // Each assertRefused reads this table to confirm that a refused save stored nothing.
        TableCompetitorActivityAdapter table = new TableCompetitorActivityAdapter(activity);

        // assertRefused takes either a toast text with field 0 and no error, or no toast with a
        // field id and the error expected on that field.
        assertRefused(activity, screen, "Pastikan lokasi tidak kosong!", 0, null, table::getAllData);
        pick(screen, R.id.txtLocationSellout, asList("Toko Jaya", "Toko Maju"), "Toko Jaya");
        assertRefused(activity, screen, "Pastikan kategori tidak kosong!", 0, null, table::getAllData);
        pick(screen, R.id.txtKategoriSellout, asList("TV", "Kulkas"), "TV");
        assertRefused(activity, screen, null, R.id.editText1, "Merk Kompetitor diperlukan", table::getAllData);
        type(screen, R.id.editText1, "Sonic");
        assertRefused(activity, screen, null, R.id.editText2, "Activity diperlukan", table::getAllData);
        type(screen, R.id.editText2, "a");
        assertRefused(activity, screen, null, R.id.editText6, "Area Activity diperlukan", table::getAllData);
        type(screen, R.id.editText6, "b");
        assertRefused(activity, screen, null, R.id.editText3, "Keterangan diperlukan", table::getAllData);
        type(screen, R.id.editText3, "c");
        // Both period fields carry the same message, so only the field id tells the start-date
        // check from the end-date check.
        assertRefused(activity, screen, null, R.id.editText4, "Tanggal Periode diperlukan", table::getAllData);
        pickDate(screen, R.id.editText4, 2026, 0, 2);
        assertRefused(activity, screen, null, R.id.editText5, "Tanggal Periode diperlukan", table::getAllData);
        pickDate(screen, R.id.editText5, 2026, 0, 3);
        // With every field filled, the missing photo is the last check left.
        assertRefused(activity, screen, "Pastikan Foto hasil kamera tidak kosong!", 0, null, table::getAllData);
    }

    // A camera closed without a photo leaves no photo to save.
    @Test
    public void refusesTheSaveWhenTheCameraWasCancelled() throws Exception {
        MainActivity activity = start();
        Fragment screen = AppTestSupport.openScreen(activity, 1);

        pick(screen, R.id.txtLocationSellout, asList("Toko Jaya", "Toko Maju"), "Toko Jaya");
        pick(screen, R.id.txtKategoriSellout, asList("TV", "Kulkas"), "TV");
        // The photo button starts the camera, and cancelCamera closes it without returning a
        // picture.
        tap(screen, R.id.ib_rent_sellout);
        AppTestSupport.cancelCamera(activity);
        type(screen, R.id.editText1, "Sonic");
        type(screen, R.id.editText2, "a");
        type(screen, R.id.editText6, "b");
        type(screen, R.id.editText3, "c");
        pickDate(screen, R.id.editText4, 2026, 0, 2);
        pickDate(screen, R.id.editText5, 2026, 0, 3);
        // The same photo toast as for a photo never taken shows that a cancelled camera leaves
        // nothing behind to save.
        assertRefused(activity, screen, "Pastikan Foto hasil kamera tidak kosong!", 0, null,
                new TableCompetitorActivityAdapter(activity)::getAllData);
    }
}
