/*
 * Robolectric tests of the screen at position 4, which records sales. After an office and a
 * category are picked, it lists the products of that office's region, each with a quantity field
 * and a total that the screen fills as quantity times price. A save also needs a photo, a date,
 * and the customer's name, address, phone and price. It writes one TableTransSellOut row for each
 * product with a quantity, all sharing one unix id, plus the photo as TableImage chunks of type
 * SellOut. pickMajuAndTv and fillCustomer are the shared steps; each test then varies one part and
 * checks what is saved or which check refuses.
 */
package com.synevio.SaphireSogood;

import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.synevio.SaphireSogood.database.TableImageAdapter;
import com.synevio.SaphireSogood.database.TableTransSellOut;
import com.synevio.SaphireSogood.database.TableTransSellOutAdapter;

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
public class SellOutTest {

    // Picks Toko Maju and TV: the TV products of the office's region JKT, each with a quantity
    // field and a total field, newest product first.
    static List<EditText> pickMajuAndTv(Fragment screen) throws Exception {
        tap(screen, R.id.txtLocationSellout);
        // Only u1's offices are offered, so Toko Lain (user u9) is absent.
        assertEquals(asList("Toko Jaya", "Toko Maju"), rows());
        assertEquals(asList("Toko Maju"), search("maju"));
        choose("Toko Maju");
        pick(screen, R.id.txt_kategori_sellout_arc, asList("TV", "Kulkas"), "TV");
        List<TextView> labels = children(view(screen, R.id.list_stocksellout), TextView.class);
        // Each row label joins the detail category and the model name.
        assertEquals("LED => TV-40", labels.get(0).getText().toString());
        List<EditText> fields = children(view(screen, R.id.list_stocksellout), EditText.class);
        // Four TV products share region JKT (P1, P2, P3, P6; P4 is in BDG). They give pairs of
        // quantity then total: TV-40 at 0-1, TV-55 at 2-3, TV-43 at 4-5 and TV-32 at 6-7.
        assertEquals(8, fields.size());
        return fields;
    }

    static void fillCustomer(MainActivity activity, Fragment screen) throws Exception {
        // The month is counted from 0, so this is 3 February 2026.
        pickDate(screen, R.id.editText1, 2026, 1, 3);
        type(screen, R.id.editText2, "Budi");
        type(screen, R.id.editText3, "Jl. Melati 1");
        type(screen, R.id.editText4, "0812345678");
        // editText5 is the customer price, saved as CustPrice.
        type(screen, R.id.editText5, "2000000");
    }

    @Test
    public void savesOneRowPerProductWithAQuantity() throws Exception {
        MainActivity activity = start();
        Fragment screen = AppTestSupport.openScreen(activity, 4);

        List<EditText> fields = pickMajuAndTv(screen);
        // Fields 2 and 6 are the quantities of TV-55 and TV-32.
        fields.get(2).setText("3");
        fields.get(6).setText("2");
        // 3 × 9,000,000 shows with dots as thousands separators; it is saved without them as
        // 27000000.
        assertEquals("27.000.000", fields.get(3).getText().toString());
        fillCustomer(activity, screen);
        // Sets the installation flag, which is saved as 1; left unset it is 0, as the next test
        // shows.
        tap(screen, R.id.radio_reminder_yes);
        File photo = takePhoto(activity, screen);
        tap(screen, R.id.save);

        List<TableTransSellOut> saved = new TableTransSellOutAdapter(activity).getAllData();
        assertEquals(2, saved.size());
        // Saved rows follow the list order, TV-55 before TV-32, and TV-32's total is 2 ×
        // 1,500,000.
        String[] expected = {"P3|TV-55|3|27000000", "P1|TV-32|2|3000000"};
        for (int i = 0; i < 2; i++) {
            TableTransSellOut row = saved.get(i);
            assertEquals(expected[i] + "|u1|K1|Toko Maju|0|Budi|Jl. Melati 1|0812345678|1|2000000|" + photo.getName(),
                    join(row.getId_product(), row.getModel_name(), row.getQty(), row.getTotal_jual(), row.getUserid(),
                            row.getKode_office(), row.getOffice(), row.getFlag(), row.getNama(), row.getAddress(),
                            row.getPhone(), row.getInstalation(), row.getCustPrice(), row.getPhoto()));
            // One unix id covers the whole save, and it also keys the photo chunks.
            assertEquals(saved.get(0).getUnixId(), row.getUnixId());
            // The date picked (3 February 2026), with the time of day of the save.
            assertTrue(row.getTgl_input(), row.getTgl_input().matches("2026-2-3 \\d\\d:\\d\\d:\\d\\d"));
        }
        assertPhotoChunks(saved.get(0).getUnixId(), "SellOut");
        assertSavedAndReloaded(activity, screen, "Data berhasil tersimpan");
    }

