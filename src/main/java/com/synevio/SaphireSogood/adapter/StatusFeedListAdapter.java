/*
 * Shows a list of strings, one text view per row, that can be narrowed by a case-insensitive
 * substring filter. originalData holds the full list and filteredData holds the one shown. Both
 * start as the same list passed to the constructor, and getCount, getItem and getView read only
 * filteredData. ItemFilter builds a new list from originalData in performFiltering, which Filter
 * runs off the UI thread. publishResults then swaps that list into filteredData, so filtering
 * never modifies the original list.
 */
package com.synevio.SaphireSogood.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.synevio.SaphireSogood.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for a list of strings. Implements Filterable in order to enable
 * filtering of the list based on a constraint.
 */
public class StatusFeedListAdapter extends BaseAdapter implements Filterable{

	private LayoutInflater mInflater;

	private List<String> originalData = null;
	private List<String> filteredData = null;
	private ItemFilter mFilter = new ItemFilter();
 
	public StatusFeedListAdapter(Context context, List<String> datas) {
		 filteredData = datas ;
		 originalData = datas;
		mInflater = LayoutInflater.from(context);
		
	}

	public int getCount() {
		return filteredData.size();
	}

	public Object getItem(int position) {
		return filteredData.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	static class ViewHolder {
		TextView text;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// A row is inflated and given a holder tag only when no recycled view is offered.
		// Otherwise the tagged holder spares a second findViewById.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.office_list_item, null);
			holder = new ViewHolder();

 
			holder.text = (TextView) convertView.findViewById(R.id.office);
			
			convertView.setTag(holder);
		} else { 
			holder = (ViewHolder) convertView.getTag();
		}
 
		holder.text.setText(filteredData.get(position)); 
 
		return convertView;
	}

	public Filter getFilter() { // Return Filter
		return mFilter;
	}
	/**
	 * Returns the list being shown: the constructor's list until the first filter result, and a
	 * new ArrayList after that.
	 */
	public List<String> getFilterData() {
		return filteredData;
	}
	
	// Case-insensitive substring filter over the original data
	private class ItemFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {

			// The constraint must not be null, since toString is called on it. An empty constraint
			// matches every string, because every string contains the empty string.
			String filterString = constraint.toString().toLowerCase();

			FilterResults results = new FilterResults();

			final List<String> list = originalData;

			int count = list.size();
			// Sized to the full count because at most every string can match.
			final ArrayList<String> nlist = new ArrayList<String>(count);

			String filterableString;

			for (int i = 0; i < count; i++) {
				filterableString = list.get(i);
				
				// Both sides are lower-cased, so the constraint "ab" matches "CAB". Elements must
				// not be null.
				if (filterableString.toLowerCase().contains(filterString))
					nlist.add(filterableString);

			}
			results.values = nlist;
			results.count = nlist.size();

			return results;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {

			// Runs on the UI thread. Once filteredData points at the new list,
			// notifyDataSetChanged makes the view re-read getCount and getItem from it.
			filteredData = (ArrayList<String>) results.values;

			notifyDataSetChanged();
		}
	}
}
