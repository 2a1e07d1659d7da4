/*
 * Shows a full-width drop-down grid where the user picks either a whole city or one of its areas,
 * and asks the presenter to reload for that pick once the popup closes. setData flattens the
 * country list into rows: a city title, the city (element 0), an area title, then the other
 * elements as areas. Titles span all four grid columns. Clicks go through updateCheckState, which
 * keeps the rows' selected flags and the choices list in step, so that a city pick and an area
 * pick exclude each other. Every dismissal, whether from the confirm button, an outside touch or
 * dismiss(), runs the reload check against areaCode.
 */
package com.ralmenix.mapper.ui.select.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralmenix.mapper.R;
import com.ralmenix.mapper.mvp.contract.location.HomeContract;
import com.ralmenix.mapper.repository.helper.LastLoginInfoDBHelper;
import com.ralmenix.mapper.repository.model.city.LastLoginInfo;
import com.ralmenix.mapper.repository.model.select.SelectCityModel;
import com.ralmenix.mapper.ui.select.adapter.FilterAdapter;

import java.util.ArrayList;
import java.util.List;

public class AreaPopup {

    private PopupWindow             popupWindow;
    private TextView                tv_confirm;
    private TextView                tv_reset;
    private RecyclerView            mRecyclerView;
    private GridLayoutManager       mGridLayoutManager;
    private View                    popupview;

    private FilterAdapter           filterAdapter = new FilterAdapter();
    /**
     * Flat row list shown by the grid; the same instance is cleared and refilled by setData, so
     * the span lookup and adapter always read the current rows.
     */
    private ArrayList<FilterAdapter.FilterBean> data;
    /**
     * Selected rows in click order; onDismiss reads only the first entry.
     */
    private ArrayList<FilterAdapter.FilterBean> choices;
    /**
     * Kept so the reset button can rebuild the rows.
     */
    private List<SelectCityModel.CountryListBean> list;
    private Context  mContext;
    private View rootView;
    private HomeContract.Presenter presenter;
    private HomeContract.ViewRenderer viewRenderer;

    private String  cityCode;
    private String  cityName;
    /**
     * Code of the pick last sent to the presenter or restored from the last login; onDismiss skips
     * the reload while the pick still matches it.
     */
    private String  areaCode;
    private String  areaName;
    /**
     * Limits the last-area restore in setData to the first call with a non-empty list.
     */
    private boolean isFirstTime = true;

    public AreaPopup(Context context, View rootView, HomeContract.ViewRenderer viewRenderer, HomeContract.Presenter presenter){
        this.rootView = rootView;
        this.mContext = context;
        this.presenter = presenter;
        this.viewRenderer = viewRenderer;
        initView();
    }

    /**
     * Rebuilds the rows and selects the city. For a four-element list the rows are 0 city title, 1
     * city, 2 area title, 3 to 5 areas. An empty list leaves no rows and does not touch choices.
     */
    public void setData(List<SelectCityModel.CountryListBean> list){
       this.list = list;
       if(data == null)data = new ArrayList<>();

        data.clear();
       if(list.size()>0) {
           FilterAdapter.FilterBean title = new FilterAdapter.FilterBean();
           title.name = "城市";
           title.type = 0;
           // from and to give the half-open row range this title owns, here only the city row.
           title.from = 1;
           title.to = 2;
           // Picking the city clears the range of the title at index 2, which is the area title
           // and every area; with no areas there is nothing to clear.
           title.cleanTitle = 2;
           title.isSelect = true;
           data.add(title); //城市【标题】
           //城市——————————————————————————————————————————————————————
           FilterAdapter.FilterBean city = new FilterAdapter.FilterBean();
           city.name = cityName = list.get(0).getName();
           city.code = cityCode = list.get(0).getCode();
           city.parentCode = list.get(0).getParentCode();
           city.titlePosition = 0;
           city.cleanTitle = list.size() > 1 ? 2 : -1;
           city.isSelect = true;
           data.add(city);  //城市名称
           //城市——————————————————————————————————————————————————————
           if (choices == null) choices = new ArrayList<>();
           choices.clear();
           choices.add(city);

           if (list.size() > 1) {
               //区域…………………………………………………………………………………………………………
               FilterAdapter.FilterBean areaTitle = new FilterAdapter.FilterBean();
               areaTitle.name = "区域";
               areaTitle.type = 0;
               areaTitle.from = 2;
               // The range starts at the area title itself and ends one past the last area: with
               // four elements it is 2 to 6.
               areaTitle.to = list.size() + 2;
               data.add(areaTitle); //区域【标题】
               //区域…………………………………………………………………………………………………………
               //区域—————————————————————————————————————————————————————
               for (int i = 1; i < list.size(); i++) {         //区域名称
                   FilterAdapter.FilterBean area = new FilterAdapter.FilterBean();
                   area.name = list.get(i).getName();
                   area.code = list.get(i).getCode();
                   area.parentCode = list.get(i).getParentCode();
                   area.titlePosition = 2;
                   // Picking an area clears the city title's range, which deselects the city.
                   area.cleanTitle = 0;
                   // Also clears the other areas between the surrounding titles, so at most one
                   // area stays selected.
                   area.cleanOtherFilter = true;
                   data.add(area);

               }
               //区域—————————————————————————————————————————————————————
           }

           // Restores the area stored at last login by selecting each type 1 row with that code.
           // areaCode is then set, so the first dismissal does not reload for a pick that is
           // already in force.
           if (isFirstTime) {
               LastLoginInfo info = LastLoginInfoDBHelper.queryLastLoginInfo();
               if (info != null && !TextUtils.isEmpty(info.getLastAreaCode())) {
                   for (FilterAdapter.FilterBean bean : data) {
                       if (bean.type == 1) {
                           if (info.getLastAreaCode().equals(bean.code)) {
                               updateCheckState(data.indexOf(bean));
                           }
                       }
                   }
                   areaCode = info.getLastAreaCode();
               }
               isFirstTime = false;
           }
       }

       if(mRecyclerView != null) {
           if (mGridLayoutManager == null) {
               // Created once; titles (type 0) fill a whole row of four columns, and other rows
               // take one column each.
               mGridLayoutManager = new GridLayoutManager(mContext, 4);
               mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                   @Override
                   public int getSpanSize(int position) {
                       return data.get(position).type == 0 ? 4 : 1;
                   }
               });
               mRecyclerView.setLayoutManager(mGridLayoutManager);
           }

