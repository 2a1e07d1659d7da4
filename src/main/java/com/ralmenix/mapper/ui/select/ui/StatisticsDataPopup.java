/*
 * Builds a full-width drop-down list of coverage entries and lets the user pick one entry per
 * level (0, 1 or 2). setData turns the caller's plain list into a flat row list of one full-width
 * title row followed by the entries, and hands it to a shared adapter. A tap on an entry updates
 * the matching label through the view renderer, stores the entry's code on the presenter for the
 * next level and asks the presenter for that level's list. updateCheckState keeps a single entry
 * selected. The presenter's answer comes back through the activity, which calls setData again and
 * then show.
 */
package com.ralmenix.mapper.ui.select.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralmenix.mapper.R;
import com.ralmenix.mapper.mvp.contract.statisticsdata.StatisticsDataContract;
import com.ralmenix.mapper.ui.select.adapter.StatisticsDataAdapter;

import java.util.ArrayList;
import java.util.List;

public class StatisticsDataPopup {
    private Context mContext;
    private View rootView;
    private StatisticsDataContract.ViewRenderer viewRenderer;
    private StatisticsDataContract.Presenter presenter;
    private PopupWindow popupWindow;
    private View popupview;
    private TextView tv_confirm, tv_reset;
    /**
     * Created with the field so initView can attach it to the RecyclerView and register the click
     * listener before any data exists; setData later only swaps its rows.
     */
    private StatisticsDataAdapter dataAdapter = new StatisticsDataAdapter();
    private RecyclerView mRecyclerView;
    private GridLayoutManager mGridLayoutManager;
    /**
     * Flat row list the adapter renders: index 0 is the title row, and indexes 1 to n hold the
     * entries. It is rebuilt in place on every setData, so positions passed to the click listener
     * index into it.
     */
    private ArrayList<StatisticsDataAdapter.DataBean> data;
    private List<StatisticsDataAdapter.DataBean> list;
    /**
     * Level of the list last passed to setData. The item-click and confirm handlers read it to
     * choose which label to set and which presenter level to request next.
     */
    private int type;

    /**
     * initView runs here, so the window, the RecyclerView and every listener exist before the
     * first setData or show; rootView is kept only as the anchor for showAsDropDown.
     */
    public StatisticsDataPopup(Context mContext,View rootView,StatisticsDataContract.ViewRenderer viewRenderer, StatisticsDataContract.Presenter presenter) {
        this.rootView = rootView;
        this.mContext = mContext;
        this.presenter = presenter;
        this.viewRenderer = viewRenderer;
        initView();
    }

