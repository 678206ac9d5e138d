package com.universalvideoview;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.VideoView;

/**
 * Stand-in for the UniversalVideoView library's video view (com.linsea:universalvideoview), which
 * no registry serves here: the platform {@link VideoView} playing the given path, with a
 * {@link UniversalMediaController} to drive it, and the library's {@link VideoViewCallback}
 * told when playback starts, pauses, starts and ends buffering, and when the view enters or leaves
 * fullscreen.
 */
public class UniversalVideoView extends VideoView {

    /**
     * What the view reports about playback.
     */
    public interface VideoViewCallback {
        void onScaleChange(boolean isFullscreen);

        void onPause(MediaPlayer mediaPlayer);

        void onStart(MediaPlayer mediaPlayer);

        void onBufferingStart(MediaPlayer mediaPlayer);

        void onBufferingEnd(MediaPlayer mediaPlayer);
    }

    private VideoViewCallback callback;
    private UniversalMediaController controller;
    private MediaPlayer.OnCompletionListener completionListener;
    private MediaPlayer player;
    private boolean fullscreen;
    private int normalWidth, normalHeight;

    public UniversalVideoView(Context context) {
        this(context, null);
    }

    public UniversalVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UniversalVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                player = mp;
                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        if (callback != null && what == MediaPlayer.MEDIA_INFO_BUFFERING_START) callback.onBufferingStart(mp);
                        if (callback != null && what == MediaPlayer.MEDIA_INFO_BUFFERING_END) callback.onBufferingEnd(mp);
                        return false;
                    }
                });
                if (controller != null) controller.update();
            }
        });
        super.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (controller != null) controller.update();
                if (completionListener != null) completionListener.onCompletion(mp);
            }
        });
    }

    /** Hands the controller this view to drive. */
    public void setMediaController(UniversalMediaController controller) {
        this.controller = controller;
        controller.setPlayer(this);
    }

    public void setVideoViewCallback(VideoViewCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        this.completionListener = listener;
    }

    @Override
    public void setVideoPath(String path) {
        player = null;
        super.setVideoPath(path);
    }

    @Override
    public void start() {
        super.start();
        // Before the player is prepared this only asks for playback: VideoView calls start()
        // again once it is prepared, and onStart is reported then.
        if (player != null && callback != null) callback.onStart(player);
        if (controller != null) controller.update();
    }

    @Override
    public void pause() {
        super.pause();
        if (callback != null && player != null) callback.onPause(player);
        if (controller != null) controller.update();
    }

    /**
     * Fullscreen fills the parent with the video; leaving it restores the size the view had.
     */
    public void setFullscreen(boolean fullscreen) {
        if (this.fullscreen == fullscreen) return;
        this.fullscreen = fullscreen;
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            if (fullscreen) {
                normalWidth = lp.width;
                normalHeight = lp.height;
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                lp.width = normalWidth;
                lp.height = normalHeight;
            }
            setLayoutParams(lp);
        }
        if (callback != null) callback.onScaleChange(fullscreen);
    }
}
