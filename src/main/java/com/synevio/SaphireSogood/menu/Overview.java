/*
 * Shows the locally stored sell-out rows whose flag is 0 in a ListView, and reloads them when the
 * user pulls to refresh. onCreateView inflates the layout and registers the refresh listener. It
 * then runs the first load: rows are read through TableTransSellOutAdapter, each is copied into an
 * MSellOut, and the sellOutList field is bound to a new OverviewPerformanceAdapter. The refresh
 * path calls remove on the current adapter, repeats the same load, sets a new adapter on the same
 * ListView and stops the spinner. Both paths share the sellOutList, adapter, sellOutAdapter and
 * list fields, and list must be set by onCreateView before any refresh can run.
 */
package com.synevio.SaphireSogood.menu;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.synevio.SaphireSogood.ISHApplication;
import com.synevio.SaphireSogood.R;
import com.synevio.SaphireSogood.adapter.OverviewPerformanceAdapter;
import com.synevio.SaphireSogood.database.MSellOut;
import com.synevio.SaphireSogood.database.TableTransSellOut;
import com.synevio.SaphireSogood.database.TableTransSellOutAdapter;
import com.synevio.SaphireSogood.utility.Utility;

import java.util.ArrayList;
import java.util.List;

public class Overview extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Single backing list handed to each OverviewPerformanceAdapter this fragment builds; it is
     * created once per fragment instance and never reassigned in this class.
     */
    List<MSellOut> sellOutList = new ArrayList<MSellOut>();
    String userId;
    Handler handler;
    int no, selectedPosition;
    Runnable runnable;
    private String mParam1;
    private String mParam2;
    private CountDownTimer countDownTimer;
    SharedPreferences pref;
    String DATA_URL;
    private ProgressDialog pDialog;
    private Utility utils;
    private String userid;
    TableTransSellOutAdapter sellOutAdapter;
    private SwipeRefreshLayout swipeRefresh;
    private int offSet = 0;
    private SwipeRefreshLayout swipeRefreshLayout;
    ListView list;
    /**
     * Current list adapter: null until a load succeeds, and replaced by each successful refresh.
     */
    OverviewPerformanceAdapter adapter;
    SwipeRefreshLayout  swipe;
    public Overview() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment Overview.
     */
    @SuppressWarnings("unused")
    public static Overview newInstance(String param1, String param2) {
        // The two strings travel in the arguments Bundle rather than in constructor fields, so
        // they are restored when the framework rebuilds the fragment; onCreate reads them back
        // under the same keys.
        Overview fragment = new Overview();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment was built with the bare constructor, and both
        // params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        setHasOptionsMenu(true);
        View v = inflater.inflate(R.layout.fragment_overview, null);

        SwipeRefreshLayout dorefresh = (SwipeRefreshLayout) v.findViewById(R.id.swipeRefresh);
        // The listener only runs after onCreateView has returned. By then the initial load below
        // has already tried to assign adapter; it stays null if that load threw.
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
                        sellOutAdapter = new TableTransSellOutAdapter(getActivity());
                        MSellOut pd;
                        try {
                            userId = ISHApplication.getInstance().getPrefManager().getUser().getId();
                            // Same query as the initial load: only rows whose flag column equals
                            // 0.
                            List<TableTransSellOut> sellOutRows = sellOutAdapter.getDatabyCondition("flag", 0);
                            sellOutRows.size();
                            for (int i = 0; i < sellOutRows.size(); i++) {
                                TableTransSellOut todo = sellOutRows.get(i);
                                pd = new MSellOut();
                                pd.setId(todo.getId());
                                pd.setUserid(todo.getUserid());
                                pd.setTgl_input(todo.getTgl_input());
                                pd.setOffice(todo.getOffice());
                                pd.setModel_name(todo.getModel_name());
                                pd.setTotal_jual(todo.getTotal_jual());
                                pd.setNama(todo.getNama());
                                // New rows go into the sellOutList field, which is the same list the
                                // initial load filled.
                                sellOutList.add(pd);
                            }

                            // Refreshing list view
                            adapter = new OverviewPerformanceAdapter(getActivity(), sellOutList);
                            // Setting a fresh adapter, rather than notifying the old one, makes
                            // the ListView rebuild all its rows from sellOutList.
                            list.setAdapter(adapter);

                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity(), "Data tidak berhasil dimuat", Toast.LENGTH_SHORT).show();
                        }

                        // This runs whether or not the load threw. The catch does not rethrow the
                        // exception, so the spinner is always stopped.
                        onItemLoad();
                    }
                    void onItemLoad() {
                        dorefresh.setRefreshing(false);
                    }
                }
        );




        // list is assigned before the load so the try block can bind it, and the refresh listener
        // reads the same field later.
        list = (ListView) v.findViewById(R.id.event_list);

        sellOutAdapter = new TableTransSellOutAdapter(getActivity());
        MSellOut pd;
        // Any exception in this block is printed and told to the user. The list is then left
        // without an adapter and shows nothing.
        try {
            userId = ISHApplication.getInstance().getPrefManager().getUser().getId();
            // Only rows whose flag column equals 0 are read; userId is fetched above, but the
            // query is not narrowed by it.
            List<TableTransSellOut> sellOutRows = sellOutAdapter.getDatabyCondition("flag", 0);
            sellOutRows.size();
            // Each database row becomes one MSellOut with seven copied fields, appended in query
            // order after whatever sellOutList already holds. For example, starting empty, three
            // rows give entries at indexes 0, 1 and 2. An empty result still gets an adapter, over
            // an empty list.
            for (int i = 0; i < sellOutRows.size(); i++) {
                TableTransSellOut todo = sellOutRows.get(i);
                pd = new MSellOut();
                pd.setId(todo.getId());
                pd.setUserid(todo.getUserid());
                pd.setTgl_input(todo.getTgl_input());
                pd.setOffice(todo.getOffice());
                pd.setModel_name(todo.getModel_name());
                pd.setTotal_jual(todo.getTotal_jual());
                pd.setNama(todo.getNama());
                sellOutList.add(pd);
            }
            // Refreshing list view
            adapter = new OverviewPerformanceAdapter(getActivity(), sellOutList);
            list.setAdapter(adapter);
            } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "Data tidak berhasil dimuat", Toast.LENGTH_SHORT).show();
        }
        // The view is returned even when loading failed, so the screen still shows and
        // pull-to-refresh can retry.
        return v;
    }




    @SuppressWarnings("unused")
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
