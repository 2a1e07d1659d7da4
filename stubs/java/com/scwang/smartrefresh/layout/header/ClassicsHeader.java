// Stand-in for SmartRefreshLayout 1.x (not the real library): a text header showing the pull-to-refresh state.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Only text, without the library's icons and update time.
 */
public class ClassicsHeader extends TextView {

    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.GRAY);
        setMinHeight((int) (60 * context.getResources().getDisplayMetrics().density));
        setText("下拉可以刷新");
    }
}
