package com.synevio.SaphireSogood;

import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.synevio.SaphireSogood.database.TableImage;
import com.synevio.SaphireSogood.database.TableImageAdapter;
import com.synevio.SaphireSogood.database.TableKategori;
import com.synevio.SaphireSogood.database.TableKategoriAdapter;
import com.synevio.SaphireSogood.database.TableMOffice;
import com.synevio.SaphireSogood.database.TableMOfficeAdapter;
import com.synevio.SaphireSogood.database.TableProduk;
import com.synevio.SaphireSogood.database.TableProdukAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;
import java.util.Random;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

/**
 * A photo screen's save posts the photo's Base64 chunks to its image endpoint, where the server
 * stand-in puts the photo back together.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageUploadTest {

    // Taps a picker of the screen and the first entry of the list it opens.
    private static void pick(View screen, int picker) {
        screen.findViewById(picker).performClick();
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.office_list);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
    }

    @Test
    public void competitorPriceSaveSendsThePhotoInChunksThatMakeItWhole() throws Exception {
        ISHApplication app = ISHApplication.getInstance();
        new TableMOfficeAdapter(app).insertData(new TableMOffice(), "OF1", "Toko A", 1, "", "", "", "", "u1",
                "-6.2", "106.8", "", "", "", "JKT", "", "", "", "", "");
        new TableKategoriAdapter(app).insertData(new TableKategori(), "TV", "", "");
        new TableProdukAdapter(app).insertData(new TableProduk(), "P1", "Model 1", "TV", "LED", 0, "", "JKT", "1000", "", 0);
        MainActivity activity = AppTestSupport.startSignedIn();
        Fragment fragment = AppTestSupport.openScreen(activity, 0);
        View screen = fragment.getView();
        pick(screen, R.id.txtLocationSellout);
        pick(screen, R.id.txtKategoriSellout);
        pick(screen, R.id.txtKategoridetail);
        screen.findViewById(R.id.ib_rent_sellout).performClick();
        File photo = AppTestSupport.answerCamera(activity);
        // A noisy photo, so that its Base64 text needs several chunks.
        Bitmap noise = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        Random random = new Random(1);
        for (int x = 0; x < 200; x++) for (int y = 0; y < 150; y++) noise.setPixel(x, y, 0xff000000 | random.nextInt());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            noise.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ((EditText) screen.findViewById(R.id.editText2)).setText("2500000");
        ((EditText) screen.findViewById(R.id.editText6)).setText("2250000");
        ((EditText) screen.findViewById(R.id.editText3)).setText("promo");
        ((EditText) screen.findViewById(R.id.editText4)).setText("Rabu, 1 Mei 2024");
        ((EditText) screen.findViewById(R.id.editText5)).setText("Jumat, 31 Mei 2024");
        screen.findViewById(R.id.save).performClick();

        TableImageAdapter images = new TableImageAdapter(app);
        List<TableImage> chunks = images.getDatabyCondition("type", "CompetitorPrice");
        assertTrue(chunks.size() > 1);
        File whole = new File(AppTestSupport.serverData(), "photos/" + photo.getName());
        AppTestSupport.waitFor(() -> whole.exists() && images.getDatabyCondition("flag", 0).isEmpty());
        StringBuilder sent = new StringBuilder();
        chunks.sort((a, b) -> a.getIndex() - b.getIndex());
        for (TableImage c : chunks) sent.append(c.getImage());
        assertArrayEquals(Base64.getDecoder().decode(sent.toString()), Files.readAllBytes(whole.toPath()));
    }
}
