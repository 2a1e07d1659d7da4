/*
 * Shows a logout confirmation from dialog_logout with cancel and logout buttons. Cancel closes the
 * dialog. Logout only calls the LogoutDialogListener set through setDialogListener and does not
 * close the dialog, so the listener decides what happens next.
 */
package com.ralmenix.mapper.widiget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.ralmenix.mapper.R;

/**
 * 退出登陆弹框
 */
public class LogoutDialog extends Dialog {
    private Context mContext;
    private LogoutDialogListener mDialogListener;
    private Button mBtnCancel;
    private Button mBtnLogout;
    private View contentView;

    public LogoutDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        // initView must run before setListener, because the listeners attach to the buttons that
        // initView looks up.
        initView();
        setListener();
    }

    private void initView(){
         contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_logout, null);

        mBtnCancel = contentView.findViewById(R.id.btn_cancel);
        mBtnLogout = contentView.findViewById(R.id.btn_logout);

        setContentView(contentView);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        WindowManager m =  (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay();
        lp.width =  (int) (d.getWidth()*0.8);  //设置显示宽度为屏幕宽度80%
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

    }

    private void setListener(){
        mBtnCancel.setOnClickListener(view -> {
            dismiss();
        });

        mBtnLogout.setOnClickListener(view -> {
            // Without a listener, tapping logout does nothing at all.
            if(mDialogListener != null){
                mDialogListener.logoutConfirm();
            }
        });
    }

    public void setDialogListener(LogoutDialogListener listener){
        mDialogListener = listener;
    }


    /**
     * Called on each logout tap; the dialog stays open unless the implementer dismisses it.
     */
    public interface  LogoutDialogListener{
        void  logoutConfirm();
    }

}
