/*
 * Shows a list of DataBean rows where type 0 draws a section title and any other type draws a
 * tappable tag with the bean's name and selected state. Taps only report the tapped layout
 * position to the listener, and the adapter changes no bean itself. setData takes the caller's
 * list by reference without notifying, so the rows redraw only once the adapter is notified.
 */
package com.ralmenix.mapper.ui.select.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralmenix.mapper.R;

import java.util.ArrayList;

import me.grantland.widget.AutofitTextView;

public class StatisticsDataAdapter extends RecyclerView.Adapter {
    private final int TITLE_TYPE = 0;
    private ArrayList<DataBean> data;
    private SelectItemListener mSelectItemListener;

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only TITLE_TYPE is tested, so the default type of 1 and any other value become tag rows.
        return viewType == TITLE_TYPE ? new TitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_data_title, parent, false))
                : new FilterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_data, parent, false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Holders are told apart by class, which matches the type chosen in onCreateViewHolder.
        if (holder instanceof TitleHolder) {
            ((TitleHolder) holder).tv_title.setText(data.get(position).name);
        } else {
            ((FilterHolder) holder).atv_filter.setText(data.get(position).name);
            ((FilterHolder) holder).atv_filter.setSelected(data.get(position).isSelect);
            ((FilterHolder) holder).atv_filter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mSelectItemListener != null) {
                        // Tag taps here always report isSelect as true. The position is read at
                        // tap time.
                        mSelectItemListener.onSelectItemClick(holder.getLayoutPosition(), true);
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // data must be set before the view asks for types; the bean's type field is used as the
        // view type unchanged.
        return data.get(position).type;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setSelectItemListener(SelectItemListener mSelectItemListener) {
        this.mSelectItemListener = mSelectItemListener;
    }

    public interface SelectItemListener {
        void onSelectItemClick(int position, boolean isSelect);
    }

    /**
     * One row of the data list. type defaults to 1, so a new bean shows as a tag unless set to 0.
     * name is the shown text and isSelect sets the tag's selected look.
     */
    public static class DataBean {
        public String name;
        public boolean isSelect;
        public int type = 1;
        public int titlePosition;
        public String code;
        public String parentCode;
        public int from;
        public int to;
        public int cleanTitle = -1;
        public boolean cleanOtherFilter = false;
    }

    static class TitleHolder extends RecyclerView.ViewHolder {

        private TextView tv_title;

        public TitleHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.title);
        }
    }

    static class FilterHolder extends RecyclerView.ViewHolder {

        private AutofitTextView atv_filter;

        public FilterHolder(View itemView) {
            super(itemView);
            atv_filter = itemView.findViewById(R.id.tv_attr_tag);
        }
    }
}
