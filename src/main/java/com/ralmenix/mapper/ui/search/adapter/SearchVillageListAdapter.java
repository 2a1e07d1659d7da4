/*
 * Lists village search results as rows showing an area name and an address, and hands the tapped
 * result to a listener. Results can be replaced with setDatas or appended with addDatas. When the
 * constructor got a non-null list, both change that same list, and both redraw every row
 * afterwards. As in the history list, the tapped model is read back from the row's view tag, which
 * each bind overwrites.
 */
package com.ralmenix.mapper.ui.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmenix.mapper.R;
import com.ralmenix.mapper.repository.model.search.SearchVillageModel;

import java.util.ArrayList;
import java.util.List;

public class SearchVillageListAdapter extends RecyclerView.Adapter<SearchVillageListAdapter.ViewHolder> {
    private Context mContext;
    private List<SearchVillageModel> mDataList;
    private OnVillageItemClickListener mOnVillageItemClickListener;

    public SearchVillageListAdapter(Context mContext, OnVillageItemClickListener onVillageItemClickListener, List<SearchVillageModel> datas) {
        this.mOnVillageItemClickListener = onVillageItemClickListener;
        this.mContext = mContext;
        this.mDataList = datas;
    }

    /**
     * Replaces the shown results. A list given to the constructor is cleared and refilled in
     * place, so the caller's list changes too; without one, a fresh list is created. datas must
     * not be null, since addAll on null throws.
     */
    public void setDatas(List<SearchVillageModel> datas) {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        } else {
            mDataList.clear();
        }
        mDataList.addAll(datas);
        this.notifyDataSetChanged();
    }

    /**
     * Appends to the end, for example 20 shown plus 20 added gives 40 rows. Existing items are
     * kept and the whole set is redrawn rather than only the new range.
     */
    public void addDatas(List<SearchVillageModel> datas) {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        mDataList.addAll(datas);
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        SearchVillageModel data = mDataList.get(position);
        holder.villageName.setText(data.getAreaName());
        holder.villageAddress.setText(data.getAddress());
        // The tag is reset on each bind so a reused row reports the result it currently shows.
        holder.searchItemLayout.setTag(data);

        holder.searchItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchVillageModel data = (SearchVillageModel) view.getTag();
                if (data != null) {
                    if (mOnVillageItemClickListener != null) {
                        mOnVillageItemClickListener.onItemClick(data);
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }


    public interface OnVillageItemClickListener{
        void onItemClick(SearchVillageModel searchVillageModel);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout searchItemLayout;
        TextView villageName;
        TextView villageAddress;

        public ViewHolder(View itemView) {
            super(itemView);
            searchItemLayout = itemView.findViewById(R.id.ll_search_item);
            villageName = itemView.findViewById(R.id.tv_village_name);
            villageAddress = itemView.findViewById(R.id.tv_village_address);
        }
    }
}
