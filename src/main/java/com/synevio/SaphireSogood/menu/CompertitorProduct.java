/*
 * Records a competitor product observation: a shop location, a product category, five typed fields
 * including a date, and one camera photo. At view creation the location and category pick lists
 * are filled from local tables. Search dialogs then resolve a picked name to locationId and
 * kategoriId, and the camera flow stores a photo path in mCurrentPhotoPath and picturePath. Save
 * reads all of that shared state in order: it validates the fields, inserts a product row under a
 * new id, Base64-splits the photo into image-table chunks tied to that id, and posts every unsent
 * chunk with Volley. Each chunk is flagged as sent when the server acknowledges it.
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
import android.widget.ArrayAdapter;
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
import com.synevio.SaphireSogood.database.TableCompetitorProduct;
import com.synevio.SaphireSogood.database.TableCompetitorProductAdapter;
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

/**
 * Form state lives in fields because the dialog, camera and save callbacks each run at different
 * times and read what earlier callbacks left behind.
 */
public class CompertitorProduct extends Fragment {
    private String TAG = CompertitorProduct.class.getSimpleName();
    private String userId;
    private ImageView ibRentSellOut;
    private EditText edtUOM1, edtUOM2, edtUOM3, edtUOM4;
    private EditText edtUOM5;
    private TextView location, kategoriz;
    /**
     * locationId stays null until a location row is picked and resolved in its dialog; save passes
     * it to insertData as it stands.
     */
    private String locationId, imageSellout;
    /**
     * Request code sent with the camera intent and checked in onActivityResult; a result carrying
     * any other code is ignored by this fragment.
     */
    private static final int TAKE_PICTURE_PSellout = 120;
    /**
     * Empty until the camera confirms a photo, and save stops with a toast while it is empty, so a
     * product row is never inserted without a photo path.
     */
    private String picturePath = "";
    /**
     * locationList and officeIdList are filled in step, so index i of one matches index i of the
     * other.
     */
    private ArrayList<String> locationList;
    private ArrayList<String> officeIdList;
    /**
     * kategoriListz and kategoriIdList are filled in step too, and both receive the category name,
     * so a label and its id are the same text.
     */
    private ArrayList<String> kategoriIdList;
    private ViewGroup root;
    private Utility utils;
    private ArrayList<String> kategoriListz;
    private String kategoriId;
    SharedPreferences pref;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = (ViewGroup) inflater.inflate(R.layout.fragment_compprod, container, false);
        utils = new Utility(getActivity());
        // userId and utils are set before initView because initView filters offices by userId and
        // formats the header date with utils.
        userId = ISHApplication.getInstance().getPrefManager().getUser().getId();
        initView(root);
        return root;
    }

    private void initView(final ViewGroup root) {
        ibRentSellOut = root.findViewById(R.id.ib_rent_sellout);
        edtUOM1 = root.findViewById(R.id.editText1);
        edtUOM2 = root.findViewById(R.id.editText2);
        edtUOM3 = root.findViewById(R.id.editText3);
        edtUOM4 = root.findViewById(R.id.editText4);
        edtUOM5 = root.findViewById(R.id.editText5);

        // Kept across clicks by the picker callback; each pick overwrites year, month and day
        // only, leaving the time-of-day fields as first captured.
        final Calendar myCalendar = Calendar.getInstance();
        edtUOM5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        myCalendar.set(Calendar.YEAR, year);
                        myCalendar.set(Calendar.MONTH, monthOfYear);
                        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                        // MM prints the zero-based month plus one with padding, so a pick of month
                        // index 2 and day 5 shows as -03-05 after the four-digit year.
                        String myFormat = "yyyy-MM-dd";
                        SimpleDateFormat sdf = new SimpleDateFormat(myFormat);

                        edtUOM5.setText(sdf.format(myCalendar.getTime()));
                    }
                };
                // The dialog opens on today's date each time, not on the last pick, because it
                // reads a fresh Calendar rather than myCalendar.
                Calendar mcurrentDate = Calendar.getInstance();

                int mYear = mcurrentDate.get(Calendar.YEAR);
                int mMonth = mcurrentDate.get(Calendar.MONTH);
                int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
                // getActivity returns null once the fragment is detached, and in that case the tap
                // does nothing.
                if (getActivity() != null) {
                    new DatePickerDialog(getActivity(), date, mYear, mMonth, mDay).show();
                }
            }
        });

        // The same listener shape is reused for location, category and save; the field
        // initialisers that define them run before onCreateView, so they exist by this point.
        ibRentSellOut.setOnClickListener(ibRentArcListener);

        location = root.findViewById(R.id.txtLocationSellout);
        kategoriz = root.findViewById(R.id.txtKategoriSellout);
        TextView sellDate = root.findViewById(R.id.txtDateSellout);

        location.setOnClickListener(locationListener);
        kategoriz.setOnClickListener(kategoriListener);


        Button save = root.findViewById(R.id.save);
        save.setOnClickListener(saveListener);

        locationList = new ArrayList<>();
        kategoriListz = new ArrayList<>();
        officeIdList = new ArrayList<>();
        kategoriIdList = new ArrayList<>();
        location.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_search, 0, 0, 0);
        kategoriz.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_search, 0, 0, 0);
        TableMOfficeAdapter mOfficeAdapter = new TableMOfficeAdapter(getActivity());
        try {
            // Only offices whose pic column equals the signed-in user are offered. If the query
            // throws, the lists keep whatever was added so far and the form still opens.
            List<TableMOffice> datas = mOfficeAdapter.getDatabyCondition("pic", userId);
            for (int i = 0; i < datas.size(); i++) {
                TableMOffice mOffice = datas.get(i);
                locationList.add(mOffice.getOffice());
                officeIdList.add(mOffice.getKode_office());
                Log.d("user", mOffice.getKode_office());
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        TableKategoriAdapter mKategoriAdapter = new TableKategoriAdapter(getActivity());
        try {
            // All categories are listed first, in table order, with the name used as both label
            // and id.
            List<TableKategori> datas = mKategoriAdapter.getAllData();
            for (int i = 0; i < datas.size(); i++) {
                TableKategori mKategori = datas.get(i);
                kategoriListz.add(mKategori.getProduct_category());
                kategoriIdList.add(mKategori.getProduct_category());
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
        try {
            // Rows from this query that getAllData above has not already listed are appended.
            List<TableKategori> datas = mKategoriAdapter.getDatabyCondition("product_category", 0);

            for (int j = 0; j < datas.size(); j++) {
                TableKategori mKategori = datas.get(j);
                // contains scans the names already added, so a category returned by both queries
                // is listed once.
                if (kategoriListz.contains(mKategori.getProduct_category())) continue;
                kategoriListz.add(mKategori.getProduct_category());
                kategoriIdList.add(mKategori.getProduct_category());

            }


        } catch (Exception exc) {
            exc.printStackTrace();
        }
        if (getActivity() != null) {
            ArrayAdapter<String> adapter =
                    new ArrayAdapter<>(getActivity(), R.layout.support_simple_spinner_dropdown_item, locationList);
            ArrayAdapter<String> Kategoriadapter =
                    new ArrayAdapter<>(getActivity(), R.layout.support_simple_spinner_dropdown_item, kategoriListz);
        }
        // The header date is written once, when the view is built, and is not refreshed while the
        // fragment stays open.
        sellDate.setText(utils.setDatetime(getActivity(), "date"));

    }

    View.OnClickListener ibRentArcListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // All photos use the one request code, so a new shot replaces the earlier one once
            // onActivityResult accepts it.
            takeImage(TAKE_PICTURE_PSellout);
        }
    };

    /**
     * Opens a searchable list of the user's offices. Picking a row sets the visible label and
     * resolves the office code into locationId.
     */
    private View.OnClickListener locationListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (getActivity() != null) {
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                View promptsView = inflater.inflate(R.layout.listview_office, null);

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

                alertDialogBuilder.setView(promptsView);

                final AlertDialog alertDialog = alertDialogBuilder.create();

                ListView listView = (ListView) promptsView.findViewById(R.id.office_list);
                EditText filter = (EditText) promptsView.findViewById(R.id.search_office);
                // Positions clicked below are read from getFilterData, the rows the adapter is
                // showing after filtering, so the name taken matches the row tapped while a search
                // is active.
                final StatusFeedListAdapter dataAdapter = new StatusFeedListAdapter(getActivity(), locationList);
                listView.setAdapter(dataAdapter);
                filter.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        System.out.println("Text [" + s + "]");
                        // Every keystroke refilters with the whole current text, so deleting
                        // characters widens the list again.
                        dataAdapter.getFilter().filter(s.toString());
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        try {
                            location.setText(dataAdapter.getFilterData().get(position));
                            TableMOfficeAdapter mOfficeAdapter = new TableMOfficeAdapter(getActivity());
                            String office = dataAdapter.getFilterData().get(position);
                            // The office is looked up again by its display name; when several rows
                            // share a name, the last one returned supplies locationId.
                            List<TableMOffice> datas = mOfficeAdapter.getDatabyCondition("office", office);
                            Log.d("locationid1", office);
                            if (datas != null) {
                                // With a null result nothing is assigned. With an empty list
                                // get(-1) throws into the catch, so the label shows the new name
                                // while locationId keeps its previous value.
                                TableMOffice mOffice = datas.get(datas.size() - 1);
                                locationId = mOffice.getKode_office();
                                office = mOffice.getOffice();
                                Log.e("locationid2", locationId);
                                Double latitude, longitude;
                                // A stored coordinate of null or the text "null" maps to a null
                                // Double. Any other text is parsed, and a non-numeric value throws
                                // into the catch after locationId is already set.
                                if (mOffice.getMap_lat() == null || mOffice.getMap_lat().equalsIgnoreCase("null")) {
                                    latitude = null;
                                } else {
                                    latitude = Double.parseDouble(mOffice.getMap_lat());
                                }
                                if (mOffice.getMap_lng() == null || mOffice.getMap_lng().equalsIgnoreCase("null")) {
                                    longitude = null;
                                } else {
                                    longitude = Double.parseDouble(mOffice.getMap_lng());
                                }
                            }
                        } catch (Exception exc) {
                            exc.printStackTrace();

                        }
                        // Dismiss runs after the try/catch, so the dialog closes whether or not
                        // the lookup succeeded.
                        alertDialog.dismiss();

                    }
                });
                alertDialog.show();
            }

        }

    };

    /**
     * Mirrors the location dialog over kategoriListz and resolves the picked category into
     * kategoriId.
     */
    private View.OnClickListener kategoriListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (getActivity() != null) {
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                View promptsView = inflater.inflate(R.layout.listview_kategori, null);

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

                alertDialogBuilder.setView(promptsView);

                final AlertDialog alertDialog = alertDialogBuilder.create();

                ListView listView = (ListView) promptsView.findViewById(R.id.office_list);
                EditText filter = (EditText) promptsView.findViewById(R.id.search_office);
                final StatusFeedListAdapter dataAdapter = new StatusFeedListAdapter(getActivity(), kategoriListz);
                listView.setAdapter(dataAdapter);
                filter.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        System.out.println("Text [" + s + "]");
                        dataAdapter.getFilter().filter(s.toString());
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        try {
                            kategoriz.setText(dataAdapter.getFilterData().get(position));
                            TableKategoriAdapter mkategoriAdapter = new TableKategoriAdapter(getActivity());

                            // The query filters on product_category with the clicked name, so the
                            // row read back carries that same name as its id.
                            List<TableKategori> datas = mkategoriAdapter.getDatabyCondition("product_category", dataAdapter.getFilterData().get(position));

                            if (datas != null) {

                                // The last row of a non-empty result is used; an empty result
                                // throws into the catch and leaves kategoriId unchanged while the
                                // label still updates.
                                TableKategori mKategori = datas.get(datas.size() - 1);
                                kategoriId = mKategori.getProduct_category();
                                Log.e("locationid2", locationId);


                            }
                        } catch (Exception exc) {
                            exc.printStackTrace();

                        }
                        // Dismiss runs after the catch here too, so the dialog never stays open
                        // after a tap.
                        alertDialog.dismiss();

                    }
                });
                alertDialog.show();
            }

        }

    };

    View.OnClickListener saveListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Checks stop at the first failure, in this order: location and category labels, then
            // the photo, then the five fields top to bottom. Only that one field gets an error
            // mark, and the others are marked on later taps.
            if (location.getText().toString().equalsIgnoreCase("") || kategoriz.getText().toString().equalsIgnoreCase("")) {
                Toast.makeText(getActivity(), "Pastikan semua data sudah terisi!", Toast.LENGTH_SHORT).show();

            } else if (picturePath == null || picturePath.length() < 1) {
                Toast.makeText(getActivity(), "Pastikan Foto hasil kamera tidak kosong!", Toast.LENGTH_SHORT).show();

            } else if (edtUOM1.getText().toString().equalsIgnoreCase("")) {
                edtUOM1.setError("Merk Competitor Diperlukan");

            } else if (edtUOM2.getText().toString().equalsIgnoreCase("")) {
                edtUOM2.setError("Tipe Produk Diperlukan");

            } else if (edtUOM3.getText().toString().equalsIgnoreCase("")) {
                edtUOM3.setError("Harga Kompetitor Diperlukan");

            } else if (edtUOM4.getText().toString().equalsIgnoreCase("")) {
                edtUOM4.setError("Keunggulan Produk Diperlukan");

            } else if (edtUOM5.getText().toString().equalsIgnoreCase("")) {
                edtUOM5.setError("Tanggal Diperlukan");


            } else {
                // Saving needs the activity for the adapters and the preferences, and for the cast
                // to MainActivity after saving.
                if (getActivity() != null) {
                    TableCompetitorProductAdapter mTableCompetitorProductAdapter = new TableCompetitorProductAdapter(getActivity());
                    if (picturePath != null || picturePath.length() > 1) {
                        File file = new File(picturePath);
                        imageSellout = file.getName();
                    }
                    String getUOM1 = edtUOM1.getText().toString();
                    String getUOM2 = edtUOM2.getText().toString();
                    String getUOM3 = edtUOM3.getText().toString();
                    String getUOM4 = edtUOM4.getText().toString();
                    String getUOM5 = edtUOM5.getText().toString();
                    // This one id ties the product row to its image chunks, because chunkImage
                    // stores it in every chunk row.
                    String getIdActivity = generateId();
                    pref = getActivity().getSharedPreferences("data", Context.MODE_PRIVATE);

                    // The row's fields go to insertData in the order the table adapter expects:
                    // location code, category, the five inputs, the id, a timestamp from utils,
                    // the photo's file name, the user, then 0.
                    mTableCompetitorProductAdapter.deletePartial(getContext(), 1);
                    mTableCompetitorProductAdapter.insertData(new TableCompetitorProduct(), locationId,
                            kategoriId, getUOM1, getUOM2, getUOM3,
                            getUOM4, getUOM5,
                            getIdActivity, utils.setDatetime(getContext(), "timeDate"), imageSellout, userId, 0);

                    // Save photo chunks to DB and upload the unsent ones
                    chunkImage(picturePath, getIdActivity);
                    // The toast and the fragment switch run as soon as chunkImage has queued its
                    // requests; uploads finish later in Volley callbacks, which read the context
                    // captured when they were built.
                    Toast.makeText(getActivity(), "Data berhasil disimpan", Toast.LENGTH_SHORT).show();
                    ((MainActivity) getActivity()).switchToFragment(CompertitorProduct.class);

                }



            }
        }
    };


    /**
     * Starts the camera with a FileProvider URI so the full-size photo is written to a file this
     * app created. The result comes back through onActivityResult with the same request code.
     */
    public void takeImage(final int requestCode) {
        if (getActivity() != null && getContext() != null) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // Ensure that there's a camera activity to handle the intent
            if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                // Create the File where the photo should go
                File photoFile = null;
                try {
                    // An IOException leaves photoFile null, so the camera is not launched and
                    // nothing changes.
                    photoFile = createImageFile(requestCode);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }

                // Continue only if the File was successfully created
                if (photoFile != null) {
                    // The authority string has to match a FileProvider declared for the app, or
                    // getUriForFile throws; the camera app writes the image through this content
                    // URI.
                    Uri photoURI = FileProvider.getUriForFile(getContext(), "com.synevio.SaphireSogood.fileprovider", photoFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    // Calling the fragment's startActivityForResult routes the result to this
                    // fragment's onActivityResult rather than only to the activity's.
                    startActivityForResult(takePictureIntent, requestCode);
                }
            }
        }


    }
    /**
     * Set each time a temp file is created, which is before the camera runs, so it can name an
     * empty file if the shot is later cancelled; picturePath copies it only on success.
     */
    String mCurrentPhotoPath;

    /**
     * Creates an empty .jpg in the app's external Pictures directory named
     * userId_yyyyMMddHHmmss_comprod plus random digits. It returns null without a context, and
     * takeImage then skips the camera.
     */
    private File createImageFile(final int requestCode) throws IOException {
        if (getContext() != null) {
            // Create an image file name
            String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
            String imageFileName = ISHApplication.getInstance().getPrefManager().getUser().getId()
                    + "_" + timeStamp + "_comprod";
            File storageDir = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            // createTempFile inserts random characters between the prefix and ".jpg", so two shots
            // in the same second still get distinct files.
            File image = File.createTempFile(
                    imageFileName,  /* prefix */
                    ".jpg",         /* suffix */
                    storageDir      /* directory */
            );

            // setPic decodes from mCurrentPhotoPath, not picturePath. Both hold the same path once
            // the camera returns a photo.
            mCurrentPhotoPath = image.getAbsolutePath();
            return image;
        } else {
            return null;
        }
    }

    /**
     * Shows a downsampled preview of the captured photo in the image button. It decodes twice:
     * once for size only, then for pixels at a reduced sample size.
     */
    private void setPic() {
        // Get the dimensions of the View
        int targetW = ibRentSellOut.getWidth();
        int targetH = ibRentSellOut.getHeight();

        // Get the dimensions of the bitmap
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        // With inJustDecodeBounds only outWidth and outHeight are filled and no pixel memory is
        // allocated.
        bmOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(mCurrentPhotoPath, bmOptions);
        int photoW = bmOptions.outWidth;
        int photoH = bmOptions.outHeight;

        // A view not laid out yet (e.g. after the activity is recreated) has no size to scale to.
        if (targetW == 0 || targetH == 0) return;
        // Determine how much to scale down the image
        int scaleFactor = Math.min(photoW / targetW, photoH / targetH);

        // Decode the image file into a Bitmap sized to fill the View
        bmOptions.inJustDecodeBounds = false;
        // A 4000x3000 photo in a 400x300 view gives min(10, 10) = 10. A photo smaller than the
        // view gives 0, and BitmapFactory decodes any sample size of 1 or less at full size.
        bmOptions.inSampleSize = scaleFactor;
        bmOptions.inPurgeable = true;
        Bitmap bitmap = BitmapFactory.decodeFile(mCurrentPhotoPath, bmOptions);
        // The bitmap replaces whatever the button showed before, including an earlier preview.
        ibRentSellOut.setImageBitmap(bitmap);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("oAR", "PASS");
        // Only a photo the camera has written is recorded and previewed, so a cancel keeps an
        // earlier one.
        if (requestCode == TAKE_PICTURE_PSellout && resultCode == Activity.RESULT_OK) {
            // picturePath changes only here, which ties the path save sends to a capture the
            // camera reported as successful.
            picturePath = mCurrentPhotoPath;
            setPic();
        }
    }

    /**
     * Broadcasts a media-scan request for the given file so that gallery apps can index it.
     */
    private void galleryAddPic(String picturePath) {
        if (getActivity() != null) {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File f = new File(picturePath);
            Uri contentUri = Uri.fromFile(f);
            mediaScanIntent.setData(contentUri);
            getActivity().sendBroadcast(mediaScanIntent);
        }
    }


    /**
     * Builds a chunk row id from the user, the literal _promo_, seconds since the epoch, a random
     * number in 65–79, and the index appended as digits; random 70 and index 3 end in ...703.
     */
    private String generateIdIndex(int index) {
        long time = System.currentTimeMillis();
        time = time / 1000;
        Random rand = new Random();
        int randomNum = rand.nextInt(15) + 65;
        return userId + "_promo_" + time + "" + randomNum + index;
    }

    /**
     * Builds the record id as userId, an underscore, yyMMddHHmmss, then a random number in 65–79.
     * For user u7 the result is u7_ followed by twelve time digits and, say, 72.
     */
    private String generateId() {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date());
        // The offsets match the yyyy-MM-dd HH:mm:ss.SSS layout: 2–4 takes the year's last two
        // digits, and the later pairs skip the separators. Milliseconds are formatted but not
        // used.
        String year = time.substring(2, 4);
        String month = time.substring(5, 7);
        String day = time.substring(8, 10);
        String hour = time.substring(11, 13);
        String minute = time.substring(14, 16);
        String second = time.substring(17, 19);
        Random rand = new Random();
        int randomNum = rand.nextInt(15) + 65;
        return ISHApplication.getInstance().getPrefManager().getUser().getId() + "_" + year + month + day + hour + minute + second + randomNum;
    }

    /**
     * Re-encodes the photo, stores it as Base64 chunks in the image table under the record id,
     * then posts every image row still marked unsent. Any exception is printed and stops the rest,
     * including uploads.
     */
    private void chunkImage(String picturePath, String id) {
        try {
            final int chunkSize = 10000;  // the encoded image is split into chunks of 10000 characters
            int start = 0;
            int end = chunkSize;
            TableImageAdapter mTableImageAdapter = new TableImageAdapter(getActivity());
            String userId = ISHApplication.getInstance().getPrefManager().getUser().getId();


            File file = new File(picturePath);
            Bitmap bm;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // Decodes at full resolution. A missing or unreadable file gives a null bitmap,
            // compress then throws into the catch, and no chunks are stored or sent.
            bm = BitmapFactory.decodeFile(picturePath, options);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The photo is re-encoded as JPEG at quality 60 before Base64, so the chunks carry
            // this smaller copy rather than the camera file's bytes.
            bm.compress(Bitmap.CompressFormat.JPEG, 60, baos);
            byte[] b = baos.toByteArray();

            String encoded = Base64.encodeBytes(b);
            int encodedLength = encoded.length();
            // The MD5 of the file name is the name field shared by all of this photo's chunks.
            String name = Utility.md5(file.getName());
            String type = "CompetitorProduct";

            // An encoded length of 25000 gives ceil(2.5) = 3 chunks: 0–10000, 10000–20000, then
            // 20000–25000 once end is clamped.
            int total = (int) Math.ceil((double) encodedLength / chunkSize);

            int curChunk = 0;
            for (int i = 0; i < total; i++) {
                String sendingChunk;
                // end reaches or passes the length only on the last pass, which is where it is
                // clamped so substring stays in range.
                if (end < encoded.length()) {
                    sendingChunk = encoded.substring(start, end);
                } else {
                    end = encoded.length();
                    sendingChunk = encoded.substring(start, end);
                }

                TableImage mSendItem = new TableImage();

                mTableImageAdapter.deletePartial(getContext(), 1, type);
                // The chunk number goes from 1 to total through ++curChunk, while generateIdIndex
                // gets the zero-based i. The record id, file name and full path are repeated on
                // every row.
                mTableImageAdapter.insertData(mSendItem, generateIdIndex(i), name, id,
                        sendingChunk, file.getName(), picturePath, userId, ++curChunk, total,
                        type, utils.setDatetime(getContext(), "timeDate"), 0);
                start = end;
                end += chunkSize;
            }

            // Every row with flag 0 is posted, not just this photo's, so rows that were never
            // acknowledged are sent again on each save.
            List<TableImage> sendableImage = mTableImageAdapter.getDatabyCondition("flag", 0);
            for (int i = 0; i < sendableImage.size(); i++) {
                uploadImage(sendableImage.get(i), getActivity());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts one image chunk row as form fields. When the server's JSON reports no error, the row
     * whose id it echoes back is marked with flag 1, so it is not selected again.
     */
    private void uploadImage(final TableImage tableImage, final Context context) {
        StringRequest strReq = new StringRequest(Request.Method.POST,
                ConnectionManager.UPLOAD_IMAGECOMPRICE, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e(TAG, "response: " + response);

                try {
                    // A body that is not JSON or lacks the expected keys lands in the catch, and
                    // the row keeps flag 0 for the next upload pass.
                    JSONObject obj = new JSONObject(response);

                    // check for error flag
                    if (obj.getBoolean("error") == false) {
                        TableImageAdapter mTableImageAdapter = new TableImageAdapter(context);
                        // The update is keyed on the id returned by the server, which is the id
                        // this request sent, so each acknowledgement flags exactly the chunk it
                        // answers.
                        mTableImageAdapter.updatePartial(context, "flag", 1, "id", obj.getString("id"));

                    } else {
                        // error occurred

                        Toast.makeText(context,
                                "" + obj.getString("message"),
                                Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "json parsing error: " + e.getMessage());

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // networkResponse is null when no response arrived, such as a timeout or no
                // connection; the concatenation then prints null.
                NetworkResponse networkResponse = error.networkResponse;
                Log.e(TAG, "Volley error: " + error.getMessage() + ", code: " + networkResponse);
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Posting parameters to image upload url
                Map<String, String> params = new HashMap<String, String>();
                // With a null row the map stays empty and an empty form body is posted.
                if (tableImage != null) {
                    params.put("id", String.valueOf(tableImage.getId()));
                    params.put("image", tableImage.getImage());
                    params.put("name", tableImage.getName());
                    params.put("id_image", tableImage.getId_image());
                    params.put("m_path", tableImage.getM_path());
                    params.put("userId", tableImage.getUserid());
                    params.put("index", String.valueOf(tableImage.getIndex()));
                    params.put("total", String.valueOf(tableImage.getTotal()));
                    params.put("type", tableImage.getType());
                    params.put("id_absen", tableImage.getId_absen());
                }
                Log.e(TAG, "params: " + params.toString());

                return params;
            }

        };


        ISHApplication.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Posts one competitor activity row as form fields. When the server's JSON reports no error,
     * rows whose unixId matches the one it returns are marked with flag 1.
     */
    private void sendDataPromo(final TableCompetitorActivity tableSellout, final Context context) {
        StringRequest strReq = new StringRequest(Request.Method.POST,
                ConnectionManager.SELLOUT_PROMO, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e(TAG, "response: " + response);

                try {
                    JSONObject obj = new JSONObject(response);

                    // check for error flag
                    if (obj.getBoolean("error") == false) {

                        TableCompetitorActivityAdapter mTableCompetitorActivityAdapter = new TableCompetitorActivityAdapter(context);
                        mTableCompetitorActivityAdapter.updatePartial(context, "flag", 1, "unixId",
                                obj.getString("unixId"));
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
                // Posting parameters to competitor activity url
                Map<String, String> params = new HashMap<String, String>();
                if (tableSellout != null) {


                    params.put("kode_office", tableSellout.getKode_office());

                    params.put("product_type", tableSellout.getProduct_type());
                    params.put("competitor", tableSellout.getCompetitor());
                    params.put("activity", tableSellout.getActivity());
                    params.put("area_activity", tableSellout.getArea_activity());
                    params.put("tgl_input", tableSellout.getTgl_input());
                    params.put("userid", tableSellout.getUserid());
                    params.put("flag", String.valueOf(tableSellout.getFlag()));
                    params.put("unixId", tableSellout.getUnixId());
                    params.put("keterangan", tableSellout.getKeterangan());
                    params.put("periodeawal", tableSellout.getPeriodeawal());
                    params.put("periodeakhir", tableSellout.getPeriodeakhir());
                    // A null or empty photo name is sent as the word kosong, so the photo
                    // parameter is never missing or blank.
                    if (tableSellout.getPhoto() != null && !tableSellout.getPhoto().equals("")) {
                        params.put("photo", tableSellout.getPhoto());
                    } else {
                        params.put("photo", "kosong");
                    }

                }
                Log.e(TAG, "params: " + params.toString());

                return params;
            }

        };


        // Requests go through the application-wide Volley queue, so responses arrive later on the
        // main thread, possibly after this fragment has been replaced.
        ISHApplication.getInstance().addToRequestQueue(strReq);
    }


}
