/*
 * Shows a full-width drop-down grid of filter rows supplied by the caller and reports the chosen
 * filters to the view renderer as a JSON object string. Rows of type 0 are titles, and type 2 rows
 * are ranges whose from and to hold the bounds; both kinds span all four columns. Clicks toggle
 * rows through updateCheckState, which keeps the selected flags and the choices list in step. On
 * dismissal the choices are grouped by their title's code, and the result is sent only when it
 * differs from lastFilters. Reset sends an empty object straight away.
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
import com.ralmenix.mapper.mvp.contract.location.HomeContract;
import com.ralmenix.mapper.ui.select.adapter.FilterAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class FilterPopup {

    private PopupWindow             popupWindow;
    private TextView                tv_confirm;
    private TextView                tv_reset;
    private RecyclerView            mRecyclerView;
    private GridLayoutManager       mGridLayoutManager;
    private View                    popupview;

    private FilterAdapter           filterAdapter = new FilterAdapter();
    private ArrayList<FilterAdapter.FilterBean> data;
    private ArrayList<FilterAdapter.FilterBean> choices;
    private Context  mcontext;
    private View rootView;
    private HomeContract.Presenter presenter;
    private HomeContract.ViewRenderer viewRenderer;

    private String  cityCode;
    private String  cityName;
    private String  areaCode;
    private String  areaName;
    /**
     * Last string sent to updateOtherFilters, compared on each dismissal to skip repeats.
     */
    private String lastFilters;
    /**
     * Maps each JSON key to a value that starts with a comma; it is rebuilt on each dismissal that
     * has choices.
     */
    private HashMap<String,String> filters = new HashMap<>();


    public FilterPopup(Context context, View rootView, HomeContract.ViewRenderer viewRenderer, HomeContract.Presenter presenter){
        this.rootView = rootView;
        this.mcontext = context;
        this.presenter = presenter;
        this.viewRenderer = viewRenderer;
        initView();
    }

    /**
     * Keeps the caller's list itself, so flags and bounds changed here are shared with the caller.
     * choices is emptied, not rebuilt from the rows' isSelect flags.
     */
    public void setData(ArrayList<FilterAdapter.FilterBean> data){
       this.data = data;
       if(choices == null) choices = new ArrayList<>();
           choices.clear();

       if(mRecyclerView != null) {
           if (mGridLayoutManager == null) {
               mGridLayoutManager = new GridLayoutManager(mcontext, 4);
               mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                   @Override
                   public int getSpanSize(int position) {
                       // Reads the field on each call, so it follows a list replaced by a later
                       // setData.
                       return FilterPopup.this.data.get(position).type == 0 || FilterPopup.this.data.get(position).type == 2 ? 4 : 1;
                   }
               });
               mRecyclerView.setLayoutManager(mGridLayoutManager);
           }

           filterAdapter.setData(this.data);
           filterAdapter.notifyDataSetChanged();
       }
    }

    private void initView(){
        popupview = LayoutInflater.from(mcontext).inflate(R.layout.view_select_area,null, false);
        popupWindow = new PopupWindow(popupview);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(mcontext.getResources().getDisplayMetrics().widthPixels);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setClippingEnabled(true);
        popupWindow.update();
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //拼接所选过滤项
                if(viewRenderer!=null){
                    String choicesFilter = "{}";

                    if(choices !=null && choices.size()>0){
                        filters.clear();
                        for (int i = 0; i < choices.size(); i++) {
                            FilterAdapter.FilterBean bean = choices.get(i);
                            if(bean.type != 2) {
                                // The key is the code of the row's title, so options under one
                                // title join into one list: codes a then b under title t give
                                // ",a,b".
                                String title = data.get(bean.titlePosition).code;
                                if (!filters.containsKey(title)) {
                                    filters.put(title, "");
                                }
                                String value = filters.get(title);
                                filters.put(title, value +  "," + choices.get(i).code);
                            }else {
                                // A range row gives two keys built from its name, and a zero bound
                                // is sent as an empty string. Example: name price, from 100, to 0
                                // gives priceMax "" and priceMin "100".
                                int max = bean.to;
                                int min = bean.from;
                                String title = bean.name;
                                filters.put(title+"Max", "," + ((max==0)?"":max));
                                filters.put(title+"Min", "," + ((min==0)?"":min));
                            }
                        }

                        //拼接json
                        StringBuffer sb = new StringBuffer();
                        sb.append("{");
                        for(String key:filters.keySet()){
                            sb.append("\"" + key + "\":");
                            // substring(1) drops the leading comma that every value starts with.
                            sb.append("\"" + filters.get(key).substring(1) + "\"");
                            sb.append(",");
                        }
                        // Drops the trailing comma; choices is non-empty here, so at least one key
                        // was written. Example result: {"t":"a,b"}.
                        choicesFilter = sb.toString().substring(0, sb.length()-1) + "}";
                    }

                    if(!choicesFilter.equals(lastFilters)) {
                        lastFilters = choicesFilter;
                        viewRenderer.updateOtherFilters(choicesFilter);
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
                // A typed range bound stays chosen: the toggle below selects it once.
                if (isSelect) {
                    data.get(position).isSelect = false;
                    choices.remove(data.get(position));
                }
                updateCheckState(position);
                if(!isSelect)filterAdapter.notifyDataSetChanged();;
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Dismissing runs the report in the dismiss listener.
               popupWindow.dismiss();
            }
        });
        tv_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the empty filter object at once, without waiting for dismissal.
                resetFilters(data);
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

    public void reset(){
        resetFilters(data);
    }

    public boolean isShowing(){
        return popupWindow.isShowing();
    }

    /**
     * Deselects type 1 rows and zeroes both bounds of type 2 rows, leaving titles as they are.
     * setData then empties choices and refreshes the grid. lastFilters becomes "{}" before
     * sending, so a later dismissal with nothing chosen does not send it again.
     */
    private void resetFilters(ArrayList<FilterAdapter.FilterBean> list) {
        if(list !=null){
            for (int i = 0; i <list.size(); i++) {
                if(list.get(i).type == 1)list.get(i).isSelect = false;
                else if(list.get(i).type == 2){list.get(i).from = 0; list.get(i).to = 0;};
            }
            setData(list);
        }

        lastFilters = "{}";
        viewRenderer.updateOtherFilters(lastFilters);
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
                // Stops above index 0 and at the first title, so only the clicked row's section is
                // swept.
                for (int i = position; i > 0; i--) {
                    if(data.get(i).type == 0)break;
                    data.get(i).isSelect = false;
                    choices.remove(data.get(i));
                }
            }

            if(bean.isSelect){
                bean.isSelect = false;
                choices.remove(bean);
            }else{
                bean.isSelect = true;
                choices.add(bean);
            }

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

}
