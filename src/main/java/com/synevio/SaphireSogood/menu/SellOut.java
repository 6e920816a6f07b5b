/*
 * Records one sell-out entry. The user picks one of their offices, then a category whose products
 * are drawn as editable quantity and total rows, then a sale date, customer details and a camera
 * photo; saving writes one local row per product with a non-zero quantity. The location dialog
 * sets region, which the category dialog's product query needs, so location must be chosen first.
 * The quantity and total watchers write into the TableProduk objects held in list, and save reads
 * them back. After saving, the photo is split into base64 chunks, stored locally and posted one
 * request per unsent chunk.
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
import android.graphics.Typeface;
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
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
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
import com.synevio.SaphireSogood.database.TableKategoriAdapter;
import com.synevio.SaphireSogood.database.TableMOffice;
import com.synevio.SaphireSogood.database.TableMOfficeAdapter;
import com.synevio.SaphireSogood.database.TableProduk;
import com.synevio.SaphireSogood.database.TableProdukAdapter;
import com.synevio.SaphireSogood.database.TableTransSellOut;
import com.synevio.SaphireSogood.database.TableTransSellOutAdapter;
import net.iharder.Base64;
import com.synevio.SaphireSogood.utility.ConnectionManager;
import com.synevio.SaphireSogood.utility.Utility;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.NumberFormat;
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
 * A support-library Fragment. Every view the listener fields use is assigned in onCreateView and
 * initView, so none of those listeners can run before onCreateView returns.
 */
public class SellOut extends Fragment {

    /**
     * Request code for the camera intent: takeImage passes it through, and onActivityResult
     * handles only results that carry it.
     */
    private static final int TAKE_PICTURE_PSellout = 120;
    private String TAG = SellOut.class.getSimpleName();
    /**
     * This is built while the fragment is constructed, before it has an activity; onCreateView
     * replaces it with one bound to the attached activity, which chunkImage and save use for
     * timestamps.
     */
    private Utility utils = new Utility(getActivity());
    private ViewGroup root;
    private TableTransSellOutAdapter transSellOutAdapter;
    private TableMOffice item;
    private TextView location, kategori;
    /**
     * Office code, name and region of the office last picked in the location dialog. Region
     * filters the product query, and code and name go into every saved row; all three stay null
     * until a pick succeeds.
     */
    private String locationId;
    private String locationName;
    /**
     * Names and codes of the user's offices are filled together in initView, so index i of one
     * list matches index i of the other.
     */
    private ArrayList<String> locationList;
    private ArrayList<String> officeIdList;
    private ArrayAdapter<String> spinnerLocation;
    private ProgressDialog pDialog;
    private TableAttendanceAdapter mAttAdapter;
    private List<TableMOffice> listOffice;
    /**
     * Path of the file most recently created for the camera; it is set before the camera starts
     * and copied to picturePath only when the capture returns RESULT_OK.
     */
    String mCurrentPhotoPath;
    private LinearLayout mLayoutStock;
    /**
     * Products of the chosen category and region. prepareData swaps in a new list, and the row
     * watchers built by addStockList write qty and total_jual into these same objects, which save
     * reads back.
     */
    private List<TableProduk> list = new ArrayList<>();
    private List<TableKategori> kategoriItems = new ArrayList<>();

    private TableKategoriAdapter kategoriAdapter;
    private List<String> kategoriList;
    private ArrayAdapter<String> spinnerKategori;
    private String region;
    private ImageView ibRentSellOut;
    /**
     * Stays empty until a capture succeeds; save refuses to proceed while it is empty.
     */
    private String picturePath = "";
    private String userId;
    private String name = "";
    private String clockin = "";
    /**
     * Coordinates of the picked office; they stay 0.0 when the office has no value or its value is
     * the text null.
     */
    private Double lng = 0.0;
    private Double lat = 0.0;
    EditText edtUOM2, edtUOM3, edtUOM4, edtUOM5;
    private String imageSellout, level;
    String namaa, addressa, phonea, custprice;
    /**
     * Opens the dataz preferences: the date picker writes the key date, and save reads it.
     */
    SharedPreferences pref;
    private RadioGroup radio_reminder;
    private RadioButton radioReminder;
    EditText editText1;
    private Button save;
    /**
     * Holds the last quantity times price computed by any row's qty watcher; it is shared by all
     * rows, so it reflects only the most recent edit.
     */
    int Jml_harga;
    /**
     * Matches a string of 3 to 16 digits; the qty watcher uses it to reject quantities longer than
     * two digits.
     */
    String validasiqty = "[0-9]{3,16}";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = (ViewGroup) inflater.inflate(R.layout.fragment_sellout, container, false);
        utils = new Utility(getActivity());
        // userId must be set before initView, which loads offices whose pic column equals this id.
        userId = ISHApplication.getInstance().getPrefManager().getUser().getId();
        level = ISHApplication.getInstance().getPrefManager().getUser().getLevel();

