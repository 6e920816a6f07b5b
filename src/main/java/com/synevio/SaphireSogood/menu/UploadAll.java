/*
 * Lets the user push records stored on the device to the server, one table per button. Each button
 * handler asks its table adapter for the rows at flag 0, shows the shared progress dialog, and
 * queues one Volley POST per row on the application's request queue. A reply without an error sets
 * that row's flag to 1, matched by the unixId (or, for feedback details, the trans_id) the server
 * echoes back, so a later press resends only rows not yet confirmed. The dialog closes when the
 * reply for the row with the last index succeeds, when any request fails, or at once when a table
 * has nothing to send. onCreateView must run before any handler, because it creates the dialog and
 * the adapters that every upload uses.
 */
package com.synevio.SaphireSogood.menu;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.synevio.SaphireSogood.ISHApplication;
import com.synevio.SaphireSogood.R;
import com.synevio.SaphireSogood.database.TableAttendanceAdapter;
import com.synevio.SaphireSogood.database.TableCompetitor;
import com.synevio.SaphireSogood.database.TableCompetitorActivity;
import com.synevio.SaphireSogood.database.TableCompetitorActivityAdapter;
import com.synevio.SaphireSogood.database.TableCompetitorAdapter;
import com.synevio.SaphireSogood.database.TableCompetitorProduct;
import com.synevio.SaphireSogood.database.TableCompetitorProductAdapter;
import com.synevio.SaphireSogood.database.TableDamageGoodAdapter;
import com.synevio.SaphireSogood.database.TableFeedback;
import com.synevio.SaphireSogood.database.TableFeedbackAdapter;
import com.synevio.SaphireSogood.database.TableMOfficeAdapter;
import com.synevio.SaphireSogood.database.TableTransFeedbackDetail;
import com.synevio.SaphireSogood.database.TableTransFeedbackDetailAdapter;
import com.synevio.SaphireSogood.database.TableTransSKU;
import com.synevio.SaphireSogood.database.TableTransSKUAdapter;
import com.synevio.SaphireSogood.database.TableTransSellOut;
import com.synevio.SaphireSogood.database.TableTransSellOutAdapter;
import com.synevio.SaphireSogood.utility.ConnectionManager;
import com.synevio.SaphireSogood.utility.Utility;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment with the upload buttons. Each sender takes its row, its index in the batch and the
 * batch's last index as final parameters, so the asynchronous Volley callbacks can still tell
 * which reply ends the batch.
 */
public class UploadAll extends Fragment {
    String tes;

    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back;
     * both sides must use the same constants.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Copies of the two factory arguments, filled in onCreate only when the fragment was given a
     * Bundle, and otherwise left null.
     */
    private String mParam1;
    private String mParam2;

    private String clockin = "";
    Utility utils;

    TableAttendanceAdapter adapter;
    TableTransSellOutAdapter TransSellOutAdapter;
    TableTransSKUAdapter TransSkuAdapter;
    TableFeedbackAdapter TransFeedbackAdapter;
    /**
     * The feedback detail sender uses this field directly in its success callback, while the other
     * senders build a new adapter from the passed Context, so this field has to be set in
     * onCreateView before any detail reply can arrive.
     */
    TableTransFeedbackDetailAdapter TransFeedbackDetailAdapter;
    TableCompetitorActivityAdapter TransCompetitorActivityAdapter;
    TableDamageGoodAdapter TransDamageGoodAdapter;
    TableCompetitorProductAdapter TransCompetitorProductAdapter;
    TableCompetitorAdapter TransCompetitorAdapter;
    /**
     * Log tag shared by every request, response and error message in this fragment.
     */
    private String TAG = UploadAll.class.getSimpleName();
    /**
     * userId is read in onCreateView through the application's preference manager; the upload
     * parameters take the user id from each row instead.
     */
    private String userId,kode_office;



    /**
     * One dialog shared by every upload type. A new batch reuses it, so showDialog and hideDialog
     * check isShowing, and repeated or late calls change nothing.
     */
    private ProgressDialog pDialog;

    TableMOfficeAdapter mOfficeAdapter;

