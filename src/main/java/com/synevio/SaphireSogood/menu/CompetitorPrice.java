/*
 * Runs a fragment form that records a competitor's normal and promo price for a product at one of
 * the user's offices, together with a camera photo and a start and end period. initView fills the
 * pick lists from local tables: offices where the user is pic, categories, competitors and product
 * models. It also wires searchable dialogs, and choosing a category reloads the competitor and
 * model lists for that category. The date pickers store an unpadded year-month-day in the "data"
 * SharedPreferences as date3 and date4, and the save handler reads them back. On save the form is
 * validated and one TableCompetitor row is inserted. The photo is then Base64-encoded, split into
 * 10000-character TableImage rows and posted with Volley, and a row is flagged 1 when the server
 * answers without error.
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
import android.os.Handler;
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.synevio.SaphireSogood.database.TableAttendanceAdapter;
import com.synevio.SaphireSogood.database.TableCompetitor;
import com.synevio.SaphireSogood.database.TableCompetitorAdapter;
import com.synevio.SaphireSogood.database.TableImage;
import com.synevio.SaphireSogood.database.TableImageAdapter;
import com.synevio.SaphireSogood.database.TableKategori;
import com.synevio.SaphireSogood.database.TableKategoriAdapter;
import com.synevio.SaphireSogood.database.TableMCompetitor;
import com.synevio.SaphireSogood.database.TableMCompetitorAdapter;
import com.synevio.SaphireSogood.database.TableMOffice;
import com.synevio.SaphireSogood.database.TableMOfficeAdapter;
import com.synevio.SaphireSogood.database.TableProduk;
import com.synevio.SaphireSogood.database.TableProdukAdapter;
import net.iharder.Base64;
import com.synevio.SaphireSogood.utility.ConnectionManager;
import com.synevio.SaphireSogood.utility.NumberTextWatcherForThousand;
import com.synevio.SaphireSogood.utility.Utility;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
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

public class CompetitorPrice extends Fragment {
    /**
     * Request code passed to startActivityForResult by the photo button; onActivityResult accepts
     * a camera result only when it carries this same code.
     */
    private static final int TAKE_PICTURE_PSellout = 120;


    private String TAG = CompetitorPrice.class.getSimpleName();
    private ViewGroup root;
    private ImageView ibRentSellOut, ibRentSellOut2, ibRentSellOut3, ibRentSellOut4,ibRentSellOut5;
    private EditText edtUOM1, edtUOM2, edtUOM3,edtUOM4, edtUOM5,edtUOM6;
    private TextView location,cdate, kategoriView,typeView,detailcategory,txttotal;

    /**
     * userId is read in onCreateView before initView runs, because initView's office query filters
     * on it.
     */
    private String userId,clockin="";
    private String[] options;
    private String[] kategoriArrayList;
    /**
     * Set by the pick dialogs: locationId is the chosen office's code, kategoriId the chosen
     * category name and typeId the chosen competitor name; locationId and typeId go into the saved
     * row.
     */
    private String locationId, locationName, kategoriId, typeId;
    private List<String> kategoriList;
    /**
     * typeNameList and detailcategorylist back both the pick dialogs and
     * spinnerType/spinnerDetail. An ArrayAdapter built on a List works on that list itself, so
     * clearing the adapter empties the list the dialogs read.
     */
    private ArrayList<String> kategoriNameList,detailcategorylist,typeNameList,typeIdList;
    private ArrayList<String> locationList;
    private ArrayList<String> officeIdList;
    private ArrayList<String> kategoriIdList;
    private List<TableProduk> listProduk;
    private List<TableKategori> listKategori;
    private List<TableMOffice> listOffice;
    private List<TableMCompetitor> listCompetitor;
    private TableAttendanceAdapter mAttAdapter;
    private TableCompetitorAdapter competitorAdapter;
    private TableKategoriAdapter kategoriAdapter;
    private ArrayAdapter<String> spinnerLocationz, spinnerKategori, spinnerType,spinnerDetail;
    private ArrayAdapter<String> spinnerOffice;
    private String nama,level, region;
    private Button save;

    private File photoFile;
    /**
     * Coordinates of the chosen office, parsed from its map fields. They keep their earlier value,
     * 0.0 at first, when the office has none.
     */
    private Double lng = 0.0;
    private Double lat = 0.0;
    private LinearLayout mLayoutStock;

    /**
     * picturePath holds the last photo the camera returned and gates saving. imageSellout is that
     * file's name as stored on the competitor row, and detailId is the chosen product model name.
     */
    private String picturePath,imageSellout,competitorName,keterangan,detailId;
    private TableMOffice officeItem;
    private TableKategori kategoriItem;
    private TableMCompetitor competitorItem;
    private TableProduk produkItem;
    /**
     * Prices parsed from the thousand-separated inputs at save time.
     */
    private Integer hargaNormal,hargaPromo;
    /**
     * Row id of the chosen competitor, set at the same time as typeId.
     */
    int typeNumericId;
    private TextView kategoriView2;
    /**
     * At construction the fragment has no activity yet, so getActivity() yields null here;
     * onCreateView replaces this instance with one built on the attached activity.
     */
    private Utility utils = new Utility(getActivity());
    /**
     * Shared "data" preferences: the date pickers store date3 and date4 here and the save handler
     * reads them back.
     */
    SharedPreferences pref;
    Handler handler;

    /**
     * Inflates the form, caches the logged-in user's id, level, name and region, and then builds
     * the view state. The user fields must be set before initView, because its office query
     * filters on userId.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = (ViewGroup) inflater.inflate(R.layout.fragment_compprice, container, false);
        utils = new Utility(getActivity());
        userId = ISHApplication.getInstance().getPrefManager().getUser().getId();
        level = ISHApplication.getInstance().getPrefManager().getUser().getLevel();
        nama = ISHApplication.getInstance().getPrefManager().getUser().getName();
        region = ISHApplication.getInstance().getPrefManager().getUser().getRegion();

        initView(root);



        return root;
    }

    /**
     * Binds every input, registers the picker and photo listeners, and loads the lists the search
     * dialogs show. The category TextWatcher is added before typeNameList and the adapters exist.
     * This works because the watcher fires only on later text changes, after the rest of this
     * method has run.
     */
    private void initView(ViewGroup view) {
        ibRentSellOut = (ImageView) view.findViewById(R.id.ib_rent_sellout);
        edtUOM1 = (EditText) view.findViewById(R.id.editText1);
        edtUOM2 = (EditText) view.findViewById(R.id.editText2);
        edtUOM6 = (EditText) view.findViewById(R.id.editText6);
        edtUOM3 = (EditText) view.findViewById(R.id.editText3);
        edtUOM4 = (EditText) view.findViewById(R.id.editText4);
        edtUOM5 = (EditText) view.findViewById(R.id.editText5);
        // The price fields get a watcher that formats digits with thousand separators. The save
        // handler strips commas before parsing, so the two must agree on the separator.
        edtUOM2.addTextChangedListener(new NumberTextWatcherForThousand(edtUOM2));
        edtUOM6.addTextChangedListener(new NumberTextWatcherForThousand(edtUOM6));
        // Tapping the start-period field opens a date picker seeded with today. The listener below
        // turns the picked date into a display string and a stored key.
        edtUOM4 .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {DatePickerDialog.OnDateSetListener date;//Calendar builder
                date = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    // DatePicker reports months from 0, so one is added to get 1 for the first
                    // month, as the switch and the strings below expect.
                    monthOfYear = monthOfYear + 1;
                        String month="";
                        switch (monthOfYear){
                            case 1:  month = "Januari";
                                break;
                            case 2:  month = "Februari";
                                break;
                            case 3:  month = "Maret";
                                break;
                            case 4:  month = "April";
                                break;
                            case 5:  month = "Mei";
                                break;
                            case 6:  month = "Juni";
                                break;
                            case 7:  month = "Juli";
                                break;
                            case 8:  month = "Agustus";
                                break;
                            case 9:  month = "September";
                                break;
                            case 10: month = "Oktober";
                                break;
                            case 11: month = "November";
                                break;
                            case 12: month = "Desember";
                                break;
                        };
                        String days="";
                        int numDays=-1;
                        // The stored form is year-month-day without zero padding, so month 3 and
                        // day 5 end as "-3-5". The save handler later appends a time to it.
                        String   date_ = year+"-"+monthOfYear+"-"+dayOfMonth;

                        // The picked fields are rebuilt as dd/MM/yyyy and parsed only to learn the
                        // weekday; SimpleDateFormat accepts a one-digit day and month when
                        // parsing.
                        String createdAt =dayOfMonth + "/" + monthOfYear + "/" + year;
                        final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                        Date strDate = null;
                        try {
                            strDate = sdf.parse(createdAt);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // "EEEE" formats in English whatever the device's locale, as the checks
                        // below match English day names.
                        SimpleDateFormat outFormat = new SimpleDateFormat("EEEE", Locale.US);
                        String goal = outFormat.format(strDate);
                        // The English weekday name maps to 0 for Sunday through 6 for Saturday,
                        // and the switch below turns that number into the Indonesian day label.
                        if(goal.equals("Monday")){
                            numDays=1;
                        }else if(goal.equals("Tuesday")){
                            numDays=2;
                        }else if(goal.equals("Wednesday")){
                            numDays=3;
                        }else  if(goal.equals("Thursday")){
                            numDays=4;
                        }else  if(goal.equals("Friday")){
                            numDays=5;
                        }else  if(goal.equals("Saturday")){
                            numDays=6;
                        }else  if(goal.equals("Sunday")){
                            numDays=0;
                        }
                        switch (numDays){
                            case 0:  days = "Minggu";
                                break;
                            case 1:  days = "Senin";
                                break;
                            case 2:  days = "Selasa";
                                break;
                            case 3:  days = "Rabu";
                                break;
                            case 4: days = "Kamis";
                                break;
                            case 5: days = "Jumat";
                                break;
                            case 6:  days = "Sabtu";
                                break;
                        };
                      // The display form is day name, comma, day number, month name and year, so a
                      // Monday the 5th of month 3 starts "Senin, 5 Maret".
                      String  tanggal = days+", "+dayOfMonth+" "+month+" "+year;

                        // commit() writes synchronously, so the key is stored before the field
                        // text changes and before any save can read it.
                        pref = getActivity().getSharedPreferences("data", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putString("date3",date_);
                        editor.commit();
                     edtUOM4.setText(""+ tanggal);
                    }
                };
                Calendar calendar = Calendar.getInstance();
                int yy = calendar.get(Calendar.YEAR);
                int mm = calendar.get(Calendar.MONTH);
                int dd = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),date, yy, mm, dd);
                datePickerDialog.show();
            }
        });
        // Same flow as the start-period picker, but the result goes to the end-period field and to
        // the date4 key.
        edtUOM5 .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {DatePickerDialog.OnDateSetListener date;//Calendar builder
                date = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Converts the picker's 0-based month to 1-based before naming it.
                        monthOfYear = monthOfYear + 1;
                        String month="";
                        switch (monthOfYear){
                            case 1:  month = "Januari";
                                break;
                            case 2:  month = "Februari";
                                break;
                            case 3:  month = "Maret";
                                break;
                            case 4:  month = "April";
                                break;
                            case 5:  month = "Mei";
                                break;
                            case 6:  month = "Juni";
                                break;
                            case 7:  month = "Juli";
                                break;
                            case 8:  month = "Agustus";
                                break;
                            case 9:  month = "September";
                                break;
                            case 10: month = "Oktober";
                                break;
                            case 11: month = "November";
                                break;
                            case 12: month = "Desember";
                                break;
                        };
                        String days="";
                        int numDays=-1;
                        String   date_ = year+"-"+monthOfYear+"-"+dayOfMonth;

                        String createdAt =dayOfMonth + "/" + monthOfYear + "/" + year;
                        final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                        Date strDate = null;
                        try {
                            strDate = sdf.parse(createdAt);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        SimpleDateFormat outFormat = new SimpleDateFormat("EEEE", Locale.US);
                        // goal is only compared, never shown. An unmatched name would leave
                        // numDays at -1 and the day label empty.
                        String goal = outFormat.format(strDate);
                      if(goal.equals("Monday")){
                            numDays=1;
                        }else if(goal.equals("Tuesday")){
                            numDays=2;
                        }else if(goal.equals("Wednesday")){
                            numDays=3;
                        }else  if(goal.equals("Thursday")){
                            numDays=4;
                        }else  if(goal.equals("Friday")){
                            numDays=5;
                        }else  if(goal.equals("Saturday")){
                            numDays=6;
                        }else  if(goal.equals("Sunday")){
                            numDays=0;
                        }
                        switch (numDays){
                            case 0:  days = "Minggu";
                                break;
                            case 1:  days = "Senin";
                                break;
                            case 2:  days = "Selasa";
                                break;
                            case 3:  days = "Rabu";
                                break;
                            case 4: days = "Kamis";
                                break;
                            case 5: days = "Jumat";
                                break;
                            case 6:  days = "Sabtu";
                                break;
                        };
                        String   tanggal = days+", "+dayOfMonth+" "+month+" "+year;

                        // The end date is kept under date4, separate from the start date's date3
                        // key, and both persist in the file between saves.
                        pref = getActivity().getSharedPreferences("data", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putString("date4",date_);
                        editor.commit();
                        edtUOM5.setText(""+tanggal);
                    }
                };
                Calendar calendar = Calendar.getInstance();
                int yy = calendar.get(Calendar.YEAR);
                int mm = calendar.get(Calendar.MONTH);
                int dd = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),date, yy, mm, dd);
                datePickerDialog.show();
            }
        });
        // The photo button launches the camera with the request code that onActivityResult checks.
        ibRentSellOut.setOnClickListener(ibRentArcListener);
        location = (TextView) view.findViewById(R.id.txtLocationSellout);
        kategoriView = (TextView) view.findViewById(R.id.txtKategoriSellout);
        typeView = (TextView) view.findViewById(R.id.txtType);
        detailcategory = (TextView) view.findViewById(R.id.txtKategoridetail);
        typeView.setClickable(false);
        detailcategory.setClickable(false);
        cdate = (TextView) view.findViewById(R.id.txtDateSellout);


        location.setOnClickListener(locationListener);
        kategoriView.setOnClickListener(kategoriListener);
        typeView.setOnClickListener(typeListener);
        detailcategory.setOnClickListener(detailListener);

        // Each change to the category text, normally from kategoriListener, empties the competitor
        // and model fields and refills their lists with the rows matching the new category.
        kategoriView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                typeView.setText("");
                // Clearing through the adapter empties typeNameList in place, so entries from an
                // earlier category are dropped before new ones are added.
                spinnerType.clear();
                typeView.setClickable(true);
                detailcategory.setText("");
                spinnerDetail.clear();
                detailcategory.setClickable(true);

                String kategori = kategoriView.getText().toString();
                TableMCompetitorAdapter competitorAdapter = new TableMCompetitorAdapter(getActivity());
                try {
                    // Selects competitors whose kategori column equals the category text. A
                    // failing query is logged, and the list keeps whatever was added before the
                    // failure.
                    listCompetitor = competitorAdapter.getDatabyCondition("kategori", kategori);
                    for (int i = 0; i < listCompetitor.size(); i++) {
                        competitorItem = listCompetitor.get(i);
                        typeNameList.add(competitorItem.getCompetitor());
                        typeIdList.add(competitorItem.getCompetitor());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                TableProdukAdapter produkAdapter = new TableProdukAdapter(getActivity());
                try {
                    // Product models whose product_category equals the chosen category feed the
                    // model dialog.
                    listProduk = produkAdapter.getDatabyCondition("product_category", kategori);
                    for (int i = 0; i < listProduk.size(); i++) {
                        produkItem = listProduk.get(i);
                        detailcategorylist.add(produkItem.getModel_name());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // New adapters are built on the refilled lists, so the next clear() in this
                // watcher again empties the lists the dialogs read.
                spinnerType = new ArrayAdapter<>(getActivity(), R.layout.support_simple_spinner_dropdown_item, typeNameList);
              spinnerDetail = new ArrayAdapter<>(getActivity(), R.layout.support_simple_spinner_dropdown_item, detailcategorylist);
            }
        });


        save = (Button) root.findViewById(R.id.save);
        save.setOnClickListener(saveListener);
        // These lists are created here, after the watcher above is registered but before it can
        // fire.
        typeNameList = new ArrayList<>();
        detailcategorylist = new ArrayList<>();
        typeIdList = new ArrayList<>();
        locationList = new ArrayList<>();
        kategoriNameList = new ArrayList<>();
        officeIdList = new ArrayList<>();
        kategoriIdList = new ArrayList<>();
        mAttAdapter = new TableAttendanceAdapter(getActivity());
        location.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_search, 0, 0, 0);
        kategoriView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_search, 0, 0, 0);
        typeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_search, 0, 0, 0);
        detailcategory.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_search, 0, 0, 0);

        TableMOfficeAdapter officeAdapter = new TableMOfficeAdapter(getActivity());
        try {
            // Only offices whose pic column holds this user's id are offered. Office names and
            // codes are added at the same index.
            listOffice = officeAdapter.getDatabyCondition("pic", userId);
            for (int i = 0; i < listOffice.size(); i++) {
                officeItem = listOffice.get(i);
                locationList.add(officeItem.getOffice());
                officeIdList.add(officeItem.getKode_office());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        TableKategoriAdapter kategoriAdapter = new TableKategoriAdapter(getActivity());
        try {
            // Every category row is listed first; the following query only adds names not yet
            // present.
            listKategori = kategoriAdapter.getAllData();
            for (int i = 0; i < listKategori.size(); i++) {
                kategoriItem = listKategori.get(i);
                kategoriNameList.add(kategoriItem.getProduct_category());
                kategoriIdList.add(kategoriItem.getProduct_category());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            listKategori = kategoriAdapter.getDatabyCondition("product_category", 0);
            for (int i = 0; i < listKategori.size(); i++) {
                kategoriItem = listKategori.get(i);
                // getAllData above has already listed every category.
                if (kategoriNameList.contains(kategoriItem.getProduct_category())) continue;
                kategoriNameList.add(kategoriItem.getProduct_category());
                kategoriIdList.add(kategoriItem.getProduct_category());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

      // A local adapter, separate from the competitorAdapter field used by the save handler.
      TableMCompetitorAdapter competitorAdapter = new TableMCompetitorAdapter(getActivity());
      try {
           listCompetitor = competitorAdapter.getAllData();
            for (int i = 0; i < listCompetitor.size(); i++) {
              competitorItem = listCompetitor.get(i);
               typeNameList.add(competitorItem.getCompetitor());
               typeIdList.add(competitorItem.getCompetitor());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        spinnerType = new ArrayAdapter<>(getActivity(), R.layout.support_simple_spinner_dropdown_item, typeNameList);
        // After this clear() typeNameList is empty, so the competitor dialog lists entries only
        // once a category has been chosen and the watcher has refilled it.
        spinnerType.clear();
        TableProdukAdapter produkAdapter = new TableProdukAdapter(getActivity());
        try {
            listProduk = produkAdapter.getAllData();
            for (int i = 0; i < listProduk.size(); i++) {
                produkItem = listProduk.get(i);
                detailcategorylist.add(produkItem.getModel_name());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        spinnerDetail = new ArrayAdapter<>(getActivity(), R.layout.support_simple_spinner_dropdown_item, detailcategorylist);
        // This likewise empties detailcategorylist, so the model dialog lists entries only after a
        // category is picked.
        spinnerDetail.clear();
        spinnerOffice = new ArrayAdapter<>(getActivity(), R.layout.support_simple_spinner_dropdown_item, locationList);
        spinnerKategori = new ArrayAdapter<>(getActivity(), R.layout.support_simple_spinner_dropdown_item, kategoriNameList);
        // The date label shows the current date as formatted by Utility.setDatetime with the
        // "date" option.
        String date = utils.setDatetime(getActivity(), "date");
      cdate.setText(date);
    }



    View.OnClickListener ibRentArcListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            takeImage(TAKE_PICTURE_PSellout);
        }
    };

    /**
     * Opens the camera only when some activity can handle the capture intent. The photo is written
     * to a file made by createImageFile and handed over through FileProvider as a content URI. The
     * authority string has to match a FileProvider declared for the app, or getUriForFile throws.
     * If the file cannot be created, nothing is launched.
     */
    public void takeImage(int requestCode) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            // This local photoFile is separate from the field of the same name; the path the
            // result handler needs is kept in mCurrentPhotoPath.
            File photoFile = null;
            try {
                photoFile = createImageFile(requestCode);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            if (photoFile != null) {
                Uri photoURI = FileProvider.getUriForFile(getContext(), "com.synevio.SaphireSogood.fileprovider", photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, requestCode);
            }
        }
    }

    /**
     * Absolute path of the most recent capture file. It is set before the camera starts and read
     * by onActivityResult and setPic.
     */
    String mCurrentPhotoPath;

    /**
     * Creates an empty .jpg in the app's external Pictures directory, named from the user id, a
     * timestamp and a fixed suffix. createTempFile adds random digits between prefix and suffix,
     * so two captures in the same second still get distinct files.
     */
    private File createImageFile(int requestCode) throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = ISHApplication.getInstance().getPrefManager().getUser().getId() + "_" + timeStamp + "_comprice";
        File storageDir = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        // Remember the path so setPic can decode the photo
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }


    /**
     * Shows the captured photo in the photo button, scaled to the button's size. A bounds-only
     * decode reads the image size without loading pixels. The full decode then uses the smaller of
     * the width and height ratios as the sample size: a 4000x3000 photo in a 400x300 view gives
     * min(10, 10) = 10, which the decoder rounds down to a power of two, 8.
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
        // A view not laid out yet (e.g. after the activity is recreated) has no size to scale to.
        if (targetW == 0 || targetH == 0) return;
        // Determine how much to scale down the image
        int scaleFactor = Math.min(photoW/targetW, photoH/targetH);
        // Decode the image file into a Bitmap sized to fill the View
        bmOptions.inJustDecodeBounds = false;
        // Integer division gives 0 when the photo is smaller than the view in either direction,
        // and an inSampleSize of 0 or 1 decodes at full size.
        bmOptions.inSampleSize = scaleFactor;
        bmOptions.inPurgeable = true;
        Bitmap bitmap = BitmapFactory.decodeFile(mCurrentPhotoPath, bmOptions);
        ibRentSellOut.setImageBitmap(bitmap);
    }

    /**
     * Builds the user id, an underscore and a twelve-digit yyMMddHHmmss stamp. The stamp is cut
     * out of a yyyy-MM-dd HH:mm:ss.SSS string at fixed positions, so the substring offsets depend
     * on that pattern and must change with it.
     */
    private String generateImageName() {
        String vclock = "";
        String utcformat = "yyyy-MM-dd HH:mm:ss.SSS";
        SimpleDateFormat s = new SimpleDateFormat(utcformat);
        String eventTimestamp = s.format(new java.util.Date());
        vclock = eventTimestamp;
        String yy = eventTimestamp.substring(2, 4);
        String MM = eventTimestamp.substring(5, 7);
        String dd = eventTimestamp.substring(8, 10);
        String HH = eventTimestamp.substring(11, 13);
        String mm = eventTimestamp.substring(14, 16);
        String ss = eventTimestamp.substring(17, 19);
        vclock = yy + MM + dd + HH + mm + ss;
        String saltStr = ISHApplication.getInstance().getPrefManager().getUser().getId();
        return saltStr + "_" + vclock;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // After the camera returns a photo, it is recorded and the thumbnail is redrawn from
        // mCurrentPhotoPath, the file the camera was told to write to. A cancel keeps an earlier
        // photo.
        if (requestCode == TAKE_PICTURE_PSellout && resultCode == Activity.RESULT_OK) {
            picturePath = mCurrentPhotoPath;
            setPic();
        }

    }

    /**
     * Asks the media scanner to index the file at path so that gallery apps can list it.
     */
    private void galleryAddPic(String path) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(path);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        this.getActivity().sendBroadcast(mediaScanIntent);
    }


    /**
     * Opens a searchable list of the user's offices. Text typed into the search box filters the
     * adapter, so a tapped position indexes the filtered list from getFilterData, not
     * locationList. Reading locationList at that position would pick the wrong office once a
     * filter is active.
     */
    private View.OnClickListener locationListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            View dialogView = LayoutInflater.from(getActivity())
                    .inflate(R.layout.listview_office, null);
            AlertDialog.Builder listDialogBuilder = new AlertDialog.Builder(getActivity());
            listDialogBuilder.setView(dialogView);
            final AlertDialog alertDialog = listDialogBuilder.create();
            final ListView lvItems = (ListView) dialogView.findViewById(R.id.office_list);
            EditText etSearch = (EditText) dialogView.findViewById(R.id.search_office);
            final StatusFeedListAdapter adapter = new StatusFeedListAdapter(getActivity(), locationList);
            lvItems.setAdapter(adapter);
            etSearch.addTextChangedListener(new TextWatcher() {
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
            lvItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        location.setText(adapter.getFilterData().get(position));
                        TableMOfficeAdapter officeAdapter = new TableMOfficeAdapter(getActivity());
                        String positionName = adapter.getFilterData().get(position);
                        // Looks the office up by name and takes the last matching row. An empty
                        // result throws inside the try and is logged, and locationId and the
                        // coordinates keep their earlier values while the text already shows the
                        // new name.
                        List<TableMOffice> listArea = officeAdapter.getDatabyCondition("office", positionName);
                        Log.d("locationid1", positionName);
                        if (listArea != null) {
                            TableMOffice divisi = listArea.get(listArea.size() - 1);
                            locationId = divisi.getKode_office();
                            locationName = divisi.getOffice();
                            Log.e("locationid2", locationId);
                            // The map fields may be null or the text "null", and either keeps the
                            // earlier coordinate. Other non-numeric text makes parseDouble throw,
                            // which the catch logs.
                            if (divisi.getMap_lat() == null || divisi.getMap_lat().equalsIgnoreCase("null")) {

                            } else {
                                lat = Double.parseDouble(divisi.getMap_lat());
                            }
                            if (divisi.getMap_lng() == null || divisi.getMap_lng().equalsIgnoreCase("null")) {

                            } else {
                                lng = Double.parseDouble(divisi.getMap_lng());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The dialog closes whether or not the lookup succeeded.
                    alertDialog.dismiss();
                }
            });
            alertDialog.show();
        }
    };
    /**
     * Shows the same searchable dialog over category names. Setting kategoriView's text triggers
     * the TextWatcher from initView, which resets the competitor and model choices and reloads
     * their lists for the new category.
     */
    private View.OnClickListener kategoriListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            View dialogView = LayoutInflater.from(getActivity())
                    .inflate(R.layout.listview_kategori, null);
            AlertDialog.Builder listDialogBuilder = new AlertDialog.Builder(getActivity());
            listDialogBuilder.setView(dialogView);
            final AlertDialog alertDialog = listDialogBuilder.create();
            final ListView lvItems = (ListView) dialogView.findViewById(R.id.office_list);
            EditText etSearch = (EditText) dialogView.findViewById(R.id.search_office);
            final StatusFeedListAdapter adapter = new StatusFeedListAdapter(getActivity(), kategoriNameList);
            lvItems.setAdapter(adapter);
            etSearch.addTextChangedListener(new TextWatcher() {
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
            lvItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        kategoriView.setText(adapter.getFilterData().get(position));
                        TableKategoriAdapter kategoriTableAdapter = new TableKategoriAdapter(getActivity());
                        // The last row with this product_category gives kategoriId, whose value is
                        // the category name itself.
                        List<TableKategori> listArea = kategoriTableAdapter.getDatabyCondition("product_category", adapter.getFilterData().get(position));
                        if (listArea != null) {
                            TableKategori divisi = listArea.get(listArea.size() - 1);
                            kategoriId = divisi.getProduct_category();
                            Log.e("locationid2", locationId);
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
     * Shows a searchable dialog over the competitors of the current category. The pick sets
     * typeId, which is saved as the competitor on the row, and typeNumericId from the matching
     * row.
     */
    private View.OnClickListener typeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            View dialogView = LayoutInflater.from(getActivity())
                    .inflate(R.layout.listview_type, null);
            AlertDialog.Builder listDialogBuilder = new AlertDialog.Builder(getActivity());
            listDialogBuilder.setView(dialogView);
            final AlertDialog alertDialog = listDialogBuilder.create();
            final ListView lvItems = (ListView) dialogView.findViewById(R.id.office_list);
            EditText etSearch = (EditText) dialogView.findViewById(R.id.search_office);
            final StatusFeedListAdapter adapter = new StatusFeedListAdapter(getActivity(), typeNameList);
            lvItems.setAdapter(adapter);
            etSearch.addTextChangedListener(new TextWatcher() {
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
            lvItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        typeView.setText(adapter.getFilterData().get(position));
                        TableMCompetitorAdapter typeTableAdapter = new TableMCompetitorAdapter(getActivity());
                        // Rows are matched by competitor name, and the last one wins when names
                        // repeat.
                        List<TableMCompetitor> listType = typeTableAdapter.getDatabyCondition("competitor", adapter.getFilterData().get(position));
                        if (listType != null) {
                            TableMCompetitor divisi = listType.get(listType.size() - 1);
                            // typeId is the competitor name, not a numeric key; the numeric row id
                            // goes to typeNumericId.
                            typeId = divisi.getCompetitor();
                            typeNumericId = divisi.getId();
                            Log.e("typeid2", typeId);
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
     * Shows a searchable dialog over the product model names of the current category, reusing the
     * competitor dialog's layout. The pick becomes detailId, which is saved as the product of the
     * row.
     */
    private View.OnClickListener detailListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            View dialogView = LayoutInflater.from(getActivity())
                    .inflate(R.layout.listview_type, null);
            AlertDialog.Builder listDialogBuilder = new AlertDialog.Builder(getActivity());
            listDialogBuilder.setView(dialogView);
            final AlertDialog alertDialog = listDialogBuilder.create();
            final ListView lvItems = (ListView) dialogView.findViewById(R.id.office_list);
            EditText etSearch = (EditText) dialogView.findViewById(R.id.search_office);
            final StatusFeedListAdapter adapter = new StatusFeedListAdapter(getActivity(), detailcategorylist);
            lvItems.setAdapter(adapter);
            etSearch.addTextChangedListener(new TextWatcher() {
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
            lvItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        detailcategory.setText(adapter.getFilterData().get(position));
                        TableProdukAdapter detailTableAdapter = new TableProdukAdapter(getActivity());
                        // detailId ends as the model name of the last row with that name, which
                        // equals the chosen text whenever a row is found.
                        List<TableProduk> listType = detailTableAdapter.getDatabyCondition("model_name", adapter.getFilterData().get(position));
                        if (listType != null) {
                            TableProduk divisi = listType.get(listType.size() - 1);
                            detailId = divisi.getModel_name();

                            Log.e("typeid2", typeId);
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
     * Builds the id for one image chunk by joining the user id, a fixed tag, epoch seconds, a
     * random number and the chunk index with no separators. nextInt(15) yields 0 to 14, so the
     * random part is 65 to 79. For user "u1", second 1234, random 70 and index 2, the id is
     * "u1_competitor_1234702".
     */
    private String generateIdIndex(int i) {
        long second = System.currentTimeMillis() / 1000;
        Random r = new Random();
        int i2 = r.nextInt(15) + 65;
        return userId + "_competitor_" + second + String.valueOf(i2) + String.valueOf(i);
    }

    /**
     * Builds the row id for a saved entry: the user id, an underscore, a yyMMddHHmmss stamp cut at
     * fixed offsets from a millisecond timestamp string, then a random number from 65 to 79. The
     * save handler stores this id on the competitor row and also passes it to chunkImage, which
     * writes it on each image chunk.
     */
    private String generateId() {
        String eventTimestamp = "";
        String utcformat = "yyyy-MM-dd HH:mm:ss.SSS";
        SimpleDateFormat s = new SimpleDateFormat(utcformat);
        eventTimestamp = s.format(new java.util.Date());
        String yy = eventTimestamp.substring(2, 4);
        String MM = eventTimestamp.substring(5, 7);
        String dd = eventTimestamp.substring(8, 10);
        String HH = eventTimestamp.substring(11, 13);
        String mm = eventTimestamp.substring(14, 16);
        String ss = eventTimestamp.substring(17, 19);
        Random r = new Random();
        int i1 = r.nextInt(15) + 65;

        String saltStr = ISHApplication.getInstance().getPrefManager().getUser().getId();
        return saltStr + "_" + yy + MM + dd + HH + mm + ss + String.valueOf(i1);
    }

    /**
     * Validates the form, writes one TableCompetitor row locally, stores and starts uploading the
     * photo chunks, and then asks MainActivity to switch to CompetitorPrice.
     */
    View.OnClickListener saveListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Validation runs in order: the four pickers, then the photo, then each price, note
            // and date field. Only the first empty field gets an error, and nothing is saved until
            // all of them pass.
            if (kategoriView.getText().toString().equalsIgnoreCase("") ||
                    location.getText().toString().equalsIgnoreCase("") ||
                    typeView.getText().toString().equalsIgnoreCase("") ||
                    detailcategory.getText().toString().equalsIgnoreCase(""))
            {

                Toast.makeText(getActivity(), "Pastikan data tidak ada yang kosong!", Toast.LENGTH_SHORT).show();
            } else {
                // picturePath is set only by a successful camera result, so an entry cannot be
                // saved without a photo taken in this fragment instance.
                if (picturePath == null || picturePath.length() < 1 ) {
                    Toast.makeText(getActivity(), "Pastikan Foto hasil kamera tidak kosong!", Toast.LENGTH_SHORT).show();
                } else {

                   if (edtUOM2.getText().toString().equalsIgnoreCase("")) {
                        edtUOM2.setError("Harga Normal Diperlukan");
                   } else if (edtUOM6.getText().toString().equalsIgnoreCase("")) {
                        edtUOM6.setError("Harga Promo Diperlukan");
                   } else if (edtUOM3.getText().toString().equalsIgnoreCase("")) {
                       edtUOM3.setError("Keterangan Diperlukan");
                   }else if (edtUOM4.getText().toString().equalsIgnoreCase("")) {
                       edtUOM4.setError("Periode Awal Diperlukan");
                   }else if (edtUOM5.getText().toString().equalsIgnoreCase("")) {
                       edtUOM5.setError("Periode Akhir Diperlukan");
                    }else {
                        competitorAdapter = new TableCompetitorAdapter(getActivity());
                        if (picturePath == null || picturePath.length() <= 1) {
                        } else {
                            File file = new File(picturePath);
                            // Only the file name is stored on the row; the full path goes onto
                            // each image chunk.
                            imageSellout = file.getName();
                        }
                        competitorName=edtUOM1.getText().toString();
                        // Commas added by the thousand watcher are stripped first, so "1,250,000"
                        // parses to 1250000. A value past 2147483647 makes parseInt throw
                        // NumberFormatException, which this listener does not catch.
                        hargaNormal= Integer.parseInt(edtUOM2.getText().toString().replace(",", ""));
                        hargaPromo= Integer.parseInt(edtUOM6.getText().toString().replace(",",""));
                        keterangan= edtUOM3.getText().toString();

                        String unixId = generateId();

                        pref = getActivity().getSharedPreferences("data", Context.MODE_PRIVATE);
                        // The period dates come from the stored picker keys, not from the field
                        // text. The empty default applies only if no date was ever picked on this
                        // device.
                        String tgl3new = pref.getString("date3", "");
                        String tgl4new = pref.getString("date4", "");

                        competitorAdapter.delete(getContext(), 1);
                        // The period start and end each get the current time from
                        // Utility.setDatetime with the "second" option appended after the stored
                        // date, and tgl_input uses the "timeDate" option.
                        competitorAdapter.insertData(new TableCompetitor(), userId, nama, locationId, detailId, hargaNormal, keterangan, tgl3new +" " +utils.setDatetime(getContext(), "second"), tgl4new +" " +utils.setDatetime(getContext(), "second"), utils.setDatetime(getContext(), "timeDate"), 0, unixId, imageSellout, hargaPromo,typeId);

                        handler = new Handler();
                        if (picturePath != null && picturePath.length() > 1) {
                            // The chunks are tagged with the same unixId as the competitor row
                            // just inserted.
                            chunkImage(picturePath, unixId);
                        }

                        // The toast reports the local save; uploads started in chunkImage finish
                        // later and report only to the log.
                        Toast.makeText(getActivity(), "Data berhasil disimpan", Toast.LENGTH_SHORT).show();
                        ((MainActivity) getActivity()).switchToFragment(CompetitorPrice.class);
                    }
                }
            }
        }
    };

    // Stores the encoded photo in 10000-character chunks and uploads the unsent ones
    private void chunkImage(String imgpath, String unixImg) {
        try {
            TableImageAdapter imageAdapter = new TableImageAdapter(getActivity());
            String userId = ISHApplication.getInstance().getPrefManager().getUser().getId();
            File file = new File(imgpath);
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // The photo is decoded at full resolution and recompressed as JPEG at quality 80, so
            // the uploaded bytes differ from the file on disk.
            Bitmap bmp = BitmapFactory.decodeFile(imgpath, options);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
            byte[] imageByteArray = byteArrayOutputStream.toByteArray();
            // The Base64 text is what gets split and stored, and md5Name, a hash of the file name,
            // is saved with every chunk.
            String encodedImage = Base64.encodeBytes(imageByteArray);
            String md5Name = Utility.md5(file.getName());

            double strLength = encodedImage.length();
            int delimiter = 10000;
            int partialString = 10000;
            // The chunk count rounds up: 25000 characters give ceil(2.5) = 3 chunks.
            int totalDelimiter = (int) Math.ceil(strLength / delimiter);
            int awalDemiliter = 0;
            for (int j = 0; j < totalDelimiter; j++) {
                String temp;
                // Cuts [start, end) windows of 10000 characters while the end is still inside the
                // string, and the last pass takes the rest. For 25000 characters that gives
                // [0,10000), [10000,20000), and then, since 30000 is not below 25000,
                // [20000,25000). A length of exactly 20000 gives two full chunks and no empty one.
                if (partialString < encodedImage.length()) {
                    temp = encodedImage.substring(awalDemiliter, partialString);
                    awalDemiliter = partialString;
                    partialString += delimiter;
                } else {
                    temp = encodedImage.substring(awalDemiliter, encodedImage.length());
                    partialString = awalDemiliter;
                    awalDemiliter = encodedImage.length();
                }

                imageAdapter.deletePartial(getContext(), 1, "CompetitorPrice");
                // Each chunk row carries its 1-based index and the total, so the parts can be
                // joined in order, along with the entry's unixId, the file name and the full path.
                imageAdapter.insertData(new TableImage(), generateIdIndex(j), md5Name, unixImg, temp, file.getName(), imgpath, userId, j + 1, totalDelimiter, "CompetitorPrice" , utils.setDatetime(getContext(), "timeDate"), 0);
            }
            // The query is not limited to this photo's unixImg, so every row it returns for flag 0
            // is posted, including chunks left from earlier saves.
            List<TableImage> itemList = imageAdapter.getDatabyCondition("flag",0);
            for (int b=0; b<itemList.size();b++) {
                uploadImage(itemList.get(b), getActivity());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts one chunk row as form parameters. On a reply whose error field is false, the image row
     * whose id equals the returned id gets flag 1. Otherwise the row stays at 0 and is posted
     * again by the next chunkImage run. Network errors are only logged.
     */
    private void uploadImage(final TableImage item, final Context context) {
        StringRequest strReq = new StringRequest(Request.Method.POST, ConnectionManager.UPLOAD_IMAGECOMPRICE, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e(TAG, "response: " + response);
                try {
                    // A reply without an error or id field throws JSONException, which is logged,
                    // and the row keeps flag 0.
                    JSONObject jObj = new JSONObject(response);
                    boolean error = jObj.getBoolean("error");
                    if (!error) {
                        TableImageAdapter adapterImg = new TableImageAdapter(context);
                        adapterImg.updatePartial(context, "flag", 1, "id", jObj.getString("id"));
                    }

                } catch (JSONException e) {
                    // JSON error
                    Log.e(TAG, "json parsing error: " + e.getMessage());
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse networkResponse = error.networkResponse;
                Log.e(TAG, "Volley error: " + error.getMessage() + ", code: " + networkResponse);
            }
        }) {

            /**
             * Passing the image chunk as POST parameters
             * */
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // A null item sends an empty form.
                if (item != null) {
                    params.put("id", String.valueOf(item.getId()));
                    params.put("image", item.getImage());
                    params.put("name", item.getName());
                    params.put("id_image",item.getId_image());
                    params.put("m_path",item.getM_path());
                    params.put("userId", item.getUserid());
                    params.put("index", String.valueOf(item.getIndex()));
                    params.put("total", String.valueOf(item.getTotal()));
                    params.put("type",item.getType());
                    params.put("id_absen",item.getId_absen());
                }

                Log.e(TAG, "params: " + params.toString());
                return params;
            }

        };

        // Adding request to request queue
        ISHApplication.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Posts one saved competitor row. The server echoes the row's unixId, and when error is false
     * the local row with that unixId is flagged 1, so a failed or errored send leaves the row's
     * flag as it was.
     */
    private void sendDataCompetitor(final TableCompetitor item, final Context context) {
        StringRequest strReq = new StringRequest(Request.Method.POST, ConnectionManager.SELLOUT_COMPETITOR, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e(TAG, "response: " + response);
                try {
                    // A reply lacking error or unixId throws JSONException here and is logged,
                    // leaving the row's flag unchanged.
                    JSONObject jObj = new JSONObject(response);
                    boolean error = jObj.getBoolean("error");
                    if (!error) {
                        TableCompetitorAdapter adapter = new TableCompetitorAdapter(context);
                        adapter.updatePartial(context, "flag", 1, "unixId", jObj.getString("unixId"));
                    }

                } catch (JSONException e) {
                    // JSON error
                    Log.e(TAG, "json parsing error: " + e.getMessage());
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse networkResponse = error.networkResponse;
                Log.e(TAG, "Volley error: " + error.getMessage() + ", code: " + networkResponse);
            }
        }) {

            /**
             * Passing the competitor data as POST parameters
             * */
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                if (item != null) {
                    params.put("perner", item.getPerner());
                    params.put("nama",item.getNama());
                    params.put("kode_office", item.getKode_office());
                    params.put("product",item.getProduct());
                    params.put("normalprice", String.valueOf(item.getNormalPrice()));
                    params.put("promoprice", String.valueOf(item.getPromoPrice()));
                    params.put("competitor", String.valueOf(item.getCompetitor()));
                    params.put("keterangan", item.getKeterangan());
                    params.put("periodeawal", item.getPeriodeawal());
                    params.put("periodeakhir", item.getPeriodeakhir());
                    params.put("tgl_input", item.getTgl_input());
                    params.put("flag", String.valueOf(item.getFlag()));
                    params.put("unixId", item.getUnixId());
                    // Rows saved without a photo name send the fixed name "kosong.jpg" instead.
                    if (item.getPhoto() == null || item.getPhoto().isEmpty()) {
                        params.put("photo",  "kosong.jpg");
                    }else {
                        params.put("photo", item.getPhoto());
                    }
                }

                Log.e(TAG, "params: " + params.toString());
                return params;
            }

        };
        ISHApplication.getInstance().addToRequestQueue(strReq);
    }
    /**
     * Writes today's date into the date label as day name, day, month name and year.
     * Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and the switch maps these to
     * Indonesian day names. The month name comes from SimpleDateFormat in the device's default
     * locale, so, unlike the day, it follows that locale's language.
     */
    private void setCalendar(){
        String hari = "";
        String tanggal = "";
        String year = "";
        String days="";
        Calendar calendar = Calendar.getInstance();
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case 1: hari ="Minggu";
                break;
            case 2: hari ="Senin";
                break;
            case 3: hari ="Selasa";
                break;
            case 4: hari ="Rabu";
                break;
            case 5: hari ="Kamis";
                break;
            case 6: hari ="Jum'at";
                break;
            case 7: hari ="Sabtu";
                break;
        };
        days = new SimpleDateFormat("MMMM").format(calendar.getTime());
        tanggal = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        year = String.valueOf(calendar.get(Calendar.YEAR));
        cdate.setText(hari + " , "+tanggal +" "+days+" "+year);
    }
}
