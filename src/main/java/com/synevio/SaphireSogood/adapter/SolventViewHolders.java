/*
 * Holds the name text view and photo image view of one RecyclerView item, looked up once when the
 * holder is created. It registers itself as the click listener of the whole item view, so a tap
 * anywhere on the item reaches onClick.
 */
package com.synevio.SaphireSogood.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.synevio.SaphireSogood.R;

public class SolventViewHolders extends RecyclerView.ViewHolder implements View.OnClickListener{

    public TextView countryName;
    public ImageView countryPhoto;

    public SolventViewHolders(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);

        countryName = (TextView)itemView.findViewById(R.id.country_name);
        countryPhoto = (ImageView)itemView.findViewById(R.id.country_photo);
    }

    @Override
    public void onClick(View view) {
    }
}
