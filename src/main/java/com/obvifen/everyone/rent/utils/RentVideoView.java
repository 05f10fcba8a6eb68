package com.obvifen.everyone.rent.utils;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.utils.Screen;
import com.obvifen.everyone.rent.R;

import java.text.DecimalFormat;
import java.util.Map;

/**
 * Wraps FullVideoView with a center and a bottom play/pause button, a loading animation, a seek
 * bar and elapsed/total time labels. The view registers itself for all player and control
 * callbacks.
 */
public class RentVideoView extends FrameLayout implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private static final int WHAT_CURRENT = 0x0;
    private FullVideoView video_display;
    private ImageView iv_center;
    private ImageView iv_loading;
    private ImageView iv_screen;
    private ViewGroup.LayoutParams originParams;
    private int[] videoWH;
    private boolean isMatchScreen;
    private OnVideoViewScreenSwitchListener onVideoViewScreenSwitchListener;
    private ImageView iv_preview;
    private AnimationDrawable animation;
    private LinearLayout ll_control;
    private ImageView iv_bottom;
    private SeekBar seek_bar;
    private TextView tv_duration;
    private TextView tv_current;
    private MediaPlayer mediaPlayer;
    private boolean isPause;
    private boolean isPlaying;
    /**
     * Once a WHAT_CURRENT message arrives, the handler reposts it every 1000 ms whether or not
     * video is playing. Only removeMessages(WHAT_CURRENT) ends the loop, so release() or
     * stopPlayback() must run before the view is dropped.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == WHAT_CURRENT) {
                // mediaPlayer is set only in onPrepared. While buffering, isPlaying is false, so
                // the label and seek bar hold still but the loop keeps running.
                if (null != mediaPlayer && isPlaying) {
                    try {
                        int currentPosition = mediaPlayer.getCurrentPosition();
                        showTime(tv_current, currentPosition);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                sendEmptyMessageDelayed(WHAT_CURRENT, 1000);
            }
        }
    };

    public RentVideoView(Context context) {
        super(context);
        initVideoView(context);
    }

    public RentVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVideoView(context);
    }

    public RentVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initVideoView(context);
    }

    /**
     * 初始化播放器
     *
     * @param context
     */
    private void initVideoView(final Context context) {
        // The layout is inflated without a parent, so its root layout params are dropped. The
        // MATCH_PARENT params below size it to fill this frame.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_video_view, null);
        video_display = view.findViewById(R.id.video_display);
        iv_center = view.findViewById(R.id.iv_center);
        iv_loading = view.findViewById(R.id.iv_loading);
        iv_screen = view.findViewById(R.id.iv_screen);
        iv_preview = view.findViewById(R.id.iv_preview);
        ll_control = view.findViewById(R.id.ll_control);
        iv_bottom = view.findViewById(R.id.iv_bottom);
        seek_bar = view.findViewById(R.id.seek_bar);
        tv_duration = view.findViewById(R.id.tv_duration);
        tv_current = view.findViewById(R.id.tv_current);
        iv_center.setOnClickListener(this);
        iv_bottom.setOnClickListener(this);
        iv_screen.setOnClickListener(this);
        seek_bar.setOnSeekBarChangeListener(this);
        //保持常亮
        setKeepScreenOn(true);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        iv_loading.setVisibility(INVISIBLE);
        addView(view, params);

        // The cast requires iv_loading's background to be an AnimationDrawable. A null background
        // leaves animation null, which startLoading and stopLoading both check.
        animation = (AnimationDrawable) iv_loading.getBackground();


        video_display.setOnPreparedListener(this);
        video_display.setOnCompletionListener(this);
        video_display.setOnErrorListener(this);
        video_display.setOnInfoListener(this);
        // The listeners must be registered before start() so that onPrepared and onInfo are
        // delivered once a path is set.
        video_display.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setVideoPath(String videoPath) {
        video_display.setVideoPath(videoPath);
    }

    public void setVideoPath(Uri videoPath) {
        video_display.setVideoURI(videoPath);
    }

    /**
     * Forwards to the video surface instead of this frame. It depends on video_display, so it must
     * not run before initVideoView has assigned it.
     */
    @Override
    public void setKeepScreenOn(boolean screenOn) {
        video_display.setKeepScreenOn(screenOn);
    }

    /**
     * Sets video URI using specific headers.
     *
     * @param videoPath the URI of the video.
     * @param headers   the headers for the URI request.
     */
    public void setVideoPath(Uri videoPath, Map<String, String> headers) {
        video_display.setVideoURI(videoPath, headers);
    }

    /**
     * 开始播放
     */
    public void start() {
        // The flags are set first so that a later stopLoading picks the playing icons. The loading
        // animation stays until onInfo reports buffering end or the first rendered frame.
        isPause = false;
        isPlaying = true;
        video_display.start();
        startLoading();
    }

    /**
     * 暂停播放
     */
    public void pause() {
        // The flags must change before stopLoading, which chooses the center and bottom icons from
        // isPlaying and isPause.
        isPause = true;
        isPlaying = false;
        stopLoading();
        video_display.pause();
    }

    /**
     * This stops the progress loop and the player but leaves the buttons, labels and seek bar as
     * they are. Use stopPlayback to reset them.
     */
    public void release() {
        handler.removeMessages(WHAT_CURRENT);
        if (null != video_display) {
            try {
                video_display.stopPlayback();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Stops playback and resets the controls.
     */
    public void stopPlayback() {
        // This returns the controls to their initial look: progress 0, both times "00:00", and the
        // play icon shown in the center.
        isPause = false;
        isPlaying = false;
        stopLoading();
        seek_bar.setProgress(0);
        tv_current.setText("00:00");
        tv_duration.setText("00:00");
        video_display.stopPlayback();
        iv_center.setVisibility(VISIBLE);
        iv_center.setImageResource(R.mipmap.ic_video_pay);
        iv_bottom.setImageResource(R.mipmap.ic_video_bottom_pay);
        handler.removeMessages(WHAT_CURRENT);
    }

    /**
     * The bottom button shows the pause icon because loading only happens once playback has been
     * requested.
     */
    public void startLoading() {
        iv_center.setVisibility(GONE);
        iv_loading.setVisibility(VISIBLE);
        if (null != animation) {
            animation.start();
        }
        iv_bottom.setImageResource(R.mipmap.ic_video_bottom_pause);
    }

    public void resume() {
        if (null != video_display) {
            video_display.resume();
            video_display.getCurrentPosition();
        }
    }

    public boolean isPause() {
        return isPause;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    /**
     * Get the current playback position.
     *
     * @return current position number of milliseconds.
     */
    public int getCurrentPosition() {
        return video_display == null ? 0 : video_display.getCurrentPosition();
    }

    /**
     * Get the total duration number of milliseconds.
     *
     * @return total duration number of milliseconds.
     */
    public int getDuration() {
        return video_display == null ? 0 : video_display.getDuration();
    }

    /**
     * Seeks to specified time position.
     *
     * @param millis the offset in milliseconds from the start to seek to
     */
    public void seekTo(int millis) {
        video_display.seekTo(millis);
    }

    /**
     * Icons change only after the first onPrepared has set mediaPlayer. When isPlaying and isPause
     * are equal, neither branch runs and the icons stay as they are.
     */
    public void stopLoading() {
        if (null != animation) {
            animation.stop();
        }
        iv_loading.setVisibility(GONE);
        if (null != mediaPlayer) {
            if (isPlaying && !isPause) {

                iv_center.setVisibility(GONE);
                iv_bottom.setImageResource(R.mipmap.ic_video_bottom_pause);
            }
            if (!isPlaying && isPause) {

                iv_center.setVisibility(VISIBLE);
                iv_bottom.setImageResource(R.mipmap.ic_video_bottom_pay);
            }
        }

    }

    /**
     * Called to indicate an error.
     *
     * @param mp    the MediaPlayer the error pertains to
     * @param what  the type of error that has occurred
     * @param extra an extra code, specific to the error
     * @return always false, the error is not handled here
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.i("RRL", getClass().getSimpleName() + "-------[onCompletion]------>" +
                "what:" + what + ",extra:" + extra);
        // The seek bar jumps to the end. Returning false makes MediaPlayer call the completion
        // listener as well, so onCompletion resets the buttons.
        seek_bar.setProgress(mp.getDuration());
        return false;
    }

    /**
     * Called to indicate an info or a warning.
     *
     * @param mp    the MediaPlayer the info pertains to.
     * @param what  the type of info or warning.
     * @param extra an extra code, specific to the info.
     * @return always false
     */
    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // Buffering start clears isPlaying before startLoading and stops the ticks, so the time
        // label freezes. Buffering end or the first rendered frame restarts them.
        Log.i("RRL", getClass().getSimpleName() + "-------[onInfo]------>" +
                "what:" + what + ",extra:" + extra);
        /** MEDIA_INFO_BUFFERING_START 开始缓冲  */
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            isPlaying = false;
            startLoading();
            handler.removeMessages(WHAT_CURRENT);

        }
        /** MEDIA_INFO_BUFFERING_END 缓冲结束 ，播放开始 */
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            isPlaying = true;
            stopLoading();
            handler.sendEmptyMessage(WHAT_CURRENT);
        }
        /** MEDIA_INFO_VIDEO_RENDERING_START 视频第一帧开始渲染 */
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            isPlaying = true;
            stopLoading();
            handler.sendEmptyMessage(WHAT_CURRENT);
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Entering full screen saves the current size and layout params, then sizes the view
            // to Screen.height() wide by Screen.width() tall. Leaving writes the saved size back
            // into the saved params object.
            case R.id.iv_screen:
                isMatchScreen = !isMatchScreen;
                if (isMatchScreen) {
                    videoWH = new int[2];
                    videoWH[0] = getWidth();
                    videoWH[1] = getHeight();
                    originParams = getLayoutParams();
                    setLayoutParams(new LinearLayout.LayoutParams(Screen.height(), Screen.width()));
                } else {
                    // videoWH and originParams are set only when entering. isMatchScreen starts
                    // false, so every exit follows an enter.
                    originParams.width = videoWH[0];
                    originParams.height = videoWH[1];
                    setLayoutParams(originParams);
                }
                iv_screen.setImageResource(isMatchScreen ? R.mipmap.ic_video_small : R.mipmap.ic_video_full);
                // The listener receives the new state after the layout params have already been
                // switched.
                if (null != onVideoViewScreenSwitchListener) {
                    onVideoViewScreenSwitchListener.onVideoViewScreenSwitch(isMatchScreen);
                }
                break;
            case R.id.iv_bottom:
            case R.id.iv_center:
                // Both buttons share one toggle. isPause flips first, and the icons, the center
                // visibility and the player call all follow its new value.
                isPause = !isPause;
                iv_center.setImageResource(isPause ? R.mipmap.ic_video_pay : R.mipmap.ic_video_pause);
                iv_bottom.setImageResource(isPause ? R.mipmap.ic_video_bottom_pay : R.mipmap.ic_video_bottom_pause);
                iv_center.setVisibility(isPause ? VISIBLE : GONE);
                //暂停状态下
                if (isPause) {
                    video_display.pause();
                    stopLoading();
                } else {
                    //开始播放
                    video_display.start();
                    //如果video_display没有播放，显示加载动画
                    if (!video_display.isPlaying()) {
                        startLoading();
                    }
                }
                break;
        }
    }

    /**
     * Called when the progress level has changed.
     *
     * @param seekBar:    The SeekBar whose progress has changed
     * @param progress:   The current progress level
     * @param fromUser:   True if the progress change was initiated by the user.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // showTime calls setProgress every second, which also lands here with fromUser false.
        // Seeking only on user drags stops the player from being sent back to its own position.
        if (fromUser) {
            handler.removeMessages(WHAT_CURRENT);
            //滚动跳转到指定位置
            video_display.seekTo(progress);
            // A seek while paused keeps the player paused, and the progress loop restarts only
            // while playing.
            if (isPause) {
                video_display.pause();
            } else {
                video_display.start();
                handler.sendEmptyMessage(WHAT_CURRENT);
            }
        }
    }

    /**
     * Notification that the user has started a touch gesture.
     *
     * @param seekBar: The SeekBar in which the touch gesture began
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Notification that the user has finished a touch gesture.
     *
     * @param seekBar: The SeekBar in which the touch gesture began
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Called when the media file is ready for playback.
     *
     * @param mp the MediaPlayer that is ready for playback
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        // Storing mp here is what lets stopLoading change the icons.
        isPlaying = true;
        mediaPlayer = mp;
        //让 video_display区域全屏状态保持画面比例
        mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
        Log.i("RRL", getClass().getSimpleName() + "-------[onPrepared]------>" + "duration:" + mp.getDuration());
        // The seek bar max is the duration in milliseconds, so progress and seekTo both use
        // milliseconds directly.
        seek_bar.setMax(mp.getDuration());
        //启动更新进度
        handler.sendEmptyMessage(WHAT_CURRENT);
        showTime(tv_duration, mp.getDuration());
    }

    /**
     * Called when the end of a media source has been reached during playback.
     *
     * @param mp the MediaPlayer that reached the end of the file
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        // Marking the view paused means the next button tap flips isPause to false and starts
        // playback again. The loop keeps running, but isPlaying is false, so the label stays
        // fixed.
        isPlaying = false;
        isPause = true;
        Log.i("RRL", getClass().getSimpleName() + "-------[onCompletion]------>");
        iv_center.setVisibility(VISIBLE);
        iv_center.setImageResource(R.mipmap.ic_video_pay);
        iv_bottom.setImageResource(R.mipmap.ic_video_bottom_pay);

    }

    /**
     * 更新播放时长显示
     *
     * @param textView 播放时长更新的控件
     * @param millis   时长
     */
    private void showTime(TextView textView, int millis) {
        //毫秒转秒
        int seconds = millis / 1000;
        //分钟
        int minutes = seconds / 60;
        //剩余秒数
        seconds = seconds % 60;
        // The "00" pattern pads to at least two digits, and minutes are not capped at 59. For
        // example, 125400 ms shows "02:05" and 3725000 ms shows "62:05".
        DecimalFormat decimalFormat = new DecimalFormat("00");
        textView.setText(decimalFormat.format(minutes) + ":" + decimalFormat.format(seconds));
        //同时刷新
        seek_bar.setProgress(millis);
    }

    public void setOnVideoViewScreenSwitchListener(OnVideoViewScreenSwitchListener onVideoViewScreenSwitchListener) {
        this.onVideoViewScreenSwitchListener = onVideoViewScreenSwitchListener;
    }


    /**
     * Called with the new full-screen state each time iv_screen is tapped.
     */
    public interface OnVideoViewScreenSwitchListener {
        /**
         * 全屏监听
         *
         * @param isMatchScreen
         */
        void onVideoViewScreenSwitch(boolean isMatchScreen);
    }
}
