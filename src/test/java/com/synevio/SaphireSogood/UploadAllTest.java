package com.synevio.SaphireSogood;

import android.content.Context;
import android.view.View;

import com.synevio.SaphireSogood.database.TableCompetitor;
import com.synevio.SaphireSogood.database.TableCompetitorActivity;
import com.synevio.SaphireSogood.database.TableCompetitorActivityAdapter;
import com.synevio.SaphireSogood.database.TableCompetitorAdapter;
import com.synevio.SaphireSogood.database.TableCompetitorProduct;
import com.synevio.SaphireSogood.database.TableCompetitorProductAdapter;
import com.synevio.SaphireSogood.database.TableFeedback;
import com.synevio.SaphireSogood.database.TableFeedbackAdapter;
import com.synevio.SaphireSogood.database.TableTransFeedbackDetail;
import com.synevio.SaphireSogood.database.TableTransFeedbackDetailAdapter;
import com.synevio.SaphireSogood.database.TableTransSKU;
import com.synevio.SaphireSogood.database.TableTransSKUAdapter;
import com.synevio.SaphireSogood.database.TableTransSellOut;
import com.synevio.SaphireSogood.database.TableTransSellOutAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.Supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Upload Data's buttons against the server stand-in: each posts its flag-0 rows and the reply
 * flags them 1.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadAllTest {

    /**
     * All adapters in these tests write through this application context, so the rows seeded here
     * are the same rows the screen reads when a button is pressed.
     */
    private final Context app = ISHApplication.getInstance();
    /**
     * Opened lazily by press. JUnit builds a new instance for every test method, so each test
     * starts its own signed-in activity, and all presses within one test share it.
     */
    private View screen;

    // Presses a button of Upload Data as opened from the grid.
    private void press(int button) {
        // Only the first press of a test starts the activity and opens the screen. Later presses
        // reuse the view, which lets the loop tests press several buttons on one screen.
        if (screen == null) {
            // The 9 picks the grid entry that opens Upload Data, as AppTestSupport.openScreen
            // takes it. The returned fragment is kept only for its view.
            screen = AppTestSupport.openScreen(AppTestSupport.startSignedIn(), 9).getView();
        }
        screen.findViewById(button).performClick();
    }

    // Presses button, waits until nothing is pending and the upload is reported, then checks the stand-in stored the record.
    private void upload(int button, Supplier<List<?>> pending, String endpoint, String record) throws Exception {
        // Makes sure there is something to upload first. Without it, the empty-after-upload check
        // below would pass even if the button did nothing.
        assertFalse(pending.get().isEmpty());
        press(button);
        // The last row's reply says so; rows of one unixId are all flagged by the first reply.
        AppTestSupport.waitFor(() -> pending.get().isEmpty()
                && "Data Berhasil Di Upload ...".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(AppTestSupport.received(endpoint).stream().anyMatch(l -> l.contains(record)));
        // The progress dialog must be dismissed once the reply has been handled, not left open
        // over the screen.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void sellOutButtonPostsAndFlagsPendingRows() throws Exception {
        TableTransSellOutAdapter t = new TableTransSellOutAdapter(app);
        t.insertData(new TableTransSellOut(), "u1", "2024-05-02 10:00:00", "OF1", "Toko A", "P1", "Model 1",
                150000, 2, 0, "so-1", "so-1.jpg", "Budi", "Jl. Mawar", "0812", 1, "75000");
        t.insertData(new TableTransSellOut(), "u1", "2024-05-02 10:00:00", "OF1", "Toko A", "P2", "Model 2",
                90000, 1, 0, "so-1", "so-1.jpg", "Budi", "Jl. Mawar", "0812", 0, "90000");
        // The supplier re-queries flag 0 on every call, so the wait inside upload sees the flags
        // change as replies arrive.
        upload(R.id.btn_selloutd, () -> t.getDatabyCondition("flag", 0), "sellout_entry", "unixId=so-1");
        // A sale of two products: both rows are kept under the one unixId.
        assertEquals(2, AppTestSupport.received("sellout_entry").stream().filter(l -> l.contains("unixId=so-1")).count());
    }

    @Test
    public void skuButtonPostsAndFlagsPendingRows() throws Exception {
        TableTransSKUAdapter t = new TableTransSKUAdapter(app);
        // The value sku-1 is passed where the sku row's unixId goes; the expected record
        // unixId=sku-1 ties the two together.
        t.insertData(new TableTransSKU(), "2024-05-02 10:00:00", "OF1", "u1", "Model 1", 1, "sku-1.jpg", 0, "sku-1", "Toko A", "Model 1");
        upload(R.id.btn_sku, () -> t.getDatabyCondition("flag", 0), "sku_entry", "unixId=sku-1");
    }

    @Test
    public void feedbackButtonPostsAndFlagsFeedbackAndItsDetails() throws Exception {
        TableFeedbackAdapter f = new TableFeedbackAdapter(app);
        f.insertData(new TableFeedback(), "OF1", "TV", "Sari", "0813", "2024-05-02 10:00:00", 0, "fb-1", "bagus", "Puas", "u1");
        TableTransFeedbackDetailAdapter d = new TableTransFeedbackDetailAdapter(app);
        // The detail carries fb-1 as its link to the feedback row above. It starts at flag 0 so
        // the later wait can see it become flagged.
        d.insertData(new TableTransFeedbackDetail(), 1, 0, "fb-1", "Tidak", "mahal");
        upload(R.id.btn_feedbck, () -> f.getDatabyCondition("flag", 0), "sellout_feedback", "unixId=fb-1");
        // The details go out on the same press and are flagged by the trans_id of their reply.
        AppTestSupport.waitFor(() -> d.getDatabyCondition("flag", 0).isEmpty());
        // Details are posted to their own endpoint, keyed by trans_id rather than unixId.
        assertTrue(AppTestSupport.received("trans_feedbackdetail").stream().anyMatch(l -> l.contains("trans_id=fb-1")));
    }

    @Test
    public void competitorProductButtonPostsAndFlagsPendingRows() throws Exception {
        TableCompetitorProductAdapter t = new TableCompetitorProductAdapter(app);
        t.insertData(new TableCompetitorProduct(), "OF1", "TV", "Merk B", "B-32", "3000000", "32 inch", "2024-04-01",
                "cp-1", "2024-05-02 10:00:00", "cp-1.jpg", "u1", 0);
        upload(R.id.btn_comprod, () -> t.getDatabyCondition("flag", 0), "competitor_product", "unixId=cp-1");
    }

    @Test
    public void competitorActivityButtonPostsAndFlagsPendingRows() throws Exception {
        TableCompetitorActivityAdapter t = new TableCompetitorActivityAdapter(app);
        t.insertData(new TableCompetitorActivity(), "OF1", "TV", "Merk B", "Diskon", "Lantai 1", 0, "ca-1",
                "2024-05-02 10:00:00", "ca-1.jpg", "akhir pekan", "2024-05-01", "2024-05-31", "u1");
        upload(R.id.btn_comactiv, () -> t.getDatabyCondition("flag", 0), "sellout_promo", "unixId=ca-1");
    }

    @Test
    public void competitorPriceButtonPostsAndFlagsPendingRows() throws Exception {
        TableCompetitorAdapter t = new TableCompetitorAdapter(app);
        t.insertData(new TableCompetitor(), "u1", "Ani", "OF1", "Model 1", 2500000, "promo", "2024-05-01 10:00:00",
                "2024-05-31 10:00:00", "2024-05-02 10:00:00", 0, "pr-1", "pr-1.jpg", 2250000, "Merk B");
        upload(R.id.btn_compeprice, () -> t.getDatabyCondition("flag", 0), "sellout_competitor", "unixId=pr-1");
    }

    @Test
    public void buttonsWithNothingPendingSayItAndCloseTheirDialog() {
        // No rows are seeded in this test, so every button finds nothing pending.
        int[] buttons = {R.id.btn_selloutd, R.id.btn_sku, R.id.btn_feedbck, R.id.btn_comactiv, R.id.btn_compeprice, R.id.btn_comprod};
        for (int i = 0; i < buttons.length; i++) {
            press(buttons[i]);
            // The first five buttons report Data Kosong, while the sixth, btn_comprod at i = 5,
            // reports its own text. trim drops any surrounding whitespace in the toast.
            assertEquals(i < 5 ? "Data Kosong" : "Transaksi Kosong Competitor", ShadowToast.getTextOfLatestToast().trim());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void aReplyWithErrorLeavesTheRowPending() throws Exception {
        // The stand-in answers error:true to a record without its key.
        TableTransSellOutAdapter t = new TableTransSellOutAdapter(app);
        t.insertData(new TableTransSellOut(), "u1", "2024-05-02 10:00:00", "OF1", "Toko A", "P1", "Model 1",
                150000, 2, 0, "", "so-2.jpg", "Budi", "Jl. Mawar", "0812", 1, "75000");
        press(R.id.btn_selloutd);
        // Only the prefix is checked, so any text after Data Tidak Berhasil does not matter here.
        AppTestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("Data Tidak Berhasil"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Exactly one pending row shows that the error reply did not flag it.
        assertEquals(1, t.getDatabyCondition("flag", 0).size());
    }

    @Test
    public void aReplyWithErrorClosesTheDialogAndSaysSoOnEveryButton() throws Exception {
        // Rows without their key, which the stand-in answers with error:true.
        new TableTransSKUAdapter(app).insertData(new TableTransSKU(), "2024-05-02 10:00:00", "OF1", "u1", "Model 1", 1, "sku-2.jpg", 0, "", "Toko A", "Model 1");
        new TableFeedbackAdapter(app).insertData(new TableFeedback(), "OF1", "TV", "Sari", "0813", "2024-05-02 10:00:00", 0, "", "bagus", "Puas", "u1");
        new TableCompetitorProductAdapter(app).insertData(new TableCompetitorProduct(), "OF1", "TV", "Merk B", "B-32", "3000000", "32 inch", "2024-04-01",
                "", "2024-05-02 10:00:00", "cp-2.jpg", "u1", 0);
        new TableCompetitorActivityAdapter(app).insertData(new TableCompetitorActivity(), "OF1", "TV", "Merk B", "Diskon", "Lantai 1", 0, "",
                "2024-05-02 10:00:00", "ca-2.jpg", "akhir pekan", "2024-05-01", "2024-05-31", "u1");
        new TableCompetitorAdapter(app).insertData(new TableCompetitor(), "u1", "Ani", "OF1", "Model 1", 2500000, "promo", "2024-05-01 10:00:00",
                "2024-05-31 10:00:00", "2024-05-02 10:00:00", 0, "", "pr-2.jpg", 2250000, "Merk B");
        for (int button : new int[]{R.id.btn_sku, R.id.btn_feedbck, R.id.btn_comprod, R.id.btn_comactiv, R.id.btn_compeprice}) {
            // Clears the previous button's failure toast. Otherwise the wait below would already
            // be satisfied by the last button's message.
            ShadowToast.reset();
            press(button);
            // After reset there may be no toast yet. String.valueOf turns a null text into the
            // string "null" instead of throwing, so the wait keeps polling.
            AppTestSupport.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Data Tidak Berhasil"));
            // Each button has to close its dialog on an error reply too, not only on success.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }
}
