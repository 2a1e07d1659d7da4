/*
 * Shows selectable tags, each with a model's name and drawn as selected when the model is checked,
 * and passes taps to a listener with the model and its row position. The adapter holds its own
 * copy of the items, filled by setData. Toggling the check state is left to the listener, so a
 * tag's look changes only when the data is bound again.
 */
package com.ralmenix.mapper.ui.select.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralmenix.mapper.R;
import com.ralmenix.mapper.repository.model.select.SelectCommonModel;

import java.util.ArrayList;
import java.util.List;

import me.grantland.widget.AutofitTextView;

public class SelectBaseAdapter extends RecyclerView.Adapter<SelectBaseAdapter.ViewHolder> {
    private Context mContext;
    private List<SelectCommonModel> mDataList;
    private SelectItemListener mSelectItemListener;

    public SelectBaseAdapter(Context mContext) {

        this.mContext = mContext;
    }

    /**
     * The first call creates the adapter's own list and later calls clear and refill it, so the
     * caller's list is never held. For example, passing 5 models shows 5 tags even if the caller
     * later empties its list. datas must not be null.
     */
    public void setData(List<SelectCommonModel> datas) {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        } else {
            mDataList.clear();
        }
        mDataList.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SelectCommonModel selectCommonModel = mDataList.get(position);
        holder.tagView.setText(selectCommonModel.getName());
        holder.tagView.setSelected(selectCommonModel.isCheck());
        holder.tagView.setTag(selectCommonModel);
        holder.tagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSelectItemListener != null) {
                    SelectCommonModel data = (SelectCommonModel) view.getTag();
                    // The model comes from the view tag set in the same bind, and the position is
                    // the layout position at tap time, so a reused tag reports what it currently
                    // shows.
                    mSelectItemListener.onSelectItemClick(data, holder.getLayoutPosition());
                }
            }
        });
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
        void onSelectItemClick(SelectCommonModel commonModel, int position);
    }
}