        initView(root);

        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);
        // Builds kategoriList and spinnerKategori now, so the category dialog has its adapter on
        // the first click.
        prepareDataKategori();


        // These are looked up after initView; only the category dialog and save use them, and both
        // run on later clicks.
        radio_reminder = (RadioGroup) root.findViewById(R.id.radio_reminder);
        mLayoutStock = (LinearLayout) root.findViewById(R.id.list_stocksellout);
        return root;
    }

    private void initView(ViewGroup root) {
        ibRentSellOut = (ImageView) root.findViewById(R.id.ib_rent_sellout);


        edtUOM2 = (EditText) root.findViewById(R.id.editText2);
        edtUOM3 = (EditText) root.findViewById(R.id.editText3);
        edtUOM4 = (EditText) root.findViewById(R.id.editText4);
        edtUOM5 = (EditText) root.findViewById(R.id.editText5);


        // Tapping the photo area launches the camera through takeImage.
        ibRentSellOut.setOnClickListener(ibRentArcListener);
        location = (TextView) root.findViewById(R.id.txtLocationSellout);

        editText1 = (EditText) root.findViewById(R.id.editText1);
        // Tapping the date field opens a date picker. The chosen date is shown in long form and
        // also stored in preferences for save.
        editText1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // DatePicker reports months from 0, so adding 1 gives 1..12 for the
                        // month-name lookup and for both date strings below.
                        month = month + 1;
                        String bulan = "";
                        if (month == 1) {
                            bulan = "Januari";

                        } else if (month == 2) {
                            bulan = "Februari";
                        } else if (month == 3) {
                            bulan = "Maret";
                        } else if (month == 4) {
                            bulan = "April";
                        } else if (month == 5) {
                            bulan = "Mei";
                        } else if (month == 6) {
                            bulan = "Juni";
                        } else if (month == 7) {
                            bulan = "Juli";
                        } else if (month == 8) {
                            bulan = "Agustus";
                        } else if (month == 9) {
                            bulan = "September";
                        } else if (month == 10) {
                            bulan = "Oktober";
                        } else if (month == 11) {
                            bulan = "November";
                        } else if (month == 12) {
                            bulan = "Desember";
                        }

                        // Neither form is zero padded: day 5 of month 3 gives year-3-5 here and
                        // 5/3/year below. The first form is what save later prefixes to each row's
                        // date.
                        String tanggal = year + "-" + month + "-" + day;
                        String tanggal2 = day + "/" + month + "/" + year;

                        // The lenient default parser accepts the single-digit day and month in
                        // tanggal2; the parsed Date is used only to get the weekday name.
                        SimpleDateFormat dfDate = new SimpleDateFormat("dd/MM/yyyy");
                        java.util.Date datetime = null;
                        try {
                            datetime = dfDate.parse(tanggal2);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        SimpleDateFormat simpledateformat = new SimpleDateFormat("EEEE", Locale.US);
                        String hari = simpledateformat.format(datetime);

                        String semua = "";
                        // "EEEE" in Locale.US gives the English weekday names compared here, on a
                        // phone in any language.
                        if (hari.equals("Sunday")) {
                            semua = "Minggu";
                        } else if (hari.equals("Monday")) {
                            semua = "Senin";
                        } else if (hari.equals("Tuesday")) {
                            semua = "Selasa";
                        } else if (hari.equals("Wednesday")) {
                            semua = "Rabu";
                        } else if (hari.equals("Thursday")) {
                            semua = "Kamis";
                        } else if (hari.equals("Friday")) {
                            semua = "Jumat";
                        } else if (hari.equals("Saturday")) {
                            semua = "Sabtu";
                        }

                        // The display form is weekday, comma, day, month name and year; for
                        // example, day 5 of month 3 shows its weekday, then 5 Maret, then the
                        // year.
                        String date = semua + ", " + day + " " + bulan + " " + year;
                        pref = getActivity().getSharedPreferences("dataz", Context.MODE_PRIVATE);

                        SharedPreferences.Editor editor = pref.edit();
                        editor.putString("date", tanggal);
                        // commit writes synchronously, so the date is already in the preferences
                        // when save reads it.
                        editor.commit();


                        editText1.setText("" + date);
                    }
                };

                // The picker opens on today, and setMaxDate blocks any later day.
                Calendar calendar = Calendar.getInstance();
                int tahun = calendar.get(Calendar.YEAR);
                int bulan = calendar.get(Calendar.MONTH);
                int hari = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog dialog = new DatePickerDialog(getActivity(), listener, tahun, bulan, hari);
                dialog.getDatePicker().setMaxDate(new Date().getTime());
                dialog.show();
            }
        });
        kategori = (TextView) root.findViewById(R.id.txt_kategori_sellout_arc);
        kategori.setOnClickListener(kategoriListener);
        location.setOnClickListener(locationListener);
        // Any change to the category text makes the field clickable again.
        kategori.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                kategori.setClickable(true);
            }
        });

        save = (Button) root.findViewById(R.id.save);
        save.setOnClickListener(saveListener);

        // The lists are rebuilt on each initView, so a repeated view creation does not stack
        // duplicate offices.
        locationList = new ArrayList<>();
        officeIdList = new ArrayList<>();
        mAttAdapter = new TableAttendanceAdapter(getActivity());

        location.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_search, 0, 0, 0);

        TableMOfficeAdapter adapter = new TableMOfficeAdapter(getActivity());
        try {
            // If this query or the loop throws, the lists keep whatever was added before the
            // failure, and the location dialog shows only those offices.
            listOffice = adapter.getDatabyCondition("pic", userId);
            for (int i = 0; i < listOffice.size(); i++) {
                // item is the class field, so it is left holding the last office after the loop.
                item = listOffice.get(i);

                locationList.add(item.getOffice());
                officeIdList.add(item.getKode_office());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        spinnerLocation = new ArrayAdapter<>(getActivity(), R.layout.support_simple_spinner_dropdown_item, locationList);
    }

    /**
     * Starts the camera only when some app can handle the capture intent and an output file was
     * created. The camera writes the full-size image to that file through a content URI, and the
     * result returns to onActivityResult with requestCode.
     */
    public void takeImage(int requestCode) {
        if (getContext() != null && getActivity() != null) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                File photoFile = null;
                try {
                    photoFile = createImageFile(requestCode);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                if (photoFile != null) {
                    // The authority string must equal the one declared for the app's FileProvider,
                    // or getUriForFile throws.
                    Uri photoURI = FileProvider.getUriForFile(getContext(),
                            "com.synevio.SaphireSogood.fileprovider",
                            photoFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    startActivityForResult(takePictureIntent, requestCode);
                }
            }
        }
    }

    /**
     * Creates an empty JPEG in the app's external pictures folder and records its path in
     * mCurrentPhotoPath as a side effect. Returns null when the fragment has no context, and
     * takeImage then starts nothing.
     */
    private File createImageFile(int requestCode) throws IOException {
        if (getContext() != null) {
            // Create an image file name
            String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
            String imageFileName = ISHApplication.getInstance().getPrefManager().getUser().getId() + "_" + timeStamp + "_comprod";
            File storageDir = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            // createTempFile inserts a random number between prefix and suffix, so two files made
            // in the same second still get distinct names.
            File image = File.createTempFile(
                    imageFileName,  /* prefix */
                    ".jpg",         /* suffix */
                    storageDir      /* directory */
            );

            mCurrentPhotoPath = image.getAbsolutePath();
            return image;
        }
        return null;
    }

    /**
     * Fits the photo at mCurrentPhotoPath to the image view. A bounds-only decode reads its size,
     * then the smaller of the width and height ratios becomes the sample size; a 4000x3000 photo
     * in a 400x300 view gives min(10, 10) = 10.
     */
    private void setPic() {
        int targetW = ibRentSellOut.getWidth();
        int targetH = ibRentSellOut.getHeight();

        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixel memory
        // is allocated.
        bmOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(mCurrentPhotoPath, bmOptions);

        int photoW = bmOptions.outWidth;
        int photoH = bmOptions.outHeight;

        int scaleFactor = Math.min(photoW/targetW, photoH/targetH);

        bmOptions.inJustDecodeBounds = false;
        // The decoder rounds inSampleSize down to a power of two, so a factor of 10 decodes at one
        // eighth of each side.
        bmOptions.inSampleSize = scaleFactor;
        bmOptions.inPurgeable = true;

        Bitmap bitmap = BitmapFactory.decodeFile(mCurrentPhotoPath, bmOptions);
        ibRentSellOut.setImageBitmap(bitmap);
    }

    /**
     * Returns the user id, a dash and a 12-digit yyMMddHHmmss stamp, made by slicing fixed
     * positions of the formatted time; the offsets only hold for the pattern in fix.
     */
    private String generateImageName() {
        String fix = "yyyy-MM-dd HH:mm:ss.SSS";
        String id = new SimpleDateFormat(fix).format(new Date());
        // Offsets 2 to 4 skip the century, and each later pair skips one separator character of
        // the pattern.
        String yyString = id.substring(2, 4);
        String MMString = id.substring(5, 7);
        String ddString = id.substring(8, 10);
        String HHString = id.substring(11, 13);
        String mmString = id.substring(14, 16);
        String ssString = id.substring(17, 19);

        return ISHApplication.getInstance().getPrefManager().getUser().getId() + "-" + yyString + MMString + ddString + HHString + mmString + ssString;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the camera request started by this fragment with RESULT_OK is handled: only then is
        // the camera's file recorded as picturePath, which save checks and later chunks, so a
        // cancel keeps an earlier photo. The preview is decoded subsampled.
        if (requestCode == TAKE_PICTURE_PSellout && resultCode == Activity.RESULT_OK) {
            picturePath = mCurrentPhotoPath;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 5 is rounded down to 4, so the preview decodes at a quarter of each
            // side.
            options.inSampleSize = 5;
            Bitmap bitmap = BitmapFactory.decodeFile(picturePath, options);
            if (bitmap != null) {
                ibRentSellOut.setImageBitmap(bitmap);
            }
            // The file is passed to the media scanner so the photo appears in the gallery.
            galleryAddPic(picturePath);
        }

    }

    View.OnClickListener ibRentArcListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            takeImage(TAKE_PICTURE_PSellout);
        }
    };

    private void galleryAddPic(String picturePath) {
        if (getActivity() != null) {
            // Sends the media scanner broadcast for the file; nothing happens when the fragment is
            // detached.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File f = new File(picturePath);
            Uri contentUri = Uri.fromFile(f);
            mediaScanIntent.setData(contentUri);
            getActivity().sendBroadcast(mediaScanIntent);
        }
    }

    /**
     * Chunk row id has the form userId-SellOut-, then epoch seconds, the two-digit random 65..79,
     * and the chunk index. There are no separators, so index 1 and index 11 differ only in
     * length.
     */
    private String generateIdIndex(int index) { /* generate image chunk id */
        long tsLong = System.currentTimeMillis() / 1000;
        Random rand = new Random();
        int j = rand.nextInt(15) + 65;
        return userId + "-SellOut-" + tsLong + String.valueOf(j) + String.valueOf(index);
    }

    /**
     * Transaction id shared by all rows of one save: user id, a dash, yyMMddHHmmss, then a random
     * 65..79. Two saves in the same second get the same id with a chance of 1 in 15.
     */
    private String generateId() { /* generate transaction id */;
        String fix = "yyyy-MM-dd HH:mm:ss.SSS";
        String id = new SimpleDateFormat(fix).format(new Date());
        String yyString = id.substring(2, 4);
        String MMString = id.substring(5, 7);
        String ddString = id.substring(8, 10);
        String HHString = id.substring(11, 13);
        String mmString = id.substring(14, 16);
        String ssString = id.substring(17, 19);

        Random rand = new Random();
        int j = rand.nextInt(15) + 65;

        return ISHApplication.getInstance().getPrefManager().getUser().getId() + "-" + yyString + MMString + ddString + HHString + mmString + ssString + String.valueOf(j);
    }

    /**
     * Re-encodes the photo as a JPEG at quality 80 and full resolution, then base64-encodes it.
     * The text is stored as numbered rows of 10000 characters in the image table with flag 0, and
     * every row still at flag 0 is then uploaded.
     */
    private void chunkImage(String filePath, String transID) {
        try {
            TableImageAdapter ia = new TableImageAdapter(getActivity());
            String currentId = ISHApplication.getInstance().getPrefManager().getUser().getId();
            File file = new File(filePath);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // A sample size of 1 keeps full resolution. If the file cannot be decoded, bitmap is
            // null, compress throws, and the catch below leaves no chunks stored.
            Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);

            byte[] imageBytes = baos.toByteArray();
            String encodedImage = Base64.encodeBytes(imageBytes);
            // Every chunk of this photo carries the same md5 of its file name.
            String fileNameMd5 = Utility.md5(file.getName());

            // Here we define our base64 chunk size to 10000
            double x = encodedImage.length();
            double chunk_size = 10000;
            // The chunk count rounds up: a 25000-character string gives ceil(2.5) = 3.
            int total = (int) Math.ceil(x / chunk_size);
            int startIndex = 0;
            int endIndex = 10000;
            for (int i = 0; i < total; i++) {
                String chunk;
                // With 25000 characters, the loop takes 0-10000 and 10000-20000 here. Then
                // endIndex 30000 is not below the length, so the else branch clamps it and takes
                // 20000-25000. A length of exactly 20000 also reaches the else branch on the
                // second pass.
                if (endIndex < encodedImage.length()) {
                    chunk = encodedImage.substring(startIndex, endIndex);
                    startIndex = endIndex;
                    endIndex = startIndex + 10000;
                } else {
                    endIndex = encodedImage.length();
                    chunk = encodedImage.substring(startIndex, endIndex);
                    startIndex = endIndex;
                }
                ia.deletePartial(getContext(), 1, "SellOut");
                TableImage ti = new TableImage();
                // Each row gets a fresh chunk id from generateIdIndex, the save's transaction id,
                // an index running from 1 to total, the type SellOut and a timestamp.
                ia.insertData(ti, generateIdIndex(i),
                        fileNameMd5 , transID, chunk, file.getName(),
                        filePath, currentId, i + 1, total, "SellOut",
                        utils.setDatetime(getContext(), "timeDate"),0);
            }

            // This selects every row at flag 0, which includes chunks left unsent by earlier
            // saves, not only this photo's; each one is posted in its own request.
            List<TableImage> list = ia.getDatabyCondition("flag", 0);

            for (int z = 0; z < list.size(); z++) {
                TableImage item = list.get(z);
                uploadImage(item, getActivity());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts one chunk as form fields. On a success reply, the row with the returned id is set to
     * flag 1, so the next flag 0 query no longer picks it.
     */
    private void uploadImage(final TableImage item, final Context context) {
        StringRequest strReq = new StringRequest(Request.Method.POST,
                ConnectionManager.UPLOAD_IMAGE, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e(TAG, "response: " + response);

                try {
                    JSONObject jObj = new JSONObject(response);
                    // A reply that is not JSON or lacks the error field lands in the catch and is
                    // only logged; the row keeps flag 0.
                    boolean error = jObj.getBoolean("error");
                    if (!error) {
                        TableImageAdapter ia = new TableImageAdapter(context);
                        // The row to mark is chosen by the id the server sends back, not by
                        // item.getId().
                        ia.updatePartial(context, "flag", 1, "id", jObj.getString("id"));
                    } else {
                        // Get the error message
                        String errorMsg = jObj.getString("message");
                        Toast.makeText(context,
                                errorMsg + "", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    // JSON error
                    Log.e(TAG, "json parsing error: " + e.getMessage());
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // networkResponse is null when no response arrived, as with timeouts. The error is
                // only logged, and the row stays at flag 0 for a later upload.
                NetworkResponse networkResponse = error.networkResponse;
                Log.e(TAG, "Volley error: " + error.getMessage() + ", code: " + networkResponse);
            }
        }) {

            // Volley calls this when it builds the request body; a null item yields an empty form.
            @Override
            protected Map<String, String> getParams() {
                // Posting parameters to upload url
                Map<String, String> params = new HashMap<>();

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

        // Adding request to request queue
        ISHApplication.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Replaces list with the products whose product_category is value and whose region is rg; the
     * old list is emptied first.
     */
    private void prepareData(String value, String rg) {
        list.clear();
        TableProdukAdapter productAdapter = new TableProdukAdapter(getActivity());
        list = productAdapter.getDatabyConditionz("product_category", value, "region", rg) ;
    }

    /**
     * Fills kategoriList with category names in table order and wraps it in spinnerKategori. The
     * dialog's index which maps straight back into kategoriList because both share that order.
     * Does nothing when the fragment is detached.
     */
    private void prepareDataKategori () {
        if (getActivity() != null) {
            kategoriItems = new TableKategoriAdapter(getActivity()).getAllData();

            kategoriList = new ArrayList<>();

            kategoriAdapter = new TableKategoriAdapter(getActivity());
            try {
                kategoriItems = kategoriAdapter.getAllData();
                for (int i = 0; i < kategoriItems.size(); i++) {
                    TableKategori item = kategoriItems.get(i);

                    kategoriList.add(item.getProduct_category());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            spinnerKategori = new ArrayAdapter<>(getActivity(), R.layout.support_simple_spinner_dropdown_item, kategoriList);
        }
    }

    /**
     * Requires a location first, because the product query filters by region and only the location
     * dialog sets it. Picking a category rebuilds all product rows, so quantities typed for the
     * previous category are discarded and save sees only the current category.
     */
    View.OnClickListener kategoriListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (location.getText().toString().equalsIgnoreCase("")) {
                Toast.makeText(getActivity(), "Silahkan pilih Lokasi!", Toast.LENGTH_SHORT).show();
            } else {
                if (getActivity() != null) {
                AlertDialog kategoriDialog = new AlertDialog.Builder(getActivity())
                        .setTitle("Kategori")
                        .setAdapter(spinnerKategori, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                kategori.setText(kategoriList.get(which));
                                // prepareData returns fresh product objects from the table, so the
                                // rows built below start from stored values.
                                prepareData(kategoriList.get(which), region);
                                // Old rows are removed before new ones are added, so blocks do not
                                // accumulate across picks.
                                mLayoutStock.removeAllViews();
                                for (int i = 0; i < list.size(); i++) {
                                    addStockList(list, i);
                                    Log.d(TAG, "onCreateView" + list.get(i).getProduct_category());
                                }
                                dialog.dismiss();
                            }
                        }).create();
                kategoriDialog.show();
            }
            }
        }
    };

    /**
     * Shows the user's offices in a searchable list. Picking one sets the location text, then
     * reads locationId, locationName, region and the coordinates from the office table.
     */
    private View.OnClickListener locationListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (getActivity() != null) {
                // CUSTOM DIALOG LOCATION
                View root = LayoutInflater.from(getActivity()).inflate(R.layout.listview_office, null);

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setView(root);
                final AlertDialog dialog = builder.create();

                ListView list = (ListView) root.findViewById(R.id.office_list);
                EditText searchOffice = (EditText) root.findViewById(R.id.search_office);

                final StatusFeedListAdapter adapter = new StatusFeedListAdapter(getActivity(), locationList);
                list.setAdapter(adapter);

                searchOffice.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        System.out.println("Text [" + s + "]");

                        // Filtering changes which names the adapter shows, so list positions refer
                        // to the filtered data from here on.
                        adapter.getFilter().filter(s.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        try {
                            // position indexes the filtered names, so it matches what the user
                            // tapped even while a search is active.
                            location.setText(adapter.getFilterData().get(position));

                            TableMOfficeAdapter adapterOffice = new TableMOfficeAdapter(getActivity());
                            String officeName = adapter.getFilterData().get(position);
                            // Looks the office up by name; when several offices share the name,
                            // the last match is used.
                            List<TableMOffice> listOffice = adapterOffice.getDatabyCondition("office",officeName);

                            Log.d("locationid1", officeName);
                            if (listOffice != null) {
                                TableMOffice item = listOffice.get(listOffice.size() - 1);
                                locationId = item.getKode_office();
                                region = item.getRegion();
                                locationName = item.getOffice();
                                Log.d("locationid2", locationId);
                                // Coordinates are parsed only when present and not the literal
                                // text null. A non-numeric value throws into the catch, leaving
                                // the fields set above already assigned.
                                if (item.getMap_lat() != null && !item.getMap_lat().equalsIgnoreCase("null")) {
                                    lat = Double.parseDouble(item.getMap_lat());
                                }
                                if (item.getMap_lng() != null && !item.getMap_lng().equalsIgnoreCase("null")) {
                                    lng = Double.parseDouble(item.getMap_lng());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The dialog closes whether or not the lookup succeeded.
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        }
    };

    /**
     * Appends one block for the product at index i to mLayoutStock: title, category, price, a qty
     * field and a total field. The watchers capture this product object, so edits go straight into
     * it for save. If an exception occurs midway, the part of the block already added stays on
     * screen.
     */
    private void addStockList(List<TableProduk> list, int i) {
        if (list != null) {
            try {
                TableProduk item = list.get(i);

                LinearLayout layout2 = new LinearLayout(getActivity());
                layout2.setBackgroundColor(getResources().getColor(R.color.white));
                layout2.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams
                        (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                parms.setMargins(0,0,0,0);
                layout2.setLayoutParams(parms);
                mLayoutStock.addView(layout2);

                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams
                        (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                LinearLayout layoutName = new LinearLayout(getActivity());
                layoutName.setLayoutParams(param);
                layoutName.setOrientation(LinearLayout.HORIZONTAL);
                layoutName.setPadding(10,0,10,0);
                layout2.addView(layoutName);

                LinearLayout.LayoutParams infoData = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                infoData.setMargins(0, 25, 0, 0);
                TextView item_textName = new TextView(getActivity());
                item_textName.setLayoutParams(infoData);
                item_textName.setText(item.getDetail_category() + " => " + item.getModel_name());
                item_textName.setTypeface(null, Typeface.BOLD);
                item_textName.setTextSize(16);
                item_textName.setFreezesText(true);
                item_textName.setPadding(5, 25, 0, 0);
                layoutName.addView(item_textName);

                LinearLayout layoutKategori = new LinearLayout(getActivity());
                layoutKategori.setLayoutParams(param);
                layoutKategori.setOrientation(LinearLayout.HORIZONTAL);
                layoutKategori.setPadding(10,0,10,0);
                layout2.addView(layoutKategori);

                LinearLayout.LayoutParams kategoriParam = new LinearLayout.LayoutParams
                        (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                TextView item_textCategori = new TextView(getActivity());
                item_textCategori.setLayoutParams(kategoriParam);
                item_textCategori.setText(item.getProduct_category());
                item_textCategori.setTextSize(14);
                item_textCategori.setFreezesText(true);
                item_textCategori.setPadding(5, 5, 0, 0);
                layoutKategori.addView(item_textCategori);

                LinearLayout.LayoutParams priceParam = new LinearLayout.LayoutParams
                        (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                priceParam.setMargins(0 ,5 ,0 ,0);
                LinearLayout layoutPrice = new LinearLayout(getActivity());
                layoutPrice.setLayoutParams(priceParam);
                layoutPrice.setOrientation(LinearLayout.HORIZONTAL);
                layoutPrice.setPadding(10,0,10,0);
                layout2.addView(layoutPrice);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                        (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0 ,5 ,0 ,0);
                LinearLayout layoutQty = new LinearLayout(getActivity());
                layoutQty.setLayoutParams(params);
                layoutQty.setOrientation(LinearLayout.HORIZONTAL);
                layoutQty.setPadding(10,0,10,0);
                layout2.addView(layoutQty);

                LinearLayout.LayoutParams priceData = new LinearLayout.LayoutParams
                        (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f);
                TextView item_Price = new TextView(getActivity());
                item_Price.setLayoutParams(priceData);
                item_Price.setText("Price");
                item_Price.setTextColor(Color.BLACK);
                item_Price.setTextSize(14);
                item_Price.setFreezesText(true);
                item_Price.setPadding(5, 25, 0, 0);
                layoutPrice.addView(item_Price);

                LinearLayout.LayoutParams priceD = new LinearLayout.LayoutParams
                        (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f);
                TextView item_PriceD = new TextView(getActivity());
                item_PriceD.setLayoutParams(priceD);
                // The price must be an integer string. Locale.GERMAN groups digits with dots, so
                // 1500000 shows as Rp 1.500.000,00.
                int rupiah = Integer.parseInt(item.getPrice());
                item_PriceD.setText("Rp " + NumberFormat.getIntegerInstance(Locale.GERMAN)
                        .format(rupiah) + ",00");
                item_PriceD.setTextColor(Color.BLACK);
                item_PriceD.setTextSize(14);
                item_PriceD.setFreezesText(true);
                item_PriceD.setPadding(5, 25, 0, 0);
                layoutPrice.addView(item_PriceD);

                LinearLayout.LayoutParams getExtdata = new LinearLayout.LayoutParams
                        (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f);
                TextView item_Qty = new TextView(getActivity());
                item_Qty.setLayoutParams(getExtdata);
                item_Qty.setText("Qty");
                item_Qty.setTextColor(Color.BLACK);
                item_Qty.setTextSize(14);
                item_Qty.setFreezesText(true);
                item_Qty.setPadding(5, 25, 0, 0);
                layoutQty.addView(item_Qty);

                LinearLayout.LayoutParams getExtdata2 = new LinearLayout.LayoutParams
                        (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f);
                // totalField is created before qtyField so the qty watcher can write into it.
                final EditText totalField = new EditText(getActivity());
                final EditText qtyField = new EditText(getActivity());
                qtyField.setLayoutParams(getExtdata2);
                qtyField.setInputType(InputType.TYPE_CLASS_NUMBER);
                qtyField.setMaxLines(2);
                qtyField.setMaxEms(10);
                qtyField.setLines(1);
                qtyField.setHint("0");
                qtyField.setGravity(Gravity.CENTER);
                qtyField.setFreezesText(true);
                // The length filter allows at most two characters, so quantities range over 0..99.
                qtyField.setFilters( new InputFilter[] { new InputFilter.LengthFilter(2) } );
                qtyField.setPadding(15, 20, 15, 20);
                qtyField.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Clearing the field resets qty to 0. The parse below then throws on the
                        // empty string and is caught, so the total keeps its last text while save
                        // skips this product.
                        if (s.toString().length() < 1) {
                            item.setQty(0);
                        }
                        // Three or more digits disable save and show an error; a later valid entry
                        // re-enables save.
                        if (s.toString().matches(validasiqty)){
                            qtyField.setError("Qty tidak boleh lebih dari 2 digit!");
                            save.setEnabled(false);
                            Toast.makeText(getActivity(), "QTY TIDAK BOLEH LEBIH DARI 2!!!", Toast.LENGTH_SHORT).show();
                        }else{
                            try {
                                int jml = Integer.parseInt(s.toString());
                                int jml2 = Integer.parseInt(item.getPrice());

                                item.setQty(Integer.parseInt(s.toString()));
                                // For example, qty 3 at price 25000 gives 75000. That value is
                                // written to totalField, whose own watcher stores total_jual and
                                // reformats it, and the total field is then locked.
                                Jml_harga = jml * jml2;
                                Log.d(TAG, "onTextChanged " + Integer.toString(Jml_harga));
                                totalField.setText(Integer.toString(Jml_harga));
                                totalField.setEnabled(false);
                                save.setEnabled(true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
                layoutQty.addView(qtyField);

                LinearLayout.LayoutParams sendParam = new LinearLayout.LayoutParams
                        (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                sendParam.setMargins(0, 5, 0, 0);
                LinearLayout llSend = new LinearLayout(getActivity());
                llSend.setLayoutParams(sendParam);
                llSend.setOrientation(LinearLayout.HORIZONTAL);
                llSend.setPadding(10,0,10,0);
                layout2.addView(llSend);

                LinearLayout.LayoutParams getExtdata3 = new LinearLayout.LayoutParams
                        (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f);
                TextView priceSell = new TextView(getActivity());
                priceSell.setLayoutParams(getExtdata3);
                priceSell.setTextColor(Color.BLACK);
                priceSell.setText("Total penjualan  ");
                priceSell.setTextSize(14);
                priceSell.setFreezesText(true);
                priceSell.setPadding(5, 25, 0, 0);
                llSend.addView(priceSell);

                LinearLayout.LayoutParams getExtdata4 = new LinearLayout.LayoutParams
                        (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f);
                // Only the last product's total field gets a 200 px bottom margin.
                if (i == list.size() - 1)
                    getExtdata4.setMargins(0, 0, 0, 200);

                totalField.setLayoutParams(getExtdata4);
                totalField.setInputType(InputType.TYPE_CLASS_NUMBER);
                totalField.setHint("0");
                totalField.setFreezesText(true);
                totalField.setGravity(Gravity.CENTER);
                totalField.setPadding(15, 20, 15, 20);
                totalField.addTextChangedListener(new TextWatcher() {
                    private String current = "";
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (!s.toString().equals("")) {
                            // Strips dollar signs, commas and dots before parsing, which undoes
                            // the grouping this watcher adds; 75000 reformatted as 75.000 parses
                            // back to 75000.
                            item.setTotal_jual(Integer.parseInt(s.toString().replaceAll("[$,.]", "")));
                            // The watcher detaches itself before setText, which would otherwise
                            // call it again on its own output, and reattaches afterwards.
                            totalField.removeTextChangedListener(this);
                            double parsed = Double.parseDouble(s.toString().replaceAll("[$,.]", ""));
                            String formatted = NumberFormat.getInstance(Locale.GERMANY).format(parsed);
                            totalField.setText(formatted);
                            // Puts the cursor at the end of the reformatted text.
                            totalField.setSelection(formatted.length());
                            totalField.addTextChangedListener(this);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                llSend.addView(totalField);


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Checks location, photo, date, name, address, phone length of 8 to 15, then price, in that
     * order, and reports only the first failure. Then every product with a non-zero qty is stored
     * under one transaction id, the photo is chunked, and the fragment is replaced with a fresh
     * one.
     */
    View.OnClickListener saveListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (getActivity() != null) {
                if (location.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(getActivity(), "Silahkan lakukan pilih Account terlebih dahulu!", Toast.LENGTH_SHORT).show();
                } else {
                    if (picturePath == null || picturePath.length() < 1) {
                        Toast.makeText(getActivity(), "Pastikan Foto hasil kamera tidak kosong!", Toast.LENGTH_SHORT).show();
                    } else {
                        if (editText1.getText().toString().equalsIgnoreCase("")){
                            editText1.setError("Tanggal Diperlukan");
                        }else if (edtUOM2.getText().toString().equalsIgnoreCase("")){
                            edtUOM2.setError("Nama Konsumer Diperlukan");
                        }else if (edtUOM3.getText().toString().equalsIgnoreCase("")){
                            edtUOM3.setError("Alamat Diperlukan");
                        }else if (edtUOM4.getText().toString().length()  < 8 || edtUOM4.getText().toString().length() > 15){
                            // The phone number is checked by length only; the toast appends its
                            // current length.
                            Toast.makeText(getActivity(), "Nomer handphone tidak valid!" +edtUOM4.getText().toString().length(), Toast.LENGTH_SHORT).show();
                        }else if (edtUOM5.getText().toString().equalsIgnoreCase("")) {
                            edtUOM5.setError("Harga Konsumer Diperlukan");
                        }else{

                            transSellOutAdapter = new TableTransSellOutAdapter(getActivity());

                            int selectedId = radio_reminder.getCheckedRadioButtonId();
                            // find the radiobutton by returned id
                            radioReminder = (RadioButton) root.findViewById(selectedId);
                            int valfix = 0;
                            // The reminder value is 1 only when the checked button's text is
                            // exactly Yes.
                            if (radioReminder.getText().equals("Yes")){
                                valfix = 1;
                            }else{
                                valfix=0;
                            }

                            // BLOCK SELLOUT

                            namaa = edtUOM2.getText().toString();
                            addressa = edtUOM3.getText().toString();
                            phonea = edtUOM4.getText().toString();
                            custprice = edtUOM5.getText().toString();

                            // BLOK IMAGE
                            if (picturePath != null && picturePath.length() > 1) {
                                imageSellout = new File(picturePath).getName();
                            }

                            // Generated once, so every row of this save shares it; the lookup and
                            // chunkImage below depend on that.
                            String transId = generateId();

                            for (int i = 0; i < list.size(); i++) {
                                try {
                                    TableProduk item = list.get(i);
                                    String product_idinsert = item.getId();
                                    String model_nameinsert = item.getModel_name();
                                    int total_jualinsert = item.getTotal_jual();
                                    int qty = item.getQty();

                                    // Reads the date the picker stored in the dataz preferences.
                                    pref = getActivity().getSharedPreferences("dataz", Context.MODE_PRIVATE);

                                    Log.d("save data ", userId + "-" + utils.setDatetime(getContext(), "timeDate") + "-" + locationId + "-" + product_idinsert + "-" + total_jualinsert + "-" + qty + "-" + clockin);
                                    // Products left at qty 0 are not inserted. Each row is dated
                                    // with the picked date and the time of day.
                                    if (qty != 0) {
                                        transSellOutAdapter.insertData(new TableTransSellOut(), userId, pref.getString("date", "") + " " + utils.setDatetime(getContext(), "second"), locationId, locationName, product_idinsert, model_nameinsert, total_jualinsert, qty, 0, transId, imageSellout, namaa, addressa, phonea, valfix, custprice);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // The rows stored under this save's transaction id; the photo is
                            // chunked once for them all, under that id.
                            List<TableTransSellOut> saved = transSellOutAdapter.getDatabyCondition("unixId", transId);
                            if (saved != null && saved.size() > 0 && picturePath != null && picturePath.length() > 1) {
                                chunkImage(picturePath, transId);
                            }

                            if (saved != null && saved.size() > 0) {
                                Toast.makeText(getActivity(), "Data berhasil tersimpan", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getActivity(), "Data tidak berhasil tersimpan", Toast.LENGTH_SHORT).show();
                            }
                            ((MainActivity) getActivity()).switchToFragment(SellOut.class);
                        }
                    }
                }
            }
        }
    };
}
