/*
 * Builds a modal menu in code: a grey title row with the download's name, a red delete row and a
 * cancel row, stacked in a white vertical layout. Delete removes the record through
 * DownloadDBHelper, asks the view to reload, then closes the menu. Cancel or a touch outside only
 * closes it.
 */
package com.ralmenix.mapper.ui.personal.Download;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmenix.mapper.mvp.contract.personal.DownloadContract;
import com.ralmenix.mapper.repository.helper.DownloadDBHelper;
import com.ralmenix.mapper.repository.model.personal.DownloadDbBean;

/**
 * Long-press menu of a download row: delete the record and its file, then refresh the list; or
 * cancel.
 */
public class DownloadMenu extends Dialog {

    public DownloadMenu(Context context, int themeResId, final DownloadDbBean bean, final DownloadContract.ViewRenderer viewRenderer) {
        super(context, themeResId);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        // A null listener leaves the title row inert.
        content.addView(item(context, bean.getName(), Color.GRAY, null));
        content.addView(item(context, "删除", Color.RED, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete runs before the refresh, so the reloaded list no longer shows this row.
                DownloadDBHelper.delete(bean);
                viewRenderer.refreshList();
                dismiss();
            }
        }));
        content.addView(item(context, "取消", Color.DKGRAY, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));
        setContentView(content);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // getWindow can return null; in that case the dialog keeps its default size.
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // 80% of the screen width, e.g. 864 px on a screen 1080 px wide.
            lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    private static TextView item(Context context, CharSequence text, int color, View.OnClickListener listener) {
        TextView view = new TextView(context);
        // Converts 14 dp to pixels for the current density, e.g. 42 px at density 3.0; the cast
        // truncates any fraction.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        // Sized in sp, so the text follows the user's font scale.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setTextColor(color);
        view.setText(text);
        view.setOnClickListener(listener);
        return view;
    }
}
