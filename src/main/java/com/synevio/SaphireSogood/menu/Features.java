/*
 * Shows a four-column grid of ten feature tiles, each with a label and an icon, and opens the
 * matching screen when a tile is tapped. RecycleTouchListener watches touches on the grid and
 * passes each recognised tap to a ClickListener with the tile's adapter position. The listener
 * turns that position into an action bar title and a fragment class, then asks the hosting
 * MainActivity to switch to that fragment. The switch cases follow the order of getListItemData,
 * so the two must be changed together.
 */
package com.synevio.SaphireSogood.menu;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.synevio.SaphireSogood.ISHApplication;
import com.synevio.SaphireSogood.MainActivity;
import com.synevio.SaphireSogood.R;
import com.synevio.SaphireSogood.adapter.SolventRecyclerViewAdapter;
import com.synevio.SaphireSogood.utility.ItemObjects;

import java.util.ArrayList;
import java.util.List;

public class Features extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_features, container, false);
        RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.recycler_view);
        // The grid's size does not depend on its adapter contents, so RecyclerView can skip
        // re-measuring when items change.
        recyclerView.setHasFixedSize(true);
        ISHApplication.getInstance().getPrefManager().getUser().getId();
        ISHApplication.getInstance().getPrefManager().getUser().getLevel();
        //GRID LAYOUT MANAGER IS USED HERE
        RecyclerView.LayoutManager layoutManager;
        // Four columns, vertical orientation, not reversed. Ten items fill three rows: 4, 4
        // and 2.
        layoutManager = new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL,false);

        recyclerView.setLayoutManager(layoutManager);
        List<ItemObjects> listdata = getListItemData();
        // Adapter is built from the fixed tile list; list index equals adapter position used in
        // the switch below.
        SolventRecyclerViewAdapter rcAdapter = new SolventRecyclerViewAdapter(getActivity(), listdata);
        recyclerView.setAdapter(rcAdapter);
        recyclerView.
                addOnItemTouchListener(new RecycleTouchListener(getActivity(), recyclerView, new ClickListener() {
                    @Override
                    public void onClick(View view, final  int position) {
                        // getActivity is null while the fragment is detached, and a tap then does
                        // nothing.
                        if (getActivity()!=null){
                            // Casting assumes the host activity is MainActivity; any other host
                            // throws ClassCastException here.
                            ActionBar mActionBar = (( MainActivity )getActivity()).getSupportActionBar();
                            // Position is the tile's index in getListItemData. Example: the third
                            // tile in the second row of four is 4 + 2 = 6, which opens the
                            // sell-out overview. A position of -1, which RecyclerView returns when
                            // it has none, matches no case.
                            switch (position){
                                case 0:
                                    // Every case makes the same four action bar changes: show the
                                    // up arrow, show the title, set the title and hide the custom
                                    // view. Only then does it switch the fragment.
                                    mActionBar.setDisplayHomeAsUpEnabled(true);
                                    mActionBar.setDisplayShowTitleEnabled(true);
                                    mActionBar.setTitle("Competitor Price");
                                    mActionBar.setDisplayShowCustomEnabled(false);
                                    (((MainActivity) getActivity())).switchToFragmentFeatures(CompetitorPrice.class);
                                    break;
                                case 1:
                                    mActionBar.setDisplayHomeAsUpEnabled(true);
                                    mActionBar.setDisplayShowTitleEnabled(true);
                                    mActionBar.setTitle("Competitor Activity");
                                    mActionBar.setDisplayShowCustomEnabled(false);
                                    (((MainActivity) getActivity())).switchToFragmentFeatures(CompertitorActivity.class);
                                    break;
                                case 2:
                                    mActionBar.setDisplayHomeAsUpEnabled(true);
                                    mActionBar.setDisplayShowTitleEnabled(true);
                                    mActionBar.setTitle("Competitor Product");
                                    mActionBar.setDisplayShowCustomEnabled(false);
                                    (((MainActivity) getActivity())).switchToFragmentFeatures(CompertitorProduct.class);
                                    break;
                                case 3:
                                    mActionBar.setDisplayHomeAsUpEnabled(true);
                                    mActionBar.setDisplayShowTitleEnabled(true);
                                    mActionBar.setTitle("Feedback");
                                    mActionBar.setDisplayShowCustomEnabled(false);
                                    (((MainActivity) getActivity())).switchToFragmentFeatures(Feedback.class);
                                    break;
                                case 4:
                                    mActionBar.setDisplayHomeAsUpEnabled(true);
                                    mActionBar.setDisplayShowTitleEnabled(true);
                                    mActionBar.setTitle("Sell Out");
                                    mActionBar.setDisplayShowCustomEnabled(false);
                                    (((MainActivity) getActivity())).switchToFragmentFeatures(SellOut.class);
                                    break;
                                case 5:
                                    mActionBar.setDisplayHomeAsUpEnabled(true);
                                    mActionBar.setDisplayShowTitleEnabled(true);
                                    mActionBar.setTitle("SKU");
                                    mActionBar.setDisplayShowCustomEnabled(false);
                                    (((MainActivity) getActivity())).switchToFragmentFeatures(SKU.class);
                                    break;
                                case 6:
                                    mActionBar.setDisplayHomeAsUpEnabled(true);
                                    mActionBar.setDisplayShowTitleEnabled(true);
                                    mActionBar.setTitle("Overview Sell Out");
                                    mActionBar.setDisplayShowCustomEnabled(false);
                                    (((MainActivity) getActivity())).switchToFragmentFeatures(Overview.class);
                                    break;
                                case 7:
                                    mActionBar.setDisplayHomeAsUpEnabled(true);
                                    mActionBar.setDisplayShowTitleEnabled(true);
                                    mActionBar.setTitle("Overview SKU");
                                    mActionBar.setDisplayShowCustomEnabled(false);
                                    (((MainActivity) getActivity())).switchToFragmentFeatures(OverviewSKU.class);
                                    break;
                                case 8:
                                    mActionBar.setDisplayHomeAsUpEnabled(true);
                                    mActionBar.setDisplayShowTitleEnabled(true);
                                    mActionBar.setTitle("Overview Attendance");
                                    mActionBar.setDisplayShowCustomEnabled(false);
                                    (((MainActivity) getActivity())).switchToFragmentFeatures(OverviewAttendance.class);
                                    break;
                                case 9:
                                    mActionBar.setDisplayHomeAsUpEnabled(true);
                                    mActionBar.setDisplayShowTitleEnabled(true);
                                    // The title here differs from the tile label "Upload All" set
                                    // in getListItemData.
                                    mActionBar.setTitle("Upload Data");
                                    mActionBar.setDisplayShowCustomEnabled(false);
                                    (((MainActivity) getActivity())).switchToFragmentFeatures(UploadAll.class);
                                    break;

                            }
                        }
                    }
                    // Long presses reach this handler, which does nothing.
                    @Override
                    public void onLongClick(View view, int position) {
                    }
                }));
        return view;
    }
    /**
     * Receives a tapped or long-pressed child view together with its adapter position.
     */
    public interface ClickListener {
        void onClick(View view, int position);
        void onLongClick(View view, int position);
    }

    /**
     * Turns raw touch events on the RecyclerView into onClick and onLongClick calls by feeding
     * them through a GestureDetector.
     */
    class RecycleTouchListener implements RecyclerView.OnItemTouchListener{

        private GestureDetector mGestureDetector;
        private ClickListener mClickListener;
        private RecycleTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
            mClickListener = clickListener;
            // The detector decides what counts as a tap or a long press; long presses are
            // delivered from inside it.
            mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener(){
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true makes onTouchEvent report true for the up event of a single
                    // tap, which is what triggers onClick.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // Finds the tile under the press point; a press on empty space has no child
                    // and is ignored.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());

                    if (child != null && clickListener != null){
                        clickListener.onLongClick(child, recyclerView.getChildAdapterPosition(child));
                    }
                    super.onLongPress(e);
                }

            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // Because of the short-circuit order, the detector only sees events that land on a
            // child while a listener is set. Touches over empty space never reach the detector.
            if (child !=null && mClickListener!=null && mGestureDetector.onTouchEvent(e)){
                mClickListener.onClick(child, rv.getChildAdapterPosition(child));
            }
            // Returning false never claims the gesture, so the RecyclerView still scrolls and its
            // children still get every event.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }

    //This method is used to get the List which show our grid items
    private List<ItemObjects> getListItemData() {
        // Index order here defines the positions handled in the click switch, from 0 to 9.
        List<ItemObjects> listViewItems = new ArrayList<ItemObjects>();
        listViewItems.add(new ItemObjects("Competitor Price", R.drawable.competitor));
        listViewItems.add(new ItemObjects("Competitor Activity", R.drawable.outletdata));
        listViewItems.add(new ItemObjects("Competitor Product", R.drawable.promotion));
        listViewItems.add(new ItemObjects("Feedback", R.drawable.feedback));
        listViewItems.add(new ItemObjects("Sell Out", R.drawable.sellout));
        listViewItems.add(new ItemObjects("SKU", R.drawable.sku));
        listViewItems.add(new ItemObjects("Overview Sell Out", R.drawable.sellout_view));
        listViewItems.add(new ItemObjects("Overview SKU", R.drawable.sku_view));
        listViewItems.add(new ItemObjects("Overview Attendance", R.drawable.overview));
        listViewItems.add(new ItemObjects("Upload All", R.drawable.upload_all));
        return listViewItems;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Contract for a host activity that wants to receive a Uri from this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
