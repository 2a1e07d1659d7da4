/*
 * Builds a styled two-button confirmation dialog. Callers set the title, message, listeners and
 * cancel flags on Builder, then call create() or show(). create() inflates the layout, wires both
 * buttons, shows the title and message only when they have text, and sizes the window to 80% of
 * the screen width. A button with a listener passes the dialog and the clicked view to that
 * listener and leaves dismissing to it. A button without a listener just dismisses the dialog.
 */
package com.ralmenix.mapper.widiget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.ralmenix.mapper.R;
import com.ralmenix.mapper.utils.UIUtils;

/**
 * 对话框
 */

public class ConfirmDialog extends Dialog {
    /**
     * The constructor is protected, so code outside this package and its subclasses gets instances
     * through Builder, which applies the common_confirm_dialog style passed here.
     */
    protected ConfirmDialog(@NonNull Context context) {
        super(context, R.style.common_confirm_dialog);
    }

    /**
     * Button callback that receives the dialog itself, so the handler can dismiss it, along with
     * the clicked button.
     */
    public interface OnClickListener {
        void onClick(Dialog dialog, View view);
    }


    public static class Builder {
        private Context mContext;
        private ConfirmDialog.OnClickListener cancelListener;
        private ConfirmDialog.OnClickListener confirmListener;
        /**
         * Both cancel flags default to true, so back press and outside touch close the dialog
         * unless the caller turns them off.
         */
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private String title;
        private String message;

        public Builder(Context context) {
            this.mContext = context;
        }


        /**
         * dialog取消回调
         */
        public ConfirmDialog.Builder setOnCancelListener(ConfirmDialog.OnClickListener listener) {
            this.cancelListener = listener;
            return this;
        }

        /**
         * dialog确认回调
         */
        public ConfirmDialog.Builder setOnConfirmListener(ConfirmDialog.OnClickListener listener) {
            this.confirmListener = listener;
            return this;
        }

        /**
         * 设置dialog活动是否可被取消
         */
        public ConfirmDialog.Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * 设置标题
         */
        public ConfirmDialog.Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * 设置内容
         */
        public ConfirmDialog.Builder setMessage(String message) {
            this.message = message;
            return this;
        }


        /**
         * 设置dialog活动是否可被touch事件取消
         */
        public ConfirmDialog.Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }


        /**
         * 创建弹框
         */
        public ConfirmDialog create() {
            final ConfirmDialog dialog = new ConfirmDialog(mContext);
            // The layout is inflated with a null parent because the dialog takes it over through
            // setContentView further down.
            View layout = LayoutInflater.from(mContext).inflate(R.layout.dialog_confirm, null);
            //初始化控件
            Button btnCancel = layout.findViewById(R.id.btn_cancel);
            Button btnConfirm = layout.findViewById(R.id.btn_confirm);
            TextView tvTitle = layout.findViewById(R.id.tv_title);
            TextView tvMessage = layout.findViewById(R.id.tv_message);
            //事件监听
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When a listener is set, the click does not dismiss on its own; the listener
                    // must call dismiss on the passed dialog if the dialog should close.
                    if (cancelListener != null) {
                        cancelListener.onClick(dialog, v);
                    } else {
                        dialog.dismiss();
                    }
                }
            });

            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (confirmListener != null) {
                        confirmListener.onClick(dialog, v);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            
            // The title and message views change only when their text is non-empty; null or empty
            // text leaves them as the layout defines them.
            if(!TextUtils.isEmpty(title)){
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(title);
            }

            if(!TextUtils.isEmpty(message)){
                tvMessage.setVisibility(View.VISIBLE);
                tvMessage.setText(message);
            }

            dialog.setContentView(layout);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            //设置对话框大小为80%宽
            Window window = dialog.getWindow();
            // The window size is set after setContentView. The width is 80% of
            // UIUtils.getScreenWidth, so a 1080 px screen gives an 864 px dialog, and the height
            // wraps the content.
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (int) (UIUtils.getScreenWidth(mContext) * 0.8);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            return dialog;
        }


        /**
         * 创建并展示弹框
         */
        public ConfirmDialog show() {
            // Each call builds a new dialog, so calling show twice on one Builder opens two
            // separate dialogs.
            final ConfirmDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
