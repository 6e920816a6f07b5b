/*
 * Fills in the competitor price screen at grid position 0: pickers for location, category,
 * competitor and product, two price fields, a note, two period dates and a photo. The save test
 * runs on an Indonesian-locale phone and checks the price formatting, the stored row, its photo
 * chunks, and that those chunks reach the test server's image endpoint and are joined there into
 * the same JPEG. The refusal tests press save with inputs missing and expect each check's toast or
 * field error in turn, with nothing stored.
 */
package com.synevio.SaphireSogood;

import android.support.v4.app.Fragment;

import com.synevio.SaphireSogood.database.TableCompetitor;
import com.synevio.SaphireSogood.database.TableCompetitorAdapter;
import com.synevio.SaphireSogood.database.TableImageAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static com.synevio.SaphireSogood.ScreenTestSupport.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CompetitorPriceTest {

    // On a phone set to Indonesian, whose own grouping separator is ".".
    @Test
    @Config(qualifiers = "in-rID")
    public void savesThePriceEnteredThroughThePickersAndFieldsAndSendsThePhoto() throws Exception {
        // start() gives a signed-in activity, whose user id and name appear in the saved row.
        MainActivity activity = start();
        Fragment screen = AppTestSupport.openScreen(activity, 0);

        tap(screen, R.id.txtLocationSellout);
        assertEquals(asList("Toko Jaya", "Toko Maju"), rows());
        assertEquals(asList("Toko Jaya"), search("jaya"));
        choose("Toko Jaya");
        pick(screen, R.id.txtKategoriSellout, asList("TV", "Kulkas"), "TV");
        // The competitor picker lists the brands of the chosen category; for TV these are Polar
        // and Sonic.
        pick(screen, R.id.txtType, asList("Polar", "Sonic"), "Polar");
        // Products are offered in the table's order, not sorted, so the expected list is given as
        // shown.
        pick(screen, R.id.txtKategoridetail, asList("TV-40", "TV-32B", "TV-55", "TV-43", "TV-32"), "TV-43");
        type(screen, R.id.editText1, "Polar 43");
        type(screen, R.id.editText2, "1250000");
        // The normal price is grouped with "," even under a locale whose own separator is ".", and
        // the stored value at 239 has no separator at all.
        assertEquals("1,250,000", text(screen, R.id.editText2));
        type(screen, R.id.editText6, "999000");
        type(screen, R.id.editText3, "diskon akhir tahun");
        pickDate(screen, R.id.editText4, 2026, 2, 5);
        pickDate(screen, R.id.editText5, 2026, 3, 1);
        // Month index 2 is March, shown as "Maret" after the Indonesian day name.
        assertTrue(text(screen, R.id.editText4).endsWith(", 5 Maret 2026"));
        File photo = takePhoto(activity, screen);
        tap(screen, R.id.save);

        List<TableCompetitor> saved = new TableCompetitorAdapter(activity).getAllData();
        assertEquals(1, saved.size());
        TableCompetitor row = saved.get(0);
        // "u1" and "Ani" come from the signed-in user, "K2" is the office code for "Toko Jaya",
        // and the competitor column holds the picker's "Polar".
        assertEquals("u1|Ani|K2|TV-43|1250000|999000|diskon akhir tahun|Polar|0|" + photo.getName(),
                join(row.getPerner(), row.getNama(), row.getKode_office(), row.getProduct(), row.getNormalPrice(),
                        row.getPromoPrice(), row.getKeterangan(), row.getCompetitor(), row.getFlag(), row.getPhoto()));
        // Index 2 becomes month 3 in the stored period ("2026-3-5"), and index 3 becomes month 4.
        assertTrue(row.getPeriodeawal(), row.getPeriodeawal().matches("2026-3-5 \\d\\d:\\d\\d:\\d\\d"));
        assertTrue(row.getPeriodeakhir(), row.getPeriodeakhir().matches("2026-4-1 \\d\\d:\\d\\d:\\d\\d"));
        // The JPEG bytes returned here are compared with the file the server puts together.
        byte[] jpeg = assertPhotoChunks(row.getUnixId(), "CompetitorPrice");
        // The chunks go to the image endpoint, where the server stand-in puts the photo together.
        File whole = new File(AppTestSupport.serverData(), "photos/" + photo.getName());
        TableImageAdapter images = new TableImageAdapter(activity);
        // The wait ends only when the joined file exists and no image row is still flagged 0,
        // meaning every chunk has been marked sent.
        AppTestSupport.waitFor(() -> whole.exists() && images.getDatabyCondition("flag", 0).isEmpty());
        // The joined file must equal the photo byte for byte, so a lost or reordered chunk fails
        // here.
        assertArrayEquals(jpeg, Files.readAllBytes(whole.toPath()));
        assertSavedAndReloaded(activity, screen, "Data berhasil disimpan");
    }

    // The pickers first, then the photo, then each field in turn; picking a category refills the
    // competitors and products of that category.
    @Test
    public void refusesAnIncompleteEntryOneCheckAtATime() throws Exception {
        final MainActivity activity = start();
        Fragment screen = AppTestSupport.openScreen(activity, 0);
        TableCompetitorAdapter table = new TableCompetitorAdapter(activity);

        // With no picker chosen, and again at 265 with no product, the same general toast is
        // shown.
        assertRefused(activity, screen, "Pastikan data tidak ada yang kosong!", 0, null, table::getAllData);
        pick(screen, R.id.txtLocationSellout, asList("Toko Jaya", "Toko Maju"), "Toko Maju");
        pick(screen, R.id.txtKategoriSellout, asList("TV", "Kulkas"), "Kulkas");
        // After "Kulkas" is picked, the competitor picker offers only that category's brand,
        // "Frost".
        pick(screen, R.id.txtType, asList("Frost"), "Frost");
        assertRefused(activity, screen, "Pastikan data tidak ada yang kosong!", 0, null, table::getAllData);
        pick(screen, R.id.txtKategoridetail, asList("KL-1"), "KL-1");
        // The photo is checked before any text field.
        assertRefused(activity, screen, "Pastikan Foto hasil kamera tidak kosong!", 0, null, table::getAllData);
        takePhoto(activity, screen);
        // editText1 is left empty throughout, yet the first field error falls on the normal price.
        assertRefused(activity, screen, null, R.id.editText2, "Harga Normal Diperlukan", table::getAllData);
        type(screen, R.id.editText2, "100");
        assertRefused(activity, screen, null, R.id.editText6, "Harga Promo Diperlukan", table::getAllData);
        type(screen, R.id.editText6, "90");
        assertRefused(activity, screen, null, R.id.editText3, "Keterangan Diperlukan", table::getAllData);
        type(screen, R.id.editText3, "x");
        assertRefused(activity, screen, null, R.id.editText4, "Periode Awal Diperlukan", table::getAllData);
        pickDate(screen, R.id.editText4, 2026, 0, 1);
        // The test stops here, so no attempt with every field filled is made.
        assertRefused(activity, screen, null, R.id.editText5, "Periode Akhir Diperlukan", table::getAllData);
    }

    // A camera closed without a photo leaves no photo to save.
    @Test
    public void refusesTheSaveWhenTheCameraWasCancelled() throws Exception {
        MainActivity activity = start();
        Fragment screen = AppTestSupport.openScreen(activity, 0);

        pick(screen, R.id.txtLocationSellout, asList("Toko Jaya", "Toko Maju"), "Toko Maju");
        pick(screen, R.id.txtKategoriSellout, asList("TV", "Kulkas"), "Kulkas");
        pick(screen, R.id.txtType, asList("Frost"), "Frost");
        pick(screen, R.id.txtKategoridetail, asList("KL-1"), "KL-1");
        tap(screen, R.id.ib_rent_sellout);
        // The camera closes without a picture; every other input is then filled, so only the photo
        // can cause the refusal.
        AppTestSupport.cancelCamera(activity);
        type(screen, R.id.editText2, "100");
        type(screen, R.id.editText6, "90");
        type(screen, R.id.editText3, "x");
        pickDate(screen, R.id.editText4, 2026, 0, 1);
        pickDate(screen, R.id.editText5, 2026, 0, 2);
        assertRefused(activity, screen, "Pastikan Foto hasil kamera tidak kosong!", 0, null,
                new TableCompetitorAdapter(activity)::getAllData);
    }

    // The competitor is one of the pickers: a row is not saved without one.
    @Test
    public void refusesTheSaveWithoutACompetitor() throws Exception {
        MainActivity activity = start();
        Fragment screen = AppTestSupport.openScreen(activity, 0);

        pick(screen, R.id.txtLocationSellout, asList("Toko Jaya", "Toko Maju"), "Toko Maju");
        pick(screen, R.id.txtKategoriSellout, asList("TV", "Kulkas"), "Kulkas");
        // Everything is filled except the competitor picker txtType.
        pick(screen, R.id.txtKategoridetail, asList("KL-1"), "KL-1");
        takePhoto(activity, screen);
        type(screen, R.id.editText2, "100");
        type(screen, R.id.editText6, "90");
        type(screen, R.id.editText3, "x");
        pickDate(screen, R.id.editText4, 2026, 0, 1);
        pickDate(screen, R.id.editText5, 2026, 0, 2);
        assertRefused(activity, screen, "Pastikan data tidak ada yang kosong!", 0, null,
                new TableCompetitorAdapter(activity)::getAllData);
    }
}
