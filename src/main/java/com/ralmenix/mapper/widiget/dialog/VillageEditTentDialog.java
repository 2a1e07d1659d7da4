/*
 * Asks for a count between 1 and 10 in dialog_village_tent. A TextWatcher on the field clamps
 * typed values into that range as the user types. The commit button parses the text and hands the
 * number to TentDialogListener. Cancel hides the keyboard and closes the dialog, while commit
 * hides the keyboard but leaves closing to the listener.
 */
package com.ralmenix.mapper.widiget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.ralmenix.mapper.R;
import com.ralmenix.mapper.utils.StringUtils;
import com.ralmenix.mapper.utils.UIUtils;

public class VillageEditTentDialog extends Dialog {
    private Context mContext;
    private Button mBtnCancel;
    private Button mBtnCommit;
    private EditText mEditText;

    private TentDialogListener mDialogListener;
    private View contentView;


    public VillageEditTentDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        initView();
        setListener();
    }

    private void initView(){
         contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_village_tent, null);

        mBtnCancel = contentView.findViewById(R.id.btn_cancel);
        mBtnCommit = contentView.findViewById(R.id.btn_commit);
        mEditText = contentView.findViewById(R.id.et_tent_num);
        // Clamping happens in onTextChanged, and the rewrite from updateTentText triggers the
        // watcher again; the new value is already in range, so the second pass changes nothing.
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Empty text is allowed so the user can delete and retype. For example, "0"
                    // becomes "1", "25" becomes "10", and "7" stays as it is.
                    if (!StringUtils.isStringEmpty(s.toString())) {
                        int value = Integer.parseInt(s.toString());
                        if (value <= 0) {
                            updateTentText("1");
                        } else if (value > 10) {
                            updateTentText("10");
                        }
                    }
                }catch(Exception e){
                    // Text that Integer.parseInt rejects, such as a number too large for int, is
                    // cleared instead of clamped.
                    mEditText.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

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

    private void updateTentText(String value) {
        mEditText.setText(value);
        // The cursor moves to the end of the replaced text so further typing appends.
        mEditText.setSelection(value.length());
    }

    private void setListener(){
        mBtnCancel.setOnClickListener(view -> {
            UIUtils.hiddenKeyBoard(mContext,mEditText);
            dismiss();
        });

        mBtnCommit.setOnClickListener(view -> {
            // Commit does nothing if no listener is set or the field is empty, and the dialog
            // stays open after tentConfirm.
            if(mDialogListener != null){
                String value = mEditText.getText().toString();
                if(!StringUtils.isStringEmpty(value)){
                    int count = Integer.parseInt(value);
                    UIUtils.hiddenKeyBoard(mContext,mEditText);
                    mDialogListener.tentConfirm(count);
                }
            }
        });
    }

    public void setDialogListener(TentDialogListener listener){
        mDialogListener = listener;
    }
    public interface  TentDialogListener{
        void  tentConfirm(int count);
    }

}
