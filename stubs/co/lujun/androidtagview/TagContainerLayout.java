package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the AndroidTagView library's TagContainerLayout (co.lujun:androidtagview), which
 * no registry serves here: a ViewGroup that shows the tags it is given as small text views laid
 * out in rows (wrapping to a new row when one is full), in the colours set on it, each with a
 * cross when crosses are enabled. Tag taps, long presses and cross taps go to the
 * {@link TagView.OnTagClickListener}; removing a tag is up to the caller ({@link #removeTag}).
 */
public class TagContainerLayout extends ViewGroup {

    private final List<String> tags = new ArrayList<>();
    private int theme = -1;
    private int backgroundColor = Color.TRANSPARENT;
    private int tagBackgroundColor = Color.parseColor("#33000000");
    private int tagTextColor = Color.BLACK;
    private int borderColor = Color.GRAY;
    private int crossColor = Color.BLACK;
    private boolean enableCross = false;
    private TagView.OnTagClickListener onTagClickListener;
    private final int gap;

    public TagContainerLayout(Context context) {
        this(context, null);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
    }

    /** Replaces the shown tags. */
    public void setTags(List<String> tags) {
        this.tags.clear();
        if (tags != null) this.tags.addAll(tags);
        rebuild();
    }

    public void setTags(String... tags) {
        setTags(Arrays.asList(tags));
    }

    /** A copy of the shown tags, in order. */
    public List<String> getTags() {
        return new ArrayList<>(tags);
    }

    public void removeTag(int position) {
        // An out-of-range position is ignored here, unlike the library's TagContainerLayout, which
        // throws a RuntimeException for it.
        if (position < 0 || position >= tags.size()) return;
        tags.remove(position);
        removeViewAt(position);
        requestLayout();
    }

    public void setOnTagClickListener(TagView.OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    TagView.OnTagClickListener getOnTagClickListener() {
        return onTagClickListener;
    }

    /** -1: no preset theme, the colours set here apply (the only theme this stand-in has). */
    public int getTheme() {
        return theme;
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    @Override
    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
        super.setBackgroundColor(color);
    }

    public int getTagBackgroundColor() {
        return tagBackgroundColor;
    }

    public void setTagBackgroundColor(int color) {
        this.tagBackgroundColor = color;
        restyle();
    }

    public int getTagTextColor() {
        return tagTextColor;
    }

    public void setTagTextColor(int color) {
        this.tagTextColor = color;
        restyle();
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int color) {
        this.borderColor = color;
        restyle();
    }

    public int getCrossColor() {
        return crossColor;
    }

    public void setCrossColor(int color) {
        this.crossColor = color;
        restyle();
    }

    public void setEnableCross(boolean enableCross) {
        this.enableCross = enableCross;
        restyle();
    }

    private void rebuild() {
        removeAllViews();
        for (String t : tags) {
            TagView tv = new TagView(getContext(), t);
            tv.bind(this);
            addView(tv);
        }
        restyle();
    }

    private void restyle() {
        for (int i = 0; i < getChildCount(); i++) {
            ((TagView) getChildAt(i)).apply(tagBackgroundColor, borderColor, tagTextColor, crossColor, enableCross);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, rowHeight = 0, height = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, maxWidth), widthMode == MeasureSpec.UNSPECIFIED
                    ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) { // next row
                height += rowHeight + gap;
                x = 0;
                rowHeight = 0;
            }
            x += w + gap;
            widest = Math.max(widest, x - gap);
            rowHeight = Math.max(rowHeight, h);
        }
        height += rowHeight;
        int wantedWidth = widest + getPaddingLeft() + getPaddingRight();
        int wantedHeight = height + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(wantedWidth, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(wantedHeight, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                y += rowHeight + gap;
                x = getPaddingLeft();
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + gap;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