    /**
     * The caller's beans are copied field by field into fresh row beans, so the selection flags
     * changed later live only in this popup's rows. For example, a three-item list at type 1 gives
     * four rows: a city title at 0 with from 1 and to 4, then the three entries at 1 to 3.
     */
    public void setData(List<StatisticsDataAdapter.DataBean> list,int type) {
        this.list = list;
        this.type = type;
        if (data == null) {
            data = new ArrayList<>();
        }
        data.clear();
        // An empty list leaves data empty, with no title row at all.
        if(list.size()>0){
            StatisticsDataAdapter.DataBean mGroupTag = new StatisticsDataAdapter.DataBean();
            if(type==0){
                mGroupTag.name="覆盖省份";
            }else if(type==1){
                mGroupTag.name="覆盖城市";
            }else if(type==2){
                mGroupTag.name="覆盖区域";
            }
            // type 0 marks the title row; the span lookup gives it all 4 columns, and from/to
            // bound the entry range that updateCheckState clears.
            mGroupTag.type = 0;
            mGroupTag.from = 1;
            mGroupTag.to = list.size()+1;
            data.add(mGroupTag);
            for(int i=0;i<list.size();i++){
                StatisticsDataAdapter.DataBean mChildrenTag = new StatisticsDataAdapter.DataBean();
                mChildrenTag.name = list.get(i).name;
                mChildrenTag.code = list.get(i).code;
                mChildrenTag.parentCode = list.get(i).parentCode;
                // cleanTitle 0 points each entry back at the title row, and cleanOtherFilter true
                // makes a tap deselect the other entries, so only one stays selected.
                mChildrenTag.titlePosition = 2;
                mChildrenTag.cleanTitle = 0;
                mChildrenTag.cleanOtherFilter = true;
                data.add(mChildrenTag);
            }
        }
        // initView has already set mRecyclerView. The grid manager is created only on the first
        // call, and later calls just refresh the adapter.
        if (mRecyclerView != null) {
            if (mGridLayoutManager == null) {
                mGridLayoutManager = new GridLayoutManager(mContext, 4);
                mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // group titles take the full row
                        return data.get(position).type == 0 ? 4 : 1;
                    }
                });
                mRecyclerView.setLayoutManager(mGridLayoutManager);
            }
            dataAdapter.setData(data);
            dataAdapter.notifyDataSetChanged();
        }
    }

    private void initView() {
        popupview = LayoutInflater.from(mContext).inflate(R.layout.view_select_data, null, false);
        popupWindow = new PopupWindow(popupview);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The width is taken from the display metrics so the popup spans the whole screen; the
        // height follows the content.
        popupWindow.setWidth(mContext.getResources().getDisplayMetrics().widthPixels);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        // A fully transparent background together with outside touch lets a tap outside the window
        // dismiss it without drawing any backdrop.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setClippingEnabled(true);
        popupWindow.update();
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (viewRenderer != null) {
                }
            }
        });

        mRecyclerView = popupview.findViewById(R.id.rcv_area);
        // The shared layout's v_bottom and ll_bottom views are hidden in this popup.
        popupview.findViewById(R.id.v_bottom).setVisibility(View.GONE);
        popupview.findViewById(R.id.ll_bottom).setVisibility(View.GONE);
        tv_confirm = popupview.findViewById(R.id.tv_select_confirm);
        tv_reset = popupview.findViewById(R.id.tv_select_reset);
        // The reset button is relabelled, and its handler below only dismisses the window.
        tv_reset.setText("取消");
        mRecyclerView.setAdapter(dataAdapter);
        dataAdapter.setSelectItemListener(new StatisticsDataAdapter.SelectItemListener() {
            @Override
            public void onSelectItemClick(int position, boolean isChecked) {
                // Only the text before the first newline is used as the label, so any second line
                // in a name stays out of the header.
                String name = data.get(position).name.split("\n")[0];
                // Each level moves one step down. A tap at type 0 sets the province label, stores
                // the code as level 1 and requests the level-1 list; type 2 stores and requests
                // level 3.
                if(type==0){
                    viewRenderer.setProvince(name);
                    presenter.setCode(data.get(position).code,1);
                    presenter.getCoverPCCAList(1);
                }else if(type==1){
                    viewRenderer.setCity(name);
                    presenter.setCode(data.get(position).code,2);
                    presenter.getCoverPCCAList(2);
                }else if(type==2){
                    viewRenderer.setArea(name);
                    presenter.setCode(data.get(position).code,3);
                    presenter.getCoverPCCAList(3);
                }
                // Runs after the presenter calls and rewrites the selection flags on data, and the
                // notify redraws every row.
                updateCheckState(position);
                dataAdapter.notifyDataSetChanged();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm re-requests the next level's list with whatever code is already stored,
                // without changing the selection.
                if(type==0){
                    presenter.getCoverPCCAList(1);
                }else if(type==1){
                    presenter.getCoverPCCAList(2);
                }else if(type==2){
                    presenter.getCoverPCCAList(3);
                }
            }
        });
        tv_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        popupWindow.update();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public void show() {
        // Anchored below rootView, which the activity passes as its ll_data layout.
        popupWindow.showAsDropDown(rootView);

    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }
    /**
     * Example with entries at 1 to 3 and a tap on 2: the first loop clears 2 and 1 and stops at
     * the title row at 0. The second loop clears 1 to 3 using the title's from and to. Then only 2
     * is set.
     */
    private void updateCheckState(int clickPosition) {
        if (data == null) {
            return;
        }
        StatisticsDataAdapter.DataBean mChildrenTag = data.get(clickPosition);
        int cleanTitlePosition = mChildrenTag.cleanTitle;//位于  标题的哪个   分组的
        //清除其他的  过滤条件  此时只能单选
        if (mChildrenTag.cleanOtherFilter) {
            // The loop condition stops it before index 0, and it also stops at any title row, so
            // title rows are never cleared.
            int startPos = clickPosition;
            while (startPos > 0) {
                if (data.get(startPos).type == 0) {
                    break;
                }
                data.get(startPos).isSelect = false;
                startPos--;
            }
        }

        //清除当前  标题  包含的  设置为未选中
        if (cleanTitlePosition != -1) {
            StatisticsDataAdapter.DataBean cleanTag = data.get(cleanTitlePosition);
            int startPosition = cleanTag.from;    //从那个位置开始
            int toPosition = cleanTag.to;//到那个位置结束

            while (startPosition < toPosition) {
                data.get(startPosition).isSelect = false;
                startPosition++;
            }
        }

        //被选中
        data.get(clickPosition).isSelect = true;
    }
}
