/*
 * Fragment form for recording a competitor activity: the user picks an office and a product
 * category from searchable dialogs fed by local tables, fills free-text fields and two dates, and
 * takes a camera photo. initView wires the listeners and loads the pick lists, while the date
 * listeners store numeric dates in the "data" SharedPreferences file that saveListener later reads
 * back. takeImage and createImageFile set mCurrentPhotoPath before the camera starts, and
 * onActivityResult copies it into picturePath only after a successful capture. On save the record
 * goes into the local competitor-activity table, then chunkImage splits the Base64 photo into
 * image-table rows tied to the record id and uploadImage posts each pending row, marking it sent
 * when the server confirms.
 */
package com.synevio.SaphireSogood.menu;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.synevio.SaphireSogood.database.TableCompetitorActivity;
import com.synevio.SaphireSogood.database.TableCompetitorActivityAdapter;
import com.synevio.SaphireSogood.database.TableImage;
import com.synevio.SaphireSogood.database.TableImageAdapter;
import com.synevio.SaphireSogood.database.TableKategori;
import com.synevio.SaphireSogood.database.TableKategoriAdapter;
import com.synevio.SaphireSogood.database.TableMOffice;
import com.synevio.SaphireSogood.database.TableMOfficeAdapter;
import net.iharder.Base64;
import com.synevio.SaphireSogood.utility.ConnectionManager;
import com.synevio.SaphireSogood.utility.Utility;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class CompertitorActivity extends Fragment {
    /**
     * Log tag for the upload request, response and error messages in uploadImage.
     */
    private String TAG = CompertitorActivity.class.getSimpleName();
    /**
     * Request code passed to startActivityForResult by the photo button and matched in
     * onActivityResult; results carrying any other code are ignored there.
     */
    private static final int TAKE_PICTURE_PSellout = 120;
    private ImageView ibRentSellOut;
    /**
     * Path of the last photo the camera confirmed; it stays empty until then, and saveListener
     * refuses to save while it is empty.
     */
    private String picturePath = "";
    /**
     * Bare file name of the photo, without its directory, set at save time and stored with the
     * record.
     */
    private String imageSellout;
    /**
     * Inflated form layout, kept so initView can look up its views.
     */
    private ViewGroup root;
    private TextView location, kategoriz;

    /**
     * Office names for the location picker, filled from the local office table in initView.
     */
    private ArrayList<String> locationList;
    /**
     * Category names for the category picker; the second category query in initView skips names
     * already present.
     */
    private ArrayList<String> kategoriListz;
    private Utility utils = new Utility(getActivity());
    /**
     * Form inputs, judged by the validation messages and save code: 1 brand, 2 activity, 6
     * activity area, 3 description, 4 start date, 5 end date.
     */
    private EditText edtUOM1, edtUOM2, edtUOM3, edtUOM4, edtUOM5, edtUOM6;
    /**
     * kategoriId and locationId are set only by the picker dialogs, so a new fragment starts with
     * both null.
     */
    private String userId, kategoriId, locationId;
    /**
     * Handle to the private "data" preferences file shared by the two date pickers and the save
     * handler.
     */
    SharedPreferences pref;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        root = (ViewGroup) inflater.inflate(R.layout.fragment_compactiv, container, false);
        // Built again here because getActivity() is still null while the fragment's fields are
        // initialised; this instance is the one initView and the save path use.
        utils = new Utility(getActivity());
        // The logged-in user's id is read once per view creation; it filters the office list and
        // is stored with each saved record.
        userId = ISHApplication.getInstance().getPrefManager().getUser().getId();

        // initView must run after userId is set, because its office query filters by that id.
        initView(root);

        return root;
    }

    /**
     * Finds the form views, attaches the click handlers, fills the office and category pick lists
     * from local tables and shows the current date. A failure in either table query is printed and
     * leaves that list partly or fully empty, so the form still opens.
     */
    private void initView(ViewGroup root) {
        ibRentSellOut = (ImageView) root.findViewById(R.id.ib_rent_sellout);
        edtUOM1 = (EditText) root.findViewById(R.id.editText1);
        edtUOM2 = (EditText) root.findViewById(R.id.editText2);
        edtUOM6 = (EditText) root.findViewById(R.id.editText6);
        edtUOM3 = (EditText) root.findViewById(R.id.editText3);
        edtUOM4 = (EditText) root.findViewById(R.id.editText4);
        edtUOM5 = (EditText) root.findViewById(R.id.editText5);
        // The start date field opens a date picker rather than relying on typed text; the picked
        // date is shown in a long Indonesian form and stored separately in a numeric form.
        edtUOM4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog needs a context, so nothing opens once the fragment is detached.
                if (getActivity() != null) {
                    DatePickerDialog.OnDateSetListener dateis = new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                            String Monts, Day_name = "";
                            // DatePicker reports months from 0 to 11, so as holds the calendar
                            // month from 1 to 12 that selects the Indonesian month name.
                            int mon = month;
                            int as = mon + 1;
                            if (as == 1) {
                                Monts = "Januari";
                            } else if (as == 2) {
                                Monts = "Februari";
                            } else if (as == 3) {
                                Monts = "Maret";
                            } else if (as == 4) {
                                Monts = "April";
                            } else if (as == 5) {
                                Monts = "Mei";
                            } else if (as == 6) {
                                Monts = "Juni";
                            } else if (as == 7) {
                                Monts = "Juli";
                            } else if (as == 8) {
                                Monts = "Agustus";
                            } else if (as == 9) {
                                Monts = "September";
                            } else if (as == 10) {
                                Monts = "Oktober";
                            } else if (as == 11) {
                                Monts = "November";
                            } else if (as == 12) {
                                Monts = "Desember";
                            } else {
                                Monts = "";
                            }
                            String years = "" + year;
                            // Maps the name back to the month number; literals such as 01 and 07
                            // are octal in Java but equal 1 and 7, and the later cases use plain 8
                            // to 12, so mon always ends between 1 and 12.
                            if (Monts.equalsIgnoreCase("Januari")) {
                                mon = 01;
                            } else if (Monts.equalsIgnoreCase("Februari")) {
                                mon = 02;
                            } else if (Monts.equalsIgnoreCase("Maret")) {
                                mon = 03;
                            } else if (Monts.equalsIgnoreCase("April")) {
                                mon = 04;
                            } else if (Monts.equalsIgnoreCase("Mei")) {
                                mon = 05;
                            } else if (Monts.equalsIgnoreCase("Juni")) {
                                mon = 06;
                            } else if (Monts.equalsIgnoreCase("Juli")) {
                                mon = 07;
                            } else if (Monts.equalsIgnoreCase("Agustus")) {
                                mon = 8;
                            } else if (Monts.equalsIgnoreCase("September")) {
                                mon = 9;
                            } else if (Monts.equalsIgnoreCase("Oktober")) {
                                mon = 10;
                            } else if (Monts.equalsIgnoreCase("November")) {
                                mon = 11;
                            } else if (Monts.equalsIgnoreCase("Desember")) {
                                mon = 12;
                            }
                            // Neither string is zero-padded: month index 2 and day 5 of year Y
                            // give dateG "Y-3-5" and xdate "5/3/Y", and dateG is the value that
                            // gets saved.
                            String dateG = years + "-" + mon + "-" + dayOfMonth;
                            String xdate = dayOfMonth + "/" + mon + "/" + years;
                            // SimpleDateFormat accepts the unpadded numbers when parsing, and
                            // xdate is turned back into a Date only to learn its weekday.
                            DateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                            Date date = null;
                            try {
                                date = format.parse(xdate);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // The weekday is formatted in English with Locale.US so the switch
                            // below can match fixed English names whatever the device language.
                            SimpleDateFormat formatz = new SimpleDateFormat("EEEE", Locale.US);
                            String day = formatz.format(date);
                            switch (day) {
                                case "Sunday":
                                    Day_name = "Minggu";
                                    break;
                                case "Monday":
                                    Day_name = "Senin";
                                    break;
                                case "Tuesday":
                                    Day_name = "Selasa";
                                    break;
                                case "Wednesday":
                                    Day_name = "Rabu";
                                    break;
                                case "Thursday":
                                    Day_name = "Kamis";
                                    break;
                                case "Friday":
                                    Day_name = "Jumat";
                                    break;
                                case "Saturday":
                                    Day_name = "Sabtu";
                                    break;
                            }
                            // Display form, e.g. a Tuesday that is day 5 of the third month of
                            // year Y shows as "Selasa, 5 Maret Y".
                            String dateFix = Day_name + ", " + dayOfMonth + " " + Monts + " " + year;
                            // Key date3 holds the start date that saveListener later reads back as
                            // startTime.
                            pref = getActivity().getSharedPreferences("data", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor;
                            editor = pref.edit();
                            editor.putString("date3", dateG);
                            editor.apply();
                            edtUOM4.setText(dateFix + "");
                        }
                    };

                    // The dialog opens on today's date.
                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH);
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    DatePickerDialog DatePickerDialog = new DatePickerDialog(getActivity(), dateis, year, month, day);
                    DatePickerDialog.show();
                }
            }
        });
        // The end date field works exactly like the start date field; only the preference key it
        // writes differs.
        edtUOM5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    DatePickerDialog.OnDateSetListener dateis = new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                            String Monts, Day_name = "";
                            int mon = month;
                            int as = mon + 1;
                            if (as == 1) {
                                Monts = "Januari";
                            } else if (as == 2) {
                                Monts = "Februari";
                            } else if (as == 3) {
                                Monts = "Maret";
                            } else if (as == 4) {
                                Monts = "April";
                            } else if (as == 5) {
                                Monts = "Mei";
                            } else if (as == 6) {
                                Monts = "Juni";
                            } else if (as == 7) {
                                Monts = "Juli";
                            } else if (as == 8) {
                                Monts = "Agustus";
                            } else if (as == 9) {
                                Monts = "September";
                            } else if (as == 10) {
                                Monts = "Oktober";
                            } else if (as == 11) {
                                Monts = "November";
                            } else if (as == 12) {
                                Monts = "Desember";
                            } else {
                                Monts = "";
                            }
                            String years = "" + year;
                            if (Monts.equalsIgnoreCase("Januari")) {
                                mon = 01;
                            } else if (Monts.equalsIgnoreCase("Februari")) {
                                mon = 02;
                            } else if (Monts.equalsIgnoreCase("Maret")) {
                                mon = 03;
                            } else if (Monts.equalsIgnoreCase("April")) {
                                mon = 04;
                            } else if (Monts.equalsIgnoreCase("Mei")) {
                                mon = 05;
                            } else if (Monts.equalsIgnoreCase("Juni")) {
                                mon = 06;
                            } else if (Monts.equalsIgnoreCase("Juli")) {
                                mon = 07;
                            } else if (Monts.equalsIgnoreCase("Agustus")) {
                                mon = 8;
                            } else if (Monts.equalsIgnoreCase("September")) {
                                mon = 9;
                            } else if (Monts.equalsIgnoreCase("Oktober")) {
                                mon = 10;
                            } else if (Monts.equalsIgnoreCase("November")) {
                                mon = 11;
                            } else if (Monts.equalsIgnoreCase("Desember")) {
                                mon = 12;
                            }
                            String dateG = years + "-" + mon + "-" + dayOfMonth;
                            String xdate = dayOfMonth + "/" + mon + "/" + years;
                            DateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                            Date date = null;
                            try {
                                date = format.parse(xdate);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            SimpleDateFormat formatz = new SimpleDateFormat("EEEE", Locale.US);
                            String day = formatz.format(date);
                            switch (day) {
                                case "Sunday":
                                    Day_name = "Minggu";
                                    break;
                                case "Monday":
                                    Day_name = "Senin";
                                    break;
                                case "Tuesday":
                                    Day_name = "Selasa";
                                    break;
                                case "Wednesday":
                                    Day_name = "Rabu";
                                    break;
                                case "Thursday":
                                    Day_name = "Kamis";
                                    break;
                                case "Friday":
                                    Day_name = "Jumat";
                                    break;
                                case "Saturday":
                                    Day_name = "Sabtu";
                                    break;
                            }
                            String dateFix = Day_name + ", " + dayOfMonth + " " + Monts + " " + year;
                            pref = getActivity().getSharedPreferences("data", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor;
                            editor = pref.edit();
                            // Key date4 is read back as endTime at save; a later pick overwrites
                            // the earlier value.
                            editor.putString("date4", dateG);
                            editor.apply();
                            edtUOM5.setText(dateFix + "");
                        }
                    };

                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH);
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    DatePickerDialog DatePickerDialog = new DatePickerDialog(getActivity(), dateis, year, month, day);
                    DatePickerDialog.show();
                }

            }
        });
        // The photo button launches the camera through takeImage with the request code that
        // onActivityResult checks.
        ibRentSellOut.setOnClickListener(ibRentArcListener);
        location = (TextView) root.findViewById(R.id.txtLocationSellout);
        kategoriz = (TextView) root.findViewById(R.id.txtKategoriSellout);
        // Read-only header showing today's date, filled at the end of initView.
        TextView date = (TextView) root.findViewById(R.id.txtDateSellout);
        location.setOnClickListener(locationListener);
        kategoriz.setOnClickListener(kategoriListener);
        Button save = (Button) root.findViewById(R.id.save);
        save.setOnClickListener(saveListener);

        // The lists are created fresh on each initView call, so rebuilding the view does not
        // duplicate entries.
        locationList = new ArrayList<>();
        kategoriListz = new ArrayList<>();
        // Office codes are collected in the same order as the names, so index i of both lists
        // refers to one office row.
        ArrayList<String> officeIdList = new ArrayList<>();
        ArrayList<String> kategoriIdList = new ArrayList<>();

        // A search icon at the left edge marks these text views as openers of a searchable list.
        location.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_search, 0, 0, 0);
        kategoriz.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_search, 0, 0, 0);

        //get client
        TableMOfficeAdapter officeAdapter = new TableMOfficeAdapter(getActivity());
        try {
            // Only offices whose "pic" column matches the current user are offered.
            List<TableMOffice> model = officeAdapter.getDatabyCondition("pic", userId);
            for (int i = 0; i < model.size(); i++) {
                TableMOffice data = model.get(i);
                locationList.add(data.getOffice());
                officeIdList.add(data.getKode_office());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //get kategori
        TableKategoriAdapter kategoriAdapter = new TableKategoriAdapter(getActivity());
        try {
            // The category name serves as both the display text and the id.
            List<TableKategori> model = kategoriAdapter.getAllData();
            for (int i = 0; i < model.size(); i++) {
                TableKategori data = model.get(i);
                kategoriListz.add(data.getProduct_category());
                kategoriIdList.add(data.getProduct_category());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Names from this query that are already in kategoriListz are skipped, so each
            // category appears once in the picker and both category lists grow together.
            List<TableKategori> model = kategoriAdapter.getDatabyCondition("product_category", 0);
            for (int i = 0; i < model.size(); i++) {
                TableKategori data = model.get(i);
                // getAllData above has already listed every category.
                if (kategoriListz.contains(data.getProduct_category())) continue;
                kategoriListz.add(data.getProduct_category());
                kategoriIdList.add(data.getProduct_category());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Utility formats the current date for display under its "date" key.
        date.setText(utils.setDatetime(getContext(), "date"));
    }

    /**
     * Handles the camera result for the photo button: on success it adopts the file the camera
     * wrote, previews a downsampled copy and asks the media scanner to index the file.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TAKE_PICTURE_PSellout) {
            if (resultCode == Activity.RESULT_OK) {
                // Only a photo the camera has written is recorded, so a cancel keeps an earlier one.
                picturePath = mCurrentPhotoPath;
                Bitmap notScaledBitmap = null;
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Android rounds inSampleSize down to a power of two, so 5 acts as 4: a 4000x3000
                // photo previews at 1000x750, which keeps memory low while the full file stays on
                // disk for upload.
                options.inSampleSize = 5;
                // opsi SampleSize untuk membuat bitmap jadi lebih kecil
                notScaledBitmap = BitmapFactory.decodeFile(picturePath, options);
                // decodeFile -> merubah gambar dari sdcard jadi bitmap
                if (notScaledBitmap != null) {
                    // If decoding fails the button keeps its previous image, but picturePath is
                    // already set, so the save check still passes.
                    ibRentSellOut.setImageBitmap(notScaledBitmap);
                }
                // The media scanner broadcast makes the new file visible to gallery apps.
                galleryAddPic(picturePath);
            }
        }
    }

    /**
     * Click listener for the photo button; it only starts the camera, and the result arrives later
     * in onActivityResult.
     */
    View.OnClickListener ibRentArcListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            takeImage(TAKE_PICTURE_PSellout);
        }
    };

    /**
     * Opens a dialog with a search box over locationList; typing filters the adapter, and tapping
     * a row fills the location text and locationId.
     */
    private View.OnClickListener locationListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (getActivity() != null) {

                LayoutInflater inflater = LayoutInflater.from(getActivity());
                View dialoglayout = inflater.inflate(R.layout.listview_office, null);
                AlertDialog.Builder alertDialogBuilders = new AlertDialog.Builder(getActivity());
                alertDialogBuilders.setView(dialoglayout);
                final AlertDialog alertDialogs = alertDialogBuilders.create();
                ListView officeList = (ListView) dialoglayout.findViewById(R.id.office_list);
                EditText searchOffice = (EditText) dialoglayout.findViewById(R.id.search_office);
                final StatusFeedListAdapter adapter = new StatusFeedListAdapter(getActivity(), locationList);
                officeList.setAdapter(adapter);
                // Each keystroke re-filters the list with the whole current query text.
                searchOffice.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        System.out.println("Text [" + s + "]");
                        adapter.getFilter().filter(s.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                // officeList filter when itemClicked
                officeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                        try {
                            // position indexes the filtered list shown on screen, so the name
                            // comes from getFilterData rather than locationList; after a search,
                            // position 0 can be any office.
                            location.setText(adapter.getFilterData().get(position));
                            TableMOfficeAdapter officeAdapter = new TableMOfficeAdapter(getActivity());
                            // The office is looked up again by its name, and when several rows
                            // share that name the last one supplies locationId.
                            List<TableMOffice> model = officeAdapter.getDatabyCondition("office", adapter.getFilterData().get(position));
                            if (model != null) {
                                TableMOffice data = model.get(model.size() - 1);
                                locationId = data.getKode_office();

                                if (data.getMap_lat() != null && !data.getMap_lat().equalsIgnoreCase("null")) {
                                    double OffLat = Double.parseDouble(data.getMap_lat());

                                }
                                if (data.getMap_lng() != null && !data.getMap_lng().equalsIgnoreCase("null")) {
                                    double OffLng = Double.parseDouble(data.getMap_lng());

                                }
                            }
                        } catch (Exception e) {
                            // An empty match list makes model.get(-1) throw, which lands here;
                            // locationId then keeps its earlier value while the text already shows
                            // the new name.
                            e.printStackTrace();
                        }
                        // The dialog closes after any tap, whether or not the lookup succeeded.
                        alertDialogs.dismiss();
                    }
                });
                alertDialogs.show();
            }
        }
    };

    /**
     * Category picker built like the location picker, over kategoriListz and with the same rule
     * that position refers to the filtered list.
     */
    private View.OnClickListener kategoriListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (getActivity() != null) {

                LayoutInflater inflater = LayoutInflater.from(getActivity());
                View dialoglayout = inflater.inflate(R.layout.listview_kategori, null);
                AlertDialog.Builder alertDialogBuilders = new AlertDialog.Builder(getActivity());
                alertDialogBuilders.setView(dialoglayout);
                final AlertDialog alertDialogs = alertDialogBuilders.create();
                ListView officeList = (ListView) dialoglayout.findViewById(R.id.office_list);
                EditText searchOffice = (EditText) dialoglayout.findViewById(R.id.search_office);
                final StatusFeedListAdapter adapter = new StatusFeedListAdapter(getActivity(), kategoriListz);
                officeList.setAdapter(adapter);
                searchOffice.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        System.out.println("Text [" + s + "]");
                        adapter.getFilter().filter(s.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                // officeList filter when itemClicked
                officeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                        try {
                            kategoriz.setText(adapter.getFilterData().get(position));
                            TableKategoriAdapter kategoriAdapter = new TableKategoriAdapter(getActivity());
                            List<TableKategori> model = kategoriAdapter.getDatabyCondition("product_category", adapter.getFilterData().get(position));
                            if (model != null) {
                                TableKategori data = model.get(model.size() - 1);
                                // kategoriId receives the category name itself, the same text
                                // shown in kategoriz; saveListener only checks that it is not
                                // empty.
                                kategoriId = data.getProduct_category();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        alertDialogs.dismiss();
                    }
                });
                alertDialogs.show();
            }
        }
    };
    /**
     * Checks the form in a fixed order and stops at the first gap, showing a toast for location,
     * category and photo, or an inline error on the empty field. Only when every check passes does
     * it write the record, queue the photo chunks for upload and switch the screen.
     */
    View.OnClickListener saveListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Location is checked by its visible text, while the category is checked by
            // kategoriId, which only the picker sets.
            if (location.getText().toString().equalsIgnoreCase("")) {
                Toast.makeText(getActivity(), "Pastikan lokasi tidak kosong!", Toast.LENGTH_SHORT).show();
            } else if (kategoriId == null || kategoriId.equalsIgnoreCase("")) {
                Toast.makeText(getActivity(), "Pastikan kategori tidak kosong!", Toast.LENGTH_SHORT).show();
            } else if (edtUOM1.getText().toString().equalsIgnoreCase("")) {
                edtUOM1.setError("Merk Kompetitor diperlukan");
            }  else if (edtUOM2.getText().toString().equalsIgnoreCase("")) {
                edtUOM2.setError("Activity diperlukan");
            } else if (edtUOM6.getText().toString().equalsIgnoreCase("")) {
                edtUOM6.setError("Area Activity diperlukan");
            } else if (edtUOM3.getText().toString().equalsIgnoreCase("")) {
                edtUOM3.setError("Keterangan diperlukan");
            } else if (edtUOM4.getText().toString().equalsIgnoreCase("")) {
                // Both date fields share one message; the error appears on whichever of the two is
                // empty first.
                edtUOM4.setError("Tanggal Periode diperlukan");
            }else if (edtUOM5.getText().toString().equalsIgnoreCase("")) {
                edtUOM5.setError("Tanggal Periode diperlukan");
            } else if (picturePath == null || picturePath.length() < 1) {
                Toast.makeText(getActivity(), "Pastikan Foto hasil kamera tidak kosong!", Toast.LENGTH_SHORT).show();
            } else {
                TableCompetitorActivityAdapter adapter = new TableCompetitorActivityAdapter(getActivity());
                if (picturePath != null || picturePath.length() > 1) {
                    // Only the file name is kept, e.g. a path ending in
                    // "/Pictures/abc_compact1.jpg" gives "abc_compact1.jpg".
                    imageSellout = new File(picturePath).getName();
                }
                String namaMerk = edtUOM1.getText().toString();
                String urlActivity = edtUOM2.getText().toString();
                String Keterangan = edtUOM3.getText().toString();
                String AreaAcitvitiy = edtUOM6.getText().toString();
                // The same id is passed to chunkImage, which stores it on every image chunk so the
                // chunks can be tied back to this record.
                String id = generateId();
                String startTime = null, endTime = null;
                if (getActivity() != null) {
                    // The date keys are read from the same "data" file the pickers wrote; a key
                    // that was never written reads as an empty string.
                    pref = getActivity().getSharedPreferences("data", Context.MODE_PRIVATE);
                }
                startTime = pref.getString("date3", "");
                endTime = pref.getString("date4", "");
                adapter.deletePartial(getContext(), 1);
                // Start and end times are the picked numeric date, a space, and the time text
                // Utility returns for "second", e.g. "Y-3-5 " followed by that text.
                adapter.insertData(new TableCompetitorActivity(),
                        locationId,
                        kategoriId,
                        namaMerk,
                        urlActivity,
                        AreaAcitvitiy,
                        0,
                        id,
                        utils.setDatetime(getContext(), "timeDate"),
                        imageSellout,
                        Keterangan,
                        startTime + " " + utils.setDatetime(getContext(), "second"),
                        endTime + " " + utils.setDatetime(getContext(), "second"),
                        userId);

                // Runs after the record insert; the photo is chunked and its uploads are queued
                // before the screen changes, and the server replies arrive later.
                chunkImage(picturePath, id);

                // The toast and the switch follow even when chunkImage hit an error, because
                // chunkImage catches its own exceptions; the cast on the next line requires the
                // host activity to be MainActivity.
                Toast.makeText(getActivity(), "Data berhasil disimpan", Toast.LENGTH_SHORT).show();
                ((MainActivity) getActivity()).switchToFragment(CompertitorActivity.class);
            }
        }
    };

    /**
     * Starts the system camera writing into a fresh file from createImageFile, shared through the
     * app's FileProvider authority; nothing happens if the fragment is detached, no camera app
     * resolves the intent, or the file cannot be created.
     */
    public void takeImage(int requestCode) {
        if (getActivity() != null && getContext() != null) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                File photoFile = null;
                try {
                    photoFile = createImageFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (photoFile != null) {
                    // The authority string must match a FileProvider the app declares, otherwise
                    // getUriForFile throws.
                    Uri photoURI = FileProvider.getUriForFile(getContext(), "com.synevio.SaphireSogood.fileprovider", photoFile);
                    // EXTRA_OUTPUT makes the camera save the full-size image into this file
                    // instead of returning a thumbnail, which is why onActivityResult reads the
                    // stored path rather than the result intent.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    startActivityForResult(intent, requestCode);

                }
            }
        }
    }

    /**
     * Path of the file most recently created for a capture, set before the camera starts;
     * onActivityResult copies it into picturePath only on success.
     */
    String mCurrentPhotoPath;

    /**
     * Creates an empty .jpg in the app's external Pictures directory, named from the user id and a
     * second-resolution timestamp; createTempFile adds random characters so two captures in the
     * same second still get distinct files. Returns null when the fragment has no context.
     */
    private File createImageFile() throws IOException {
        if (getContext() != null) {
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
            String imageFileName = ISHApplication.getInstance().getPrefManager().getUser().getId() + "_" + timeStamp + "_compact";
            File image = File.createTempFile(
                    imageFileName,  /* prefix */
                    ".jpg",         /* suffix */
                    getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)      /* directory */
            );

            mCurrentPhotoPath = image.getAbsolutePath();
            return image;
        }
        return null;
    }

    /**
     * Decodes mCurrentPhotoPath sized to the photo button: a bounds-only pass reads the photo
     * size, then the sample size is the smaller of the two ratios so the image still covers the
     * view. A 4000x3000 photo and a 400x400 view give min(10, 7) = 7, which the decoder rounds
     * down to 4.
     */
    private void setPic() {
        // Get the dimensions of the View
        int targetW = ibRentSellOut.getWidth();
        int targetH = ibRentSellOut.getHeight();

        // Get the dimensions of the bitmap
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        bmOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(mCurrentPhotoPath, bmOptions);
        int photoW = bmOptions.outWidth;
        int photoH = bmOptions.outHeight;

        // Determine how much to scale down the image
        int scaleFactor = Math.min(photoW / targetW, photoH / targetH);

        // Decode the image file into a Bitmap sized to fill the view
        bmOptions.inJustDecodeBounds = false;
        bmOptions.inSampleSize = scaleFactor;
        bmOptions.inPurgeable = true;

        Bitmap bitmap = BitmapFactory.decodeFile(mCurrentPhotoPath, bmOptions);
        ibRentSellOut.setImageBitmap(bitmap);
    }

    /**
     * Asks the media scanner to index the file through a broadcast carrying a file URI built from
     * imagePath.
     */
    private void galleryAddPic(String imagePath) {
        if (getActivity() != null) {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File f = new File(imagePath);
            Uri contentUri = Uri.fromFile(f);
            mediaScanIntent.setData(contentUri);
            getActivity().sendBroadcast(mediaScanIntent);
        }
    }

    /**
     * Builds a chunk row id by joining userId, "_promo_", the Unix time in seconds, a random
     * number from 65 to 79 and the chunk index with no separators; unixTime 1000, random 70 and
     * index 2 give userId + "_promo_1000702".
     */
    private String generateIdIndex(int index) {
        // This is seconds: milliseconds divided by 1000.
        long unixTime = System.currentTimeMillis() / 1000L;
        Random r = new Random();
        int i1 = r.nextInt(15) + 65;
        return userId + "_promo_" + unixTime + i1 + index;
    }

    /**
     * Builds a record id from the user id, a dash, the two-digit year, month, day, hour, minute
     * and second, then a random number from 65 to 79. The substring offsets rely on the fixed
     * pattern "yyyy-MM-dd HH:mm:ss.SSS": 2-4 is the year without century, 5-7 month, 8-10 day,
     * 11-13 hour, 14-16 minute, 17-19 second, and the milliseconds are dropped.
     */
    private String generateId() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
        String mdate = format.format(new Date());
        String tah = mdate.substring(2, 4);
        String bul = mdate.substring(5, 7);
        String tgl = mdate.substring(8, 10);
        String jam = mdate.substring(11, 13);
        String men = mdate.substring(14, 16);
        String sec = mdate.substring(17, 19);
        Random r = new Random();
        int i1 = r.nextInt(15) + 65;
        return ISHApplication.getInstance().getPrefManager().getUser().getId() + "-" + tah + bul + tgl + jam + men + sec + i1;
    }

    /*
     * this method to chunking image
     * and translate to base64
     * then save to local db (image)
     * */
    private void chunkImage(String path, String idPromo) {
        // Any exception, including the null bitmap returned when the file cannot be decoded, is
        // caught at the end; it skips the remaining chunks and the upload pass, while rows
        // inserted before the failure stay in the table.
        try {
            TableImageAdapter imageAdapter = new TableImageAdapter(getActivity());
            String userId = ISHApplication.getInstance().getPrefManager().getUser().getId();
            /*
             * change file path to bitmap to encode
             * */
            File fileName = new File(path);

            BitmapFactory.Options options = new BitmapFactory.Options();
            // Full resolution here, unlike the preview, so the uploaded JPEG is re-encoded at
            // quality 80 from every pixel of the photo.
            options.inSampleSize = 1;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            // Base64 uses four characters for every three bytes, so a 30,000-byte JPEG becomes
            // 40,000 characters, which is 4 chunks below.
            String encoded = Base64.encodeBytes(stream.toByteArray());
            /*
             * md5 of the file name
             * */
            String imageName = fileName.getName();
            // Each chunk row carries this hash of the file name.
            String md5Name = Utility.md5(imageName);

            /*
             * get total image and chunking image
             * */
            int total = 10000;
            double fileLength = encoded.length();
            int totalInt = (int) Math.ceil(fileLength / total);

            /*
             * chunking by parameter
             * */
            int totalChunk = totalInt;

            String chunk;
            int index = 0;
            int min = 0;
            int max = total;
            int nextMax;
            // For 25,000 characters the pieces are [0,10000), [10000,20000) and [20000,25000); on
            // the last pass max is no longer below the length, so the substring ends at the length
            // and index then reaches totalChunk, ending the loop.
            while (totalChunk > index) {
                if (max < encoded.length()) {
                    chunk = encoded.substring(min, max);
                    nextMax = max + total;
                } else {
                    nextMax = encoded.length();
                    chunk = encoded.substring(min, nextMax);
                    max = min;
                }
                /*
                 * use this below to chunking image
                 * */
                imageAdapter.deletePartial(getContext(), 1, "CompetitorActivity");
                // Row fields in order: generated id, name hash, record id, chunk text, file name,
                // full path, user, 1-based chunk number, chunk count, type tag, timestamp, and
                // flag 0, which marks the row as not yet uploaded.
                imageAdapter.insertData(new TableImage(),
                        generateIdIndex(index),
                        md5Name,
                        idPromo,
                        chunk,
                        fileName.getName(),
                        path,
                        userId,
                        index + 1,
                        totalChunk,
                        "CompetitorActivity",
                        utils.setDatetime(getContext(), "timeDate"),
                        0);
                index++;
                // The next chunk starts where this one ended.
                min = max;
                max = nextMax;
            }
            // Rows are fetched by flag alone, so this pass posts every pending chunk the query
            // returns, of any type, and sends one request per row at once.
            List<TableImage> model = imageAdapter.getDatabyCondition("flag", 0);
            for (int i = 0; i < model.size(); i++) {
                TableImage data = model.get(i);
                uploadImage(data, getActivity());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * upload image
     * */
    private void uploadImage(final TableImage model, final Context context) {
        // Posts one chunk row as form fields to the upload endpoint through the application's
        // Volley queue; the reply is handled on the main thread and must be JSON holding an error
        // flag and, on success, the id of the row to mark as sent.
        StringRequest strReq = new StringRequest(Request.Method.POST,
                ConnectionManager.UPLOAD_IMAGE,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e(TAG, "response: " + response);
                        try {
                            // json response
                            JSONObject jObj = new JSONObject(response);

                            // status
                            boolean error = jObj.getBoolean("error");
                            // check if status is success
                            if (!error) {
                                TableImageAdapter imageAdapter = new TableImageAdapter(context);
                                // A row moves to flag 1 only when the server returns error false.
                                // The row updated is the one whose id comes back in the response.
                                // Rows that fail keep flag 0 and are picked up again by the next
                                // chunkImage call.
                                imageAdapter.updatePartial(context, "flag", 1,
                                        "id", jObj.getString("id"));
                            } else {
                                // error message
                                Toast.makeText(context, "" + jObj.getString("message"), Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            Log.e(TAG, "json parsing error: " + e.getMessage());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // networkResponse is null when no reply arrived, such as on a timeout or lost
                // connection, and the concatenation then logs the word null; the row stays pending
                // in every error case.
                NetworkResponse response = error.networkResponse;
                Log.e(TAG, "Volley error: " + error.getMessage() + ", code: " + response);
            }
        }) {
            /*
             * passing params to server
             * */
            @Override
            protected Map<String, String> getParams() {
                // Posting params to upload url
                Map<String, String> params = new HashMap<String, String>();
                // With no row given, an empty form is posted.
                if (model != null) {
                    params.put("id", String.valueOf(model.getId()));
                    params.put("image", model.getImage());
                    params.put("name", model.getName());
                    params.put("id_image", model.getId_image());
                    params.put("m_path", model.getM_path());
                    params.put("userId", model.getUserid());
                    // Numbers are sent as text because form parameters are strings; index is the
                    // 1-based chunk number and total is the chunk count for the image.
                    params.put("index", String.valueOf(model.getIndex()));
                    params.put("total", String.valueOf(model.getTotal()));
                    params.put("type", model.getType());
                    params.put("id_absen", model.getId_absen());
                }
                Log.e(TAG, "params: " + params.toString());
                return params;
            }
        };
        // Added to the shared application request queue; each chunk is a separate POST, and their
        // replies may arrive in any order.
        ISHApplication.getInstance().addToRequestQueue(strReq);
    }
}
