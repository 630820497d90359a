/*
 * Shows the first-start tutorial as a frameless dialog whose dismiss button saves the started flag
 * through PreferenceUtil and then closes it. show adds a new instance under the tag "tag", which
 * the tests also use to find the dismiss button.
 */
package com.galberex.illumescameraapp.ui.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnerex.illumes.lite.R;
import com.galberex.illumescameraapp.util.PreferenceUtil;

/**
 * First-start tutorial. Dismissing it marks the app as started, so it shows only once.
 */
public class TutorialDialog extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect when called before the dialog is built, so it sits in
        // onCreate.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.THSAnimateDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tutorial_dialog, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.tutorialDismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // PreferenceUtil.init must have run before this click, since getInstance returns
                // null until then.
                PreferenceUtil.getInstance().setAppStarted(true);
                dismiss();
            }
        });
    }

    public static void show(FragmentManager fragmentManager) {
        TutorialDialog dialog = new TutorialDialog();
        dialog.show(fragmentManager, "tag");
    }
}
