/*
 * A fragment screen for recording which product models a user has at an office, backed by one
 * camera photo. initView and the dialogs walk the user through four picks. The office sets
 * locationId, region and coordinates. The category fills the detail list, and the detail category
 * loads products into `list` and rebuilds one checkbox per product. Each checkbox writes qty 1 or
 * 0 back onto its TableProduk object. The date picker keeps its value in the "dataz" preferences,
 * and saveListener reads it back there. Saving inserts one local row per checked model under a
 * shared transaction id, then stores the photo as Base64 chunks in the image table and posts each
 * pending chunk.
 */
package com.synevio.SaphireSogood.menu;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.synevio.SaphireSogood.database.TableImage;
import com.synevio.SaphireSogood.database.TableImageAdapter;
import com.synevio.SaphireSogood.database.TableKategori;
import com.synevio.SaphireSogood.database.TableKategori2;
import com.synevio.SaphireSogood.database.TableKategori2Adapter;
import com.synevio.SaphireSogood.database.TableKategoriAdapter;
import com.synevio.SaphireSogood.database.TableMOffice;
import com.synevio.SaphireSogood.database.TableMOfficeAdapter;
import com.synevio.SaphireSogood.database.TableProduk;
import com.synevio.SaphireSogood.database.TableProdukAdapter;
import com.synevio.SaphireSogood.database.TableTransSKU;
import com.synevio.SaphireSogood.database.TableTransSKUAdapter;
import com.synevio.SaphireSogood.database.TableTransSellOut;
import com.synevio.SaphireSogood.database.TableTransSellOutAdapter;
import net.iharder.Base64;
import com.synevio.SaphireSogood.utility.ConnectionManager;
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

/**
 * The fields carry selection state between the anonymous listeners, which read them only when
 * clicked, so later assignments in onCreateView are seen by them.
 */
public class SKU extends Fragment {
    private String TAG = SKU.class.getSimpleName();

    EditText editText1;

    private ViewGroup root;

    /**
     * Passed to startActivityForResult by the photo button and matched in onActivityResult; any
     * other request code is ignored there.
     */
    private static final int TAKE_PICTURE_PSellout = 120;
    private Integer TotalJual;
    private Integer total_jual;

    SharedPreferences pref;

    private ImageView ibRentSellOut, ibRentSellOut2, ibRentSellOut3, ibRentSellOut4, ibRentSellOut5;

    /**
     * Replaced by prepareData on each detail-category pick. The checkbox listeners mutate qty on
     * these same objects, and saveListener reads them back, so the rows on screen and this list
     * must stay in step.
     */
    private List<TableProduk> list = new ArrayList<>();
    private List<TableTransSellOut> list2 = new ArrayList<>();
    private List<TableKategori> kategoriItems = new ArrayList<>();
    private List<TableKategori2> kategoriItems2 = new ArrayList<>();

    private TableTransSKUAdapter transSKUAdapter;
    private TableTransSellOutAdapter transSellOutAdapter;
    private TableKategoriAdapter kategoriAdapter;
    private TableKategori2Adapter kategoriAdapter2;

    private TextView TxtPicPath1;
    private TextView TxtPicPath2;
    private TextView TxtPicPath3;
    private TextView TxtPicPath4;
    private TextView TxtPicPath5;
    private EditText EdTotSellout;

    private TextView kategori, kategori2;
    private String kategoriArrayList[];
    private List<String> kategoriList;
    private List<String> kategoriList2;
    private List<TableMOffice> listOffice;

    private TextView location, cdate;
    private ArrayAdapter<String> spinnerLocation;
    private ArrayAdapter<String> spinnerKategori, spinnerKategori2;
    TextView txttotal;
    private String[] list3;

    /**
     * At field initialisation the fragment is not yet attached, so getActivity() returns null
     * here; onCreateView builds a new Utility on the attached activity before anything uses it.
     */
    private Utility utils = new Utility(getActivity());

    private Button save;

    private String channel;
    /**
     * locationId, locationName and region are filled only by the office dialog; region narrows the
     * product query and locationId and locationName go into each saved row.
     */
    private String locationId;
    private String locationName;
    private String region;
    private ArrayList<String> locationList;
    private ArrayList<String> officeIdList;
    private TableAttendanceAdapter mAttAdapter;
    private TableMOffice item;
    private LinearLayout mLayoutStock;
    CheckBox cb;

