/*
 * A bottom-sheet style dialog for picking house level A, B or C from dialog_village_house_level.
 * Taps reach onClick, which maps the view id to a letter. levelClick passes that letter to
 * ConfirmCallback with type 1 and then dismisses, while cancel dismisses without calling back.
 */
package com.ralmenix.mapper.widiget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.ralmenix.mapper.R;

public class SelectHouseLevelDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private Button mBtnCancel;
    private View contentView;

    TextView tvHouseLevelA;
    TextView tvHouseLevelB;
    TextView tvHouseLevelC;

    private ConfirmCallback mConfirmCallback;

    public void setConfirmCallback(ConfirmCallback mConfirmCallback) {
        this.mConfirmCallback = mConfirmCallback;
    }

    /**
     * Uses the MyDialog style, and initView must finish before setListener attaches the handlers.
     */
    public SelectHouseLevelDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        mContext = context;
        initView();
        setListener();
    }

    private void setListener() {
       mBtnCancel.setOnClickListener(this);
       tvHouseLevelA.setOnClickListener(this);
       tvHouseLevelB.setOnClickListener(this);
       tvHouseLevelC.setOnClickListener(this);
    }

    private void initView(){
         contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_village_house_level, null);

        mBtnCancel = contentView.findViewById(R.id.btn_cancel);
        tvHouseLevelA = contentView.findViewById(R.id.tv_house_level_a);
        tvHouseLevelB = contentView.findViewById(R.id.tv_house_level_b);
        tvHouseLevelC = contentView.findViewById(R.id.tv_house_level_c);

        setContentView(contentView);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Full-width window at the bottom, with content height and the dialogWindowAnim animation.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width =  WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

    }

    @Override
    public void onClick(View view) {
        // Any other id hits default and keeps the dialog open.
        switch (view.getId()){
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.tv_house_level_a:
                levelClick("A");
                break;
            case R.id.tv_house_level_b:
                levelClick("B");
                break;
            case R.id.tv_house_level_c:
                levelClick("C");
                break;
                default:break;
        }
    }

    private void levelClick(String level) {
        if (mConfirmCallback != null) {
            // Type 1 marks a house-level choice, unlike the 2 sent by SelectActiveLevelDialog. For
            // example, tapping the B row sends (1, "B") and then closes the dialog. With a null
            // callback, the tap only closes the dialog.
            mConfirmCallback.onConfirmCallback(1,level);
        }
        dismiss();
    }


    /**
     * This interface is separate from SelectActiveLevelDialog.ConfirmCallback even though the
     * signature matches, so one class can implement both.
     */
    public interface ConfirmCallback{
        void  onConfirmCallback(int type,String level);
    }
}
