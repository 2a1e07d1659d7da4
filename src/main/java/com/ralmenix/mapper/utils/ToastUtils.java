/*
 * Shows short toasts, reusing one shared Toast for shortToast so a new message replaces the
 * current text instead of queuing another toast.
 */
package com.ralmenix.mapper.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {
    private static Toast mToast;

    public static void shortToast(Context context, String text) {
        if (mToast == null) {
            // Built from the application context because the Toast is kept in a static field.
            mToast = Toast.makeText(context.getApplicationContext(),
                    text, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(text);
        }
        mToast.show();
    }

    public static void shortToast(Context context, int resId) {
        if (mToast == null) {
            mToast = Toast.makeText(context.getApplicationContext(),
                    resId, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(resId);
        }
        mToast.show();
    }

    public static void toastCenter(Context context, String msg) {
        // A fresh centered Toast each call, separate from the shared one.
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
