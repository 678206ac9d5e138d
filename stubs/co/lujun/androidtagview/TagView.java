package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the AndroidTagView library's TagView (co.lujun:androidtagview), which no registry
 * serves here: one tag of a {@link TagContainerLayout}, shown as its text with an optional cross
 * after it. A tap on the text, a long press on it and a tap on the cross are reported to the
 * container's {@link OnTagClickListener} with the tag's current index.
 */
public class TagView extends LinearLayout {

    /**
     * What a TagContainerLayout reports about its tags.
     */
    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onSelectedTagDrag(int position, String text);

        void onTagCrossClick(int position);
    }

    private final TextView textView;
    private final TextView crossView;
    private final String text;

    TagView(Context context, String text) {
        super(context);
        this.text = text;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(6);
        setPadding(pad, dp(2), pad, dp(2));

        textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setSingleLine(true);
        addView(textView);

        crossView = new TextView(context);
        crossView.setText("\u00D7");
        crossView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        crossView.setPadding(dp(6), 0, 0, 0);
        crossView.setContentDescription("Remove " + text);
        addView(crossView);
    }

    /** Colours and cross visibility, as the container holds them. */
    void apply(int backgroundColor, int borderColor, int textColor, int crossColor, boolean enableCross) {
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(dp(12));
        shape.setColor(backgroundColor);
        shape.setStroke(dp(1), borderColor);
        setBackground(shape);
        textView.setTextColor(textColor);
        crossView.setTextColor(crossColor);
        crossView.setVisibility(enableCross ? View.VISIBLE : View.GONE);
    }

    /** Routes taps to the listener; the index is read at click time, so it follows removals. */
    void bind(final TagContainerLayout container) {
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                OnTagClickListener l = container.getOnTagClickListener();
                if (l != null) l.onTagClick(container.indexOfChild(TagView.this), text);
            }
        });
        textView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                OnTagClickListener l = container.getOnTagClickListener();
                if (l == null) return false;
                l.onTagLongClick(container.indexOfChild(TagView.this), text);
                return true;
            }
        });
        crossView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                OnTagClickListener l = container.getOnTagClickListener();
                if (l != null) l.onTagCrossClick(container.indexOfChild(TagView.this));
            }
        });
    }

    private int dp(int v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }
}
