/*
 * Fills in the customer feedback screen at grid position 3: location, category and status pickers,
 * five question slots filled from the chosen category, and the customer's name and phone. A save
 * stores one header row and five detail rows, one per answer, each linked to the header by its
 * unixId in trans_id. The refusal test walks through the checks in order, including the bounds of
 * the phone length. The free-text test checks that the choice "Lainnya" keeps the typed text as
 * the answer's note.
 */
package com.synevio.SaphireSogood;

import android.support.v4.app.Fragment;

import com.synevio.SaphireSogood.database.TableFeedback;
import com.synevio.SaphireSogood.database.TableFeedbackAdapter;
import com.synevio.SaphireSogood.database.TableTransFeedbackDetail;
import com.synevio.SaphireSogood.database.TableTransFeedbackDetailAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.synevio.SaphireSogood.ScreenTestSupport.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    /**
     * Picker ids of the five question slots, in screen order; answer() indexes this array from 0.
     */
    static final int[] QUESTIONS = {R.id.editSoal1, R.id.editSoal2, R.id.editSoal3, R.id.editSoal4, R.id.editSoal5};

    // Answers question slot i (from 0), which the category filled with question idsoal, with its
    // second answer.
    static void answer(Fragment screen, int i, int idsoal) {
        // Each slot lists A to D suffixed with the question's idsoal, then "Lainnya"; for idsoal 5
        // the list is A5, B5, C5, D5, Lainnya, and B5 is chosen.
        pick(screen, QUESTIONS[i], asList("A" + idsoal, "B" + idsoal, "C" + idsoal, "D" + idsoal, "Lainnya"), "B" + idsoal);
    }

    @Test
    public void savesTheFeedbackWithItsFiveAnswersUnderOneId() throws Exception {
        MainActivity activity = start();
        Fragment screen = AppTestSupport.openScreen(activity, 3);

        tap(screen, R.id.txtLocationSellout);
        assertEquals(asList("Toko Jaya", "Toko Maju"), rows());
        assertEquals(asList("Toko Jaya"), search("jaya"));
        choose("Toko Jaya");
        pick(screen, R.id.txtKategoriSellout, asList("TV", "Kulkas"), "TV");
        // The status picker offers "Puas" and "Tidak Puas", and its search finds only the latter
        // for "tidak".
        tap(screen, R.id.txtStat);
        assertEquals(asList("Puas", "Tidak Puas"), rows());
        assertEquals(asList("Tidak Puas"), search("tidak"));
        choose("Tidak Puas");
        // The category's questions fill the slots in the order the table gives them: idsoal 5 to 1.
        for (int i = 0; i < 5; i++) {
            // Slot i shows question 5 - i: slot 0 shows "Soal 5" and slot 4 shows "Soal 1".
            assertEquals("Soal " + (5 - i), text(screen, QUESTIONS[i]));
            answer(screen, i, 5 - i);
        }
        // idSoal1 shows the answer chosen in the first slot, "B5".
        assertEquals("B5", text(screen, R.id.idSoal1));
        type(screen, R.id.editText1, "Budi");
        type(screen, R.id.editText2, "08123456789");
        tap(screen, R.id.save);

        List<TableFeedback> saved = new TableFeedbackAdapter(activity).getAllData();
        assertEquals(1, saved.size());
        TableFeedback header = saved.get(0);
        // "K2" is the office code for "Toko Jaya"; the header also keeps the customer, phone,
        // status and signed-in user.
        assertEquals("K2|TV|Budi|08123456789|Tidak Puas|u1",
                join(header.getKode_office(), header.getProduct_type(), header.getCustomer_name(), header.getPhone(),
                        header.getStatus(), header.getUserid()));
        List<TableTransFeedbackDetail> details = new TableTransFeedbackDetailAdapter(activity).getAllData();
        // The details come back ordered by idsoal, the reverse of the slots: detail 0 is idsoal 1
        // with answer "B1", an empty note, flag 0, and the header's unixId as trans_id.
        assertEquals(5, details.size());
        for (int i = 0; i < 5; i++) {
            TableTransFeedbackDetail detail = details.get(i);
            assertEquals(join(i + 1, "B" + (i + 1), "", 0, header.getUnixId()),
                    join(detail.getIdsoal(), detail.getJawaban(), detail.getNote(), detail.getFlag(), detail.getTrans_id()));
        }
        assertSavedAndReloaded(activity, screen, "Data berhasil disimpan");
    }

    // Name, then a phone of 8 to 15 characters, then category, status and the five answers, then
    // the account.
    @Test
    public void refusesAnIncompleteEntryOneCheckAtATime() throws Exception {
        MainActivity activity = start();
        Fragment screen = AppTestSupport.openScreen(activity, 3);
        TableFeedbackAdapter table = new TableFeedbackAdapter(activity);

        // The customer name is checked before anything else, even with no location chosen.
        assertRefused(activity, screen, null, R.id.editText1, "Nama Konsumer diperlukan", table::getAllData);
        type(screen, R.id.editText1, "Sari");
        assertRefused(activity, screen, null, R.id.editText2, "Telpon Konsumer diperlukan", table::getAllData);
        // "0812345" has 7 characters and is refused, as is the 16-character "0812345678901234";
        // "08123456" has 8 and passes.
        type(screen, R.id.editText2, "0812345");
        assertRefused(activity, screen, null, R.id.editText2, "Telpon Konsumer diperlukan", table::getAllData);
        type(screen, R.id.editText2, "0812345678901234");
        assertRefused(activity, screen, null, R.id.editText2, "Telpon Konsumer diperlukan", table::getAllData);
        type(screen, R.id.editText2, "08123456");
        // The answer toast is shown while category and status are also still empty.
        assertRefused(activity, screen, "Anda belum menjawab pertanyaan ...!", 0, null, table::getAllData);
        pick(screen, R.id.txtKategoriSellout, asList("TV", "Kulkas"), "TV");
        pick(screen, R.id.txtStat, asList("Puas", "Tidak Puas"), "Puas");
        for (int i = 0; i < 4; i++) {
            answer(screen, i, 5 - i);
        }
        // Four answered slots out of five still get the same toast.
        assertRefused(activity, screen, "Anda belum menjawab pertanyaan ...!", 0, null, table::getAllData);
        answer(screen, 4, 1);
        // The account is the location picker, checked last of all.
        assertRefused(activity, screen, "Silahkan lakukan pilih Account terlebih dahulu!", 0, null, table::getAllData);
        pick(screen, R.id.txtLocationSellout, asList("Toko Jaya", "Toko Maju"), "Toko Maju");
        // A 15-character phone, the upper bound, is accepted and the entry saves.
        type(screen, R.id.editText2, "081234567890123");
        tap(screen, R.id.save);
        // "Toko Maju" is stored as office code "K1", and the phone keeps all 15 characters.
        assertEquals("K1|Sari|081234567890123|Puas", join(table.getAllData().get(0).getKode_office(),
                table.getAllData().get(0).getCustomer_name(), table.getAllData().get(0).getPhone(), table.getAllData().get(0).getStatus()));
    }

    // "Lainnya" keeps the choice as the answer and the typed text as its note.
    @Test
    public void savesAFreeTextAnswer() throws Exception {
        MainActivity activity = start();
        Fragment screen = AppTestSupport.openScreen(activity, 3);

        pick(screen, R.id.txtLocationSellout, asList("Toko Jaya", "Toko Maju"), "Toko Maju");
        pick(screen, R.id.txtKategoriSellout, asList("TV", "Kulkas"), "TV");
        pick(screen, R.id.txtStat, asList("Puas", "Tidak Puas"), "Puas");
        for (int i = 0; i < 4; i++) {
            answer(screen, i, 5 - i);
        }
        pick(screen, QUESTIONS[4], asList("A1", "B1", "C1", "D1", "Lainnya"), "Lainnya");
        // idEditSoal5 is slot 5's text field, used when that slot's answer is "Lainnya".
        type(screen, R.id.idEditSoal5, "terlalu berat");
        type(screen, R.id.editText1, "Budi");
        type(screen, R.id.editText2, "08123456789");
        tap(screen, R.id.save);

        List<TableTransFeedbackDetail> details = new TableTransFeedbackDetailAdapter(activity).getAllData();
        assertEquals(5, details.size());
        // Slot 5 holds idsoal 1, the first of the details.
        assertEquals("1|Lainnya|terlalu berat", join(details.get(0).getIdsoal(), details.get(0).getJawaban(), details.get(0).getNote()));
    }
}
