/*
 * Shows past search entries as rows with one text line each, the entry's search name, and hands a
 * tapped row's model to a listener. The list given to the constructor is kept by reference, so the
 * rows follow whatever the caller puts in that list once the adapter is notified. A tap reaches
 * the listener through the row's view tag rather than the bind position, so a reused row reports
 * the entry it was last bound to.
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
import com.ralmenix.mapper.repository.model.search.HistorySearchModel;

import java.util.List;

public class HistorySearchListAdapter extends RecyclerView.Adapter<HistorySearchListAdapter.ViewHolder> {
    private Context mContext;
    private List<HistorySearchModel> mDataList;
    private OnVillageItemClickListener mOnVillageItemClickListener;

    /**
     * The listener may be null, in which case taps are ignored; a null list is allowed and shows
     * as zero rows.
     */
    public HistorySearchListAdapter(Context mContext, OnVillageItemClickListener onVillageItemClickListener, List<HistorySearchModel> datas) {
        this.mOnVillageItemClickListener = onVillageItemClickListener;
        this.mContext = mContext;
        this.mDataList = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_search, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        HistorySearchModel data = mDataList.get(position);
        holder.searchContent.setText(data.getSearchName());
        // The tag is rewritten on every bind, so when a row is reused for another position its
        // click handler reads the new entry, not the one the row was created for.
        holder.searchItemLayout.setTag(data);

        holder.searchItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HistorySearchModel data = (HistorySearchModel) view.getTag();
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
        // Null counts as empty, so the adapter can be attached before any data exists.
        return mDataList == null ? 0 : mDataList.size();
    }


    public interface OnVillageItemClickListener{
        void onItemClick(HistorySearchModel historySearchModel);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout searchItemLayout;
        TextView searchContent;

        public ViewHolder(View itemView) {
            super(itemView);
            searchItemLayout = itemView.findViewById(R.id.ll_search_item);
            searchContent = itemView.findViewById(R.id.tv_search_content);
        }
    }
}
