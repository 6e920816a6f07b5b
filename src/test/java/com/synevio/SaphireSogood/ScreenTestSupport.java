package com.synevio.SaphireSogood;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.synevio.SaphireSogood.database.TableFeedbackDetail;
import com.synevio.SaphireSogood.database.TableFeedbackDetailAdapter;
import com.synevio.SaphireSogood.database.TableImage;
import com.synevio.SaphireSogood.database.TableImageAdapter;
import com.synevio.SaphireSogood.database.TableKategori;
import com.synevio.SaphireSogood.database.TableKategori2;
import com.synevio.SaphireSogood.database.TableKategori2Adapter;
import com.synevio.SaphireSogood.database.TableKategoriAdapter;
import com.synevio.SaphireSogood.database.TableMCompetitor;
import com.synevio.SaphireSogood.database.TableMCompetitorAdapter;
import com.synevio.SaphireSogood.database.TableMOffice;
import com.synevio.SaphireSogood.database.TableMOfficeAdapter;
import com.synevio.SaphireSogood.database.TableProduk;
import com.synevio.SaphireSogood.database.TableProdukAdapter;
import com.synevio.SaphireSogood.database.TableStatusFeed;
import com.synevio.SaphireSogood.database.TableStatusFeedAdapter;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Random;
import java.util.TreeMap;
import java.util.function.Supplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the record screens' tests share: the master data a device would hold, taps and typing on
 * a screen, picks from its dialogs, the photo, and the checks on a save.
 */
public class ScreenTestSupport {

    // Size of the photo the camera leaves: its noise makes a JPEG of several 10,000-character pieces.
    static final int PHOTO_W = 160, PHOTO_H = 120;

    // The master data, then the signed-in user's MainActivity.
    public static MainActivity start() throws Exception {
        seedMasterData();
        return AppTestSupport.startSignedIn();
    }

    // Offices of the signed-in user "u1" (and one of another user), categories, detail
    // categories, products of two regions, competitors, feedback statuses and questions.
    private static void seedMasterData() {
        ISHApplication app = ISHApplication.getInstance();
        TableMOfficeAdapter offices = new TableMOfficeAdapter(app);
        offices.insertData(new TableMOffice(), "K1", "Toko Maju", 1, "", "", "", "", "u1", "-6.2", "106.8", "", "", "", "JKT", "", "", "", "", "");
        offices.insertData(new TableMOffice(), "K2", "Toko Jaya", 1, "", "", "", "", "u1", "null", null, "", "", "", "BDG", "", "", "", "", "");
        offices.insertData(new TableMOffice(), "K3", "Toko Lain", 1, "", "", "", "", "u9", "", "", "", "", "", "JKT", "", "", "", "", "");
        TableKategoriAdapter kategori = new TableKategoriAdapter(app);
        kategori.insertData(new TableKategori(), "TV", "", "");
        kategori.insertData(new TableKategori(), "Kulkas", "", "");
        TableKategori2Adapter detail = new TableKategori2Adapter(app);
        detail.insertData(new TableKategori2(), "TV", "LED", "", "");
        detail.insertData(new TableKategori2(), "TV", "OLED", "", "");
        detail.insertData(new TableKategori2(), "Kulkas", "2 Pintu", "", "");
        TableProdukAdapter produk = new TableProdukAdapter(app);
        produk.insertData(new TableProduk(), "P1", "TV-32", "TV", "LED", 0, "", "JKT", "1500000", "", 0);
        produk.insertData(new TableProduk(), "P2", "TV-43", "TV", "LED", 0, "", "JKT", "2500000", "", 0);
        produk.insertData(new TableProduk(), "P3", "TV-55", "TV", "OLED", 0, "", "JKT", "9000000", "", 0);
        produk.insertData(new TableProduk(), "P4", "TV-32B", "TV", "LED", 0, "", "BDG", "1400000", "", 0);
        produk.insertData(new TableProduk(), "P5", "KL-1", "Kulkas", "2 Pintu", 0, "", "JKT", "3000000", "", 0);
        produk.insertData(new TableProduk(), "P6", "TV-40", "TV", "LED", 0, "", "JKT", "2000000", "", 0);
        TableMCompetitorAdapter competitor = new TableMCompetitorAdapter(app);
        competitor.insertData(new TableMCompetitor(), 1, "Sonic", "TV");
        competitor.insertData(new TableMCompetitor(), 2, "Polar", "TV");
        competitor.insertData(new TableMCompetitor(), 3, "Frost", "Kulkas");
        TableStatusFeedAdapter status = new TableStatusFeedAdapter(app);
        status.insertData(new TableStatusFeed(), 1, "Puas");
        status.insertData(new TableStatusFeed(), 2, "Tidak Puas");
        TableFeedbackDetailAdapter soal = new TableFeedbackDetailAdapter(app);
        for (int i = 1; i <= 5; i++) {
            soal.insertData(new TableFeedbackDetail(), i, "TV", "Soal " + i, "A" + i, "B" + i, "C" + i, "D" + i, "Lainnya");
        }
        soal.insertData(new TableFeedbackDetail(), 6, "Kulkas", "Soal K", "AK", "BK", "CK", "DK", "Lainnya");
    }

