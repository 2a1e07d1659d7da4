/*
 * Lets the user trace a freehand stroke over a map and reports it as a closed list of points.
 * Touch events build both mPath, which is drawn while the finger moves, and mPoints. mPoints gets
 * the down point, every move point, the up point and then the start point again. On release, the
 * stroke is timed and handed to the OnTrackListener. Because needClear is then set, the next
 * onDraw wipes the canvas and resets the path.
 */
package com.ralmenix.mapper.widiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ralmenix.mapper.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class MockMapView extends View {
    private Path mPath;
    private Paint mPaint;
    private List<Point> mPoints;
    /**
     * Set on a completed release so the next onDraw clears the canvas and path instead of drawing.
     * It is cleared again on the next press.
     */
    private boolean needClear = false;
    private Point startPoint;
    /**
     * Marks a finished stroke so that onStartDraw fires on the press after it. The very first
     * press, before any stroke, does not trigger it.
     */
    private boolean isDrawed = false;
    private OnTrackListener mListener;
    private long duration = 0;
    private long downTime = 0;

    public interface OnTrackListener {
        void onStartDraw();
        void onEndDraw(List<Point> mPoints);
        void onError();
    }

    public MockMapView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only a capacity hint; the list grows past 300 points as needed.
        mPoints = new ArrayList<>(300);
        init();
    }


    public MockMapView(Context context) {
        this(context, null);
    }

    public MockMapView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        mPath = new Path();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColor(0x7f3385FF);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(UIUtils.dp2px(getContext(), 5));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Reuses the same list object, so a listener that kept the list from onEndDraw
                // sees it emptied here.
                mPoints.clear();
                needClear = false;
                int dX = (int) event.getX();
                int dY = (int) event.getY();
                startPoint = new Point();
                startPoint.x = dX;
                startPoint.y = dY;
                mPoints.add(startPoint);
                mPath.moveTo(dX, dY);
                // Time since boot, so the stroke's length counts while the thread waits for touches.
                // The 50 ms test below compares against this value.
                downTime = SystemClock.uptimeMillis();
                if (mListener != null) {
                    if (isDrawed){
                        isDrawed = false;
                        mListener.onStartDraw();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int mX = (int) event.getX();
                int mY = (int) event.getY();
                mPath.lineTo(mX, mY);
                invalidate();
                Point p = new Point();
                p.x = mX;
                p.y = mY;
                mPoints.add(p);
                break;
            case MotionEvent.ACTION_UP:
                // A press with no movement leaves only the start point. It returns before
                // needClear, isDrawed or the listener are touched, so nothing is reported.
                if (mPoints.size() == 1) {
                    return true;
                }
                duration = SystemClock.uptimeMillis() - downTime;
                needClear = true;
                isDrawed = true;
                int x = (int) event.getX();
                int y = (int) event.getY();
                Point point = new Point();
                point.x = x;
                point.y = y;
                mPoints.add(point);
                // Appending the start point closes the outline. For a down at (10,10), one move to
                // (20,10) and an up at (20,20), the list is (10,10), (20,10), (20,20), (10,10).
                mPoints.add(startPoint);
                invalidate();
                if (mListener == null) {
                    return true;
                }
                // A stroke of 50 ms or less is reported through onError instead of onEndDraw.
                if (duration > 50) {
                    mListener.onEndDraw(mPoints);
                } else {
                    mListener.onError();
                }
                break;
            default:
                break;
        }
        return true;
    }

    public void setOnTrackListener(OnTrackListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The clear covers the whole canvas with PorterDuff CLEAR. The path reset means the next
        // stroke starts from an empty path.
        if (needClear) {
            Paint paint = new Paint();
            PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
            paint.setXfermode(xfermode);
            canvas.drawPaint(paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            mPath.reset();
        } else {
            canvas.drawPath(mPath, mPaint);
        }
    }
}
