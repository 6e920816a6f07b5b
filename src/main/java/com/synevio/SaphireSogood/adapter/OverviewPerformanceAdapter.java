/*
 * Feeds a list view with one row per sell-out record, showing the user, input date, office, model
 * name, sales total and buyer name of each MSellOut. The adapter keeps the list handed to its
 * constructor without copying it. updateData and remove therefore change the caller's list in
 * place and then tell the view to redraw. getCount, getItem and getView all index that same list,
 * so valid positions run from zero to its size minus one.
 */
package com.synevio.SaphireSogood.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.synevio.SaphireSogood.ISHApplication;
import com.synevio.SaphireSogood.R;
import com.synevio.SaphireSogood.database.MSellOut;
import com.synevio.SaphireSogood.database.TableTransSellOut;
import com.synevio.SaphireSogood.database.TableTransSellOutAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class OverviewPerformanceAdapter extends BaseAdapter {
	private Activity activity;
	private AlertDialog dialog;
	private LayoutInflater inflater;
	MSellOut sellOut;
	int position;
	public static ArrayList<Boolean> itemChecked1;
	List<MSellOut> eventes;
	/**
	 * Read once when the adapter is built and not refreshed if the stored user changes later.
	 */
	String userId = ISHApplication.getInstance().getPrefManager().getUser().getId();
	ImageView image;

	Button edit;
	TextView txttgl, txtlokasi, txtagent, txtproduk,txtjual,txtpembeli;
	SharedPreferences pref;
	TableTransSellOutAdapter sellOutAdapter;
	private TableTransSellOutAdapter mOfficeAdapter;
	private List<TableTransSellOut> listOffice;
	int checked = 0, check = 0;

	private List<TableTransSellOut> list = new ArrayList<>();

	public OverviewPerformanceAdapter(Activity activity, List<MSellOut> eventes) {
		this.activity = activity;
		this.eventes = eventes;

	}

	@Override
	public int getCount() {
		return eventes.size();
	}

	@Override
	public Object getItem(int location) {
		return eventes.get(location);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as its id, so an id can point to a different record after
		// updateData.
		return position;
	}

	/**
	 * Replaces the contents in place. The argument must be a different object from the backing
	 * list, because clearing first would otherwise empty both before the copy.
	 */
	public void updateData(ArrayList<MSellOut> list) {
		eventes.clear();
		eventes.addAll(list);
		notifyDataSetChanged();
	}
	/**
	 * Empties the backing list, which is also the caller's list, so getCount returns zero until
	 * updateData refills it.
	 */
	public void remove() {
		eventes.clear();
		notifyDataSetChanged();
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflating with a null parent drops the layout parameters declared on the row layout's
		// root element.
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row view is inflated on every call
		convertView = inflater.inflate(R.layout.event_list, null);

		txtagent= (TextView) convertView.findViewById(R.id.textUserid);
		txttgl = (TextView) convertView.findViewById(R.id.textTanggal);
		txtlokasi = (TextView) convertView.findViewById(R.id.textLoc);
		txtproduk = (TextView) convertView.findViewById(R.id.textProd);
		txtjual = (TextView) convertView.findViewById(R.id.textJual);
		txtpembeli = (TextView) convertView.findViewById(R.id.textPembeli);

		// sellOut and the text fields are overwritten on every call, so they only ever hold the last
		// row bound.
		sellOut = eventes.get(position);
		txtagent.setText(sellOut.getUserid());
		// String.valueOf turns the date into text, so a null reference shows as the word null
		// rather than failing.
		txttgl.setText(String.valueOf(sellOut.getTgl_input()));
		txtlokasi.setText(sellOut.getOffice());
		txtproduk.setText(sellOut.getModel_name());
		// The total goes through String.valueOf for the same reason, which turns it into display
		// text.
		txtjual.setText(String.valueOf(sellOut.getTotal_jual()));
		txtpembeli.setText(sellOut.getNama());

		return convertView;
	}

	private void salesref() {

	}
	private String generateId() {
		SimpleDateFormat date = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss.SSS");
		String sdate = date.format(new Date());
		String t = sdate.substring(2, 4);
		String t1 = sdate.substring(5, 7);
		String t2 = sdate.substring(8, 10);
		String h = sdate.substring(11, 13);
		String hh = sdate.substring(14, 16);
		String ss = sdate.substring(17, 19);
		Random r = new Random();
		int i1 = r.nextInt(15) + 65;
		String no = ISHApplication.getInstance().getPrefManager().getUser().getId();

		// userId_yyMMddHHmmss followed by a random number
		no = no + "_" + t + t1 + t2 + h + hh + ss +String.valueOf(i1);
		return no;
	}
}
