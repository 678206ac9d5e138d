package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.app.impl5.carauction.R;
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;

/**
 * Stand-in for the CrystalRangeSeekbar library widget (the library is not served by any
 * registry): a range bar with two thumbs between a minimum and a maximum value.
 * <p>
 * The range and the first thumb positions come from the layout: the attributes min_value,
 * max_value, min_start_value, max_start_value, steps and gap, declared for it in
 * res/values/attrs.xml (declare-styleable CrystalRangeSeekbar) and set through the app namespace
 * (app:min_value="1990" ...). setMinStartValue / setMaxStartValue / setSteps / setGap only
 * record the new settings and return the bar, so they can be chained; apply() moves the thumbs to
 * the start values (kept inside the range, gap apart) and reports them to the listener. Dragging a
 * thumb moves it in whole steps and reports every change. Values are reported as whole numbers
 * (Long), e.g. 2004 and 2017.
 */
public class CrystalRangeSeekbar extends View {

    private float minValue = 0f;
    private float maxValue = 100f;
    private float minStartValue;
    private float maxStartValue;
    private float steps = 0f;
    private float gap = 0f;

    private float selectedMin;
    private float selectedMax;

    private OnRangeSeekbarChangeListener listener;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** 0: no thumb held, 1: the low thumb, 2: the high thumb. */
    private int pressedThumb = 0;

    public CrystalRangeSeekbar(Context context) {
        this(context, null);
    }

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CrystalRangeSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CrystalRangeSeekbar, defStyleAttr, 0);
        try {
            minValue = a.getFloat(R.styleable.CrystalRangeSeekbar_min_value, minValue);
            maxValue = a.getFloat(R.styleable.CrystalRangeSeekbar_max_value, maxValue);
            if (maxValue < minValue) {
                float t = minValue;
                minValue = maxValue;
                maxValue = t;
            }
            minStartValue = a.getFloat(R.styleable.CrystalRangeSeekbar_min_start_value, minValue);
            maxStartValue = a.getFloat(R.styleable.CrystalRangeSeekbar_max_start_value, maxValue);
            steps = a.getFloat(R.styleable.CrystalRangeSeekbar_steps, steps);
            gap = a.getFloat(R.styleable.CrystalRangeSeekbar_gap, gap);
        } finally {
            a.recycle();
        }
        selectedMin = minValue;
        selectedMax = maxValue;
        moveThumbs(minStartValue, maxStartValue);

        float density = getResources().getDisplayMetrics().density;
        barPaint.setColor(Color.parseColor("#C7C7C7"));
        barPaint.setStrokeWidth(4 * density);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        rangePaint.setColor(Color.parseColor("#1E88E5"));
        rangePaint.setStrokeWidth(4 * density);
        rangePaint.setStrokeCap(Paint.Cap.ROUND);
        thumbPaint.setColor(Color.parseColor("#0D47A1"));
        setClickable(true);
    }

    public CrystalRangeSeekbar setMinStartValue(float minStartValue) {
        this.minStartValue = minStartValue;
        return this;
    }

    public CrystalRangeSeekbar setMaxStartValue(float maxStartValue) {
        this.maxStartValue = maxStartValue;
        return this;
    }

    public CrystalRangeSeekbar setSteps(float steps) {
        this.steps = steps;
        return this;
    }

    public CrystalRangeSeekbar setGap(float gap) {
        this.gap = gap;
        return this;
    }

    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener listener) {
        this.listener = listener;
    }

    /** Moves the thumbs to the start values set so far and reports them. */
    public void apply() {
        moveThumbs(minStartValue, maxStartValue);
        invalidate();
        notifyListener();
    }

    private float clamp(float v) {
        return Math.max(minValue, Math.min(maxValue, v));
    }

    /** Both thumbs inside the range, the low one first, at least gap apart where the range allows. */
    private void moveThumbs(float low, float high) {
        low = clamp(low);
        high = clamp(high);
        if (high < low) {
            float t = low;
            low = high;
            high = t;
        }
        if (high - low < gap) {
            high = clamp(low + gap);
            low = clamp(high - gap);
        }
        selectedMin = low;
        selectedMax = high;
    }

    private void notifyListener() {
        if (listener != null) {
            listener.valueChanged(Math.round((double) selectedMin), Math.round((double) selectedMax));
        }
    }

    private float snap(float v) {
        if (steps > 0f) {
            v = minValue + Math.round((v - minValue) / steps) * steps;
        }
        return clamp(v);
    }

    private float left() {
        return getPaddingLeft() + thumbRadius();
    }

    private float right() {
        return getWidth() - getPaddingRight() - thumbRadius();
    }

    private float thumbRadius() {
        return 10 * getResources().getDisplayMetrics().density;
    }

    private float xOf(float value) {
        float span = maxValue - minValue;
        float f = span == 0f ? 0f : (value - minValue) / span;
        return left() + f * (right() - left());
    }

    private float valueAt(float x) {
        float width = right() - left();
        float f = width <= 0f ? 0f : (x - left()) / width;
        f = Math.max(0f, Math.min(1f, f));
        return minValue + f * (maxValue - minValue);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) (2 * thumbRadius()) + getPaddingTop() + getPaddingBottom() + 8;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float x1 = xOf(selectedMin);
        float x2 = xOf(selectedMax);
        canvas.drawLine(left(), cy, right(), cy, barPaint);
        canvas.drawLine(x1, cy, x2, cy, rangePaint);
        canvas.drawCircle(x1, cy, thumbRadius(), thumbPaint);
        canvas.drawCircle(x2, cy, thumbRadius(), thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float value = valueAt(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressedThumb = Math.abs(value - selectedMin) <= Math.abs(value - selectedMax) ? 1 : 2;
                if (selectedMin == selectedMax) pressedThumb = value < selectedMin ? 1 : 2;
                getParent().requestDisallowInterceptTouchEvent(true);
                drag(value);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != 0) drag(value);
                return true;
            case MotionEvent.ACTION_UP:
                if (pressedThumb != 0) drag(value);
                pressedThumb = 0;
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                pressedThumb = 0;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Moves the held thumb to value (in whole steps, gap away from the other thumb). */
    private void drag(float value) {
        float v = snap(value);
        float low = selectedMin;
        float high = selectedMax;
        if (pressedThumb == 1) {
            low = Math.min(v, high - gap);
            low = Math.max(low, minValue);
        } else {
            high = Math.max(v, low + gap);
            high = Math.min(high, maxValue);
        }
        if (low != selectedMin || high != selectedMax) {
            selectedMin = low;
            selectedMax = high;
            invalidate();
            notifyListener();
        }
    }
}