           filterAdapter.setData(data);
           filterAdapter.notifyDataSetChanged();
       }
    }

    private void initView(){
        popupview = LayoutInflater.from(mContext).inflate(R.layout.view_select_area,null, false);
        popupWindow = new PopupWindow(popupview);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(mContext.getResources().getDisplayMetrics().widthPixels);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setClippingEnabled(true);
        popupWindow.update();
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Runs only with a renderer and at least one choice. A city pick sends empty area code and
        // name; an area pick sends its own. Example: choosing the city after an area calls
        // getAreaListByCity(cityCode, cityName, "", "").
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if(viewRenderer!=null && choices !=null && choices.size()>0) {
                    if(TextUtils.isEmpty(areaCode) || !areaCode.equals(choices.get(0).code)) {
                        areaCode = choices.get(0).code;
                        presenter.getAreaListByCity(cityCode, cityName, choices.get(0).code.equals(cityCode)?"":choices.get(0).code, choices.get(0).name.equals(cityName)?"":choices.get(0).name);
                    }
                }
            }
        });

        mRecyclerView = popupview.findViewById(R.id.rcv_area);
        tv_confirm = popupview.findViewById(R.id.tv_select_confirm);
        tv_reset = popupview.findViewById(R.id.tv_select_reset);

        mRecyclerView.setAdapter(filterAdapter);
        filterAdapter.setSelectItemListener(new FilterAdapter.SelectItemListener() {
            @Override
            public void onSelectItemClick(int position, boolean isSelect) {
                // The whole grid is refreshed because one click can deselect rows in both
                // sections.
                updateCheckState(position);
                filterAdapter.notifyDataSetChanged();
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        tv_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rebuilds the rows from the stored list, which reselects the city; the stored
                // area is not restored again.
                setData(list);
            }
        });

        popupWindow.update();
    }

    public void dismiss(){
        popupWindow.dismiss();
    }

    public void show(){
        popupWindow.showAsDropDown(rootView);
    }

    public boolean isShowing(){
        return popupWindow.isShowing();
    }

    //点击某一项 更新选中状态
    private void updateCheckState(int position){
        if(data != null){
            FilterAdapter.FilterBean bean = data.get(position);
            int cleanTitle = bean.cleanTitle;

            //清除其他条件
            if(bean.cleanOtherFilter){
                for (int i = position; i < data.size(); i++) {
                    if(data.get(i).type == 0)break;
                    data.get(i).isSelect = false;
                    choices.remove(data.get(i));
                }
                // Stops above index 0 and at the first title, so the sweep stays inside the
                // clicked row's section.
                for (int i = position; i > 0; i--) {
                    if(data.get(i).type == 0)break;
                    data.get(i).isSelect = false;
                    choices.remove(data.get(i));
                }
            }

            bean.isSelect = true;
            choices.add(bean);

            //清空标题下所有选项
            if(cleanTitle != -1) {
                FilterAdapter.FilterBean filterBean = data.get(cleanTitle);
                int from = filterBean.from;
                int to = filterBean.to;
                for (int i = from; i < to; i++) {
                    data.get(i).isSelect = false;
                    choices.remove(data.get(i));
                }
            }

        }
    }


    /**
     * Selects each type 1 row whose code equals id, as if it were clicked. setData must have run
     * first. The adapter is not notified, so the grid shows the change only at its next refresh.
     */
    public void findCheckPosition(String id) {
        for (FilterAdapter.FilterBean bean:data) {
            if(bean.type==1){
                if(id.equals(bean.code)){
                    updateCheckState(data.indexOf(bean));
                }
            }
        }
    }
}
