// Stand-in for SmartRefreshLayout 1.x (not the real library): a ViewGroup around one content view; a pull down where the content cannot scroll up refreshes, a pull up at its end loads more.
package com.scwang.smartrefresh.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Works from touch interception alone and takes part in no nested scrolling, unlike the library,
 * which implements Android's nested-scrolling parent interfaces.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int NONE = 0;
    private static final int REFRESH = 1;
    private static final int LOAD_MORE = 2;

    private ClassicsHeader mHeader;
    private ClassicsFooter mFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableLoadMore = true;
    private final int mTouchSlop;
    private float mDownY;
    /** Direction of the drag in progress. */
    private int mDragging = NONE;
    /** Refresh or load-more running until its finish call. */
    private int mWorking = NONE;
    private float mOffset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SmartRefreshLayout setRefreshHeader(ClassicsHeader header) {
        removeView(mHeader);
        mHeader = header;
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(ClassicsFooter footer) {
        removeView(mFooter);
        mFooter = footer;
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        // Snaps the header shut at once, with no finished text, where the library shows that the
        // refresh is done and then animates the header closed.
        if (mWorking == REFRESH) {
            mWorking = NONE;
            setOffset(0);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        if (mWorking == LOAD_MORE) {
            mWorking = NONE;
            setOffset(0);
        }
        return this;
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getContent();
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
        }
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (mHeader != null) {
            measureChild(mHeader, widthMeasureSpec, unspecified);
        }
        if (mFooter != null) {
            measureChild(mFooter, widthMeasureSpec, unspecified);
        }
        setMeasuredDimension(resolveSize(content == null ? 0 : content.getMeasuredWidth(), widthMeasureSpec),
                resolveSize(content == null ? 0 : content.getMeasuredHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        View content = getContent();
        if (content != null) {
            content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        }
        if (mHeader != null) {
            mHeader.layout(0, -mHeader.getMeasuredHeight(), width, 0);
        }
        if (mFooter != null) {
            mFooter.layout(0, height, width, height + mFooter.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mWorking != NONE) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragging = NONE;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mDragging == NONE) {
            startDrag(ev.getY());
        }
        return mDragging != NONE;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mWorking != NONE) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragging == NONE) {
                    startDrag(ev.getY());
                } else {
                    float offset = (ev.getY() - mDownY) / 2;
                    float max = 3 * triggerOf(mDragging == REFRESH ? mHeader : mFooter);
                    // The pull follows half the finger's travel in a straight line and stops dead
                    // at three trigger heights, where the library slows a long pull with a damping
                    // curve.
                    setOffset(mDragging == REFRESH ? Math.min(Math.max(offset, 0), max) : Math.max(Math.min(offset, 0), -max));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
            default:
                return true;
        }
    }

    /**
     * Starts a pull down when the content is at its top, or a pull up (load-more enabled) at its end.
     */
    private void startDrag(float y) {
        View content = getContent();
        float dy = y - mDownY;
        if (dy > mTouchSlop && (content == null || !content.canScrollVertically(-1))) {
            mDragging = REFRESH;
        } else if (dy < -mTouchSlop && mEnableLoadMore && (content == null || !content.canScrollVertically(1))) {
            mDragging = LOAD_MORE;
        }
        if (mDragging != NONE) {
            mDownY = y;
        }
    }

    private void release() {
        int dragging = mDragging;
        mDragging = NONE;
        if (dragging == REFRESH && mOffset >= triggerOf(mHeader)) {
            mWorking = REFRESH;
            // Jumps to the trigger height at once; the library animates the header there.
            setOffset(triggerOf(mHeader));
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh(this);
            }
        } else if (dragging == LOAD_MORE && -mOffset >= triggerOf(mFooter)) {
            mWorking = LOAD_MORE;
            setOffset(-triggerOf(mFooter));
            if (mLoadMoreListener != null) {
                mLoadMoreListener.onLoadMore(this);
            }
        } else {
            setOffset(0);
        }
    }

    private int triggerOf(View view) {
        return view != null && view.getHeight() > 0 ? view.getHeight()
                : (int) (60 * getResources().getDisplayMetrics().density);
    }

    /**
     * Moves every child by offset and shows the state in the header or footer.
     */
    private void setOffset(float offset) {
        mOffset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
        setState(mHeader, offset > 0, triggerOf(mHeader), mWorking == REFRESH, "下拉可以刷新", "释放立即刷新", "正在刷新...");
        setState(mFooter, offset < 0, triggerOf(mFooter), mWorking == LOAD_MORE, "上拉加载更多", "释放立即加载", "正在加载...");
    }

    private void setState(TextView view, boolean shown, int trigger, boolean working, String pull, String release, String busy) {
        if (view != null) {
            view.setText(working ? busy : shown && Math.abs(mOffset) >= trigger ? release : pull);
        }
    }
}