    private RadioGroup radio_reminder;
    private RadioButton radioReminder;

    private ProgressDialog pDialog;
    ProgressDialog progressDialog;
    private String userId;
    private String imageSellout;
    private String imageSellout2;
    private String imageSellout3;
    private String imageSellout4;
    private String imageSellout5;

    private String name = "";
    private String clockin = "";

    /**
     * Start at 0.0 and change only when the chosen office has coordinates that are neither null
     * nor the text "null", so an office without them keeps the previous office's values.
     */
    private Double lng = 0.0, lat = 0.0;

    int id[];

    String namaa;
    String addressa;
    String phonea;
    private File photoFile;
    /**
     * picturePath is set only by a successful camera result, and the save handler refuses to save
     * while it is empty.
     */
    private String picturePath, picturePath2, picturePath3, picturePath4, picturePath5;
    /**
     * Written by createImageFile just before the camera starts, so it names the file the camera is
     * asked to fill.
     */
    String mCurrentPhotoPath;
    private String level;

    EditText edtUOM2,edtUOM3,edtUOM4;

    int Jml_harga, qty, price;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // userId must be read before initView, because initView loads the offices whose pic column
        // equals it.
        root            = (ViewGroup) inflater.inflate(R.layout.fragment_sku, container, false);
        utils           = new Utility(getActivity());
        userId          = ISHApplication.getInstance().getPrefManager().getUser().getId();
        level           = ISHApplication.getInstance().getPrefManager().getUser().getLevel();
        initView(root);

        // showDialog and hideDialog rely on this dialog existing, so it is created before any of
        // them can run.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage("Wait for Sync data...");
        // Builds spinnerKategori, the adapter the category dialog shows; without it the category
        // click would open a dialog with no adapter.
        prepareDataKategori();

        // These views are looked up after initView, which is fine because the listeners set there
        // only touch them when clicked.
        radio_reminder = (RadioGroup) root.findViewById(R.id.radio_reminder);
        mLayoutStock = (LinearLayout) root.findViewById(R.id.list_stocksellout);

