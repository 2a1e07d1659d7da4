/*
 * Holds village rows for a RecyclerView, binds each row's name, location, counts and image into an
 * inflated item layout, and reports taps to the listener given at construction. Data arrives
 * through setDatas, which replaces the list, or addDatas, which appends to it. Both create the
 * list on first use and redraw with notifyDataSetChanged, and until either is called getItemCount
 * returns 0.
 */
package com.ralmenix.mapper.ui.village.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralmenix.mapper.R;
import com.ralmenix.mapper.repository.model.village.VillageListModel;
import com.ralmenix.mapper.utils.StringUtils;
import com.ralmenix.mapper.utils.Validate;
import com.ralmenix.mapper.utils.image.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 小区列表适配器
 */

public class VillageListAdapter extends RecyclerView.Adapter<VillageListAdapter.ViewHolder> {
    /**
     * Null until setDatas or addDatas first runs; getItemCount treats null as empty.
     */
    private List<VillageListModel> mDataList;
    private OnVillageItemClickListener mOnClickListener;
    private Context mContext;

    public VillageListAdapter(Context context, OnVillageItemClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
        this.mContext = context;
    }

    /**
     * 刷新数据
     */
    public void setDatas(List<VillageListModel> dataList) {
        // The first call creates the list and later calls clear that same list, so the caller's
        // elements are copied in rather than the caller's list being kept.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        } else {
            mDataList.clear();
        }
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * 上拉加载更多
     */
    public void addDatas(List<VillageListModel> dataList) {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        mDataList.addAll(dataList);
        // The whole data set is marked changed rather than just the appended range, so every
        // visible row rebinds.
        notifyDataSetChanged();
    }

    @Override
    public VillageListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to its parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_village_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VillageListAdapter.ViewHolder holder, int position) {
        final VillageListModel listModel = mDataList.get(position);
        holder.nameText.setText(StringUtils.isEmptyInit(listModel.getAreaName()));
        // City and country are joined by a single space.
        holder.locationText.setText(StringUtils.isEmptyInit(listModel.getCityName()) + " " + StringUtils.isEmptyInit(listModel.getCountryName()));
        holder.mediaCountText.setText("媒体终端数量：" + StringUtils.isEmptyInitZero(listModel.getMediaEndpointNum()));
        holder.doorGuardText.setText("门禁卡数：" + StringUtils.isEmptyInitZero(listModel.getOauthCardNum()));
        ImageUtils.loadImageWhitBox(mContext, listModel.getImageAddr(), holder.villageImage);
        // A new listener is set on every bind and replaces the one from the row's previous
        // binding.
        holder.itemLayout.setOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    // The position is read again at click time because rows can move after
                    // binding. The size check skips stale taps, e.g. position 10 when only 10
                    // items remain.
                    int position = holder.getLayoutPosition();
                    if (!Validate.isEmptyOrNullList(mDataList) && mDataList.size() > position) {
                        VillageListModel msgParam = mDataList.get(position);
                        if (msgParam != null)
                            mOnClickListener.onItemClick(msgParam);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    public interface OnVillageItemClickListener {
        void onItemClick(VillageListModel msg);
    }

    /**
     * Looks up the row's child views once, so binding does not repeat findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView villageImage;
        TextView nameText;
        TextView locationText;
        TextView mediaCountText;
        TextView doorGuardText;
        RelativeLayout itemLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            villageImage = itemView.findViewById(R.id.iv_village_img);
            nameText = itemView.findViewById(R.id.tv_village_name);
            locationText = itemView.findViewById(R.id.tv_village_location);
            mediaCountText = itemView.findViewById(R.id.tv_village_media_count);
            doorGuardText = itemView.findViewById(R.id.tv_village_door_guard);
            itemLayout = itemView.findViewById(R.id.rl_village_list);
        }
    }
}
