/*
 * Shows a two-button prompt from dialog_location_service. Cancel just closes it, while the setting
 * button opens the system Settings screen and then closes it. The constructor does all the setup:
 * it inflates and sizes the view first and attaches the click listeners after, so the buttons
 * exist when the listeners are set.
 */
package com.ralmenix.mapper.widiget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.ralmenix.mapper.R;

public class LocationServiceDialog extends Dialog {
    private Context mContext;
    private Button mBtnCancel;
    private Button mBtnSettting;
    private View contentView;

    public LocationServiceDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        initView();
        setListener();
    }

    private void initView(){
         contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_location_service, null);

        mBtnCancel = contentView.findViewById(R.id.btn_cancel);
        mBtnSettting = contentView.findViewById(R.id.btn_setting);

        setContentView(contentView);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width comes from the default display, so a 720 px wide display gives a 576 px
        // dialog, and the height wraps the content.
        WindowManager m =  (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay();
        lp.width =  (int) (d.getWidth()*0.8);  //设置显示宽度为屏幕宽度80%
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

    }

    private void setListener(){
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mBtnSettting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Settings is started before dismiss, using the context passed to the constructor.
                toSystemSettting(mContext);
                dismiss();
            }
        });
    }



    //进入系统设置
    private  void toSystemSettting(Context context){
        // ACTION_SETTINGS opens the top-level system settings, not a page for location.
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        context.startActivity(intent);
    }


    //跳转到App的应用详情页面
    private void  toSelfSetting(Context context){
        // Builds an intent for this app's own details page in system settings, identified by a
        // package URI made from the context's package name, and opens it in a new task.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
    }
    
}
