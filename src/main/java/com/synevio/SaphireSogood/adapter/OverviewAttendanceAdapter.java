/*
 * Binds each TableAttendance in the list to one inflated event_list_att row, writing its id,
 * office, date, time, status and a sent or unsent label. remove empties the list and tells the
 * RecyclerView that every former row is gone.
 */
package com.synevio.SaphireSogood.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synevio.SaphireSogood.R;
import com.synevio.SaphireSogood.database.TableAttendance;

import java.util.List;

/**
 * RecyclerView adapter over TableAttendance rows, with the layout of OverviewSellOutAdapter. txtId
 * shows the row's id, which the swipe actions read back.
 */
public class OverviewAttendanceAdapter extends RecyclerView.Adapter<OverviewAttendanceAdapter.AttendanceViewHolder> {

	/**
	 * This is the caller's list itself, not a copy, so changes made through it or through remove
	 * are seen on both sides; after changing it directly, callers must notify the adapter.
	 */
	public List<TableAttendance> eventes;


	public OverviewAttendanceAdapter(List<TableAttendance> eventes) {
		this.eventes = eventes;
	}



	protected static class AttendanceViewHolder extends RecyclerView.ViewHolder{
		private TextView txtId, txttgl, txtjam, txtlokasi, txtstatus, txtflag;
		private AttendanceViewHolder(View itemView) {
			super(itemView);
			txtId = itemView.findViewById(R.id.txtId);
			txttgl = itemView.findViewById(R.id.textTanggal);
			txtjam = itemView.findViewById(R.id.textJam);
			txtlokasi = itemView.findViewById(R.id.textLoc);
			txtstatus = itemView.findViewById(R.id.textProd);
			txtflag = itemView.findViewById(R.id.textFlag);
		}
	}


	@NonNull
	@Override
	public AttendanceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.event_list_att, parent, false);
		return new AttendanceViewHolder(layoutView);
	}

	@Override
	public void onBindViewHolder(@NonNull AttendanceViewHolder holder, int position) {
			TableAttendance event = eventes.get(position);

			holder.txtId.setText(event.getId());
			holder.txtlokasi.setText("Office ID "+event.getOffice());
			holder.txttgl.setText(event.getTanggal());
			holder.txtjam.setText(event.getWaktu());
			holder.txtstatus.setText(event.getStatus());

			// A flag of 1 gives the sent-to-server label; 0 or any other value gives the not-sent
			// label.
			if (event.getFlag()==1){
				holder.txtflag.setText("Sudah terkirim ke server");
			}else {
				holder.txtflag.setText("Belum terkirim ke server");
			}

	}


	@Override
	public int getItemCount() {
		return eventes.size();
	}

	public void remove() {
		// The size is read before clear, because afterwards it would be 0. With 5 rows this
		// notifies positions 0 through 4; with an empty list it notifies a range of 0.
		int size = eventes.size();
		eventes.clear();
		this.notifyItemRangeRemoved(0,size);
	}
}