    // The total follows the last quantity typed; a quantity cleared again leaves its product out.
    @Test
    public void theTotalIsQuantityTimesPriceAndAClearedQuantityIsNotSaved() throws Exception {
        MainActivity activity = start();
        Fragment screen = AppTestSupport.openScreen(activity, 4);

        List<EditText> fields = pickMajuAndTv(screen);
        fields.get(0).setText("1");
        // TV-40 costs 2,000,000, so 1 gives 2.000.000 and then 12 gives 24.000.000, recomputed
        // from the whole quantity.
        assertEquals("2.000.000", fields.get(1).getText().toString());
        fields.get(0).setText("12");
        assertEquals("24.000.000", fields.get(1).getText().toString());
        fields.get(4).setText("4");
        // TV-43 at 2,500,000 × 4; clearing the quantity next drops the product from the save.
        assertEquals("10.000.000", fields.get(5).getText().toString());
        fields.get(4).setText("");
        fillCustomer(activity, screen);
        takePhoto(activity, screen);
        tap(screen, R.id.save);

        List<TableTransSellOut> saved = new TableTransSellOutAdapter(activity).getAllData();
        assertEquals(1, saved.size());
        // No installation radio was tapped, so the flag is 0.
        assertEquals("P6|12|24000000|0", join(saved.get(0).getId_product(), saved.get(0).getQty(),
                saved.get(0).getTotal_jual(), saved.get(0).getInstalation()));
    }

    // The account before the category; then the account, the photo, each field in turn and a
    // phone of 8 to 15 characters; with no category there is nothing to save.
    @Test
    public void refusesAnIncompleteEntryOneCheckAtATime() throws Exception {
        MainActivity activity = start();
        Fragment screen = AppTestSupport.openScreen(activity, 4);
        TableTransSellOutAdapter table = new TableTransSellOutAdapter(activity);

        tap(screen, R.id.txt_kategori_sellout_arc);
        assertEquals("Silahkan pilih Lokasi!", ShadowToast.getTextOfLatestToast());
        assertRefused(activity, screen, "Silahkan lakukan pilih Account terlebih dahulu!", 0, null, table::getAllData);
        pick(screen, R.id.txtLocationSellout, asList("Toko Jaya", "Toko Maju"), "Toko Jaya");
        // With an office set, the photo is checked next, before any customer field.
        assertRefused(activity, screen, "Pastikan Foto hasil kamera tidak kosong!", 0, null, table::getAllData);
        takePhoto(activity, screen);
        // From here on, the field checks set an error on the field and show no toast.
        assertRefused(activity, screen, null, R.id.editText1, "Tanggal Diperlukan", table::getAllData);
        pickDate(screen, R.id.editText1, 2026, 1, 3);
        assertRefused(activity, screen, null, R.id.editText2, "Nama Konsumer Diperlukan", table::getAllData);
        type(screen, R.id.editText2, "Budi");
        assertRefused(activity, screen, null, R.id.editText3, "Alamat Diperlukan", table::getAllData);
        type(screen, R.id.editText3, "Jl. Melati 1");
        type(screen, R.id.editText4, "0812345");
        // The phone check puts the typed length after the message: 7 characters are too few.
        assertRefused(activity, screen, "Nomer handphone tidak valid!7", 0, null, table::getAllData);
        type(screen, R.id.editText4, "0812345678901234");
        // 16 characters are too many; the next value, 8 characters, is the shortest accepted.
        assertRefused(activity, screen, "Nomer handphone tidak valid!16", 0, null, table::getAllData);
        type(screen, R.id.editText4, "08123456");
        assertRefused(activity, screen, null, R.id.editText5, "Harga Konsumer Diperlukan", table::getAllData);
        type(screen, R.id.editText5, "1");
        // Every check now passes, but no category is picked for Toko Jaya, so no products are
        // listed to save.
        tap(screen, R.id.save);
        assertEquals("Data tidak berhasil tersimpan", ShadowToast.getTextOfLatestToast());
        assertTrue(table.getAllData().isEmpty());
        assertTrue(new TableImageAdapter(activity).getAllData().isEmpty());
    }

    // A camera closed with no photo leaves no photo to save.
    @Test
    public void aCancelledCameraLeavesNoPhotoToSave() throws Exception {
        MainActivity activity = start();
        Fragment screen = AppTestSupport.openScreen(activity, 4);
        TableTransSellOutAdapter table = new TableTransSellOutAdapter(activity);

        tap(screen, R.id.ib_rent_sellout);
        AppTestSupport.cancelCamera(activity);
        // Quantity 3 on TV-55, so that a product would be saved if the photo were there.
        pickMajuAndTv(screen).get(2).setText("3");
        fillCustomer(activity, screen);
        assertRefused(activity, screen, "Pastikan Foto hasil kamera tidak kosong!", 0, null, table::getAllData);
    }

    // Products listed but no quantity typed: nothing is stored, and the save says so.
    @Test
    public void aSaveWithNoQuantityIsNotReportedAsSaved() throws Exception {
        MainActivity activity = start();
        Fragment screen = AppTestSupport.openScreen(activity, 4);

        pickMajuAndTv(screen);
        fillCustomer(activity, screen);
        takePhoto(activity, screen);
        tap(screen, R.id.save);

        // With no quantity there are no rows, and the screen reports failure rather than success.
        assertEquals("Data tidak berhasil tersimpan", ShadowToast.getTextOfLatestToast());
        assertTrue(new TableTransSellOutAdapter(activity).getAllData().isEmpty());
    }
}
