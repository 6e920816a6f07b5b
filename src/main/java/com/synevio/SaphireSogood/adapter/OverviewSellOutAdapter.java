/*
 * Binds sell-out transaction records to a RecyclerView, one row per TableTransSellOut, showing its
 * id, office, input date, product id, sales total and whether it has been sent to the server. Each
 * holder looks up its six text views once when its row is inflated, so binding only sets text. The
 * list given to the constructor is kept as the public backing list, not copied.
 */
package com.synevio.SaphireSogood.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synevio.SaphireSogood.R;
import com.synevio.SaphireSogood.database.TableTransSellOut;

import java.util.List;

public class OverviewSellOutAdapter extends RecyclerView.Adapter<OverviewSellOutAdapter.SelloutViewHolder> {

	public List<TableTransSellOut> eventes;


	public OverviewSellOutAdapter(List<TableTransSellOut> eventes) {
		this.eventes = eventes;
	}



	protected static class SelloutViewHolder extends RecyclerView.ViewHolder{
		private TextView txtId, txttgl, txtjam, txtlokasi, txtproduk, txtflag;
		private SelloutViewHolder(View itemView) {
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
	public SelloutViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.event_list_att, parent, false);
		return new SelloutViewHolder(layoutView);
	}

	@Override
	public void onBindViewHolder(@NonNull SelloutViewHolder holder, int position) {
			TableTransSellOut event = eventes.get(position);

			String unixId = String.valueOf(event.getUnixId());
			String jumlah = String.valueOf(event.getTotal_jual());
			int flag = event.getFlag();


			holder.txtId.setText(unixId);

			String lokasi = "Office ID "+event.getOffice();
			holder.txtlokasi.setText(lokasi);

			String tgl = String.valueOf(event.getTgl_input());
			holder.txttgl.setText(tgl);

			// The view found by the time id shows the product id, and the product view below shows
			// the sales total.
			holder.txtjam.setText(event.getId_product());



			holder.txtproduk.setText(jumlah);

			// Only a flag of exactly 1 shows the "sent to server" text; 0 and any other value show
			// "not yet sent".
			if (flag==1){
				holder.txtflag.setText("Sudah terkirim ke server");
			}else {
				holder.txtflag.setText("Belum terkirim ke server");
			}

	}


	@Override
	public int getItemCount() {
		return eventes.size();
	}

	/**
	 * The size is taken before clearing because notifyItemRangeRemoved needs the number of removed
	 * rows. After clear() it would be zero and no removal would be reported.
	 */
	public void remove() {
		int size = eventes.size();
		eventes.clear();
		this.notifyItemRangeRemoved(0,size);
	}
}
