/*
 * Builder for status-bar styling: with() starts it, the setters record settings, and init()
 * applies them all at once to the window. Settings have no effect until init(), and destroy()
 * drops the activity and the view.
 */
package com.ralmenix.mapper.utils.toolbar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status-bar styling for an activity (API 21+): colour, dark icons and, with a title bar, an
 * immersive layout where the title bar is padded by the status-bar height. Settings are applied by
 * init().
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ImmersionBar {

    private Activity mActivity;
    private View mTitleBar;
    private int mStatusBarColor = Color.TRANSPARENT;
    private boolean mDarkFont;
    /**
     * Share of black mixed into the bar colour below M; 0 keeps the colour and 1 makes it opaque
     * black.
     */
    private float mDarkFontAlpha;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /**
     * The view drawn under the status bar; it gets the status-bar height as extra top padding.
     */
    public ImmersionBar titleBar(View view) {
        mTitleBar = view;
        return this;
    }

    public ImmersionBar statusBarColor(@ColorRes int colorRes) {
        mStatusBarColor = ContextCompat.getColor(mActivity, colorRes);
        return this;
    }

    /**
     * Dark status-bar icons; where they are unsupported (below M) the bar colour is darkened by
     * alpha instead, so light icons stay readable.
     */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float alpha) {
        mDarkFont = isDarkFont;
        mDarkFontAlpha = alpha;
        return this;
    }

    public void init() {
        if (mActivity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = mActivity.getWindow();
        // A translucent status flag would override the colour set below, so it is cleared first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Required for setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int flags = View.SYSTEM_UI_FLAG_VISIBLE;
        int color = mStatusBarColor;
        if (mTitleBar != null) {
            // These let the layout extend under the status bar, which is why the title bar is
            // padded by the status-bar height.
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            fitTitleBar();
        }
        if (mDarkFont) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                color = blendToBlack(color, mDarkFontAlpha);
            }
        }
        window.getDecorView().setSystemUiVisibility(flags);
        window.setStatusBarColor(color);
    }

    /**
     * Drops both references so this object no longer keeps the activity or view reachable; init()
     * returns early afterwards.
     */
    public void destroy() {
        mActivity = null;
        mTitleBar = null;
    }

    private void fitTitleBar() {
        int height = getStatusBarHeight();
        ViewGroup.LayoutParams lp = mTitleBar.getLayoutParams();
        // Only a fixed height grows; wrap_content and match_parent are negative, keep their size
        // and gain only the padding. With a height of 150 and a status bar of 72, the height
        // becomes 222.
        if (lp != null && lp.height > 0) {
            lp.height += height;
            mTitleBar.setLayoutParams(lp);
        }
        mTitleBar.setPadding(mTitleBar.getPaddingLeft(), mTitleBar.getPaddingTop() + height,
                mTitleBar.getPaddingRight(), mTitleBar.getPaddingBottom());
    }

    private int getStatusBarHeight() {
        // Reads the platform's own dimension resource; the height is 0 when it cannot be found.
        int id = mActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? mActivity.getResources().getDimensionPixelSize(id) : 0;
    }

    private static int blendToBlack(int color, float alpha) {
        float keep = 1 - alpha;
        // Channels scale by 1 - alpha and opacity is at least alpha: with alpha 0.2 the default
        // transparent colour becomes black at alpha 51, and a red channel of 200 drops to 160.
        return Color.argb(Math.max(Color.alpha(color), (int) (alpha * 255)),
                (int) (Color.red(color) * keep), (int) (Color.green(color) * keep), (int) (Color.blue(color) * keep));
    }
}
