/*
 * Binds SKU transaction records to a RecyclerView using the same row layout and view ids as the
 * sell-out list. Each row shows the record's id, office, input date, product id and model name,
 * plus whether it has been sent to the server. Each holder looks up its text views once per
 * inflated row, and binding reads one record per position from the constructor's list, which is
 * kept, not copied.
 */
package com.synevio.SaphireSogood.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synevio.SaphireSogood.R;
import com.synevio.SaphireSogood.database.TableTransSKU;

import java.util.List;

public class OverviewSkuAdapter extends RecyclerView.Adapter<OverviewSkuAdapter.SkuViewHolder> {

	public List<TableTransSKU> eventes;


	public OverviewSkuAdapter(List<TableTransSKU> eventes) {
		this.eventes = eventes;
	}



	protected static class SkuViewHolder extends RecyclerView.ViewHolder{
		private TextView txtId, txttgl, txtjam, txtlokasi, txtproduk, txtflag;
		private SkuViewHolder(View itemView) {
			super(itemView);
			txtId = itemView.findViewById(R.id.txtId);
			txttgl = itemView.findViewById(R.id.textTanggal);
			txtjam = itemView.findViewById(R.id.textJam);
			txtlokasi = itemView.findViewById(R.id.textLoc);
			txtproduk = itemView.findViewById(R.id.textProd);
			txtflag = itemView.findViewById(R.id.textFlag);
		}
	}


	@NonNull
	@Override
	public OverviewSkuAdapter.SkuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.event_list_att, parent, false);
		return new OverviewSkuAdapter.SkuViewHolder(layoutView);
	}

	@Override
	public void onBindViewHolder(@NonNull OverviewSkuAdapter.SkuViewHolder holder, int position) {
			TableTransSKU event = eventes.get(position);

			String unixId = String.valueOf(event.getUnixId());
			// String.valueOf makes a null model name appear as the text null instead of leaving
			// the product view blank.
			String modelName = String.valueOf(event.getModel_name());
			int flag = event.getFlag();


			holder.txtId.setText(unixId);

			String lokasi = "Office ID "+event.getOffice();
			holder.txtlokasi.setText(lokasi);

			String tgl = String.valueOf(event.getTgl_input());
			holder.txttgl.setText(tgl);

			// The view found by the time id shows the product id, and the product view below shows
			// the model name.
			holder.txtjam.setText(event.getId_product());



			holder.txtproduk.setText(modelName);

			// Only a flag of exactly 1 shows the "sent to server" text; any other value shows "not
			// yet sent".
			if (flag==1){
				holder.txtflag.setText("Sudah terkirim ke server");
			}else {
				holder.txtflag.setText("Belum terkirim ke server");
			}

		// Logs the model name at error level on every bind, including each rebind while scrolling.
		Log.e("adapter", modelName);

	}


	@Override
	public int getItemCount() {
		return eventes.size();
	}

	/**
	 * The size is read before clear() so the view is told how many rows, starting at 0, were
	 * removed.
	 */
	public void remove() {
		int size = eventes.size();
		eventes.clear();
		this.notifyItemRangeRemoved(0,size);
	}
}
