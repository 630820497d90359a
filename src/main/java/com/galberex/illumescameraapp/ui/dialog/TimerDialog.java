/*
 * Lets the user choose a self-timer delay of 0, 3, 5 or 10 seconds. When the view is created, it
 * highlights the button that matches the seconds stored in the shared Dataprovider. Each choice
 * then highlights its own button, reports the seconds to the callback, saves them back to
 * Dataprovider and dismisses. Dataprovider therefore carries the last choice from one opening of
 * the dialog to the next.
 */
package com.galberex.illumescameraapp.ui.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.melnerex.illumes.lite.R;
import com.galberex.illumescameraapp.util.Dataprovider;

public class TimerDialog extends DialogFragment {

    private Button off;
    private Button timer3;
    private Button timer5;
    private Button timer10;
    /**
     * Set by show() before the dialog is shown, or taken from the host activity in onCreate. Every
     * timer button calls it.
     */
    private TimerDialogCallback callback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog the framework re-creates has no callback; the host activity is the one it had.
        if (callback == null) {
            callback = (TimerDialogCallback) getActivity();
        }
        // Uses a full-screen translucent platform theme, so the timer layout spans the screen over
        // a see-through background.
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.timer_dialog, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This control closes the dialog without touching the stored timer value or calling the
        // callback.
        view.findViewById(R.id.bottomButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        off = (Button) view.findViewById(R.id.timerOff);
        timer3 = (Button) view.findViewById(R.id.timer3);
        timer5 = (Button) view.findViewById(R.id.timer5);
        timer10 = (Button) view.findViewById(R.id.timer10);

        // The stored seconds decide which button starts highlighted. Any value other than 0, 3, 5
        // or 10 leaves all four buttons with the backgrounds from the layout.
        int time = Dataprovider.getInstance().getTimerSeconds();

        switch (time) {
            case 0:
                off.setBackgroundResource(R.drawable.timer_button_pressed);
                break;
            case 3:
                timer3.setBackgroundResource(R.drawable.timer_button_pressed);
                break;
            case 5:
                timer5.setBackgroundResource(R.drawable.timer_button_pressed);
                break;
            case 10:
                timer10.setBackgroundResource(R.drawable.timer_button_pressed);
                break;
        }

        off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each handler sets all four backgrounds, so exactly one shows as pressed. The
                // callback fires before the new value is stored, so code that reads Dataprovider
                // inside startTimer still sees the previous seconds.
                off.setBackgroundResource(R.drawable.timer_button_pressed);
                timer3.setBackgroundResource(R.drawable.timer_button);
                timer5.setBackgroundResource(R.drawable.timer_button);
                timer10.setBackgroundResource(R.drawable.timer_button);
                // Off is reported as a delay of 0 through the same callback, not as a separate
                // signal.
                callback.startTimer(0);
                Dataprovider.getInstance().setTimerSeconds(0);
                dismiss();
            }
        });

        timer3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                off.setBackgroundResource(R.drawable.timer_button);
                timer3.setBackgroundResource(R.drawable.timer_button_pressed);
                timer5.setBackgroundResource(R.drawable.timer_button);
                timer10.setBackgroundResource(R.drawable.timer_button);
                // Example: tapping 3 sends startTimer(3) and stores 3. The next time the dialog
                // opens, the switch above highlights timer3.
                callback.startTimer(3);
                Dataprovider.getInstance().setTimerSeconds(3);
                dismiss();
            }
        });

        timer5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                off.setBackgroundResource(R.drawable.timer_button);
                timer3.setBackgroundResource(R.drawable.timer_button);
                timer5.setBackgroundResource(R.drawable.timer_button_pressed);
                timer10.setBackgroundResource(R.drawable.timer_button);
                callback.startTimer(5);
                Dataprovider.getInstance().setTimerSeconds(5);
                dismiss();
            }
        });

        timer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                off.setBackgroundResource(R.drawable.timer_button);
                timer3.setBackgroundResource(R.drawable.timer_button);
                timer5.setBackgroundResource(R.drawable.timer_button);
                timer10.setBackgroundResource(R.drawable.timer_button_pressed);
                callback.startTimer(10);
                Dataprovider.getInstance().setTimerSeconds(10);
                dismiss();
            }
        });
    }

    /**
     * The tag is the class's simple name, so the fragment can be looked up by "TimerDialog" in the
     * manager.
     */
    public static void show(FragmentManager fragmentManager, TimerDialogCallback callback) {
        TimerDialog dialog = new TimerDialog();
        dialog.callback = callback;
        dialog.show(fragmentManager, TimerDialog.class.getSimpleName());
    }

    /**
     * When called from this dialog, seconds is always one of 0, 3, 5 or 10.
     */
    public interface TimerDialogCallback {
        void startTimer(int seconds);
    }
}
