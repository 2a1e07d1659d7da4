/*
 * A bottom-sheet style dialog for picking one of four levels, A, B, C or N, from
 * dialog_village_active_level. The dialog is its own click listener: onClick maps the view id to a
 * level string, and levelClick reports it through ConfirmCallback with type 2 and then dismisses.
 * The callback may be null, in which case a choice only closes the dialog.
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

public class SelectActiveLevelDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private Button mBtnCancel;
    private View contentView;

    /**
     * Package-private level rows, each mapped to one level letter in onClick.
     */
    TextView tvActiveLevelA;
    TextView tvActiveLevelB;
    TextView tvActiveLevelC;
    TextView tvActiveLevelN;

    private ConfirmCallback mConfirmCallback;

    public void setConfirmCallback(ConfirmCallback mConfirmCallback) {
        this.mConfirmCallback = mConfirmCallback;
    }

    public SelectActiveLevelDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        mContext = context;
        initView();
        setListener();
    }

    private void setListener() {
       mBtnCancel.setOnClickListener(this);
       tvActiveLevelA.setOnClickListener(this);
       tvActiveLevelB.setOnClickListener(this);
       tvActiveLevelC.setOnClickListener(this);
       tvActiveLevelN.setOnClickListener(this);
    }

    private void initView(){
         contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_village_active_level, null);

        mBtnCancel = contentView.findViewById(R.id.btn_cancel);
        tvActiveLevelA = contentView.findViewById(R.id.tv_village_active_level_a);
        tvActiveLevelB = contentView.findViewById(R.id.tv_village_active_level_b);
        tvActiveLevelC = contentView.findViewById(R.id.tv_village_active_level_c);
        tvActiveLevelN = contentView.findViewById(R.id.tv_village_active_level_n);

        setContentView(contentView);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // The window is anchored to the bottom at full width and content height, with the
        // dialogWindowAnim window animation.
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
        // Unknown ids fall through to default and leave the dialog open.
        switch (view.getId()){
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.tv_village_active_level_a:
                levelClick("A");
                break;
            case R.id.tv_village_active_level_b:
                levelClick("B");
                break;
            case R.id.tv_village_active_level_c:
                levelClick("C");
                break;
            case R.id.tv_village_active_level_n:
                levelClick("N");
                break;
                default:break;
        }
    }

    private void levelClick(String level) {
        if (mConfirmCallback != null) {
            // Type 2 marks an active-level choice, while SelectHouseLevelDialog sends 1 through a
            // callback of the same shape, so a caller that handles both can tell them apart. The
            // callback runs before dismiss.
            mConfirmCallback.onConfirmCallback(2,level);
        }
        dismiss();
    }


    /**
     * Receives the type code and the chosen letter; for example, tapping the N row gives (2, "N").
     */
    public interface ConfirmCallback{
        void  onConfirmCallback(int type,String level);
    }
    
}