        return root;
    }


    private void showDialog() {
        if (!pDialog.isShowing())
            pDialog.onStart();
    }

    /**
     * Guarded by isShowing so a second call, or a call before the dialog appears, does nothing.
     */
    private void hideDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }


    /**
     * Finds the form views and wires every click and text listener. It also builds the office name
     * and code lists from the local office table for the current user.
     */
    private void initView(final ViewGroup root) {

        ibRentSellOut   = (ImageView) root.findViewById(R.id.ib_rent_sellout);

        edtUOM2     = (EditText) root.findViewById(R.id.editText2);
        edtUOM3     = (EditText) root.findViewById(R.id.editText3);
        edtUOM4     = (EditText) root.findViewById(R.id.editText4);

        ibRentSellOut.setOnClickListener(ibRentArcListener);
        location = (TextView)root.findViewById(R.id.txtLocationSellout);
        editText1 = (EditText) root.findViewById(R.id.editText1);
        editText1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener(){
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        final String month_name;
                        String tgl_cuti;
                        // DatePicker months are zero-based, so adding one maps them to 1–12 for
                        // the name table and both date strings.
                        monthOfYear = monthOfYear+1;

                        // Indonesian month names; a value outside 1–12 leaves month_name empty.
                        if(monthOfYear == 1){month_name="Januari";}
                        else if(monthOfYear == 2){month_name="Februari";}
                        else if(monthOfYear == 3){month_name="Maret";}
                        else if(monthOfYear == 4){month_name="April";}
                        else if(monthOfYear == 5){month_name="Mei";}
                        else if(monthOfYear == 6){month_name="Juni";}
                        else if(monthOfYear == 7){month_name="Juli";}
                        else if(monthOfYear == 8){month_name="Agustus";}
                        else if(monthOfYear == 9){month_name="September";}
                        else if(monthOfYear == 10){month_name="Oktober";}
                        else if(monthOfYear == 11){month_name="November";}
                        else if(monthOfYear == 12){month_name="Desember";}
                        else{month_name="";}
                        // The parts are joined without zero padding: month 3 and day 5 give year +
                        // "-3-5" here and "5/3/" + year in stgl_cuti.
                        tgl_cuti            = year+"-"+monthOfYear+"-"+dayOfMonth;
                        String stgl_cuti    = dayOfMonth+"/"+monthOfYear+"/"+year;

                        // Parsing dd/MM/yyyy accepts the unpadded one-digit day and month built
                        // above, since numeric fields parse with fewer digits.
                        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
                        Date date = null;
                        try {
                            date = format.parse(stgl_cuti);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        // English day names are mapped to Indonesian below
                        SimpleDateFormat simpleDateformat = new SimpleDateFormat("EEEE", Locale.US);
                        // Locale.US makes the day name come out in English whatever the device
                        // language, so the string comparisons below can match.
                        String sDay = simpleDateformat.format(date);

                        String sDay2 = "";
                        if(sDay.equals("Sunday")){ sDay2="Minggu";}
                        else if(sDay.equals("Monday")){ sDay2="Senin";}
                        else if(sDay.equals("Tuesday")){ sDay2="Selasa";}
                        else if(sDay.equals("Wednesday")){ sDay2="Rabu";}
                        else if(sDay.equals("Thursday")){ sDay2="Kamis";}
                        else if(sDay.equals("Friday")){ sDay2="Jumat";}
                        else if(sDay.equals("Saturday")){ sDay2="Sabtu";}
                        // Display form such as "Rabu, 5 Maret " + year; only the unpadded yyyy-M-d
                        // form is stored for saving.
                        String full_date = sDay2+", "+dayOfMonth+" "+month_name+" "+year;

                        // The picked date goes to the "dataz" preferences under "date", and
                        // saveListener reads it back for every inserted row. commit writes
                        // synchronously before the text field changes.
                        pref    = getActivity().getSharedPreferences("dataz", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = pref.edit();

                        editor.putString("date",tgl_cuti);
                        editor.commit();
                        // The field shows the long Indonesian form; saving only checks that it is
                        // not empty.
                        editText1.setText(""+full_date);

                    }
                };
                Calendar cal = Calendar.getInstance();
                int year    = cal.get(Calendar.YEAR);
                int month   = cal.get(Calendar.MONTH);
                int day     = cal.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog dialog = new DatePickerDialog(getActivity(),date,year,month,day);
                // Caps the picker at the current moment, so no future day can be chosen.
                dialog.getDatePicker().setMaxDate(new Date().getTime());
                dialog.show();
            }
        });
        kategori = (TextView)root.findViewById(R.id.txt_kategori_sellout_arc);
        kategori2 = (TextView)root.findViewById(R.id.txt_kategori_sellout_arc2);
        kategori.setOnClickListener(kategoriListener);
        kategori2.setOnClickListener(kategoriListener2);

        location.setOnClickListener(locationListener);

        kategori.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Makes the category field clickable again after every text change, including the
                // clearing of the detail field when a new category is picked.
                kategori.setClickable(true);
            }
        });

        kategori2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                kategori2.setClickable(true);
            }
        });

        save        = (Button)root.findViewById(R.id.save);
        save.setOnClickListener(saveListener);

        // Kept index-aligned: position i of locationList is the office name whose code is at
        // position i of officeIdList.
        locationList = new ArrayList<>();
        officeIdList = new ArrayList<>();

        mAttAdapter         = new TableAttendanceAdapter(getActivity());

        location.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_search, 0, 0, 0);

        TableMOfficeAdapter mOfficeAdapter = new TableMOfficeAdapter(getActivity());

        try {
            // A failure part way through is only logged, leaving both lists with the offices read
            // before it.
            listOffice = mOfficeAdapter.getDatabyCondition("pic", userId);
            for (int i = 0; i < listOffice.size(); i++) {
                item = listOffice.get(i);
                locationList.add(item.getOffice());
                officeIdList.add(item.getKode_office());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        spinnerLocation = new ArrayAdapter<String>(getActivity(), R.layout.support_simple_spinner_dropdown_item, locationList);
    }

    /**
     * Needs an office first. A pick sets the category text, rebuilds the detail-category adapter
     * for it and clears the detail field, so a detail category from the old category cannot stay
     * shown.
     */
    View.OnClickListener kategoriListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(location.getText().toString()==null || location.getText().toString().equalsIgnoreCase("")){
                Toast.makeText(getActivity(),"Silahkan pilih Lokasi!", Toast.LENGTH_SHORT).show();

            }
            else{
                new AlertDialog.Builder(getActivity())
                        .setTitle("Kategori")
                        .setAdapter(spinnerKategori, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                kategori.setText(kategoriList.get(which));
                                // prepareDataKategori2 must run here, because it creates
                                // spinnerKategori2, which the detail dialog hands to setAdapter.
                                prepareDataKategori2(kategoriList.get(which));
                                kategori2.setText("");
                                dialog.dismiss();
                            }
                        }).create().show();
            }
        }
    };

    /**
     * Opens only once both an office and a category are chosen, since region and the detail list
     * come from those picks.
     */
    View.OnClickListener kategoriListener2 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if(location.getText().toString().equalsIgnoreCase("")){
                Toast.makeText(getActivity(),"Silahkan pilih Lokasi!", Toast.LENGTH_SHORT).show();

            }
            else if(kategori.getText().toString().equalsIgnoreCase("")){
                Toast.makeText(getActivity(),"Silahkan pilih Kategori!", Toast.LENGTH_SHORT).show();

            }
            else{
                new AlertDialog.Builder(getActivity())

                        .setTitle("Detail Kategori")
                        .setAdapter(spinnerKategori2, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                kategori2.setText(kategoriList2.get(which));
                                // Loads the products matching this detail category and the
                                // office's region into `list` before the rows are rebuilt from it.
                                prepareData(kategoriList2.get(which),region);
                                // Removes the rows of the previous pick; without this, checkboxes
                                // for old products would stack above the new ones while `list`
                                // holds only the new products.
                                mLayoutStock.removeAllViews();
                                for (int i = 0; i < list.size(); i++) {
                                    addStockList(list,i);
                                    Log.d(TAG,"onCreateView" + list.get(i).getDetail_category());
                                }
                                dialog.dismiss();
                            }
                        }).create().show();
            }

        }
    };

    View.OnClickListener ibRentArcListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // TAKE_PICTURE_PSellout is the only request code onActivityResult handles. The preview
            // is set there once the camera returns.
            takeImage(TAKE_PICTURE_PSellout);
        }
    };

    /**
     * Shows a searchable office list built from locationList. A tap stores the office's code,
     * region, name and coordinates for later queries and saving.
     */
    private View.OnClickListener locationListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View dialogView = inflater.inflate(R.layout.listview_office, null);
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
            dialogBuilder.setView(dialogView);
            final AlertDialog alertDialog = dialogBuilder.create();
            ListView office = (ListView) dialogView.findViewById(R.id.office_list);
            EditText searchOffice = (EditText) dialogView.findViewById(R.id.search_office);

            final StatusFeedListAdapter adapter = new StatusFeedListAdapter(getActivity(), locationList);
            office.setAdapter(adapter);
            searchOffice.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                    System.out.println("Text ["+cs+"]");

                    // Filters the adapter on every keystroke, so list positions then refer to the
                    // filtered data, not to locationList.
                    adapter.getFilter().filter(cs.toString());
                }

                @Override
                public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                              int arg3) {

                }

                @Override
                public void afterTextChanged(Editable arg0) {
                }
            });
            office.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
                    try {
                        // Reads from getFilterData because position indexes the filtered list;
                        // locationList.get(position) would give a different office after a search.
                        location.setText(adapter.getFilterData().get(position));
                        TableMOfficeAdapter mOffice = new TableMOfficeAdapter(getActivity());
                        String office   = adapter.getFilterData().get(position);
                        // Looks the office up again by its name. With several matches the last row
                        // wins; an empty list makes get(-1) throw, which the catch logs, leaving
                        // the earlier code, region and coordinates in place.
                        List<TableMOffice> offices = mOffice.getDatabyCondition("office", office);
                        Log.d("locationid1",office);
                        if (offices != null) {
                            TableMOffice selectedOffice = offices.get(offices.size() - 1);
                            locationId      = selectedOffice.getKode_office();
                            region          = selectedOffice.getRegion();
                            locationName    = selectedOffice.getOffice();

                            Log.d("locationid2",locationId);
                            if (selectedOffice.getMap_lat() != null && !selectedOffice.getMap_lat().equalsIgnoreCase("null"))
                                lat = Double.parseDouble(selectedOffice.getMap_lat());

                            if (selectedOffice.getMap_lng() != null && !selectedOffice.getMap_lng().equalsIgnoreCase("null"))
                                lng = Double.parseDouble(selectedOffice.getMap_lng());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Dismisses even when the lookup threw, so the dialog never stays open after a
                    // tap.
                    alertDialog.dismiss();
                }
            });

            alertDialog.show();
        }
    };

    /**
     * Returns without effect when the fragment is detached or no camera app exists. picturePath is
     * set only in onActivityResult, once the camera has written the photo.
     */
    public void takeImage(int requestCode) {
        if (getActivity() == null || getContext() == null)
            return;

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // resolveActivity returns null when no app handles image capture, and then nothing is
        // launched.
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile(requestCode);
            } catch (IOException ex) {
                // Error occurred while creating the File

                ex.printStackTrace();
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // FileProvider turns the app-specific file into a content URI that the camera app
                // can write to; the authority string must match a provider the app declares.
                Uri photoURI = FileProvider.getUriForFile(getContext(),
                        "com.synevio.SaphireSogood.fileprovider",
                        photoFile);

                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // Started from the fragment so the result comes back to this fragment's
                // onActivityResult with the same request code.
                startActivityForResult(takePictureIntent, requestCode);
            }
        }
    }


    /**
     * Creates an empty .jpg named userId_yyyyMMddHHmmss_sku_ plus the random digits createTempFile
     * adds, in the app's external Pictures folder. When the user cancels the camera the empty file
     * remains and picturePath keeps its old value.
     */
    private File createImageFile(int requestCode) throws IOException {
        // Create an image file name
        if (getContext() == null)
            return null;

        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss",Locale.US).format(new Date());
        String imageFileName = ISHApplication.getInstance().getPrefManager().getUser().getId() + "_" + timeStamp + "_sku_";

        // getExternalFilesDir can return null when storage is unavailable; createTempFile then
        // falls back to the default temporary directory.
        File storageDir = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,   /* prefix */
                ".jpg",          /* suffix */
                storageDir       /* directory */
        );

        // Remember the path for setPic
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Decodes the current photo scaled to the preview: first reading only its bounds, then
     * decoding with a sample size from the size ratio.
     */
    private void setPic() {
		/* There isn't enough memory to open up more than a few camera photos so scale camera photos down */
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
     * Reads two-digit slices out of the fixed-width "yyyy-MM-dd HH:mm:ss.SSS" text, skipping the
     * separators, to form userId_yyMMddHHmmss; a time of 14:05:09 ends the id with "140509".
     */
    private String generateImageName() {
        String timeStamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS",Locale.US).format(new Date());

        String yy       = timeStamp.substring(2,4);
        String mm       = timeStamp.substring(5,7);
        String dd       = timeStamp.substring(8,10);
        String hh       = timeStamp.substring(11,13);
        String min      = timeStamp.substring(14,16);
        String ss       = timeStamp.substring(17,19);

        return ISHApplication.getInstance().getPrefManager().getUser().getId()+"_"+yy+mm+dd+hh+min+ss;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == TAKE_PICTURE_PSellout && resultCode == Activity.RESULT_OK) {
            // Only a photo the camera took becomes the one save checks; a cancel keeps the
            // earlier one.
            picturePath = mCurrentPhotoPath;
            File imgFile = new File(picturePath);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A preview decode: the decoder rounds 5 down to 4, so each side is a quarter of the
            // photo's, which keeps the bitmap small.
            options.inSampleSize = 5;
            Bitmap bitmap = BitmapFactory.decodeFile(picturePath, options);

            if (bitmap != null)
                ibRentSellOut.setImageBitmap(bitmap);

            // Broadcasts a media-scan request for the new file so media indexes can pick it up.
            galleryAddPic(picturePath);
        }

    }

    private void galleryAddPic(String path) {
        if (getActivity() == null)
            return;

        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(path);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        getActivity().sendBroadcast(mediaScanIntent);
    }

    /**
     * Concatenates userId, "_SKU_", epoch seconds, a random code from 65 to 79 and the chunk index
     * with no separators: user "u7" at second 1000 with code 70 and index 2 gives
     * "u7_SKU_1000702".
     */
    private String generateIdIndex(int index) {
        long unixTime = System.currentTimeMillis() / 1000L;
        Random random = new Random();
        int deviceCode = random.nextInt(15) + 65;
        return userId + "_SKU_" + unixTime + deviceCode + index;
    }

    /**
     * Builds userId_yyMMddHHmmss followed by a random code from 65 to 79, so two saves by one user
     * in the same second differ only in those two digits.
     */
    private String generateId() {
        String timeStamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS",Locale.US).format(new Date());

        String yy       = timeStamp.substring(2,4);
        String mm       = timeStamp.substring(5,7);
        String dd       = timeStamp.substring(8,10);
        String hh       = timeStamp.substring(11,13);
        String min      = timeStamp.substring(14,16);
        String ss       = timeStamp.substring(17,19);
        Random random   = new Random();
        int deviceCode  = random.nextInt(15) + 65;

        return ISHApplication.getInstance().getPrefManager().getUser().getId()+"_"+yy+mm+dd+hh+min+ss+deviceCode;
    }

    /**
     * Re-encodes the photo at full size as JPEG quality 80, converts it to Base64 and stores it in
     * 10,000-character chunks. All chunks share the file name's MD5 and the transaction id. Any
     * exception, such as a file that fails to decode and leaves bitmap null, is logged and stops
     * before the upload step.
     */
    private void chunkImage(String path, String transId) {
        try {
            final TableImageAdapter mImgAdapter = new TableImageAdapter(getActivity());
            final String userid                 = ISHApplication.getInstance().getPrefManager().getUser().getId();

            File imgPath    = new File(path);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
            String image    = Base64.encodeBytes(baos.toByteArray());
            String mid      = Utility.md5(imgPath.getName());
            int byteMax     = 10000;
            int rest        = byteMax;
            int first       = 0;
            double num      = image.length();
            // Number of chunks, rounded up: a 25,000-character string gives 3 chunks, [0,10000),
            // [10000,20000) and [20000,25000); a string of exactly 20,000 gives 2, and an empty
            // one gives none.
            int total       = (int)Math.ceil(num/byteMax);
            int iteration   = 1;


            while (iteration <= total) {
                String chunk    = "";
                // While the next end offset still lies inside the string a full chunk is cut; the
                // last pass clamps the end to the string length.
                if(rest < image.length()) {
                    chunk   = image.substring(first,rest);
                    first   = rest;
                    rest    += byteMax;
                }
                else {
                    rest    = image.length();
                    chunk   = image.substring(first, rest);
                }

                mImgAdapter.deletePartial(getContext(), 1, "SKU");

                TableImage imgItem = new TableImage();
                String uuid = generateIdIndex(iteration-1);

                // Each chunk row carries its own id, the shared image hash and transaction id, a
                // 1-based index with the chunk total so the parts can be reassembled, type "SKU"
                // and flag 0.
                mImgAdapter.insertData(imgItem, uuid, mid, transId, chunk, imgPath.getName(), path, userid, iteration, total, "SKU", utils.setDatetime(getContext(),"timeDate"), 0);

                iteration++;
            }

            // Queries the image table for rows with flag 0 and posts each one. Chunks an earlier
            // save left unacknowledged are sent again alongside the new ones.
            List<TableImage> data = mImgAdapter.getDatabyCondition("flag", 0);
            for (int i = 0; i < data.size(); i++) {
                uploadImage(data.get(i), getActivity());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts one chunk row as form fields. When the JSON reply has "error" false, the row whose id
     * the server echoes back is set to flag 1. A parse or network failure is only logged and the
     * row keeps flag 0.
     */
    private void uploadImage(final TableImage item, final Context context) {
        StringRequest strReq = new StringRequest(Request.Method.POST, ConnectionManager.UPLOAD_IMAGESKU, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e(TAG, "response: " + response);

                try {
                    JSONObject obj = new JSONObject(response);
                    boolean error = obj.getBoolean("error");
                    if (!error) {
                        TableImageAdapter mImgAdapter = new TableImageAdapter(context);
                        mImgAdapter.updatePartial(context, "flag", 1, "id", obj.getString("id"));
                    }
                } catch (JSONException e) {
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

            // Volley calls this when it builds the request body; item is captured from the
            // enclosing call.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                if (item != null) {
                    params.put("id", String.valueOf(item.getId()));
                    params.put("image", item.getImage());
                    params.put("name", item.getName());
                    params.put("id_image", item.getId_image());
                    params.put("m_path", item.getM_path());
                    params.put("userId", item.getUserid());
                    params.put("index", String.valueOf(item.getIndex()));
                    params.put("total", String.valueOf(item.getTotal()));
                    params.put("type", item.getType());
                    params.put("id_absen", item.getId_absen());
                }
                Log.e(TAG, "params: " + params.toString());

                return params;
            }

        };
        ISHApplication.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Replaces `list` with the products matching both the detail category and the region; clearing
     * the old list first also empties any reference still held to it.
     */
    private void prepareData(String target, String region){
        TableProdukAdapter productAdapter = new TableProdukAdapter(getActivity());
        list.clear();
        list = productAdapter.getDatabyConditionz("detail_category", target, "region", region);
    }

    /**
     * Fills kategoriList with the category names in table order; the dialog adapter wraps this
     * same list, so a tapped index maps straight back into it.
     */
    private void prepareDataKategori(){
        TableKategoriAdapter kategoriProduct = new TableKategoriAdapter(getActivity());
        kategoriItems   = kategoriProduct.getAllData();
        kategoriList    = new ArrayList<>();
        kategoriAdapter = new TableKategoriAdapter(getActivity());

        try {
            kategoriItems = kategoriAdapter.getAllData();
            for (int i = 0; i < kategoriItems.size(); i++) {
                TableKategori itemK = kategoriItems.get(i);
                kategoriList.add(itemK.getProduct_category());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        spinnerKategori = new ArrayAdapter<String>(getActivity(),
                R.layout.support_simple_spinner_dropdown_item, kategoriList);
    }

    /**
     * Same as prepareDataKategori, for the detail categories whose product_category equals target;
     * spinnerKategori2 is rebuilt around the new list each time.
     */
    private void prepareDataKategori2(String target) {
        TableKategori2Adapter kategoriProduct2 = new TableKategori2Adapter(getActivity());
        kategoriItems2 = kategoriProduct2.getDatabyCondition("product_category", target);
        Log.e(TAG, "list detail");

        kategoriList2   = new ArrayList<>();
        kategoriAdapter2 = new TableKategori2Adapter(getActivity());

        try {
            kategoriItems2 = kategoriProduct2.getDatabyCondition("product_category", target);
            for (int i = 0; i < kategoriItems2.size(); i++) {
                TableKategori2 itemK2 = kategoriItems2.get(i);
                Log.e(TAG, "Preparedx"+itemK2.getDetail_category());
                kategoriList2.add(itemK2.getDetail_category());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        spinnerKategori2 = new ArrayAdapter<String>(getActivity(),
                R.layout.support_simple_spinner_dropdown_item, kategoriList2);
    }

    /**
     * Adds one row to mLayoutStock for the product at index i: a white vertical container holding
     * a horizontal bar with a checkbox labelled with the model name.
     */
    private void addStockList(List<TableProduk> list, int i) {
        if (list != null) {
            try {
                final TableProduk item = list.get(i);

                LinearLayout ll = new LinearLayout(getActivity());
                ll.setBackgroundColor(getResources().getColor(R.color.white));
                ll.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                param.setMargins(0, 0, 0, 0);
                ll.setLayoutParams(param);
                mLayoutStock.addView(ll);

                LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.5f);
                LinearLayout ll2 = new LinearLayout(getActivity());
                ll2.setLayoutParams(param2);
                ll2.setOrientation(LinearLayout.HORIZONTAL);
                ll2.setPadding(5, 0, 5, 0);
                ll.addView(ll2);

                // cb is overwritten for each row, so after the loop it refers only to the last
                // product's checkbox.
                cb = new CheckBox(getActivity());
                cb.setLayoutParams(param2);
                cb.setText("Model Name : " + item.getModel_name());
                cb.setTextColor(Color.BLACK);
                // Checking sets qty to 1 and unchecking to 0 on the shared TableProduk object; the
                // save handler inserts only products whose qty is not 0.
                cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
                    @Override
                    public void onCheckedChanged(CompoundButton check, boolean checked){
                        if (checked){
                            item.setQty(1);
                        } else{
                            item.setQty(0);
                        }
                    }
                });
                ll2.addView(cb);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Validates office, date and photo in that order and shows the first missing one. It then
     * inserts one local row per checked product, chunks the photo and reports the result before
     * switching the screen.
     */
    View.OnClickListener saveListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (location.getText().toString().equalsIgnoreCase("")) {
                Toast.makeText(getActivity(), "Silahkan lakukan pilih Account terlebih dahulu!", Toast.LENGTH_SHORT).show();
            }  else if (editText1.getText().toString().equalsIgnoreCase("")) {
                Toast.makeText(getActivity(), "Silahkan Isi tanggal terlebih dahulu", Toast.LENGTH_SHORT).show();
            } else if (picturePath == null || picturePath.length() < 1) {
                Toast.makeText(getActivity(), "Pastikan Foto hasil kamera tidak kosong!", Toast.LENGTH_SHORT).show();

            } else {
                int selectedId = radio_reminder.getCheckedRadioButtonId();
                transSKUAdapter = new TableTransSKUAdapter(getActivity());
                radioReminder = (RadioButton) root.findViewById(selectedId);
                if (radioReminder.getText().equals("Yes")) {
                }

                namaa = edtUOM2.getText().toString();
                addressa = edtUOM3.getText().toString();
                phonea = edtUOM4.getText().toString();

                // Only the file name is kept in the rows; the full path is used for chunking.
                if (picturePath != null && picturePath.length() > 1) {
                    File imageFile = new File(picturePath);
                    imageSellout = imageFile.getName();
                }

                // One id for this whole save, stored with every inserted row and every photo chunk
                // to link them.
                String transId = generateId();

                for (int i = 0; i < list.size(); i++) {
                        try {
                            TableProduk data = list.get(i);
                            String model_name = data.getModel_name();
                            int total_jual = data.getTotal_jual();
                            int qty = data.getQty();

                            pref = getActivity().getSharedPreferences("dataz", Context.MODE_PRIVATE);
                            // The date the picker stored as unpadded yyyy-M-d; "" if it was never
                            // written.
                            String date = pref.getString("date", "");

                            Log.d("save data ",userId + "-" + utils.setDatetime(getContext(), "date") + "-" + locationId + "-" + model_name + "-" + total_jual + "-"+qty +"-" + clockin);

                            // Unchecked products, with qty 0, are skipped. Each checked one is
                            // stored with the office code, user, model name, photo file name and
                            // shared transaction id.
                            if (qty != 0) {
                                transSKUAdapter.insertData(new TableTransSKU(), date, locationId, userId, model_name, 1, imageSellout, 0, transId, locationName, model_name);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                }

                // The rows stored under this save's transaction id; the photo is chunked once for
                // them all, under that id.
                List<TableTransSKU> saved = transSKUAdapter.getDatabyCondition("unixId", transId);
                // The photo is chunked only when at least one row was stored, so a save with no
                // checked products stores no image.
                if (saved != null && saved.size() > 0 && picturePath != null && picturePath.length() > 1) {
                    chunkImage(picturePath, transId);
                }

                if (saved != null && saved.size() > 0) {
                    Toast.makeText(getActivity(), "Data berhasil tersimpan", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "Data tidak berhasil tersimpan", Toast.LENGTH_SHORT).show();
                }
                ((MainActivity)getActivity()).switchToFragment(SKU.class);
            }
        }
    };

    /**
     * Posts one stored SKU row. The server's "model_name" field is filled from getId_product, and
     * an empty photo name is sent as "kosong.jpg".
     */
    private void sendData(final TableTransSKU item, final Context context) {
        StringRequest strReq = new StringRequest(Request.Method.POST, ConnectionManager.SKU_ENTRY, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e(TAG, "response: " + response);

                try {
                    JSONObject obj = new JSONObject(response);
                    boolean error = obj.getBoolean("error");

                    if (!error) {
                        TableTransSKUAdapter skuAdapter = new TableTransSKUAdapter(context);
                        // Flags every row carrying the returned unixId; the save handler finds its
                        // rows by unixId equal to the transaction id, so one reply marks all rows
                        // of a save.
                        skuAdapter.updatePartial(context, "flag", 1, "unixId", obj.getString("unixId"));
                    }
                } catch (JSONException e) {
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

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                if (item != null) {
                    params.put("tgl_input", item.getTgl_input());
                    params.put("kode_office", item.getKode_office());
                    params.put("userid", item.getUserid());
                    params.put("model_name", item.getId_product());
                    params.put("status", String.valueOf(item.getStatus()));
                    // This value is replaced by the conditional below, which substitutes
                    // "kosong.jpg" for a null or empty photo name.
                    params.put("photo", item.getPhoto());
                    if(item.getPhoto() != null && !item.getPhoto().isEmpty())
                        params.put("photo", item.getPhoto());
                    else
                        params.put("photo", "kosong.jpg");
                    params.put("flag",String.valueOf(item.getFlag()));
                    params.put("unixId", item.getUnixId());
                }
                Log.e(TAG, "params: " + params.toString());

                return params;
            }

        };
        ISHApplication.getInstance().addToRequestQueue(strReq);
    }

}
