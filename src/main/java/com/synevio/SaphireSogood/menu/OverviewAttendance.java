/*
 * Lists every locally stored attendance row in a RecyclerView, lets the user delete or upload
 * single rows through swipe actions, and reloads the list on pull-to-refresh. onCreateView loads
 * all rows through TableAttendanceAdapter, copies them into itemList and binds an
 * OverviewAttendanceAdapter. It then wires a SwipeController whose onRightClicked callback leads
 * to preparedDelete and whose onLeftClicked leads to preparedSend. Each opens a yes/no dialog. A
 * yes on delete removes the row from the database and from the adapter; a yes on send re-reads the
 * row and hands it to sendData, which posts it with Volley and sets its flag to 1 on a success
 * reply. Every callback reads the adapter field at call time, so later swipes and dialogs see the
 * adapter a refresh puts in.
 */
package com.synevio.SaphireSogood.menu;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.synevio.SaphireSogood.ISHApplication;
import com.synevio.SaphireSogood.R;
import com.synevio.SaphireSogood.adapter.OverviewAttendanceAdapter;
import com.synevio.SaphireSogood.database.TableAttendance;
import com.synevio.SaphireSogood.database.TableAttendanceAdapter;
import com.synevio.SaphireSogood.utility.ConnectionManager;
import com.synevio.SaphireSogood.utility.SwipeController;
import com.synevio.SaphireSogood.utility.SwipeControllerActions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OverviewAttendance extends Fragment {
    /**
     * Adapter behind the RecyclerView: null if the first load threw, and replaced on each
     * successful refresh.
     */
    OverviewAttendanceAdapter adapter;
    TableAttendanceAdapter mAdapter;
    ListView list;
    /**
     * Assigned in onCreateView before the item decoration that draws it is added.
     */
    SwipeController swipeController = null;
    String userId;
    SharedPreferences pref;

    /**
     * One list object shared by every OverviewAttendanceAdapter built here; both the initial load
     * and each refresh append to it.
     */
    List<TableAttendance> itemList = new ArrayList<TableAttendance>();

    public OverviewAttendance() {
        // Required empty public constructor
    }

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // Inflated against container with attachToRoot false, so the root's layout params apply
        // but the fragment manager, not this call, adds the view.
        View v = inflater.inflate(R.layout.fragment_view_attend, container, false);
        list = (ListView) v.findViewById(R.id.event_list);
        mAdapter = new TableAttendanceAdapter(getActivity());
        TableAttendance pd;
        try {
            // userId is stored, but getAllData below is not narrowed by it, so the rows of every
            // user id in the table are listed.
            userId = ISHApplication.getInstance().getPrefManager().getUser().getId();
            List<TableAttendance> attendanceList = mAdapter.getAllData();
            attendanceList.size();
            for (int i = 0; i < attendanceList.size(); i++) {
                TableAttendance todo = attendanceList.get(i);
                // The copy carries nine fields and leaves out columns such as jenis, the photo
                // fields and the device fields; preparedSend reads the row again from the database
                // instead of from this list.
                pd = new TableAttendance();
                pd.setId(todo.getId());
                pd.setUserid(todo.getUserid());
                pd.setTanggal(todo.getTanggal());
                pd.setWaktu(todo.getWaktu());
                pd.setOffice(todo.getOffice());
                pd.setStatus(todo.getStatus());
                pd.setFlag(todo.getFlag());
                pd.setLat(todo.getLat());
                pd.setLng(todo.getLng());
                itemList.add(pd);
            }
            // Built only when the whole load finishes. If anything above throws, adapter stays
            // null, and the RecyclerView below gets a null adapter and shows nothing.
            adapter = new OverviewAttendanceAdapter(itemList);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "Data tidak berhasil dimuat", Toast.LENGTH_SHORT).show();
        }



        RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        // Vertical and not reversed, so index 0 is drawn at the top.
        LinearLayoutManager llm = new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(adapter);
        /**
         * Item Touch Callback
         */
        swipeController = new SwipeController(new SwipeControllerActions() {
            @Override
            public void onRightClicked(int position) {
                // The id comes from the bound row's txtId text, not from itemList, so it is
                // whatever the adapter put into that view for this position.
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
                View view = holder.itemView;
                TextView txtId = (TextView) view.findViewById(R.id.txtId);
                String id = txtId.getText().toString();
                // preparedDelete only opens the dialog. The row leaves the list on a yes; until
                // then the rows from position onward are rebound, which puts the swiped row back.
                preparedDelete(id, position);
                adapter.notifyItemRangeChanged(position, adapter.getItemCount());
            }

            @Override
            public void onLeftClicked(int position) {
                super.onLeftClicked(position);
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
                View view = holder.itemView;
                TextView txtId = (TextView) view.findViewById(R.id.txtId);
                String id = txtId.getText().toString();
                preparedSend(id);
                // Rebinds the rows from this position onward, so the swiped row is redrawn while
                // the send dialog is open; sending never removes a row from the list.
                adapter.notifyItemRangeChanged(position, adapter.getItemCount());
            }
        });






        SwipeRefreshLayout dorefresh = (SwipeRefreshLayout) v.findViewById(R.id.swipeRefresh);
        // The refresh listener and the swipe callbacks capture the same local recyclerView, so a
        // refresh attaches its new adapter to the view the swipe helper watches.
        dorefresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        refreshItem();
                    }
                    void refreshItem() {

                        // The null check covers a first load that threw, which left no adapter to
                        // clear.
                        if (adapter != null) adapter.remove();
                        mAdapter = new TableAttendanceAdapter(getActivity());
                        TableAttendance pd;
                        try {
                            userId = ISHApplication.getInstance().getPrefManager().getUser().getId();
                            // Reloads every row, not only unsent ones, so rows set to flag 1 by a
                            // send are listed again.
                            List<TableAttendance> attendanceList = mAdapter.getAllData();
                            attendanceList.size();
                            for (int i = 0; i < attendanceList.size(); i++) {
                                TableAttendance todo = attendanceList.get(i);
                                pd = new TableAttendance();
                                pd.setId(todo.getId());
                                pd.setUserid(todo.getUserid());
                                pd.setTanggal(todo.getTanggal());
                                pd.setWaktu(todo.getWaktu());
                                pd.setOffice(todo.getOffice());
                                pd.setStatus(todo.getStatus());
                                pd.setFlag(todo.getFlag());
                                pd.setLat(todo.getLat());
                                pd.setLng(todo.getLng());
                                itemList.add(pd);
                            }
                            adapter = new OverviewAttendanceAdapter(itemList);
                            // A new adapter is set instead of notifying the old one; the swipe
                            // callbacks read the adapter field, so from now on they act on this
                            // one.
                            recyclerView.setAdapter(adapter);

                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity(), "Data tidak berhasil dimuat", Toast.LENGTH_SHORT).show();
                        }

                        // This runs even when the reload threw, because the catch does not rethrow
                        // the exception.
                        onItemLoad();
                    }
                    void onItemLoad() {
                        dorefresh.setRefreshing(false);
                    }
                }
        );

        // ItemTouchHelper feeds the RecyclerView's touch gestures to swipeController, so it must
        // be attached before a swipe can reach the callbacks above.
        final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeController);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        // Every draw pass is handed to swipeController so it can paint over the rows; the field is
        // read when the drawing happens.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                swipeController.onDraw(c);
            }
        });

        return v;
    }
    /**
     * position is the adapter index captured at swipe time, and attendId is the text read from
     * that row. Both must still point at the same item when yes is pressed, because the database
     * delete uses the id and the list removal uses the index.
     */
    private void preparedDelete(final String attendId, final int position) {
        // A detached fragment has no context, and then no dialog is shown and nothing is deleted.
        if (getContext() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage("Anda yakin akan menghapus data "+attendId+" ?");
            builder.setTitle("Konfirmasi");
            builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    TableAttendanceAdapter attendanceAdapter = new TableAttendanceAdapter(getActivity());
                    attendanceAdapter.deleteId(getContext(), attendId);
                    // Worked case: with five rows and a yes on position 2, the row leaves the
                    // database, eventes drops to four entries, and the rows from index 2 onward
                    // are rebound so their positions match again.
                    adapter.notifyItemRemoved(position);
                    adapter.eventes.remove(position);
                    adapter.notifyItemRangeChanged(position, adapter.getItemCount());
                }
            });

            builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Nothing changes; the row is still on screen because the swipe handler
                    // rebound it.
                    dialog.cancel();
                }
            });

            AlertDialog alert = builder.create();
            alert.setIcon(android.R.drawable.ic_menu_close_clear_cancel);
            alert.show();
        }
    }
    /**
     * Asks before uploading one attendance row; the upload starts only on a yes.
     */
    private void preparedSend(final String attendId) {
        if (getContext() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage("Anda yakin akan mengirimkan data "+attendId+" ?");
            builder.setTitle("Konfirmasi");
            builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    TableAttendanceAdapter attendanceAdapter = new TableAttendanceAdapter(getActivity());
                    // The row is read again by its id column, and only the first match is passed
                    // on.
                    List<TableAttendance> attendances = attendanceAdapter.getDatabyCondition("id", attendId);
                    if (attendances != null) {
                        TableAttendance attendance = attendances.get(0);
                        // The flag is set to 1 by the server's success reply, in sendData; a
                        // failed send leaves it 0.
                        sendData(attendance, getContext());
                    }
                }
            });

            builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });

            AlertDialog alert = builder.create();
            alert.setIcon(android.R.drawable.ic_menu_close_clear_cancel);
            alert.show();
        }
    }

    /**
     * The request runs asynchronously on the Volley queue that the application holds. This method
     * returns at once, and Volley later calls one of the two listeners on the main thread.
     */
    private void sendData(final TableAttendance item, final Context context) {
        StringRequest strReq = new StringRequest(Request.Method.POST, ConnectionManager.ATTENDANCE_ENTRY, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject result = new JSONObject(response);
                    // getBoolean throws JSONException when error is missing or is not a boolean,
                    // which lands in the catch below.
                    Boolean error = result.getBoolean("error");
                    // A reply with error true gets no message, and the row keeps flag 0.
                    if (error == false) {
                        TableAttendanceAdapter mAdapter = new TableAttendanceAdapter(context);
                        // The flag is set on the row whose id the server returns in its reply, not
                        // on item.getId(), so the reply must echo the sent id for the right row to
                        // be marked.
                        mAdapter.updatePartial(context,"flag", 1, "id", result.getString("id"));
                    }
                } catch (JSONException e) {
                    Toast.makeText(getActivity(),
                            "Json parse error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {


                // networkResponse is null when no HTTP reply arrived, as on a timeout or with no
                // connection; the log line then prints null.
                NetworkResponse networkResponse = error.networkResponse;
                Log.e("ContentValues", "Network send Data error: " + error.getMessage()+ ", code: " + networkResponse);
                Toast.makeText(context, "Maaf proses terhenti, periksa kembali koneksi anda", Toast.LENGTH_LONG).show();

            }
        }) {

            // Volley calls getParams when it builds the POST body and form-encodes the map. A null
            // item gives an empty map, and the request is then sent with no fields.
            @Override
            protected Map<String, String> getParams() {
                // Posting parameters to attendance entry url
                java.util.Map<String, String> params = new HashMap<String, String>();
                if(item != null) {
                    params.put("id_a", item.getId());
                    params.put("user_id", item.getUserid());
                    params.put("date", item.getTanggal());
                    params.put("waktu", item.getWaktu());
                    params.put("status", item.getStatus());
                    params.put("lng", item.getLng());
                    params.put("lat", item.getLat());
                    params.put("office", item.getOffice());
                    // jenis is the one int field and is turned into its decimal string; every
                    // other value goes in exactly as its getter returns it.
                    params.put("jenis", Integer.toString(item.getJenis()));
                    params.put("photo_status", item.getPhoto_status());
                    params.put("photo_name", item.getPhoto_name());
                    params.put("ip_address", item.getIp_address());
                    params.put("mc_address", item.getMc_address());
                    params.put("imei", item.getImei());
                }
                return params;
            }

        };

        // Adding request to request queue
        ISHApplication.getInstance().addToRequestQueue(strReq);
    }

}
