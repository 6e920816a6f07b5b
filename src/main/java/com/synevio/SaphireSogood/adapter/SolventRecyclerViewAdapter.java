/*
 * Inflates one solvent_list cell per ItemObjects entry and fills it with that entry's name and
 * drawable resource. The item count is the list's size, so the grid shows exactly the list given
 * to the constructor.
 */
package com.synevio.SaphireSogood.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.synevio.SaphireSogood.R;
import com.synevio.SaphireSogood.utility.ItemObjects;

import java.util.List;

/**
 * The items of the Features grid, each a picture over its label.
 */
public class SolventRecyclerViewAdapter extends RecyclerView.Adapter<SolventViewHolders> {

	private List<ItemObjects> itemList;
	private Context context;

	public SolventRecyclerViewAdapter(Context context, List<ItemObjects> itemList) {
		this.itemList = itemList;
		this.context = context;
	}

	@NonNull
	@Override
	public SolventViewHolders onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// Inflates with the context stored by the constructor rather than the parent's, with
		// attachToRoot false because the RecyclerView attaches the view itself.
		View layoutView = LayoutInflater.from(context).inflate(R.layout.solvent_list, parent, false);
		return new SolventViewHolders(layoutView);
	}

	@Override
	public void onBindViewHolder(@NonNull SolventViewHolders holder, int position) {
		holder.countryName.setText(itemList.get(position).getName());
		holder.countryPhoto.setImageResource(itemList.get(position).getPhoto());
	}

	@Override
	public int getItemCount() {
		return itemList.size();
	}
}
