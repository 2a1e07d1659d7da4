/*
 * RecyclerView adapter that shows each DataBean as one tile with two text views: the label comes
 * from the part of the bean's name before its first newline, and the total comes from the part
 * after it. The list is handed in through setData. Until it is set, the adapter reports zero
 * items.
 */
package com.ralmenix.mapper.ui.statisticsdata.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralmenix.mapper.R;
import com.ralmenix.mapper.ui.select.adapter.StatisticsDataAdapter;

import java.util.ArrayList;

import me.grantland.widget.AutofitTextView;

public class StatisticsAreaDataAdapter extends RecyclerView.Adapter{

    private ArrayList<StatisticsDataAdapter.DataBean> data;

    /**
     * Keeps the caller's list reference and sends no change notification, so the caller decides
     * when the RecyclerView redraws.
     */
    public void setData(ArrayList<StatisticsDataAdapter.DataBean> datas) {
        this.data = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //设置子布局，就是（可滚动筛选选项的）数据展示区的子布局
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        return new FilterHolder(layoutInflater.inflate(R.layout.item_data_area, parent, false));
    }

    /**
     * The name must contain a newline. For "East\n12" the tile shows "East" and "12". A name with
     * no newline splits into one element, and index 1 then throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //数据展示区数据填充：name 的第一行为名称，第二行为总数
        ((FilterHolder)holder).atv_filter.setText(data.get(position).name.split("\n")[0]);
        ((FilterHolder)holder).atv_total.setText(data.get(position).name.split("\n")[1]);
    }

    /**
     * 判断 viewholder 的类型
     */
    @Override
    public int getItemViewType(int position) {
        // The bean's type is reported as the view type, but onCreateViewHolder ignores viewType
        // and inflates the same layout for every type.
        return data.get(position).type;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView can query the adapter before setData is
        // called.
        return data==null?0:data.size();
    }

    static class FilterHolder extends RecyclerView.ViewHolder{

        private AutofitTextView atv_filter,atv_total;

        public FilterHolder(View itemView) {
            super(itemView);
            atv_filter = itemView.findViewById(R.id.tv_attr_tag);
            atv_total = itemView.findViewById(R.id.tv_attr_tag_total);
        }
    }
}
