/*
 * Shows a countdown of digit images with a sound on each tick. startCountDown stores the seconds
 * and schedules this view, as a Runnable, on its Handler. Each run shows the image for the
 * remaining seconds, plays a sound, decrements the count and reschedules itself one second later.
 * When the count reaches zero, it calls the callback, hides the indicator and clears pending runs.
 * Which sound plays is decided by a small state that carries over between ticks and between
 * countdowns.
 */
package com.galberex.illumescameraapp.ui.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.melnerex.illumes.lite.R;
import com.galberex.illumescameraapp.util.SoundUtil;

public class TimerView extends FrameLayout implements Runnable {
    private ImageView indicator;
    /**
     * Seconds still to show. It drops by one on each run until it reaches 0.
     */
    private int timeLeft;
    private TimerViewCallback callback;
    /**
     * Created on the thread that constructs the view, so each run executes on that thread's
     * looper.
     */
    private Handler handler = new Handler();
    /**
     * Kept across countdowns, because startCountDown does not reset it.
     */
    private WhichSound whichSound = WhichSound.NONE;

    public TimerView(Context context) {
        super(context);
        init();
    }

    public TimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TimerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void setCallback(TimerViewCallback callback) {
        this.callback = callback;
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.timer_view, this, true);
        indicator = (ImageView) findViewById(R.id.timerSecondsIndicator);
    }

    public interface TimerViewCallback {
        void onTimerEnd();
    }

    /**
     * Posted after 1 ms rather than run directly, so the first digit also goes through run().
     * Example: time 3 shows 3, then 2, then 1 at one-second steps. The callback fires one second
     * after 1 appears, about three seconds after this call. A time of 0 calls the callback almost
     * at once.
     */
    public void startCountDown(int time) {
        timeLeft = time;

        handler.postDelayed(this, 1);
    }

    @Override
    public void run() {
        if (timeLeft == 0) {
            callback.onTimerEnd();
            // Clears any run of this view that is still pending on the handler.
            handler.removeCallbacks(this);
            indicator.setVisibility(INVISIBLE);
        } else {
            setTimeIndicator(timeLeft);

            playSound();

            timeLeft--;
            handler.postDelayed(this, 1000);
        }
    }

    private enum WhichSound {
        SOUND4, SOUND5, NONE;
    }

    /**
     * The first call plays sound 5, then calls alternate 4, 5, 4 and so on. Example: a fresh
     * 3-second countdown plays 5, 4, 5. The next countdown continues from the state this one left.
     */
    private void playSound() {

        if (whichSound == WhichSound.NONE) {
            whichSound = WhichSound.SOUND4;
            SoundUtil.getInstance().play5Sound();
        } else if (whichSound == WhichSound.SOUND4) {
            SoundUtil.getInstance().pla4Sound();
            whichSound = WhichSound.SOUND5;
        } else if (whichSound == WhichSound.SOUND5) {
            SoundUtil.getInstance().play5Sound();
            whichSound = WhichSound.SOUND4;
        }
    }


    /**
     * Only 1 to 10 have images. Any other value makes the indicator visible but leaves its current
     * image unchanged.
     */
    public void setTimeIndicator(int timeLeft) {
        indicator.setVisibility(VISIBLE);
        switch (timeLeft) {
            case 1:
                indicator.setImageResource(R.drawable.timer_1);
                break;
            case 2:
                indicator.setImageResource(R.drawable.timer_2);
                break;
            case 3:
                indicator.setImageResource(R.drawable.timer_3);
                break;
            case 4:
                indicator.setImageResource(R.drawable.timer_4);
                break;
            case 5:
                indicator.setImageResource(R.drawable.timer_5);
                break;
            case 6:
                indicator.setImageResource(R.drawable.timer_6);
                break;
            case 7:
                indicator.setImageResource(R.drawable.timer_7);
                break;
            case 8:
                indicator.setImageResource(R.drawable.timer_8);
                break;
            case 9:
                indicator.setImageResource(R.drawable.timer_9);
                break;
            case 10:
                indicator.setImageResource(R.drawable.timer_10);
                break;
        }
    }
}
