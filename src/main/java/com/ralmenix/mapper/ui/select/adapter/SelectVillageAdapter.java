/*
 * Lists VillageConditionModel entries as tappable tags that show each entry's area category name
 * and are drawn as selected when the entry is checked. setDatas copies the entries into a list
 * owned by the adapter and redraws all rows. A tap hands the listener the entry stored in the view
 * tag and the row's layout position. Check state is never changed here, so a tap shows only after
 * the listener updates the entry and the rows are bound again.
 */
package com.ralmenix.mapper.ui.select.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralmenix.mapper.R;
import com.ralmenix.mapper.repository.model.select.VillageConditionModel;

import java.util.ArrayList;
import java.util.List;

import me.grantland.widget.AutofitTextView;

public class SelectVillageAdapter extends RecyclerView.Adapter<SelectVillageAdapter.ViewHolder> {
    private Context mContext;
    private List<VillageConditionModel> mDataList;
    private SelectItemListener mSelectItemListener;


    public SelectVillageAdapter(Context mContext) {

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

        VillageConditionModel villageConditionModel = mDataList.get(position);
        holder.tagView.setText(villageConditionModel.getAreaCategoryName());
        holder.tagView.setSelected(villageConditionModel.isCheck());
        holder.tagView.setTag(villageConditionModel);
        // The lambda reads the tag and the position at tap time, so a reused tag reports the entry
        // it currently shows.
        holder.tagView.setOnClickListener(view -> {
            if (mSelectItemListener != null) {
                VillageConditionModel data = (VillageConditionModel) view.getTag();
                mSelectItemListener.onSelectItemClick(data, holder.getLayoutPosition());
            }
        });
    }

    /**
     * Keeps one adapter-owned list that is cleared and refilled on each call. For example, 4
     * entries after 10 leaves 4 rows. A null argument fails in addAll.
     */
    public void setDatas(List<VillageConditionModel> datas) {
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
        void onSelectItemClick(VillageConditionModel commonModel, int position);
    }
}
