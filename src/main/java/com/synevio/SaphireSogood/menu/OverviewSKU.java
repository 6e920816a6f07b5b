/*
 * Shows the stored SKU rows in a vertical RecyclerView. The fragment keeps one list, itemList,
 * hands it to OverviewSkuAdapter, and then fills it from TableTransSKUAdapter.getAllData. Each
 * pull-to-refresh first calls the adapter's remove and then loads again.
 */
package com.synevio.SaphireSogood.menu;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.synevio.SaphireSogood.R;
import com.synevio.SaphireSogood.adapter.OverviewSkuAdapter;
import com.synevio.SaphireSogood.database.TableTransSKU;
import com.synevio.SaphireSogood.database.TableTransSKUAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists every locally stored SKU row with whether it has been sent; pull-to-refresh reloads them.
 */
public class OverviewSKU extends Fragment {
    OverviewSkuAdapter adapter;
    /**
     * The adapter is built over this same list, so loadItems changes what is shown by adding to
     * the list and then notifying the adapter.
     */
    List<TableTransSKU> itemList = new ArrayList<TableTransSKU>();

    public OverviewSKU() {
        // Required empty public constructor
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_view_attend, container, false);
        RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new OverviewSkuAdapter(itemList);
        recyclerView.setAdapter(adapter);
        // Must come after the adapter is assigned, because loadItems calls notifyDataSetChanged on
        // it.
        loadItems();

        final SwipeRefreshLayout dorefresh = (SwipeRefreshLayout) v.findViewById(R.id.swipeRefresh);
        dorefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                adapter.remove();
                loadItems();
                // Safe to stop the spinner at once: getAllData returns its list directly, so the
                // rows are already loaded when this line runs.
                dorefresh.setRefreshing(false);
            }
        });
        return v;
    }

    private void loadItems() {
        List<TableTransSKU> skuList = new TableTransSKUAdapter(getActivity()).getAllData();
        // A null result from getAllData is skipped and leaves the list as it was; the adapter is
        // still notified.
        if (skuList != null) {
            itemList.addAll(skuList);
        }
        adapter.notifyDataSetChanged();
    }
}
