package com.universalvideoview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the UniversalVideoView library's media controller (com.linsea:universalvideoview),
 * which no registry serves here: a bar with the video's title and a Play / Pause button that
 * drives the {@link UniversalVideoView} it is set on.
 */
public class UniversalMediaController extends LinearLayout {

    private final TextView titleView;
    private final Button playPause;
    private UniversalVideoView player;

    public UniversalMediaController(Context context) {
        this(context, null);
    }

    public UniversalMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.parseColor("#99000000"));

        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setSingleLine(true);
        titleView.setPadding(16, 0, 16, 0);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        playPause = new Button(context);
        playPause.setText("Play");
        playPause.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player == null) return;
                if (player.isPlaying()) player.pause();
                else player.start();
            }
        });
        addView(playPause, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    void setPlayer(UniversalVideoView player) {
        this.player = player;
        update();
    }

    /** Shows Pause while the video plays, Play otherwise. */
    void update() {
        playPause.setText(player != null && player.isPlaying() ? "Pause" : "Play");
    }
}
