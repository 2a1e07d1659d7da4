/*
 * Shows suggestion entries as rows of name and address and reports which one was tapped. setData
 * swaps in a new list and redraws every row. Each view holder sets its row's click handler once;
 * that handler looks up the entry at the holder's current position and passes it to the listener
 * given to setItemClickListener.
 */
package com.ralmenix.mapper.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult.SuggestionInfo;
import com.ralmenix.mapper.R;

import java.util.List;

public class SearchSuggestionAdapter extends RecyclerView.Adapter {
    private List<SuggestionInfo> suggestions;
    private OnSuggestionItemClickListener mOnSuggestionItemClickListener;

    /**
     * The list is stored as given, not copied, so later changes to it appear only after another
     * setData or notify call.
     */
    public void setData(List<SuggestionInfo> suggestions) {
        this.suggestions = suggestions;
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnSuggestionItemClickListener listener) {
        mOnSuggestionItemClickListener = listener;
    }

    public interface OnSuggestionItemClickListener {
        void onItemClick(SuggestionInfo suggestionInfo);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result, parent, false));
    }

    /**
     * key fills the name line and address fills the address line; positions are bounded by
     * getItemCount, so they fall inside the current list.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).tvVillageName.setText(suggestions.get(position).key);
        ((ViewHolder) holder).tvVillageAddress.setText(suggestions.get(position).address);
    }

    @Override
    public int getItemCount() {
        // Before setData is called, or after it receives null, the list shows zero rows.
        return suggestions == null ? 0 : suggestions.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llSearchItem;
        TextView tvVillageName;
        TextView tvVillageAddress;

        public ViewHolder(View itemView) {
            super(itemView);
            llSearchItem = itemView.findViewById(R.id.ll_search_item);
            tvVillageName = itemView.findViewById(R.id.tv_village_name);
            tvVillageAddress = itemView.findViewById(R.id.tv_village_address);
            llSearchItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener the tap is ignored; the position is read at click time,
                    // so it reflects where the row sits after data changes.
                    if (mOnSuggestionItemClickListener != null) {
                        mOnSuggestionItemClickListener.onItemClick(suggestions.get(getAdapterPosition()));
                    }
                }
            });
        }
    }
}
