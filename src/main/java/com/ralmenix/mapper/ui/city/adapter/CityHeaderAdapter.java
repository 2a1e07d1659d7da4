/*
 * RecyclerView adapter that stores a context, the city model list passed to its constructor and an
 * optional listener for clicks on a city's location. Its holder class looks up a single title text
 * view from the item view.
 */
package com.ralmenix.mapper.ui.city.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralmenix.mapper.R;
import com.ralmenix.mapper.repository.model.city.CityModel;

import java.util.List;

public class CityHeaderAdapter extends RecyclerView.Adapter {

    private final static int TYPE = 1;

    /**
     * Callback for a click on a city's location; it receives the city model involved.
     */
    public interface CityLoactionListener {
        void onCityLocationClick(CityModel cityModel);
    }

    private Context mContext;
    private List<CityModel> mDataList;

    /**
     * Stays null until setCityLoactionListener is called.
     */
    private CityLoactionListener mCityLoactionListener;

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show
     * through this field.
     */
    public CityHeaderAdapter(Context context, String headerViewTitle, String headerTitleContent,List<CityModel> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
    }

    public void setCityLoactionListener(CityLoactionListener cityLoactionListener){
        this.mCityLoactionListener = cityLoactionListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    private class CityHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView cityTitle;
        public CityHeaderViewHolder(View itemView) {
            super(itemView);

            cityTitle = itemView.findViewById(R.id.item_header_city_dw);

        }



    }
}
