/*
 * Shows a list of city rows in a RecyclerView and picks each row's layout from whether that city's
 * code is empty. The caller supplies the list through setDatas and may add a click listener. Rows
 * with a non-empty city code report clicks with their position and model, while rows with an empty
 * code only display a name.
 */
package com.ralmenix.mapper.ui.city.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralmenix.mapper.R;
import com.ralmenix.mapper.repository.model.city.CityModel;

import java.util.List;

public class ContactAdapter extends RecyclerView.Adapter {

    private List<CityModel> list;


    private static final int TYPE_TITLE = 0;
    private static final int TYPE_NAME = 1;


    private CityItemClickListener cityItemClickListener;

    public interface CityItemClickListener{

        void ItemClick(int position, CityModel item);


    }


    /**
     * Holds the caller's own list and redraws every row; passing null shows an empty list because
     * getItemCount then reports zero.
     */
    public void setDatas(List<CityModel> list) {

        this.list = list;

        notifyDataSetChanged();
    }

    public void setItemClickListener(CityItemClickListener cityItemClickListener){
         this.cityItemClickListener = cityItemClickListener;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0, an empty city code, inflates item_city into a ContentVH; every other type falls
        // through to item_index_city and an IndexVH.
        if (viewType == TYPE_TITLE) {

            return new ContentVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city, parent, false));
        }

        return new IndexVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index_city, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The holder's class, not the view type, decides which text view receives the city name.
        if (holder instanceof IndexVH) {
            ((IndexVH) holder).indexView.setText(list.get(position).getCityName());
        } else if (holder instanceof ContentVH) {
            ((ContentVH) holder).nameView.setText(list.get(position).getCityName());
        }
    }

    @Override
    public int getItemCount() {

        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {

        // A model whose city code is null or empty yields TYPE_TITLE, and one with any non-empty
        // code yields TYPE_NAME.
        return TextUtils.isEmpty(list.get(position).getCityCode()) ? TYPE_TITLE : TYPE_NAME;
    }

    private class ContentVH extends RecyclerView.ViewHolder {
        TextView nameView;
        public ContentVH(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.tv_name);
        }
    }

    private class IndexVH extends RecyclerView.ViewHolder {
        TextView indexView;
        public IndexVH(View itemView) {
            super(itemView);
            indexView = itemView.findViewById(R.id.tv_index);


            // Only index rows get a click handler; it reads the holder's current adapter position
            // so the reported model matches the row even after the list has changed.
            indexView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(cityItemClickListener!=null){
                        cityItemClickListener.ItemClick(getAdapterPosition(), list.get(getAdapterPosition()));
                    }
                }
            });

        }
    }
}
