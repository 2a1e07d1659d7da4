/*
 * Wraps an AlertDialog that shows the view_loading layout inside a LinearLayout container.
 * createDialog is the only path to an instance and builds the dialog once. setContent changes the
 * text inside that container, while show, dismiss, cancel and isShowing all forward to the same
 * AlertDialog.
 */
package com.ralmenix.mapper.widiget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almin.horimvplibrary.util.DisplayUtil;
import com.ralmenix.mapper.R;

public class LoadingDialog{
    private Context mContext;
    private AlertDialog mDialog;
    private View mLoadingLayout;
    private LinearLayout mContent;

    private LoadingDialog(){
    }

    public static LoadingDialog createDialog(Context context){
        LoadingDialog customProgressDialog = new LoadingDialog();
        customProgressDialog.mContext = context;

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.progress_dialog);
        // The container is kept in mContent so that setContent can find loading_tv later.
        customProgressDialog.mContent = new LinearLayout(context);
        LayoutInflater.from(context).inflate(R.layout.view_loading, customProgressDialog.mContent);
        builder.setView(customProgressDialog.mContent);
        customProgressDialog.mLoadingLayout = customProgressDialog.mContent.findViewById(R.id.loading_layout);
        customProgressDialog.mDialog = builder.create();
        customProgressDialog.mDialog.setCanceledOnTouchOutside(true);
        customProgressDialog.mDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        // The width is set here to 60% of the screen width, but show() later resizes the window to
        // 200 by 100 dp.
        customProgressDialog.mDialog.getWindow().getAttributes().width = (int) (DisplayUtil.getScreenWidth(context) * 0.6);
        return customProgressDialog;
    }

    public LoadingDialog setContent(String content){
        TextView contentTv = mContent.findViewById(R.id.loading_tv);
        // If the layout has no loading_tv view, the text is not set, and the method still returns
        // this for chaining.
        if(contentTv != null){
            contentTv.setText(content);
        }
        return this;
    }
    public void show(){
        try{
            mLoadingLayout.setVisibility(View.VISIBLE);
            mDialog.show();
            // The fixed size is applied after mDialog.show(), with both values converted to pixels
            // by DisplayUtil.dip2px. Any exception thrown in this block is caught and ignored, so
            // show() never throws to its caller.
            mDialog.getWindow().setLayout(DisplayUtil.dip2px(mContext, 200), DisplayUtil.dip2px
                                                                                                 (mContext, 100));
        }catch(Exception e){

        }
    }

    public void dismiss(){
        mDialog.dismiss();
    }
    public void cancel(){
        mDialog.cancel();
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener listener){
        // A null listener is ignored, so any listener already set stays in place.
        if(listener != null){
            mDialog.setOnCancelListener(listener);
        }
    }

    public void  setCancelable(boolean cancelAble){
        // One flag controls both back-press cancelling and outside-touch cancelling.
        mDialog.setCancelable(cancelAble);
        mDialog.setCanceledOnTouchOutside(cancelAble);
    }

    public boolean isShowing(){
        return mDialog.isShowing();
    }
}
