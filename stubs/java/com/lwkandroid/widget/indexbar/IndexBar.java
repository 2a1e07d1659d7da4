// Stand-in for lwkandroid IndexBar (not the real library): a vertical bar of letters; touching one reports it and its position.
package com.lwkandroid.widget.indexbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class IndexBar extends View {

    public interface OnIndexLetterChangedListener {
        void onTouched(boolean touched);

        void onLetterChanged(CharSequence letter, int position, float y);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CharSequence[] mLetters = new CharSequence[0];
    private OnIndexLetterChangedListener mListener;
    private int mTouchedPosition = -1;

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setTextArray(CharSequence[] letters) {
        mLetters = letters == null ? new CharSequence[0] : letters;
        invalidate();
    }

    public void setOnIndexLetterChangedListener(OnIndexLetterChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mLetters.length == 0) {
            return;
        }
        float cell = (float) getHeight() / mLetters.length;
        float baseline = (cell - mPaint.ascent() - mPaint.descent()) / 2;
        for (int i = 0; i < mLetters.length; i++) {
            mPaint.setColor(i == mTouchedPosition ? Color.rgb(0x1E, 0x88, 0xE5) : Color.DKGRAY);
            canvas.drawText(mLetters[i].toString(), getWidth() / 2f, cell * i + baseline, mPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mListener != null) {
                    mListener.onTouched(true);
                }
                // fall through: the touched letter counts too
            case MotionEvent.ACTION_MOVE:
                if (mLetters.length > 0 && getHeight() > 0) {
                    int position = (int) (event.getY() * mLetters.length / getHeight());
                    position = Math.max(0, Math.min(mLetters.length - 1, position));
                    if (position != mTouchedPosition) {
                        mTouchedPosition = position;
                        invalidate();
                        if (mListener != null) {
                            mListener.onLetterChanged(mLetters[position], position, event.getY());
                        }
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouchedPosition = -1;
                invalidate();
                if (mListener != null) {
                    mListener.onTouched(false);
                }
                return true;
            default:
                return true;
        }
    }
}
