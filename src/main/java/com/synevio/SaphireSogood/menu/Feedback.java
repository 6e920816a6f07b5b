/*
 * Records one consumer feedback entry on an Android screen and stores it in local tables. The user
 * picks an office, a product category and a status from searchable dialogs, then answers five
 * questions tied to the chosen category. Choices travel through shared fields: the office dialog
 * sets locationName and the coordinates, the category dialog loads question text and ids into
 * slots 1 to 5, and each slot's dialog loads that question's answer options by the id the category
 * step stored. Picking a category therefore has to come before answering. Saving checks the inputs
 * in a fixed order and writes one header row and five answer rows linked by one generated id,
 * while sendDataFeedback can post a stored header row and set its flag to 1 when the server
 * reports no error.
 */
package com.synevio.SaphireSogood.menu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.synevio.SaphireSogood.ISHApplication;
import com.synevio.SaphireSogood.MainActivity;
import com.synevio.SaphireSogood.R;
import com.synevio.SaphireSogood.adapter.StatusFeedListAdapter;
import com.synevio.SaphireSogood.database.TableFeedback;
import com.synevio.SaphireSogood.database.TableFeedbackAdapter;
import com.synevio.SaphireSogood.database.TableFeedbackDetail;
import com.synevio.SaphireSogood.database.TableFeedbackDetailAdapter;
import com.synevio.SaphireSogood.database.TableKategori;
import com.synevio.SaphireSogood.database.TableKategoriAdapter;
import com.synevio.SaphireSogood.database.TableMOffice;
import com.synevio.SaphireSogood.database.TableMOfficeAdapter;
import com.synevio.SaphireSogood.database.TableStatusFeed;
import com.synevio.SaphireSogood.database.TableStatusFeedAdapter;
import com.synevio.SaphireSogood.database.TableTransFeedbackDetail;
import com.synevio.SaphireSogood.database.TableTransFeedbackDetailAdapter;
import com.synevio.SaphireSogood.utility.ConnectionManager;
import com.synevio.SaphireSogood.utility.Utility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class Feedback extends Fragment {
    /**
     * Set on each save to the activity's private "data" preferences file.
     */
    SharedPreferences pref;
    /**
     * Result of the most recent TableFeedbackDetailAdapter query. The category dialog and each
     * answer dialog overwrite it, so it holds whichever query ran last and no method relies on an
     * earlier value.
     */
    private List<TableFeedbackDetail> listFeedback;
    private String TAG = Feedback.class.getSimpleName();
    /**
     * locationList and officeIdList are filled side by side from the office rows, so index i names
     * the same office in both. kategoriList and kategoriIdList both receive category names. Each
     * feedbackListSoalN and feedbackIdSoalN pair gets the same five answer strings for question
     * slot N.
     */
    private ArrayList<String> statusList, locationList, kategoriList, kategoriIdList, officeIdList, feedbackListSoal1, feedbackListSoal2, feedbackListSoal3, feedbackListSoal4, feedbackListSoal5, feedbackIdSoal1, feedbackIdSoal2, feedbackIdSoal3, feedbackIdSoal4, feedbackIdSoal5;
    /**
     * statusId and kategoriId take the text of the chosen status and category rows and stay null
     * until a dialog choice finds a matching row. Both are written into the saved header row,
     * along with userId.
     */
    private String statusId, kategoriId, userId;
    /**
     * edtUOM1 holds the consumer name and edtUOM2 the phone number. idEditSoal1 to idEditSoal5 are
     * the free-text fields shown only after "Lainnya" is picked for that slot, and their text is
     * saved as the note.
     */
    private EditText edtUOM1, edtUOM2, edtUOM3, idEditSoal1, idEditSoal2, idEditSoal3, idEditSoal4, idEditSoal5;
    /**
     * Coordinates of the chosen office. They start at 0.0 and keep their last value whenever the
     * chosen office row has no usable latitude or longitude.
     */
    private Double lng = 0.0;
    private Double lat = 0.0;
    /**
     * For each slot N, feedSoalN shows the question text and opens its answer dialog, idSoalN
     * shows the chosen answer label whose text the save stores, and txtSoalN is the caption of the
     * free-text field.
     */
    private TextView location, txtSoal1, txtSoal2, txtSoal3, txtSoal4, txtSoal5, idSoal1, idSoal2, idSoal3, idSoal4, idSoal5, feedSoal1, feedSoal2, feedSoal3, feedSoal4, feedSoal5;
    private TextView kategoriText, statusText, cdate;
    /**
     * Holds the kode_office of the chosen office row, not its display name, and is saved as the
     * office of the header row.
     */
    private String locationName;
    /**
     * Question ids for slots 1 to 5. They are 0 until a category choice loads them, and each
     * answer dialog looks up its options by its own slot's id.
     */
    private int SoalId1, SoalId2, SoalId3, SoalId4, SoalId5;
    private ViewGroup root;
    private List<EditText> editTextList = new ArrayList<EditText>();
    private TableMOffice tableOffice;
    private TableKategori tableKategori;
    private TableStatusFeed tableStatusFeed;
    private TableFeedbackDetail tableFeedbackDetail;
    private ArrayAdapter<String> spinnerStatus, spinnerLocation, spinnerKategori;
    TextView txttotal;
    int qty, price;
    Date myDate;
    Handler handler;
    int id[];
    Runnable runnable;
    /**
     * Built while the fragment is not yet attached, so getActivity() gives null here; onCreateView
     * replaces it with a Utility made from the attached activity before initView calls
     * setDatetime.
     */
    private Utility utils = new Utility(getActivity());

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without attaching it to the container, because the fragment
        // framework adds the returned root itself.
        root = (ViewGroup) inflater.inflate(R.layout.fragment_feedback, container, false);
        utils = new Utility(getActivity());
        // userId must be set before initView, which filters the offices by it, and before any
        // save, which stores it in the header row.
        userId = ISHApplication.getInstance().getPrefManager().getUser().getId();
        String level = ISHApplication.getInstance().getPrefManager().getUser().getLevel();
        String uname = ISHApplication.getInstance().getPrefManager().getUser().getName();
        String region = ISHApplication.getInstance().getPrefManager().getUser().getRegion();


        initView(root);
        return root;
    }

    /**
     * Binds the form views, attaches the dialog and save listeners, and fills the office, category
     * and status lists from the local tables. Each table read has its own try block, so a failure
     * in one leaves only that list empty or partial while the others still load. It finishes by
     * showing the current date.
     */
    private void initView(ViewGroup root) {
        edtUOM1 = root.findViewById(R.id.editText1);
        edtUOM2 = root.findViewById(R.id.editText2);
        edtUOM3 = root.findViewById(R.id.editText3);
        idEditSoal1 = root.findViewById(R.id.idEditSoal1);
        idEditSoal2 = root.findViewById(R.id.idEditSoal2);
        idEditSoal3 = root.findViewById(R.id.idEditSoal3);
        idEditSoal4 = root.findViewById(R.id.idEditSoal4);
        idEditSoal5 = root.findViewById(R.id.idEditSoal5);
        txtSoal1 = root.findViewById(R.id.txtSoal1);
        txtSoal2 = root.findViewById(R.id.txtSoal2);
        txtSoal3 = root.findViewById(R.id.txtSoal3);
        txtSoal4 = root.findViewById(R.id.txtSoal4);
        txtSoal5 = root.findViewById(R.id.txtSoal5);
        idSoal1 = root.findViewById(R.id.idSoal1);
        idSoal2 = root.findViewById(R.id.idSoal2);
        idSoal3 = root.findViewById(R.id.idSoal3);
        idSoal4 = root.findViewById(R.id.idSoal4);
        idSoal5 = root.findViewById(R.id.idSoal5);
        feedSoal1 = root.findViewById(R.id.editSoal1);
        feedSoal2 = root.findViewById(R.id.editSoal2);
        feedSoal3 = root.findViewById(R.id.editSoal3);
        feedSoal4 = root.findViewById(R.id.editSoal4);
        feedSoal5 = root.findViewById(R.id.editSoal5);

        // The location, category and status views act as buttons: tapping one opens its selection
        // dialog, and its text then shows the choice the save checks.
        location = root.findViewById(R.id.txtLocationSellout);
        kategoriText = root.findViewById(R.id.txtKategoriSellout);
        statusText = root.findViewById(R.id.txtStat);
        cdate = root.findViewById(R.id.txtDateSellout);
        location.setOnClickListener(locationListener);
        kategoriText.setOnClickListener(kategoriListener);
        statusText.setOnClickListener(statusListener);
        feedSoal1.setOnClickListener(feedbackListener1);
        feedSoal2.setOnClickListener(feedbackListener2);
        feedSoal3.setOnClickListener(feedbackListener3);
        feedSoal4.setOnClickListener(feedbackListener4);
        feedSoal5.setOnClickListener(feedbackListener5);

        Button save = (Button) root.findViewById(R.id.save);
        save.setOnClickListener(saveListener);

        // The choice lists are created fresh each time the view is built, so the table reads below
        // never append to lists left over from an earlier view.
        locationList = new ArrayList<String>();
        kategoriList = new ArrayList<String>();
        statusList = new ArrayList<String>();
        feedbackListSoal1 = new ArrayList<String>();
        feedbackListSoal2 = new ArrayList<String>();
        feedbackListSoal3 = new ArrayList<String>();
        feedbackListSoal4 = new ArrayList<String>();
        feedbackListSoal5 = new ArrayList<String>();

        officeIdList = new ArrayList<>();
        kategoriIdList = new ArrayList<>();

        feedbackIdSoal1 = new ArrayList<>();
        feedbackIdSoal2 = new ArrayList<>();
        feedbackIdSoal3 = new ArrayList<>();
        feedbackIdSoal4 = new ArrayList<>();
        feedbackIdSoal5 = new ArrayList<>();

        // The search icon drawn at the left marks these three views as the ones that open
        // searchable dialogs.
        location.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_search, 0, 0, 0);
        kategoriText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_search, 0, 0, 0);
        statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_search, 0, 0, 0);

        TableMOfficeAdapter tableOfficeAdapter = new TableMOfficeAdapter(getActivity());
        try {
            // Only offices whose pic column equals this user's id are offered. The name and the
            // code are added in the same loop, keeping the two lists index-aligned.
            List<TableMOffice> tableOfficeData = tableOfficeAdapter.getDatabyCondition("pic", userId);
            for (int i = 0; i < tableOfficeData.size(); i++) {
                tableOffice = tableOfficeData.get(i);
                locationList.add(tableOffice.getOffice());
                officeIdList.add(tableOffice.getKode_office());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        TableKategoriAdapter tableKategoriAdapter = new TableKategoriAdapter(getActivity());
        try {
            // Every category name goes into both lists, so kategoriIdList holds the same strings
            // as kategoriList in the same order.
            List<TableKategori> tableKategoriData = tableKategoriAdapter.getAllData();
            for (int i = 0; i < tableKategoriData.size(); i++) {
                tableKategori = tableKategoriData.get(i);
                kategoriList.add(tableKategori.getProduct_category());
                kategoriIdList.add(tableKategori.getProduct_category());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Rows that getAllData has not already listed are appended to its lists.
            List<TableKategori> tableKategoriData = tableKategoriAdapter.getDatabyCondition("product_category", 0);
            for (int i = 0; i < tableKategoriData.size(); i++) {
                tableKategori = tableKategoriData.get(i);
                // contains is an exact, case-sensitive match, so a name that differs from a listed
                // one only in case is added a second time.
                if (kategoriList.contains(tableKategori.getProduct_category())) continue;
                kategoriList.add(tableKategori.getProduct_category());
                kategoriIdList.add(tableKategori.getProduct_category());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        TableStatusFeedAdapter tableStatusFeedAdapter = new TableStatusFeedAdapter(getActivity());
        try {
            // Status names are added in the order returned with no duplicate check, so repeated
            // names show up repeatedly in the dialog.
            List<TableStatusFeed> tableStatusFeedData = tableStatusFeedAdapter.getAllData();
            for (int i = 0; i < tableStatusFeedData.size(); i++) {
                tableStatusFeed = tableStatusFeedData.get(i);
                statusList.add(tableStatusFeed.getStatus_feed());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The selection dialogs below each build their own StatusFeedListAdapter over these same
        // lists instead of using these adapters.
        spinnerStatus = new ArrayAdapter<>(getActivity(), R.layout.support_simple_spinner_dropdown_item, statusList);
        spinnerLocation = new ArrayAdapter<>(getActivity(), R.layout.support_simple_spinner_dropdown_item, locationList);
        spinnerKategori = new ArrayAdapter<>(getActivity(), R.layout.support_simple_spinner_dropdown_item, kategoriList);

        // The date header starts with the text Utility.setDatetime produces for the "date" mode.
        String date = utils.setDatetime(getContext(), "date");
        cdate.setText(date);
    }


    /**
     * Opens a searchable dialog over the office names. Each change to the search text refilters
     * the adapter, and a tap reads the name at the tapped position from the filtered data, so the
     * index refers to the rows on screen and not to the full locationList.
     */
    private View.OnClickListener locationListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            View alertview = LayoutInflater.from(getActivity()).inflate(R.layout.listview_office, null);
            AlertDialog.Builder builderLocation = new AlertDialog.Builder(getActivity());
            builderLocation.setView(alertview);
            final AlertDialog alertDialog = builderLocation.create();
            final ListView locationList = (ListView) alertview.findViewById(R.id.office_list);
            EditText txtOffice = (EditText) alertview.findViewById(R.id.search_office);

            // Feedback.this is needed because the local ListView named locationList hides the
            // field of the same name inside this listener.
            final StatusFeedListAdapter adapter = new StatusFeedListAdapter(getActivity(), Feedback.this.locationList);

            locationList.setAdapter(adapter);
            txtOffice.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence text, int i, int i1, int i2) {
                    System.out.println("Text [" + text + "]");
                    // Filtering runs on every character typed or deleted, with the whole current
                    // text as the query.
                    adapter.getFilter().filter(text.toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            locationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    try {

                        // The visible office name is set before the lookup, so it changes even
                        // when the lookup below fails and locationName keeps its earlier value.
                        location.setText(adapter.getFilterData().get(i));
                        TableMOfficeAdapter tableMOfficeAdapter = new TableMOfficeAdapter(getActivity());

                        // Rows are fetched again by exact office name, and when several rows share
                        // the name the last one returned supplies the code and the coordinates. An
                        // empty result makes get(-1) throw, which the catch only logs.
                        List<TableMOffice> tableMOffices = tableMOfficeAdapter.getDatabyCondition("office", adapter.getFilterData().get(i));
                        Log.d("locationid1", adapter.getFilterData().get(i));

                        if (tableMOffices != null) {
                            TableMOffice tableMOffice = tableMOffices.get(tableMOffices.size() - 1);
                            locationName = tableMOffice.getKode_office();
                            Log.e("locationid2", locationName);
                            // Coordinates are stored as text. A real null and the literal string
                            // "null" in any case both leave the previous value, and non-numeric
                            // text makes parseDouble throw, so a good latitude followed by a bad
                            // longitude updates lat only.
                            if (tableMOffice.getMap_lat() != null) {
                                if (!tableMOffice.getMap_lat().equalsIgnoreCase("null")) {
                                    lat = Double.parseDouble(tableMOffice.getMap_lat());
                                }
                            }
                            if (tableMOffice.getMap_lng() != null) {
                                if (!tableMOffice.getMap_lng().equalsIgnoreCase("null")) {
                                    lng = Double.parseDouble(tableMOffice.getMap_lng());
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Dismissing after the try block closes the dialog whether or not the lookup
                    // succeeded.
                    alertDialog.dismiss();
                }
            });
            alertDialog.show();
        }
    };

    /**
     * Same searchable dialog as the office picker, over statusList with the status layout; the
     * choice sets statusText and statusId.
     */
    private View.OnClickListener statusListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            View alertview = LayoutInflater.from(getActivity()).inflate(R.layout.listview_status, null);
            AlertDialog.Builder builderLocation = new AlertDialog.Builder(getActivity());
            builderLocation.setView(alertview);
            final AlertDialog alertDialog = builderLocation.create();
            final ListView locationList = (ListView) alertview.findViewById(R.id.office_list);
            EditText txtOffice = (EditText) alertview.findViewById(R.id.search_office);

            final StatusFeedListAdapter adapter = new StatusFeedListAdapter(getActivity(), Feedback.this.statusList);

            locationList.setAdapter(adapter);
            txtOffice.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence text, int i, int i1, int i2) {
                    System.out.println("Text [" + text + "]");
                    adapter.getFilter().filter(text.toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            locationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    try {
                        statusText.setText(adapter.getFilterData().get(i));
                        TableStatusFeedAdapter tableStatusFeedAdapter = new TableStatusFeedAdapter(getActivity());

                        // statusId gets the status_feed text of the last row matching the chosen
                        // text, which is that same text. If no row matches, get(-1) throws, and
                        // statusId keeps its earlier value while statusText already shows the new
                        // choice.
                        List<TableStatusFeed> tableStatusFeed = tableStatusFeedAdapter.getDatabyCondition("status_feed", adapter.getFilterData().get(i));

                        if (tableStatusFeed != null) {
                            TableStatusFeed tableStatusFeed1 = tableStatusFeed.get(tableStatusFeed.size() - 1);
                            statusId = tableStatusFeed1.getStatus_feed();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    alertDialog.dismiss();
                }
            });
            alertDialog.show();
        }
    };

    /**
     * Category picker: besides setting kategoriText and kategoriId, a tap clears the five answer
     * labels and loads the category's questions into the five slots.
     */
    private View.OnClickListener kategoriListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            View alertview = LayoutInflater.from(getActivity()).inflate(R.layout.listview_kategori, null);
            AlertDialog.Builder builderLocation = new AlertDialog.Builder(getActivity());
            builderLocation.setView(alertview);
            final AlertDialog alertDialog = builderLocation.create();
            final ListView locationList = (ListView) alertview.findViewById(R.id.office_list);
            final EditText txtOffice = (EditText) alertview.findViewById(R.id.search_office);

            final StatusFeedListAdapter adapter = new StatusFeedListAdapter(getActivity(), Feedback.this.kategoriList);
            locationList.setAdapter(adapter);
            txtOffice.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence text, int i, int i1, int i2) {
                    System.out.println("Text [" + text + "]");
                    adapter.getFilter().filter(text.toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // The search field shows an error while it is empty. This only marks the
                    // field; it does not stop the user from picking a category from the list.
                    txtOffice.setError(editable.length() == 0 ? "Kategori Harus Diiisi" : null);
                }
            });
            locationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    try {
                        kategoriText.setText(adapter.getFilterData().get(i));
                        TableKategoriAdapter tableKategoriAdapter = new TableKategoriAdapter(getActivity());

                        // kategoriId is set from the last matching row's name. If the lookup fails
                        // it keeps the previous category while kategoriText shows the new one, and
                        // the question query below then runs with that previous value.
                        List<TableKategori> tableKategori = tableKategoriAdapter.getDatabyCondition("product_category", adapter.getFilterData().get(i));
                        if (tableKategori != null) {
                            TableKategori tableKategori1 = tableKategori.get(tableKategori.size() - 1);
                            kategoriId = tableKategori1.getProduct_category();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    TableFeedbackDetailAdapter tableFeedbackDetailAdapter = new TableFeedbackDetailAdapter(getActivity());
                    // Answers picked for the earlier category's questions are cleared, so the save
                    // asks for the new questions' answers.
                    idSoal1.setText("");
                    idSoal2.setText("");
                    idSoal3.setText("");
                    idSoal4.setText("");
                    idSoal5.setText("");

                    try {
                        // The first five question rows for the category fill slots 1 to 5 in the
                        // order returned. With fewer than five rows, the first missing index
                        // throws, and the slots after it keep their earlier question text and id.
                        listFeedback = tableFeedbackDetailAdapter.getDatabyCondition("kategori", kategoriId);

                        feedSoal1.setText(listFeedback.get(0).getSoal());
                        SoalId1 = listFeedback.get(0).getIdsoal();
                        feedSoal2.setText(listFeedback.get(1).getSoal());
                        SoalId2 = listFeedback.get(1).getIdsoal();
                        feedSoal3.setText(listFeedback.get(2).getSoal());
                        SoalId3 = listFeedback.get(2).getIdsoal();
                        feedSoal4.setText(listFeedback.get(3).getSoal());
                        SoalId4 = listFeedback.get(3).getIdsoal();
                        feedSoal5.setText(listFeedback.get(4).getSoal());
                        SoalId5 = listFeedback.get(4).getIdsoal();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The dialog closes after both try blocks, so a failed category lookup or
                    // question load still dismisses it.
                    alertDialog.dismiss();
                }
            });
            alertDialog.show();
        }
    };

    /**
     * Rebuilds slot 1's answer choices each time it is tapped: the lists are cleared, then filled
     * from the first row whose idsoal equals SoalId1, in the order jawabsatu, jawabdua, jawabtiga,
     * jawabempat, jawablima. If no row matches, get(0) throws, the catch logs it, and the dialog
     * opens with an empty list.
     */
    private View.OnClickListener feedbackListener1 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The lists are reused across taps, so without clearing a second tap would show ten
            // options and a third fifteen.
            feedbackIdSoal1.clear();
            feedbackListSoal1.clear();

            TableFeedbackDetailAdapter tableFeedbackDetailAdapter = new TableFeedbackDetailAdapter(getActivity());

            try {
                // Before any category is picked SoalId1 is still 0, so the query runs with id 0.
                listFeedback = tableFeedbackDetailAdapter.getDatabyCondition("idsoal", SoalId1);
                feedbackListSoal1.add(listFeedback.get(0).getJawabsatu());
                feedbackIdSoal1.add(listFeedback.get(0).getJawabsatu());
                feedbackListSoal1.add(listFeedback.get(0).getJawabdua());
                feedbackIdSoal1.add(listFeedback.get(0).getJawabdua());
                feedbackListSoal1.add(listFeedback.get(0).getJawabtiga());
                feedbackIdSoal1.add(listFeedback.get(0).getJawabtiga());
                feedbackListSoal1.add(listFeedback.get(0).getJawabempat());
                feedbackIdSoal1.add(listFeedback.get(0).getJawabempat());
                feedbackListSoal1.add(listFeedback.get(0).getJawablima());
                feedbackIdSoal1.add(listFeedback.get(0).getJawablima());

            } catch (Exception e) {
                e.printStackTrace();
            }

            View alertview = LayoutInflater.from(getActivity()).inflate(R.layout.listview_feedback, null);
            AlertDialog.Builder builderLocation = new AlertDialog.Builder(getActivity());
            builderLocation.setView(alertview);
            final AlertDialog alertDialog = builderLocation.create();
            final ListView locationList = (ListView) alertview.findViewById(R.id.soal_list);

            // The adapter wraps the cleared and refilled list. No search field is wired here, yet
            // the tap is still read through getFilterData(), the same way as in the picker
            // dialogs.
            final StatusFeedListAdapter adapter = new StatusFeedListAdapter(getActivity(), Feedback.this.feedbackListSoal1);
            locationList.setAdapter(adapter);

            locationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    try {
                        // "Lainnya" switches the slot to free text: the answer label is hidden but
                        // keeps the choice, which the save requires, and the edit field is shown
                        // for the text, saved as the note. The comparison is exact and
                        // case-sensitive.
                        if (adapter.getFilterData().get(i).equals("Lainnya")) {
                            txtSoal1.setVisibility(View.VISIBLE);
                            idEditSoal1.setVisibility(View.VISIBLE);
                            idSoal1.setVisibility(View.GONE);
                            // getString formats the chosen option into the R.string.answer
                            // pattern, and that formatted text, not the raw option, is what the
                            // save later stores for this slot.
                            idSoal1.setText(getString(R.string.answer, adapter.getFilterData().get(i)));
                        } else {
                            // Any other choice hides and empties the free-text field, so for this
                            // slot a note is kept only with "Lainnya".
                            txtSoal1.setVisibility(View.GONE);
                            idEditSoal1.setVisibility(View.GONE);
                            idEditSoal1.setText("");
                            idSoal1.setVisibility(View.VISIBLE);
                            idSoal1.setText(getString(R.string.answer, adapter.getFilterData().get(i)));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    alertDialog.dismiss();
                }
            });

            alertDialog.show();
        }
    };

    /**
     * Slot 2 copy of the slot 1 answer dialog, keyed by SoalId2 and the slot 2 lists and views. A
     * change to one slot's listener has to be repeated in the other four to keep the slots alike.
     */
    private View.OnClickListener feedbackListener2 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            feedbackIdSoal2.clear();
            feedbackListSoal2.clear();

            TableFeedbackDetailAdapter tableFeedbackDetailAdapter = new TableFeedbackDetailAdapter(getActivity());

            try {
                // With fewer than five answer columns filled, the empty ones are still added, so
                // the dialog lists exactly five entries once a row is found.
                listFeedback = tableFeedbackDetailAdapter.getDatabyCondition("idsoal", SoalId2);
                feedbackListSoal2.add(listFeedback.get(0).getJawabsatu());
                feedbackIdSoal2.add(listFeedback.get(0).getJawabsatu());
                feedbackListSoal2.add(listFeedback.get(0).getJawabdua());
                feedbackIdSoal2.add(listFeedback.get(0).getJawabdua());
                feedbackListSoal2.add(listFeedback.get(0).getJawabtiga());
                feedbackIdSoal2.add(listFeedback.get(0).getJawabtiga());
                feedbackListSoal2.add(listFeedback.get(0).getJawabempat());
                feedbackIdSoal2.add(listFeedback.get(0).getJawabempat());
                feedbackListSoal2.add(listFeedback.get(0).getJawablima());
                feedbackIdSoal2.add(listFeedback.get(0).getJawablima());

            } catch (Exception e) {
                e.printStackTrace();
            }

            View alertview = LayoutInflater.from(getActivity()).inflate(R.layout.listview_feedback, null);
            AlertDialog.Builder builderLocation = new AlertDialog.Builder(getActivity());
            builderLocation.setView(alertview);
            final AlertDialog alertDialog = builderLocation.create();
            final ListView locationList = (ListView) alertview.findViewById(R.id.soal_list);

            final StatusFeedListAdapter adapter = new StatusFeedListAdapter(getActivity(), Feedback.this.feedbackListSoal2);
            locationList.setAdapter(adapter);

            locationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    try {

                        // Picking "Lainnya" still sets idSoal2's text while hiding it, so the slot
                        // counts as answered in the save check, and the free-text field appears
                        // for the note.
                        if (adapter.getFilterData().get(i).equals("Lainnya")) {
                            idSoal2.setVisibility(View.GONE);
                            idSoal2.setText(getString(R.string.answer, adapter.getFilterData().get(i)));
                            txtSoal2.setVisibility(View.VISIBLE);
                            idEditSoal2.setVisibility(View.VISIBLE);
                        } else {
                            txtSoal2.setVisibility(View.GONE);
                            idEditSoal2.setVisibility(View.GONE);
                            // Emptying the field means a note typed before switching away from
                            // "Lainnya" is not saved.
                            idEditSoal2.setText("");
                            idSoal2.setVisibility(View.VISIBLE);
                            idSoal2.setText(getString(R.string.answer, adapter.getFilterData().get(i)));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    alertDialog.dismiss();
                }
            });

            alertDialog.show();
        }
    };

    /**
     * Slot 3 copy of the answer dialog. Its options come from the first row whose idsoal equals
     * SoalId3, which the category picker sets.
     */
    private View.OnClickListener feedbackListener3 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            feedbackIdSoal3.clear();
            feedbackListSoal3.clear();

            TableFeedbackDetailAdapter tableFeedbackDetailAdapter = new TableFeedbackDetailAdapter(getActivity());

            try {
                // If the category load stopped before slot 3, SoalId3 still holds the earlier
                // category's id or 0, and the options come from that id.
                listFeedback = tableFeedbackDetailAdapter.getDatabyCondition("idsoal", SoalId3);
                feedbackListSoal3.add(listFeedback.get(0).getJawabsatu());
                feedbackIdSoal3.add(listFeedback.get(0).getJawabsatu());
                feedbackListSoal3.add(listFeedback.get(0).getJawabdua());
                feedbackIdSoal3.add(listFeedback.get(0).getJawabdua());
                feedbackListSoal3.add(listFeedback.get(0).getJawabtiga());
                feedbackIdSoal3.add(listFeedback.get(0).getJawabtiga());
                feedbackListSoal3.add(listFeedback.get(0).getJawabempat());
                feedbackIdSoal3.add(listFeedback.get(0).getJawabempat());
                feedbackListSoal3.add(listFeedback.get(0).getJawablima());
                feedbackIdSoal3.add(listFeedback.get(0).getJawablima());

            } catch (Exception e) {
                e.printStackTrace();
            }

            View alertview = LayoutInflater.from(getActivity()).inflate(R.layout.listview_feedback, null);
            AlertDialog.Builder builderLocation = new AlertDialog.Builder(getActivity());
            builderLocation.setView(alertview);
            final AlertDialog alertDialog = builderLocation.create();
            final ListView locationList = (ListView) alertview.findViewById(R.id.soal_list);

            final StatusFeedListAdapter adapter = new StatusFeedListAdapter(getActivity(), Feedback.this.feedbackListSoal3);
            locationList.setAdapter(adapter);

            locationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    try {

                        // The "Lainnya" match is exact and case-sensitive. Any other text,
                        // including a differently cased variant, takes the else branch and hides
                        // the free-text field.
                        if (adapter.getFilterData().get(i).equals("Lainnya")) {
                            idSoal3.setVisibility(View.GONE);
                            idSoal3.setText(getString(R.string.answer, adapter.getFilterData().get(i)));
                            txtSoal3.setVisibility(View.VISIBLE);
                            idEditSoal3.setVisibility(View.VISIBLE);
                        } else {
                            txtSoal3.setVisibility(View.GONE);
                            idEditSoal3.setVisibility(View.GONE);
                            // Clearing here keeps the note empty for slot 3 unless "Lainnya" is
                            // the last option picked for it.
                            idEditSoal3.setText("");
                            idSoal3.setVisibility(View.VISIBLE);
                            idSoal3.setText(getString(R.string.answer, adapter.getFilterData().get(i)));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    alertDialog.dismiss();
                }
            });

            alertDialog.show();
        }
    };

    /**
     * Slot 4 copy of the answer dialog, reading options by SoalId4 and writing to idSoal4,
     * txtSoal4 and idEditSoal4.
     */
    private View.OnClickListener feedbackListener4 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            feedbackIdSoal4.clear();
            feedbackListSoal4.clear();

            TableFeedbackDetailAdapter tableFeedbackDetailAdapter = new TableFeedbackDetailAdapter(getActivity());

            try {
                // The listener writes the listFeedback field shared with the other dialogs, so
                // after this query it holds slot 4's single answer row.
                listFeedback = tableFeedbackDetailAdapter.getDatabyCondition("idsoal", SoalId4);
                feedbackListSoal4.add(listFeedback.get(0).getJawabsatu());
                feedbackIdSoal4.add(listFeedback.get(0).getJawabsatu());
                feedbackListSoal4.add(listFeedback.get(0).getJawabdua());
                feedbackIdSoal4.add(listFeedback.get(0).getJawabdua());
                feedbackListSoal4.add(listFeedback.get(0).getJawabtiga());
                feedbackIdSoal4.add(listFeedback.get(0).getJawabtiga());
                feedbackListSoal4.add(listFeedback.get(0).getJawabempat());
                feedbackIdSoal4.add(listFeedback.get(0).getJawabempat());
                feedbackListSoal4.add(listFeedback.get(0).getJawablima());
                feedbackIdSoal4.add(listFeedback.get(0).getJawablima());

            } catch (Exception e) {
                e.printStackTrace();
            }

            View alertview = LayoutInflater.from(getActivity()).inflate(R.layout.listview_feedback, null);
            AlertDialog.Builder builderLocation = new AlertDialog.Builder(getActivity());
            builderLocation.setView(alertview);
            final AlertDialog alertDialog = builderLocation.create();
            final ListView locationList = (ListView) alertview.findViewById(R.id.soal_list);

            final StatusFeedListAdapter adapter = new StatusFeedListAdapter(getActivity(), Feedback.this.feedbackListSoal4);
            locationList.setAdapter(adapter);

            locationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    try {

                        // Both branches set idSoal4's text, so after any tap the slot counts as
                        // answered; only the visibility of the label and of the free-text field
                        // differs.
                        if (adapter.getFilterData().get(i).equals("Lainnya")) {
                            idSoal4.setVisibility(View.GONE);
                            idSoal4.setText(getString(R.string.answer, adapter.getFilterData().get(i)));
                            txtSoal4.setVisibility(View.VISIBLE);
                            idEditSoal4.setVisibility(View.VISIBLE);
                        } else {
                            txtSoal4.setVisibility(View.GONE);
                            idEditSoal4.setVisibility(View.GONE);
                            // An empty note is what the save writes for slot 4 whenever an option
                            // other than "Lainnya" is chosen.
                            idEditSoal4.setText("");
                            idSoal4.setVisibility(View.VISIBLE);
                            idSoal4.setText(getString(R.string.answer, adapter.getFilterData().get(i)));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    alertDialog.dismiss();
                }
            });

            alertDialog.show();
        }
    };

    /**
     * Slot 5 copy of the answer dialog, reading options by SoalId5 and writing to the slot 5
     * views.
     */
    private View.OnClickListener feedbackListener5 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            feedbackIdSoal5.clear();
            feedbackListSoal5.clear();

            TableFeedbackDetailAdapter tableFeedbackDetailAdapter = new TableFeedbackDetailAdapter(getActivity());

            try {
                // The five options are read from one row, so the dialog order always follows the
                // column order jawabsatu to jawablima.
                listFeedback = tableFeedbackDetailAdapter.getDatabyCondition("idsoal", SoalId5);
                feedbackListSoal5.add(listFeedback.get(0).getJawabsatu());
                feedbackIdSoal5.add(listFeedback.get(0).getJawabsatu());
                feedbackListSoal5.add(listFeedback.get(0).getJawabdua());
                feedbackIdSoal5.add(listFeedback.get(0).getJawabdua());
                feedbackListSoal5.add(listFeedback.get(0).getJawabtiga());
                feedbackIdSoal5.add(listFeedback.get(0).getJawabtiga());
                feedbackListSoal5.add(listFeedback.get(0).getJawabempat());
                feedbackIdSoal5.add(listFeedback.get(0).getJawabempat());
                feedbackListSoal5.add(listFeedback.get(0).getJawablima());
                feedbackIdSoal5.add(listFeedback.get(0).getJawablima());

            } catch (Exception e) {
                e.printStackTrace();
            }

            View alertview = LayoutInflater.from(getActivity()).inflate(R.layout.listview_feedback, null);
            AlertDialog.Builder builderLocation = new AlertDialog.Builder(getActivity());
            builderLocation.setView(alertview);
            final AlertDialog alertDialog = builderLocation.create();
            final ListView locationList = (ListView) alertview.findViewById(R.id.soal_list);

            final StatusFeedListAdapter adapter = new StatusFeedListAdapter(getActivity(), Feedback.this.feedbackListSoal5);
            locationList.setAdapter(adapter);

            locationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    try {

                        // Choosing "Lainnya" for slot 5 shows txtSoal5 and idEditSoal5, and the
                        // typed text becomes this slot's note when saved.
                        if (adapter.getFilterData().get(i).equals("Lainnya")) {
                            idSoal5.setVisibility(View.GONE);
                            idSoal5.setText(getString(R.string.answer, adapter.getFilterData().get(i)));
                            txtSoal5.setVisibility(View.VISIBLE);
                            idEditSoal5.setVisibility(View.VISIBLE);
                        } else {
                            txtSoal5.setVisibility(View.GONE);
                            idEditSoal5.setVisibility(View.GONE);
                            // The free-text field is emptied along with being hidden, so no stale
                            // note survives into the saved row.
                            idEditSoal5.setText("");
                            idSoal5.setVisibility(View.VISIBLE);
                            idSoal5.setText(getString(R.string.answer, adapter.getFilterData().get(i)));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    alertDialog.dismiss();
                }
            });

            alertDialog.show();
        }
    };


    /**
     * Checks the form in a fixed order and stops at the first failure: consumer name, then phone
     * length, then category, status and all five answers together, then office. Only when every
     * check passes does it write one header row and five answer rows sharing one id from
     * generateId and then return to the Feedback screen.
     */
    View.OnClickListener saveListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Only an empty name is rejected; a name made only of spaces passes this check.
            if (edtUOM1.getText().toString().length() == 0) {
                edtUOM1.setError("Nama Konsumer diperlukan");
            } else {
                // The phone check counts characters, not digits, with both ends inclusive: 7
                // characters fails, 8 and 15 pass, and 16 fails with the same error.
                if (edtUOM2.getText().toString().length() >= 8 && edtUOM2.getText().toString().length() <= 15) {
                    // equalsIgnoreCase("") is true only for empty text, so this tests that
                    // category, status and every answer label are non-empty. Any one empty value
                    // shows the single unanswered-questions message.
                    if (kategoriText.getText().toString().equalsIgnoreCase("") || statusText.getText().toString().equalsIgnoreCase("") || idSoal1.getText().toString().equalsIgnoreCase("")
                            || idSoal2.getText().toString().equalsIgnoreCase("") || idSoal3.getText().toString().equalsIgnoreCase("") || idSoal4.getText().toString().equalsIgnoreCase("") || idSoal5.getText().toString().equalsIgnoreCase("")) {
                        Toast.makeText(getActivity(), "Anda belum menjawab pertanyaan ...!", Toast.LENGTH_SHORT).show();
                    } else {
                        // The office is tested last and only by its visible text, so a missing
                        // office is reported only once all answers are present.
                        if (location.getText().toString().equalsIgnoreCase("")) {
                            Toast.makeText(getActivity(), "Silahkan lakukan pilih Account terlebih dahulu!", Toast.LENGTH_SHORT).show();
                        } else {
                            TableFeedbackAdapter tableFeedbackAdapter = new TableFeedbackAdapter(getActivity());
                            TableTransFeedbackDetailAdapter tableTransFeedbackDetailAdapter = new TableTransFeedbackDetailAdapter(getActivity());
                            String telp, nama, soal1, soal2, soal3, soal4, soal5;

                            // The answer values are the labels' formatted text. The notes come
                            // straight from the idEditSoal fields and are empty unless "Lainnya"
                            // was picked for that slot.
                            nama = edtUOM1.getText().toString();
                            telp = edtUOM2.getText().toString();
                            soal1 = idSoal1.getText().toString();
                            soal2 = idSoal2.getText().toString();
                            soal3 = idSoal3.getText().toString();
                            soal4 = idSoal4.getText().toString();
                            soal5 = idSoal5.getText().toString();

                            // One id is generated per save and reused for the header and all five
                            // answer rows, which is what ties the six rows together.
                            String generateId = generateId();

                            pref = getActivity().getSharedPreferences("data", Context.MODE_PRIVATE);
                            String lastdate = pref.getString("date3", "");
                            String nowdate = pref.getString("date4", "");

                            // deletePartial runs with the value 1 before the new header row is
                            // inserted.
                            tableFeedbackAdapter.deletePartial(getContext(), 1);
                            // The header row gets the office code, the category, the name, the
                            // phone, a "timeDate" timestamp from Utility, 0, the shared id, an
                            // empty string, the status and the user. locationName, kategoriId and
                            // statusId hold whatever the last successful dialog lookups set.
                            tableFeedbackAdapter.insertData(new TableFeedback(), locationName, kategoriId, nama, telp, utils.setDatetime(getContext(), "timeDate"), 0, generateId, "", statusId, userId);
                            // Each answer row pairs a question id from the SoalId fields with the
                            // shared id, the formatted answer label and the note from that slot's
                            // free-text field.
                            tableTransFeedbackDetailAdapter.insertData(new TableTransFeedbackDetail(), SoalId1, 0, generateId, soal1,idEditSoal1.getText().toString());
                            tableTransFeedbackDetailAdapter.insertData(new TableTransFeedbackDetail(), SoalId2, 0, generateId, soal2,idEditSoal2.getText().toString());
                            tableTransFeedbackDetailAdapter.insertData(new TableTransFeedbackDetail(), SoalId3, 0, generateId, soal3,idEditSoal3.getText().toString());
                            tableTransFeedbackDetailAdapter.insertData(new TableTransFeedbackDetail(), SoalId4, 0, generateId, soal4,idEditSoal4.getText().toString());
                            tableTransFeedbackDetailAdapter.insertData(new TableTransFeedbackDetail(), SoalId5, 0, generateId, soal5,idEditSoal5.getText().toString());

                            handler = new Handler();
                            // The cast requires the host activity to be a MainActivity; any other
                            // host makes it throw ClassCastException after the rows are already
                            // written.
                            Toast.makeText(getActivity(), "Data berhasil disimpan", Toast.LENGTH_SHORT).show();
                            ((MainActivity) Feedback.this.getActivity()).switchToFragment(Feedback.class);
                        }
                    }
                } else {
                    edtUOM2.setError("Telpon Konsumer diperlukan");
                }
            }
        }
    };


    /**
     * Only passes the result on to the Fragment implementation, with no handling of its own.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds userId + "_feedback_" + seconds since the epoch + a random number from 65 to 79 +
     * index, joined with no separators. With random 72 and index 3 the tail reads "...723", so the
     * random part and the index cannot be told apart from the string alone.
     */
    private String generateIdIndex(int index) {
        long unixTime = System.currentTimeMillis() / 1000;
        Random r = new Random();
        int i1 = r.nextInt(80 - 65) + 65;
        return userId + "_feedback_" + unixTime + String.valueOf(i1) + String.valueOf(index);
    }

    // Id made of the user id, the current time as yyMMddHHmmss and a random number from 65 to 79
    private String generateId() {
        // Only the fixed character positions of this pattern are used: 2 to 4 is the two-digit
        // year, 5 to 7 the month, 8 to 10 the day, 11 to 13 the hour, 14 to 16 the minute and 17
        // to 19 the second. The milliseconds are dropped.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        Date now = new Date();
        String timestamp = formatter.format(now);
        String yy, mm, dd, hh, mi, ss;
        yy = timestamp.substring(2, 4);
        mm = timestamp.substring(5, 7);
        dd = timestamp.substring(8, 10);
        hh = timestamp.substring(11, 13);
        mi = timestamp.substring(14, 16);
        ss = timestamp.substring(17, 19);

        Random r = new Random();
        // nextInt(15) gives 0 to 14, so after adding 65 the appended number is always two digits,
        // from 65 to 79.
        int i1 = r.nextInt(80 - 65) + 65;
        // The user id is read again from the preference manager here instead of from the userId
        // field, so this method does not depend on onCreateView having run.
        return ISHApplication.getInstance().getPrefManager().getUser().getId() + "_" + yy + mm + dd + hh + mi + ss + String.valueOf(i1);
    }


    /**
     * Posts one header row's fields as form parameters to ConnectionManager.SELLOUT_FEEDBACK
     * through the application's Volley queue. The call returns at once, and the response and error
     * listeners run when the reply arrives, using the passed context for the local table update.
     */
    private void sendDataFeedback(final TableFeedback item, final Context context) {
        StringRequest strReq = new StringRequest(Request.Method.POST, ConnectionManager.SELLOUT_FEEDBACK, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e(TAG, "response: " + response);

                try {
                    JSONObject responses = new JSONObject(response);

                    // getBoolean throws JSONException when "error" is missing or not a boolean.
                    // That case and a malformed body are only logged and leave the local row
                    // unchanged.
                    boolean error = responses.getBoolean("error");

                    if (!error) {
                        TableFeedbackAdapter tableFeedbackAdapter = new TableFeedbackAdapter(context);
                        String unixid = responses.getString("unixId");

                        // On success the unixId from the reply, not the one sent, selects the
                        // local rows whose flag becomes 1, so the reply has to return the id sent
                        // in the parameters.
                        tableFeedbackAdapter.updatePartial(context, "flag", 1, "unixId", unixid);
                    }

                } catch (JSONException e) {
                    Log.e(TAG, "json parsing error: " + e.getMessage());
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley leaves networkResponse null when no HTTP response arrived, as on a
                // timeout or a missing connection, and the log then prints null for the code.
                NetworkResponse networkResponse = error.networkResponse;
                Log.e(TAG, "Volley error: " + error.getMessage() + ", code: " + networkResponse);
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                // A null item sends an empty parameter map, and the request is still queued and
                // posted.
                if (item != null) {
                    params.put("kode_office", item.getKode_office());
                    params.put("product_type", item.getProduct_type());
                    params.put("customer_name", item.getCustomer_name());
                    params.put("phone", item.getPhone());
                    params.put("feedback", item.getFeedback());
                    params.put("tgl_input", item.getTgl_input());
                    params.put("userid", item.getUserid());
                    params.put("status", item.getStatus());
                    params.put("unixId", item.getUnixId());
                }
                Log.e(TAG, "params: " + params.toString());

                return params;
            }
        };
        ISHApplication.getInstance().addToRequestQueue(strReq);

    }

    /**
     * Returns whether the field holds text after trimming. Any earlier error is cleared first, so
     * a field that is now filled loses its old mark, and blank or whitespace-only input gets a red
     * HTML error and returns false.
     */
    public boolean mandatory(EditText editText) {
        String inputString = editText.getText().toString().trim();
        editText.setError(null);

        if (inputString.length() == 0) {
            editText.setError(Html.fromHtml("<font color='red'>Tidak boleh kosong</font>"));
            return false;
        }

        return true;
    }

    /**
     * Writes the current date to cdate as an Indonesian weekday name, then the day of the month,
     * the month name and the year.
     */
    private void setCalendar() {
        String thisDate = "";

        Calendar c = Calendar.getInstance();
        int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);

        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and each value maps to
        // its Indonesian day name.
        switch (dayOfWeek) {
            case 1:
                thisDate = "Minggu";
                break;
            case 2:
                thisDate = "Senin";
                break;
            case 3:
                thisDate = "Selasa";
                break;
            case 4:
                thisDate = "Rabu";
                break;
            case 5:
                thisDate = "Kamis";
                break;
            case 6:
                thisDate = "Jum'at";
                break;
            case 7:
                thisDate = "Sabtu";
                break;
        }

        // The "MMMM" pattern uses the device's default locale, so the month name follows the
        // device language, unlike the fixed Indonesian weekday names.
        SimpleDateFormat month_date = new SimpleDateFormat("MMMM");
        String thismonth = month_date.format(c.getTime());

        String thisdaynumber = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
        String thisyear = String.valueOf(c.get(Calendar.YEAR));

        // The weekday is followed by " , " with a space on both sides, then the day number with no
        // leading zero, the month name and the four-digit year.
        cdate.setText(thisDate + " , " + thisdaynumber + " " + thismonth + " " + thisyear);
    }
}
