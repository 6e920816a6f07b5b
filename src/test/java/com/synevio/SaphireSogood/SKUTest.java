/*
 * Robolectric tests of the screen opened at position 5, which records ticked products. The
 * signed-in user picks an office, a category and a detail category, ticks product check boxes,
 * sets a date and takes a photo, then saves. A good save writes one TableTransSKU row per ticked
 * product, all under one unix id, and stores the photo as chunks in TableImage. A save with an
 * unmet check leaves both tables empty. Each test seeds master data through start, so the offices,
 * categories and products asserted here come from ScreenTestSupport.
 */
package com.synevio.SaphireSogood;

import android.support.v4.app.Fragment;
import android.widget.CheckBox;

import com.synevio.SaphireSogood.database.TableImageAdapter;
import com.synevio.SaphireSogood.database.TableTransSKU;
import com.synevio.SaphireSogood.database.TableTransSKUAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import static com.synevio.SaphireSogood.ScreenTestSupport.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SKUTest {

    @Test
    public void savesOneRowPerTickedProduct() throws Exception {
        MainActivity activity = start();
        Fragment screen = AppTestSupport.openScreen(activity, 5);

        tap(screen, R.id.txtLocationSellout);
        // Only the offices of user u1 are offered; Toko Lain belongs to u9.
        assertEquals(asList("Toko Jaya", "Toko Maju"), rows());
        assertEquals(asList("Toko Maju"), search("maju"));
        choose("Toko Maju");
        pick(screen, R.id.txt_kategori_sellout_arc, asList("TV", "Kulkas"), "TV");
        pick(screen, R.id.txt_kategori_sellout_arc2, asList("OLED", "LED"), "LED");
        // TV with LED in Toko Maju's region JKT gives P1, P2 and P6, while P4 is in BDG and is
        // left out. That makes three boxes, with the newest, TV-40, first.
        List<CheckBox> products = children(view(screen, R.id.list_stocksellout), CheckBox.class);
        assertEquals(3, products.size());
        assertEquals("Model Name : TV-40", products.get(0).getText().toString());
        for (CheckBox product : products) {
            product.performClick();
        }
        // Unticks the second box, TV-43, so only TV-40 and TV-32 stay ticked and two rows are
        // expected.
        products.get(1).performClick();
        // The month is counted from 0, so 1 is February, and the saved date reads 2026-2-3.
        pickDate(screen, R.id.editText1, 2026, 1, 3);
        File photo = takePhoto(activity, screen);
        tap(screen, R.id.save);

        List<TableTransSKU> saved = new TableTransSKUAdapter(activity).getAllData();
        assertEquals(2, saved.size());
        String[] expected = {"TV-40", "TV-32"};
        for (int i = 0; i < 2; i++) {
            TableTransSKU row = saved.get(i);
            // Fields in order: product id and model name (both the model name here), status 1,
            // user, date, office code and name, flag 0 and the photo file's name.
            assertEquals(expected[i] + "|" + expected[i] + "|1|u1|2026-2-3|K1|Toko Maju|0|" + photo.getName(),
                    join(row.getId_product(), row.getModel_name(), row.getStatus(), row.getUserid(), row.getTgl_input(),
                            row.getKode_office(), row.getOffice(), row.getFlag(), row.getPhoto()));
            // Rows of one save share the first row's unix id, which also keys the photo chunks
            // checked next.
            assertEquals(saved.get(0).getUnixId(), row.getUnixId());
        }
        assertPhotoChunks(saved.get(0).getUnixId(), "SKU");
        assertSavedAndReloaded(activity, screen, "Data berhasil tersimpan");
    }

    // The account before the category, the category before its details; then the account, the
    // date and the photo; with no products listed there is nothing to save.
    @Test
    public void refusesAnIncompleteEntryOneCheckAtATime() throws Exception {
        MainActivity activity = start();
        Fragment screen = AppTestSupport.openScreen(activity, 5);
        TableTransSKUAdapter table = new TableTransSKUAdapter(activity);

        // The pickers keep their order: the category needs an office, and the detail category
        // needs a category.
        tap(screen, R.id.txt_kategori_sellout_arc);
        assertEquals("Silahkan pilih Lokasi!", ShadowToast.getTextOfLatestToast());
        assertRefused(activity, screen, "Silahkan lakukan pilih Account terlebih dahulu!", 0, null, table::getAllData);
        // Toko Jaya is in region BDG, and no category is picked after it, so no products get
        // listed.
        pick(screen, R.id.txtLocationSellout, asList("Toko Jaya", "Toko Maju"), "Toko Jaya");
        tap(screen, R.id.txt_kategori_sellout_arc2);
        assertEquals("Silahkan pilih Kategori!", ShadowToast.getTextOfLatestToast());
        assertRefused(activity, screen, "Silahkan Isi tanggal terlebih dahulu", 0, null, table::getAllData);
        pickDate(screen, R.id.editText1, 2026, 1, 3);
        assertRefused(activity, screen, "Pastikan Foto hasil kamera tidak kosong!", 0, null, table::getAllData);
        takePhoto(activity, screen);
        tap(screen, R.id.save);
        assertEquals("Data tidak berhasil tersimpan", ShadowToast.getTextOfLatestToast());
        assertTrue(table.getAllData().isEmpty());
        assertTrue(new TableImageAdapter(activity).getAllData().isEmpty());
    }

    // A camera closed with no photo leaves no photo to save.
    @Test
    public void aCancelledCameraLeavesNoPhotoToSave() throws Exception {
        MainActivity activity = start();
        Fragment screen = AppTestSupport.openScreen(activity, 5);
        TableTransSKUAdapter table = new TableTransSKUAdapter(activity);

        // Opens the camera and closes it with no result, before any other field is set.
        tap(screen, R.id.ib_rent_sellout);
        AppTestSupport.cancelCamera(activity);
        pick(screen, R.id.txtLocationSellout, asList("Toko Jaya", "Toko Maju"), "Toko Maju");
        pick(screen, R.id.txt_kategori_sellout_arc, asList("TV", "Kulkas"), "TV");
        pick(screen, R.id.txt_kategori_sellout_arc2, asList("OLED", "LED"), "LED");
        children(view(screen, R.id.list_stocksellout), CheckBox.class).get(0).performClick();
        pickDate(screen, R.id.editText1, 2026, 1, 3);
        // Every other check passes here, so the refusal comes from the photo alone.
        assertRefused(activity, screen, "Pastikan Foto hasil kamera tidak kosong!", 0, null, table::getAllData);
    }
}