    public static <T extends View> T view(Fragment screen, int id) {
        return screen.getView().findViewById(id);
    }

    public static void tap(Fragment screen, int id) {
        view(screen, id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    public static void type(Fragment screen, int id, String text) {
        ((EditText) view(screen, id)).setText(text);
        shadowOf(getMainLooper()).idle();
    }

    public static String text(Fragment screen, int id) {
        return ((TextView) view(screen, id)).getText().toString();
    }

    // The views of a kind under root, in order (the product rows Sell Out and SKU build).
    public static <T extends View> List<T> children(View root, Class<T> kind) {
        List<T> found = new ArrayList<T>();
        if (kind.isInstance(root)) {
            found.add(kind.cast(root));
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(children(((ViewGroup) root).getChildAt(i), kind));
            }
        }
        return found;
    }

    // The list of the dialog just opened: a search dialog's office_list, an answer dialog's
    // soal_list, or a plain list dialog's own list.
    private static ListView dialogList() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.office_list);
        if (list == null) {
            list = dialog.findViewById(R.id.soal_list);
        }
        return list != null ? list : ((AlertDialog) dialog).getListView();
    }

    // The rows the dialog just opened shows.
    public static List<String> rows() {
        ListView list = dialogList();
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(String.valueOf(list.getAdapter().getItem(i)));
        }
        return rows;
    }

    // Types into the dialog's search box and waits for the list, filtered off the main thread.
    public static List<String> search(final String search) throws InterruptedException {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.search_office)).setText(search);
        AppTestSupport.waitFor(() -> rows().stream().allMatch(r -> r.toLowerCase().contains(search.toLowerCase())));
        return rows();
    }

    // Taps the row that shows text in the dialog just opened, as a finger does; the dialog closes.
    public static void choose(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialogList();
        int position = rows().indexOf(text);
        assertTrue(text + " in " + rows(), position >= 0);
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    // Opens the picker of view id, checks the rows it offers and chooses text.
    public static void pick(Fragment screen, int id, List<String> offered, String text) {
        tap(screen, id);
        assertEquals(offered, rows());
        choose(text);
    }

    // Taps a date field and sets the date (month from 0) in its picker.
    public static void pickDate(Fragment screen, int id, int year, int month, int day) {
        tap(screen, id);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.getDatePicker().updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    // Taps the screen's photo: it must ask the camera for ACTION_IMAGE_CAPTURE with a file of the
    // FileProvider; the camera's JPEG must show as the preview. The camera's file then gets a
    // larger photo, for the save to chunk; it is returned.
    public static File takePhoto(MainActivity activity, Fragment screen) throws Exception {
        tap(screen, R.id.ib_rent_sellout);
        ShadowActivity.IntentForResult request = shadowOf(activity).peekNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.synevio.SaphireSogood.fileprovider", output.getAuthority());
        File photo = AppTestSupport.answerCamera(activity);
        assertTrue(output.getPath().endsWith("/" + photo.getName()));
        Bitmap preview = ((BitmapDrawable) ((ImageView) view(screen, R.id.ib_rent_sellout)).getDrawable()).getBitmap();
        int pixel = preview.getPixel(preview.getWidth() / 2, preview.getHeight() / 2);
        assertTrue(Integer.toHexString(pixel), Math.abs((pixel & 0xff) - 0xcc) < 8 && Math.abs((pixel >> 16 & 0xff) - 0x33) < 8);

        Bitmap noise = Bitmap.createBitmap(PHOTO_W, PHOTO_H, Bitmap.Config.ARGB_8888);
        Random random = new Random(7);
        for (int x = 0; x < PHOTO_W; x++) {
            for (int y = 0; y < PHOTO_H; y++) {
                noise.setPixel(x, y, 0xff000000 | random.nextInt(0x1000000));
            }
        }
        try (FileOutputStream out = new FileOutputStream(photo)) {
            noise.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return photo;
    }

    // Asserts the photo of record recordId is in TableImage as its total pieces of 10,000
    // characters, indexed from 1, of type type: put back together, they are the photo, returned.
    public static byte[] assertPhotoChunks(String recordId, String type) {
        List<TableImage> stored = new TableImageAdapter(ISHApplication.getInstance()).getDatabyCondition("id_absen", recordId);
        assertFalse(stored.isEmpty());
        TreeMap<Integer, String> pieces = new TreeMap<Integer, String>();
        int total = stored.get(0).getTotal();
        for (TableImage chunk : stored) {
            assertEquals(type, chunk.getType());
            assertEquals(total, chunk.getTotal());
            pieces.put(chunk.getIndex(), chunk.getImage());
        }
        assertEquals(1, (int) pieces.firstKey());
        assertEquals(total, (int) pieces.lastKey());
        assertEquals(total, pieces.size());
        assertEquals("each piece stored once", total, stored.size());
        StringBuilder image = new StringBuilder();
        for (String piece : pieces.values()) {
            image.append(piece);
        }
        assertTrue("several pieces", total > 1);
        assertEquals((int) Math.ceil(image.length() / 10000.0), total);
        for (int i = 1; i < total; i++) {
            assertEquals(10000, pieces.get(i).length());
        }
        byte[] jpeg = Base64.getDecoder().decode(image.toString());
        Bitmap photo = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(PHOTO_W, photo.getWidth());
        assertEquals(PHOTO_H, photo.getHeight());
        return jpeg;
    }

    // After a good save: the screen's success Toast, and the screen shown anew.
    public static void assertSavedAndReloaded(MainActivity activity, Fragment screen, String toast) {
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        assertSame(screen.getClass(), shown.getClass());
        assertNotSame(screen, shown);
    }

    // Taps save and asserts the screen refused: its Toast (or none), the error on errorView (0 for
    // none), no reload, and nothing written to its table or to TableImage.
    public static void assertRefused(MainActivity activity, Fragment screen, String toast, int errorView, String error,
                                     Supplier<List<?>> table) {
        ShadowToast.reset();
        tap(screen, R.id.save);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        if (errorView != 0) {
            assertNotNull(((TextView) view(screen, errorView)).getError());
            assertEquals(error, ((TextView) view(screen, errorView)).getError().toString());
        }
        assertSame(screen, activity.getSupportFragmentManager().findFragmentById(R.id.frame_container));
        assertTrue(table.get() == null || table.get().isEmpty());
        List<TableImage> chunks = new TableImageAdapter(activity).getAllData();
        assertTrue(chunks == null || chunks.isEmpty());
    }

    public static String join(Object... fields) {
        StringBuilder joined = new StringBuilder();
        for (Object field : fields) {
            joined.append(joined.length() == 0 ? "" : "|").append(field);
        }
        return joined.toString();
    }
}
