/*
 * Lists the CountryListBean entries of SelectCityModel as tappable tags, each showing the entry's
 * name and drawn as selected when the entry is checked. setDatas copies entries into a list owned
 * by the adapter and redraws every row. A tap goes to the listener with the entry taken from the
 * view tag and the row's layout position. Nothing here toggles the check flag, so a tap shows only
 * after the listener changes the entry and the rows are bound again.
 */
package com.ralmenix.mapper.ui.select.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralmenix.mapper.R;
import com.ralmenix.mapper.repository.model.select.SelectCityModel;

import java.util.ArrayList;
import java.util.List;

import me.grantland.widget.AutofitTextView;

public class SelectCityAdapter extends RecyclerView.Adapter<SelectCityAdapter.ViewHolder> {
    private Context mContext;
    private List<SelectCityModel.CountryListBean> mDataList;
    private SelectItemListener mSelectItemListener;

    public SelectCityAdapter(Context mContext) {

        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Until setDatas is called the count is zero, so a bind never reads from a null list.
        SelectCityModel.CountryListBean selectCityModel = mDataList.get(position);
        holder.tagView.setText(selectCityModel.getName());
        holder.tagView.setSelected(selectCityModel.isCheck());
        holder.tagView.setTag(selectCityModel);
        holder.tagView.setOnClickListener(view -> {
            if (mSelectItemListener != null) {
                SelectCityModel.CountryListBean data = (SelectCityModel.CountryListBean) view.getTag();
                mSelectItemListener.onSelectItemClick(data, holder.getLayoutPosition());
            }
        });
    }

    /**
     * Rebuilds the list in place: it is created on the first call and cleared and refilled after
     * that, so passing 3 entries after 8 leaves exactly 3. datas must not be null.
     */
    public void setDatas(List<SelectCityModel.CountryListBean> datas) {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        } else {
            mDataList.clear();
        }
        mDataList.addAll(datas);
        notifyDataSetChanged();
    }

    public void setSelectItemListener(SelectItemListener mSelectItemListener) {
        this.mSelectItemListener = mSelectItemListener;
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        AutofitTextView tagView;

        public ViewHolder(View itemView) {
            super(itemView);
            tagView = itemView.findViewById(R.id.tv_attr_tag);
        }
    }

    public interface SelectItemListener {
        void onSelectItemClick(SelectCityModel.CountryListBean commonModel, int position);
    }
}