    /**
     * The framework recreates fragments through this no-argument constructor, so any arguments
     * must travel in the Bundle set by newInstance and not through constructor parameters.
     */
    public UploadAll() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment UploadAll.
     */
    public static UploadAll newInstance(String param1, String param2) {
        // The strings go through setArguments so that they are still there when the system
        // recreates the fragment; onCreate reads them back under the same two keys.
        UploadAll fragment = new UploadAll();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no Bundle, as when the fragment is built with the bare constructor, both parameter
        // fields stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View v = inflater.inflate(R.layout.fragment_upload_all, container, false);
        // The dialog is built here and not in onCreate, and every upload method calls it, so no
        // upload may start before the view exists. setCancelable(false) keeps the back key from
        // closing it while requests are still in flight.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);
        // Reads the signed-in user's id through the application singleton's preference manager.
        userId = ISHApplication.getInstance().getPrefManager().getUser().getId();
        mOfficeAdapter = new TableMOfficeAdapter(getActivity());
        Button upload_sellout = (Button) v.findViewById(R.id.btn_selloutd);
        Button upload_sku = (Button) v.findViewById(R.id.btn_sku);
        Button upload_feedbck = (Button) v.findViewById(R.id.btn_feedbck);
        Button upload_comprod = (Button) v.findViewById(R.id.btn_comprod);
        Button upload_comactiv = (Button) v.findViewById(R.id.btn_comactiv);
        Button upload_uploaddmg = (Button) v.findViewById(R.id.btn_damagegd);
        Button upload_compeprice = (Button) v.findViewById(R.id.btn_compeprice);
        // Each adapter is bound to the hosting activity. The upload handlers read the rows at flag
        // 0 through these adapters.
        TransSellOutAdapter = new TableTransSellOutAdapter(getActivity());
        TransSkuAdapter = new TableTransSKUAdapter(getActivity());
        TransFeedbackAdapter = new TableFeedbackAdapter(getActivity());
        TransFeedbackDetailAdapter = new TableTransFeedbackDetailAdapter(getActivity());
        TransCompetitorActivityAdapter = new TableCompetitorActivityAdapter(getActivity());
        TransCompetitorProductAdapter = new TableCompetitorProductAdapter(getActivity());
        TransCompetitorAdapter = new TableCompetitorAdapter(getActivity());


        // Each listener starts one upload batch on the main thread. The network work happens
        // inside Volley, so the click returns as soon as the requests are queued.
        upload_sellout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, "onClick tes_upload_sellout");
                tes_upload_sellout();
            }
        });
        upload_sku.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, "onClick tes_upload_SKU");
                tes_upload_sku();
            }
        });
        upload_feedbck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, "onClick tes_upload_Feedbck");
                // One press sends the feedback headers and then the details. Both batches are
                // queued together and not chained, and they share pDialog: if the header table is
                // empty, the first call hides the dialog and the second shows it again.
                tes_upload_feedbck();
                tes_upload_feedbckdtl();
            }
        });
        upload_comactiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, "onClick tes_upload_comactiv");
                tes_upload_comactiv();
            }
        });
        upload_comprod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, "onClick tes_upload_comprod");
                tes_upload_comprod();
            }
        });
        upload_uploaddmg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, "onClick tes_upload_uploaddamage");
                tes_upload_uploaddamage();
            }
        });
        upload_compeprice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, "onClick tes_upload_uploadcompeprice");
                tes_upload_uploadcompeprice();
            }
        });

        // Created after the listeners are set but before the view is returned, so both exist
        // before any click can be handled.
        utils = new Utility(getActivity());
        adapter     = new TableAttendanceAdapter(getActivity());
        return v;
    }
    /**
     * Uploads the sell-out rows still at flag 0. It shows the dialog, then either reports an empty
     * table and hides the dialog, or queues one sendDataTransSellout per row.
     */
    private void tes_upload_sellout() {
        // Rows sent earlier and confirmed were set to flag 1 by their reply, so only rows never
        // confirmed are picked again.
        List<TableTransSellOut> datasellout = TransSellOutAdapter.getDatabyCondition("flag", 0);
        // The message is set before showDialog so that the dialog opens with this text. Every
        // upload type uses the same text.
        pDialog.setMessage("Wait for sending data insertion...");
        showDialog();
        // The result is dereferenced directly, so an empty table is handled only through this size
        // check. That path hides the dialog right after showing it.
        if (datasellout.size() == 0) {
            Toast.makeText(getActivity(), "Data Kosong ", Toast.LENGTH_LONG).show();
            hideDialog();
        } else {
            Toast.makeText(getActivity(), "Uploading data insertion...", Toast.LENGTH_LONG).show();

            // poscounter is the last index. Each row's own index i goes with it, so the reply for
            // that row can close the dialog. With 3 rows it is 2, and only a successful reply to
            // the request sent with i = 2 ends the wait.
            int poscounter = datasellout.size() - 1;
            // The loop only queues requests and does not wait, so every row is in flight at once.
            // Each reply is matched to its row by the echoed unixId, not by arrival order.
            for (int i = 0; i < datasellout.size(); i++) {
                   final TableTransSellOut selloutData = datasellout.get(i);
                // A null entry is skipped without queuing a request.
                if (selloutData != null) {
                    sendDataTransSellout(selloutData, getActivity(), i, poscounter);
                }
            }
        }
    }

    /**
     * Same flow as the sell-out batch for SKU rows: it reads the rows at flag 0, shows the dialog,
     * hides it at once when the table is empty, and otherwise queues sendDataTransSku for each row
     * with its index and the last index.
     */
    private void tes_upload_sku() {

        List<TableTransSKU> datasku = TransSkuAdapter.getDatabyCondition("flag", 0);
        pDialog.setMessage("Wait for sending data insertion...");
        showDialog();
        if (datasku.size() == 0) {
            Toast.makeText(getActivity(), "Data Kosong ", Toast.LENGTH_LONG).show();
            hideDialog();

        } else {
            Toast.makeText(getActivity(), "Uploading data insertion...", Toast.LENGTH_LONG).show();

            // With a single row, posskucounter is 0, so the first and only successful reply closes
            // the dialog and shows the success toast.
            int posskucounter = datasku.size() - 1;
            for (int i = 0; i < datasku.size(); i++) {
                final TableTransSKU skuData = datasku.get(i);
                if (skuData != null) {
                    sendDataTransSku(skuData, getActivity(), i, posskucounter);
                }
            }
        }
    }

    /**
     * Feedback header batch, same pattern: it reads the rows at flag 0 and queues
     * sendDataTransFeedbck with each index and the last index, or hides the dialog at once when
     * nothing is waiting.
     */
    private void tes_upload_feedbck() {
        List<TableFeedback> datafeedbck = TransFeedbackAdapter.getDatabyCondition("flag", 0);
        pDialog.setMessage("Wait for sending data insertion...");
        showDialog();
        if (datafeedbck.size() == 0) {
            Toast.makeText(getActivity(), "Data Kosong  ", Toast.LENGTH_LONG).show();
            hideDialog();

        } else {
            Toast.makeText(getActivity(), "Uploading data insertion...", Toast.LENGTH_LONG).show();

            // Last index of the header batch; for example, 5 headers give 4, so the reply to the
            // fifth request is the one that reports success.
            int posfeedbckcounter = datafeedbck.size() - 1;

            for (int i = 0; i < datafeedbck.size(); i++) {
                final TableFeedback feedbckData = datafeedbck.get(i);
                if (feedbckData != null) {
                    sendDataTransFeedbck(feedbckData, getActivity(), i, posfeedbckcounter);
                }
            }
        }
    }

    /**
     * Feedback detail batch, run straight after the header batch by the same click. Its rows are
     * flagged by trans_id rather than unixId once the server confirms them.
     */
    private void tes_upload_feedbckdtl() {
        List<TableTransFeedbackDetail> datafeedbckdtl = TransFeedbackDetailAdapter.getDatabyCondition("flag", 0);
        pDialog.setMessage("Wait for sending data insertion...");
        showDialog();
        if (datafeedbckdtl.size() == 0) {
            Toast.makeText(getActivity(), "Data Kosong ", Toast.LENGTH_LONG).show();
            hideDialog();

        } else {
            Toast.makeText(getActivity(), "Uploading data insertion...", Toast.LENGTH_LONG).show();

            // The detail batch counts its own indices, so its last-index reply can close the
            // dialog while header requests from the same click are still pending.
            int posfeedbckdtlcounter = datafeedbckdtl.size() - 1;
            for (int i = 0; i < datafeedbckdtl.size(); i++) {
                final TableTransFeedbackDetail feedbckDataDtl = datafeedbckdtl.get(i);
                if (feedbckDataDtl != null) {
                    sendDataTransFeedbckDtl(feedbckDataDtl, getActivity(), i, posfeedbckdtlcounter);
                }
            }
        }
    }

    /**
     * Competitor product batch, same pattern. It reads the rows at flag 0 and queues
     * sendDataTransComProd per row, and its empty-table case shows its own toast text.
     */
    private void tes_upload_comprod() {
        List<TableCompetitorProduct> datacomprod = TransCompetitorProductAdapter.getDatabyCondition("flag", 0);
        pDialog.setMessage("Wait for sending data insertion...");
        showDialog();
        if (datacomprod.size() == 0) {
            Toast.makeText(getActivity(), "Transaksi Kosong Competitor ", Toast.LENGTH_LONG).show();
            hideDialog();
        } else {
            Toast.makeText(getActivity(), "Uploading data insertion...", Toast.LENGTH_LONG).show();

            // Last index for the product batch; with 2 rows it is 1, matched against each
            // request's i of 0 or 1.
            int poscomprodcounter = datacomprod.size() - 1;
            for (int i = 0; i < datacomprod.size(); i++) {
                final TableCompetitorProduct comprodData = datacomprod.get(i);

                if (comprodData != null) {
                    sendDataTransComProd(comprodData, getActivity(), i, poscomprodcounter);
                }
            }
        }
    }

    /**
     * Competitor activity batch, same pattern: it reads the rows at flag 0, queues
     * sendDataTransComactive per row, and ends at once with a toast when nothing is waiting.
     */
    private void tes_upload_comactiv() {
        List<TableCompetitorActivity> datacomactive = TransCompetitorActivityAdapter.getDatabyCondition("flag", 0);
        pDialog.setMessage("Wait for sending data insertion...");
        showDialog();
        if (datacomactive.size() == 0) {
            Toast.makeText(getActivity(), "Data Kosong ", Toast.LENGTH_LONG).show();
            hideDialog();
        } else {
            Toast.makeText(getActivity(), "Uploading data insertion...", Toast.LENGTH_LONG).show();

            int poscomactivecounter = datacomactive.size() - 1;
            for (int i = 0; i < datacomactive.size(); i++) {
                final TableCompetitorActivity comactiveData = datacomactive.get(i);

                if (comactiveData != null) {
                    sendDataTransComactive(comactiveData, getActivity(), i, poscomactivecounter);
                }
            }
        }
    }

    private void tes_upload_uploaddamage() {

    }
    /**
     * Competitor price batch, same pattern. It reads TableCompetitor rows at flag 0 and queues
     * sendDataTransCompePrice for each row with its index and the last index.
     */
    private void tes_upload_uploadcompeprice() {
        List<TableCompetitor> datacompeprice = TransCompetitorAdapter.getDatabyCondition("flag", 0);
        pDialog.setMessage("Wait for sending data insertion...");
        showDialog();
        if (datacompeprice.size() == 0) {
            Toast.makeText(getActivity(), "Data Kosong ", Toast.LENGTH_LONG).show();
            hideDialog();
        } else {
            Toast.makeText(getActivity(), "Uploading data insertion...", Toast.LENGTH_LONG).show();

            // Last index for the price batch; for example, 4 rows give 3, and the reply to the row
            // sent with i = 3 closes the dialog on success.
            int poscompepricecounter = datacompeprice.size() - 1;
            for (int i = 0; i < datacompeprice.size(); i++) {
                final TableCompetitor compepriceData = datacompeprice.get(i);

                if (compepriceData != null) {
                    sendDataTransCompePrice(compepriceData, getActivity(), i, poscompepricecounter);
                }
            }
        }
    }



    /**
     * Posts one SKU row to SKU_ENTRY. posDatasetupCounter is this row's index and posDatacounter
     * the last index of the batch. A reply with error true, or one that cannot be parsed, closes
     * the dialog with a failure toast, and the row stays at flag 0.
     */
    private void sendDataTransSku(final TableTransSKU post, final Context c, final int posDatasetupCounter, final int posDatacounter) {
        // Volley calls getParams below when it writes the form body, and it delivers the reply or
        // the error on the main thread, where the dialog and toasts are touched.
        StringRequest strReq = new StringRequest(Request.Method.POST,
                ConnectionManager.SKU_ENTRY, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e(TAG, "response: " + response);
                try {
                    JSONObject jObj = new JSONObject(response);
                    // getBoolean throws JSONException when error is missing or not a boolean, and
                    // a missing unixId makes getString throw as well. Both land in the catch and
                    // count as a failed upload.
                    boolean error = jObj.getBoolean("error");
                    if (!error) {
                        TableTransSKUAdapter adapter = new TableTransSKUAdapter(c);
                        // The match is on the unixId the reply carries, not on the local object,
                        // so the server has to echo the unixId it was sent for the right row to
                        // reach flag 1.
                        adapter.updatePartial(c, "flag", 1, "unixId", jObj.getString("unixId"));


                        // Only the reply for the last index reports success. Replies for the other
                        // indices update their rows and show nothing.
                        if (posDatasetupCounter == posDatacounter) {
                            hideDialog();
                            Toast.makeText(getActivity(), "Data Berhasil Di Upload ...", Toast.LENGTH_LONG).show();
                        }

                    } else {
                        //error for inserting data to server.
                        uploadFailed();
                    }

                } catch (JSONException e) {
                    uploadFailed();

                    Log.e(TAG, "json parsing error: " + e.getMessage());
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                // networkResponse is null when no HTTP reply came back, as with timeouts and lost
                // connections, and it is logged as it is.
                NetworkResponse networkResponse = error.networkResponse;

                Log.e(TAG, "Volley error: " + error.getMessage() + ", code: " + networkResponse);
                // Only connection-level failures show a toast. In Volley, TimeoutError is not a
                // NetworkError, so a timeout passes just this check.
                if (error instanceof TimeoutError) {
                    Toast.makeText(getActivity(), "Maaf proses terhenti, periksa kembali koneksi anda", Toast.LENGTH_LONG).show();
                    hideDialog();
                }
                // NoConnectionError extends NetworkError in Volley, so a lost connection also
                // passes the NetworkError check below. That second hideDialog finds the dialog
                // already closed and does nothing.
                if (error instanceof NoConnectionError) {
                    Toast.makeText(getActivity(), "Maaf proses terhenti, periksa kembali koneksi anda", Toast.LENGTH_LONG).show();
                    hideDialog();
                }
                if (error instanceof NetworkError) {
                    Toast.makeText(getActivity(), "Maaf proses terhenti, periksa kembali koneksi anda", Toast.LENGTH_LONG).show();
                    hideDialog();
                }
                // Any error that carries a reply body, such as an HTTP error status, closes the
                // dialog without a toast, leaving the row at flag 0 for a later press.
                if (error.networkResponse != null && error.networkResponse.data != null) {
                    hideDialog(); //menghilangkan prosesload.
                }

            }


        }) {

            @Override
            protected Map<String, String> getParams() {//kembalian berupa map string dengan parameter string
                // Built from the row the request captured. A null row sends an empty map, so the
                // request still goes out but carries no fields.
                Map<String, String> params = new HashMap<String, String>();
                if (post != null) {
                    params.put("tgl_input", post.getTgl_input());
                    params.put("kode_office", post.getKode_office());
                    params.put("userid", post.getUserid());
                    params.put("model_name", post.getId_product());
                    // status is sent as the decimal text that String.valueOf gives for the row's
                    // value.
                    params.put("status", String.valueOf(post.getStatus()));
                    params.put("photo", post.getPhoto());
                    // HashMap keeps the last value put for a key, so this branch decides what
                    // photo goes out: the row's photo when it has one, otherwise the fixed name
                    // below.
                    if(post.getPhoto() != null && !post.getPhoto().isEmpty()){
                        params.put("photo", post.getPhoto());
                    }else{
                        params.put("photo", "kosong.jpg");
                    }
                    // flag is sent as read from the row, which is 0 for every row this batch
                    // selected.
                    params.put("flag", String.valueOf(post.getFlag()));
                    // unixId is the key the reply is expected to echo back and that the success
                    // branch matches on.
                    params.put("unixId", post.getUnixId());
                }
                Log.e(TAG, "params: " + params.toString());
                return params;
            }
        };

        // Queued on the shared application queue. The request runs later, so this method returns
        // before any reply or error callback.
        ISHApplication.getInstance().addToRequestQueue(strReq);

    }



    /**
     * Posts one sell-out row to SELLOUT_ENTRY. posDatasetupCounter is this row's index in the
     * batch and posDatacounter is the last index. Like the other senders, it closes the dialog
     * with a failure toast when the server answers error true or the reply cannot be parsed.
     */
    private void sendDataTransSellout(final TableTransSellOut post, final Context c, final int posDatasetupCounter, final int posDatacounter) {
        // Sell-out rows go to SELLOUT_ENTRY. The reply and error handling matches the SKU sender,
        // including the last-index check for the success toast.
        StringRequest strReq = new StringRequest(Request.Method.POST,
                ConnectionManager.SELLOUT_ENTRY, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e(TAG, "response: " + response);
                try {
                    JSONObject jObj = new JSONObject(response);
                    boolean error = jObj.getBoolean("error");
                    if (!error) {
                        TableTransSellOutAdapter adapter = new TableTransSellOutAdapter(c);
                        // The adapter is built from the Context captured when the batch started,
                        // so flagging does not depend on getActivity at reply time.
                        adapter.updatePartial(c, "flag", 1, "unixId", jObj.getString("unixId"));

                        if (posDatasetupCounter == posDatacounter) {
                            hideDialog();
                            Toast.makeText(getActivity(), "Data Berhasil Di Upload ...", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        uploadFailed();

                    }

                } catch (JSONException e) {
                    uploadFailed();

                    Log.e(TAG, "json parsing error: " + e.getMessage());
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                NetworkResponse networkResponse = error.networkResponse;

                Log.e(TAG, "Volley error: " + error.getMessage() + ", code: " + networkResponse);
                if (error instanceof TimeoutError) {
                    Toast.makeText(getActivity(), "Maaf proses terhenti, periksa kembali koneksi anda", Toast.LENGTH_LONG).show();
                    hideDialog();
                }
                if (error instanceof NoConnectionError) {
                    Toast.makeText(getActivity(), "Maaf proses terhenti, periksa kembali koneksi anda", Toast.LENGTH_LONG).show();
                    hideDialog();
                }
                if (error instanceof NetworkError) {
                    Toast.makeText(getActivity(), "Maaf proses terhenti, periksa kembali koneksi anda", Toast.LENGTH_LONG).show();
                    hideDialog();
                }
                if (error.networkResponse != null && error.networkResponse.data != null) {
                    hideDialog(); //menghilangkan prosesload.
                }

            }


        }) {

            @Override
            protected Map<String, String> getParams() {//kembalian berupa map string dengan parameter string
                Map<String, String> params = new HashMap<String, String>();
                if (post != null) {
                    // userid comes from the row, not from the fragment's userId field, so each row
                    // carries the user it was recorded for.
                    params.put("userid", post.getUserid());
                    params.put("tgl_input", post.getTgl_input());
                    params.put("kode_office", post.getKode_office());
                    params.put("id_product", post.getId_product());
                    // Numeric fields pass through String.valueOf, so a qty of 3 is sent as the
                    // text "3".
                    params.put("total_jual", String.valueOf(post.getTotal_jual()));
                    params.put("qty", String.valueOf(post.getQty()));
                    params.put("flag", String.valueOf(post.getFlag()));
                    params.put("unixId", post.getUnixId());
                    params.put("name", post.getNama());
                    params.put("address", post.getAddress());
                    params.put("phone", post.getPhone());
                    params.put("instalation", String.valueOf(post.getInstalation()));
                    // Fallback photo value for rows without a photo. This sender uses a different
                    // fixed string from the SKU and price senders.
                    if(post.getPhoto() != null && !post.getPhoto().isEmpty()){
                        params.put("photo", post.getPhoto());
                    }else{
                        params.put("photo", "kosong");
                    }
                    // The sellout key carries the row's customer price, converted to text.
                    params.put("sellout", String.valueOf(post.getCustPrice()));
                }
                Log.e(TAG, "params: " + params.toString());
                return params;
            }
        };

        ISHApplication.getInstance().addToRequestQueue(strReq);

    }
    /**
     * Posts one feedback row to SELLOUT_FEEDBACK and flags it by the echoed unixId. A reply with
     * error true, or one that cannot be parsed, closes the dialog with a failure toast.
     */
    private void sendDataTransFeedbck(final TableFeedback post, final Context c, final int posDatasetupCounter, final int posDatacounter) {
        // Feedback headers go to SELLOUT_FEEDBACK. The reply is handled as in the other senders:
        // flag by echoed unixId on success, uploadFailed on an error flag or parse failure.
        StringRequest strReq = new StringRequest(Request.Method.POST,
                ConnectionManager.SELLOUT_FEEDBACK, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e(TAG, "response: " + response);
                try {
                    JSONObject jObj = new JSONObject(response);
                    boolean error = jObj.getBoolean("error");
                    if (!error) {
                        TableFeedbackAdapter adapter = new TableFeedbackAdapter(c);
                        adapter.updatePartial(c, "flag", 1, "unixId", jObj.getString("unixId"));

                        // As in every sender, only the last-index reply shows the success toast.
                        // Earlier indices update their rows and show nothing.
                        if (posDatasetupCounter == posDatacounter) {
                            hideDialog();
                            Toast.makeText(getActivity(), "Data Berhasil Di Upload ...", Toast.LENGTH_LONG).show();
                        }

                    } else {
                        //error for inserting data to server.
                        uploadFailed();
                    }

                } catch (JSONException e) {
                    uploadFailed();

                    Log.e(TAG, "json parsing error: " + e.getMessage());
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                NetworkResponse networkResponse = error.networkResponse;

                Log.e(TAG, "Volley error: " + error.getMessage() + ", code: " + networkResponse);
                if (error instanceof TimeoutError) {
                    Toast.makeText(getActivity(), "Maaf proses terhenti, periksa kembali koneksi anda", Toast.LENGTH_LONG).show();
                    hideDialog();
                }
                if (error instanceof NoConnectionError) {
                    Toast.makeText(getActivity(), "Maaf proses terhenti, periksa kembali koneksi anda", Toast.LENGTH_LONG).show();
                    hideDialog();
                }
                if (error instanceof NetworkError) {
                    Toast.makeText(getActivity(), "Maaf proses terhenti, periksa kembali koneksi anda", Toast.LENGTH_LONG).show();
                    hideDialog();
                }
                if (error.networkResponse != null && error.networkResponse.data != null) {
                    hideDialog(); //menghilangkan prosesload.
                }

            }


        }) {

            @Override
            protected Map<String, String> getParams() {//kembalian berupa map string dengan parameter string
                Map<String, String> params = new HashMap<String, String>();
                if (post != null) {
                    params.put("kode_office", post.getKode_office());
                    params.put("product_type", post.getProduct_type());
                    params.put("customer_name", post.getCustomer_name());
                    params.put("phone", post.getPhone());
                    params.put("feedback", post.getFeedback());
                    params.put("tgl_input", post.getTgl_input());
                    params.put("userid", post.getUserid());
                    // status is already a String on this row type, so it is put without
                    // conversion. The header parameters include no flag key.
                    params.put("status", post.getStatus());
                    params.put("unixId", post.getUnixId());
                }
                Log.e(TAG, "params: " + params.toString());
                return params;
            }
        };

        ISHApplication.getInstance().addToRequestQueue(strReq);

    }
    /**
     * Posts one feedback detail row to TRANS_FEEDBACKDETAIL. On success it sets flag 1 on the rows
     * matching the trans_id the server echoes, using the fragment's adapter field, and the
     * last-index reply closes the dialog. An error flag or an unparseable reply goes to
     * uploadFailed, and connection errors close the dialog as in the other senders.
     */
    private void sendDataTransFeedbckDtl(final TableTransFeedbackDetail post, final Context c, final int posDatasetupCounter, final int posDatacounter) {
        StringRequest strReq = new StringRequest(Request.Method.POST,
                ConnectionManager.TRANS_FEEDBACKDETAIL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e(TAG, "response: " + response);
                try {
                    JSONObject jObj = new JSONObject(response);
                    boolean error = jObj.getBoolean("error");
                    if (!error) {
                        // The match column here is trans_id, so the reply has to carry the
                        // trans_id it received. A reply without it throws in getString and is
                        // treated as a failure.
                        TransFeedbackDetailAdapter.updatePartial(c, "flag", 1, "trans_id", jObj.getString("trans_id"));

                        if (posDatasetupCounter == posDatacounter) {
                            hideDialog();
                            Toast.makeText(getActivity(), "Data Berhasil Di Upload ...", Toast.LENGTH_LONG).show();
                        }

                    } else {
                        //error for inserting data to server.
                        uploadFailed();
                    }

                } catch (JSONException e) {
                    uploadFailed();

                    Log.e(TAG, "json parsing error: " + e.getMessage());
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                NetworkResponse networkResponse = error.networkResponse;

                Log.e(TAG, "Volley error: " + error.getMessage() + ", code: " + networkResponse);
                if (error instanceof TimeoutError) {
                    Toast.makeText(getActivity(), "Maaf proses terhenti, periksa kembali koneksi anda", Toast.LENGTH_LONG).show();
                    hideDialog();
                }
                if (error instanceof NoConnectionError) {
                    Toast.makeText(getActivity(), "Maaf proses terhenti, periksa kembali koneksi anda", Toast.LENGTH_LONG).show();
                    hideDialog();
                }
                if (error instanceof NetworkError) {
                    Toast.makeText(getActivity(), "Maaf proses terhenti, periksa kembali koneksi anda", Toast.LENGTH_LONG).show();
                    hideDialog();
                }
                if (error.networkResponse != null && error.networkResponse.data != null) {
                    hideDialog(); //menghilangkan prosesload.
                }

            }


        }) {

            @Override
            protected Map<String, String> getParams() {//kembalian berupa map string dengan parameter string
                Map<String, String> params = new HashMap<String, String>();
                if (post != null) {
                    // idsoal is numeric on the row and sent as its decimal text. Detail rows send
                    // no flag or unixId, only the four fields here.
                    params.put("idsoal", String.valueOf(post.getIdsoal()));
                    params.put("jawaban", post.getJawaban());
                    params.put("note", post.getNote());
                    params.put("trans_id", post.getTrans_id());
                }
                Log.e(TAG, "params: " + params.toString());
                return params;
            }
        };

        ISHApplication.getInstance().addToRequestQueue(strReq);

    }
    /**
     * Posts one competitor activity row to SELLOUT_PROMO and flags it by the echoed unixId. Server
     * errors and parse failures close the dialog with a failure toast.
     */
    private void sendDataTransComactive(final TableCompetitorActivity post, final Context c, final int posDatasetupCounter, final int posDatacounter) {
        // Competitor activity rows go to SELLOUT_PROMO, with the same reply handling, last-index
        // success check and connection-error toasts as the other senders.
        StringRequest strReq = new StringRequest(Request.Method.POST,
                ConnectionManager.SELLOUT_PROMO, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e(TAG, "response: " + response);
                try {
                    JSONObject jObj = new JSONObject(response);
                    boolean error = jObj.getBoolean("error");
                    if (!error) {
                        TableCompetitorActivityAdapter adapter = new TableCompetitorActivityAdapter(c);
                        adapter.updatePartial(c, "flag", 1, "unixId", jObj.getString("unixId"));

                        if (posDatasetupCounter == posDatacounter) {
                            hideDialog();
                            Toast.makeText(getActivity(), "Data Berhasil Di Upload ...", Toast.LENGTH_LONG).show();
                        }

                    } else {
                        //error for inserting data to server.
                        uploadFailed();
                    }

                } catch (JSONException e) {
                    uploadFailed();

                    Log.e(TAG, "json parsing error: " + e.getMessage());
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                NetworkResponse networkResponse = error.networkResponse;

                Log.e(TAG, "Volley error: " + error.getMessage() + ", code: " + networkResponse);
                if (error instanceof TimeoutError) {
                    Toast.makeText(getActivity(), "Maaf proses terhenti, periksa kembali koneksi anda", Toast.LENGTH_LONG).show();
                    hideDialog();
                }
                if (error instanceof NoConnectionError) {
                    Toast.makeText(getActivity(), "Maaf proses terhenti, periksa kembali koneksi anda", Toast.LENGTH_LONG).show();
                    hideDialog();
                }
                if (error instanceof NetworkError) {
                    Toast.makeText(getActivity(), "Maaf proses terhenti, periksa kembali koneksi anda", Toast.LENGTH_LONG).show();
                    hideDialog();
                }
                if (error.networkResponse != null && error.networkResponse.data != null) {
                    hideDialog(); //menghilangkan prosesload.
                }

            }


        }) {

            @Override
            protected Map<String, String> getParams() {//kembalian berupa map string dengan parameter string
                Map<String, String> params = new HashMap<String, String>();
                if (post != null) {
                    params.put("kode_office", post.getKode_office());
                    params.put("product_type", post.getProduct_type());
                    params.put("competitor", post.getCompetitor());
                    params.put("activity", post.getActivity());
                    params.put("area_activity", post.getArea_activity());
                    params.put("tgl_input", post.getTgl_input());
                    params.put("userid", post.getUserid());
                    params.put("flag", String.valueOf(post.getFlag()));
                    params.put("unixId", post.getUnixId());
                    params.put("keterangan", post.getKeterangan());
                    // The start and end of the period are sent as the row's own strings, with no
                    // date parsing or formatting here.
                    params.put("periodeawal", post.getPeriodeawal());
                    params.put("periodeakhir", post.getPeriodeakhir());
                    // A null or empty photo is replaced by a fixed string, so the photo key is
                    // never sent empty from this sender.
                    if(post.getPhoto() != null && !post.getPhoto().isEmpty()){
                        params.put("photo", post.getPhoto());
                    }else{
                        params.put("photo", "kosong");
                    }
                }
                Log.e(TAG, "params: " + params.toString());
                return params;
            }
        };

        ISHApplication.getInstance().addToRequestQueue(strReq);

    }
    /**
     * Posts one competitor product row to COMPETITOR_PRODUCT and flags it by the echoed unixId.
     * Server errors and parse failures close the dialog with a failure toast.
     */
    private void sendDataTransComProd(final TableCompetitorProduct post, final Context c, final int posDatasetupCounter, final int posDatacounter) {
        // Competitor product rows go to COMPETITOR_PRODUCT. On success the row is flagged through
        // a new adapter built from the captured Context.
        StringRequest strReq = new StringRequest(Request.Method.POST,
                ConnectionManager.COMPETITOR_PRODUCT, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e(TAG, "response: " + response);
                try {
                    JSONObject jObj = new JSONObject(response);
                    boolean error = jObj.getBoolean("error");
                    if (!error) {
                        TableCompetitorProductAdapter adapter = new TableCompetitorProductAdapter(c);
                        adapter.updatePartial(c, "flag", 1, "unixId", jObj.getString("unixId"));


                        if (posDatasetupCounter == posDatacounter) {
                            hideDialog();
                            Toast.makeText(getActivity(), "Data Berhasil Di Upload ...", Toast.LENGTH_LONG).show();
                        }

                    } else {
                        //error for inserting data to server.
                        uploadFailed();
                    }

                } catch (JSONException e) {
                    uploadFailed();

                    Log.e(TAG, "json parsing error: " + e.getMessage());
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                NetworkResponse networkResponse = error.networkResponse;

                Log.e(TAG, "Volley error: " + error.getMessage() + ", code: " + networkResponse);
                if (error instanceof TimeoutError) {
                    Toast.makeText(getActivity(), "Maaf proses terhenti, periksa kembali koneksi anda", Toast.LENGTH_LONG).show();
                    hideDialog();
                }
                if (error instanceof NoConnectionError) {
                    Toast.makeText(getActivity(), "Maaf proses terhenti, periksa kembali koneksi anda", Toast.LENGTH_LONG).show();
                    hideDialog();
                }
                if (error instanceof NetworkError) {
                    Toast.makeText(getActivity(), "Maaf proses terhenti, periksa kembali koneksi anda", Toast.LENGTH_LONG).show();
                    hideDialog();
                }
                if (error.networkResponse != null && error.networkResponse.data != null) {
                    hideDialog(); //menghilangkan prosesload.
                }

            }


        }) {

            @Override
            protected Map<String, String> getParams() {//kembalian berupa map string dengan parameter string
                Map<String, String> params = new HashMap<String, String>();
                if (post != null) {
                    params.put("kode_office", post.getKode_office());
                    params.put("product_category", post.getProduct_category());
                    params.put("brand_competitor", post.getBrand_competitor());
                    params.put("product_type", post.getProduct_type());
                    // Price and value are sent as the row's strings, with no numeric conversion on
                    // the device.
                    params.put("product_price", post.getProduct_price());
                    params.put("product_value", post.getProduct_value());
                    params.put("date_launch", post.getDate_launch());
                    params.put("tgl_input", post.getTgl_input());
                    params.put("userid", post.getUserid());
                    params.put("flag", String.valueOf(post.getFlag()));
                    params.put("unixId", post.getUnixId());
                    // Same photo fallback as the activity sender: the row's photo when present,
                    // otherwise the fixed string.
                    if(post.getPhoto() != null && !post.getPhoto().isEmpty()){
                        params.put("photo", post.getPhoto());
                    }else{
                        params.put("photo", "kosong");
                    }
                }
                Log.e(TAG, "params: " + params.toString());
                return params;
            }
        };
        ISHApplication.getInstance().addToRequestQueue(strReq);

    }
    /**
     * Posts one competitor price row to SELLOUT_COMPETITOR and flags it by the echoed unixId.
     * Server errors and parse failures close the dialog with a failure toast.
     */
    private void sendDataTransCompePrice(final TableCompetitor post, final Context c, final int posDatasetupCounter, final int posDatacounter) {
        // Competitor price rows go to SELLOUT_COMPETITOR, with reply and error handling identical
        // to the other unixId-flagged senders.
        StringRequest strReq = new StringRequest(Request.Method.POST,
                ConnectionManager.SELLOUT_COMPETITOR, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e(TAG, "response: " + response);
                try {
                    JSONObject jObj = new JSONObject(response);
                    boolean error = jObj.getBoolean("error");
                    if (!error) {
                        TableCompetitorAdapter adapter = new TableCompetitorAdapter(c);
                        adapter.updatePartial(c, "flag", 1, "unixId", jObj.getString("unixId"));

                        if (posDatasetupCounter == posDatacounter) {
                            hideDialog();
                            Toast.makeText(getActivity(), "Data Berhasil Di Upload ...", Toast.LENGTH_LONG).show();
                        }

                    } else {
                        //error for inserting data to server.
                        uploadFailed();
                    }

                } catch (JSONException e) {
                    uploadFailed();

                    Log.e(TAG, "json parsing error: " + e.getMessage());
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                NetworkResponse networkResponse = error.networkResponse;

                Log.e(TAG, "Volley error: " + error.getMessage() + ", code: " + networkResponse);
                if (error instanceof TimeoutError) {
                    Toast.makeText(getActivity(), "Maaf proses terhenti, periksa kembali koneksi anda", Toast.LENGTH_LONG).show();
                    hideDialog();
                }
                if (error instanceof NoConnectionError) {
                    Toast.makeText(getActivity(), "Maaf proses terhenti, periksa kembali koneksi anda", Toast.LENGTH_LONG).show();
                    hideDialog();
                }
                if (error instanceof NetworkError) {
                    Toast.makeText(getActivity(), "Maaf proses terhenti, periksa kembali koneksi anda", Toast.LENGTH_LONG).show();
                    hideDialog();
                }
                if (error.networkResponse != null && error.networkResponse.data != null) {
                    hideDialog(); //menghilangkan prosesload.
                }

            }


        }) {

            @Override
            protected Map<String, String> getParams() {//kembalian berupa map string dengan parameter string
                Map<String, String> params = new HashMap<String, String>();
                if (post != null) {
                    // This sender takes perner and nama from the row and sends no userid key,
                    // unlike the other unixId-flagged senders.
                    params.put("perner", post.getPerner());
                    params.put("nama", post.getNama());
                    params.put("kode_office", post.getKode_office());
                    params.put("product", post.getProduct());
                    // normalprice, promoprice and competitor go through String.valueOf, so the
                    // text follows the default formatting of each getter's type.
                    params.put("normalprice", String.valueOf(post.getNormalPrice()));
                    params.put("promoprice", String.valueOf(post.getPromoPrice()));
                    params.put("competitor", String.valueOf(post.getCompetitor()));
                    params.put("keterangan", post.getKeterangan());
                    params.put("periodeawal", post.getPeriodeawal());
                    params.put("periodeakhir", post.getPeriodeakhir());
                    params.put("tgl_input", post.getTgl_input());
                    params.put("flag", String.valueOf(post.getFlag()));
                    params.put("unixId", post.getUnixId());
                    if(post.getPhoto() != null && !post.getPhoto().isEmpty()){
                        params.put("photo", post.getPhoto());
                    }else{
                        // The fallback photo name here matches the SKU sender's.
                        params.put("photo", "kosong.jpg");
                    }
                }
                Log.e(TAG, "params: " + params.toString());
                return params;
            }
        };

        ISHApplication.getInstance().addToRequestQueue(strReq);

    }
    /**
     * The isShowing check lets a second batch started while one is running reuse the visible
     * dialog without calling show again.
     */
    private void showDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * The isShowing check lets the several error branches, and replies that arrive after the
     * dialog has closed, call this with no effect once it is closed.
     */
    private void hideDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    // A reply with error true, or one that cannot be parsed: the dialog closes and says so.
    private void uploadFailed() {
        // A failure ends the wait for the whole batch, but the other queued requests keep running
        // and can still flag their own rows when they succeed.
        hideDialog();
        Toast.makeText(getActivity(), "Data Tidak Berhasil Di Upload, Cek Koneksi Anda...", Toast.LENGTH_LONG).show();
    }

    /**
     * Builds a confirmation dialog that can be cancelled. Its OK button starts the sell-out
     * upload, and its Cancel button does nothing.
     */
    private void AlertConfrim() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Konfirmasi");
        builder.setMessage("Pastikan internet anda stabil dan tidak membuka aplikasi lainnya " +
                " sampai notifikasi upload menghilang, Apakah Anda Yakin ?")
                .setCancelable(true)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // This goes through the same sell-out batch path as the sell-out button,
                        // so it shows the same dialog and picks the same rows at flag 0.
                        tes_upload_sellout();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {


                    }
                });
    }
}
