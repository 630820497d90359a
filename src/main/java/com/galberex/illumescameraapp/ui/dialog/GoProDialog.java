/*
 * Shows a frameless upgrade dialog. The cancel and dismiss controls only close it. The unlock
 * button passes the stored type to the caller's callback. The remaining button opens the app's
 * store listing. show() creates the instance and fills the callback and type fields, which the
 * unlock button reads when tapped.
 */
package com.galberex.illumescameraapp.ui.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.melnerex.illumes.lite.R;

public class GoProDialog extends DialogFragment {
	private Button cancelButton;
	private Button goProButton;
	private GoProDialogCallback callback;
	private int type;

	/**
	 * The callback and type are held only in plain fields, not in an arguments Bundle. The unlock
	 * listener reads both at click time.
	 */
	public static void show(FragmentManager fragmentManager, GoProDialogCallback callback, int type) {
		GoProDialog dialog = new GoProDialog();
		dialog.callback = callback;
		dialog.show(fragmentManager, "tag");
		dialog.type = type;
	}

	/**
	 * Implemented by the caller. It receives the same type value that was passed to show(),
	 * unchanged.
	 */
	public interface GoProDialogCallback {
		void onUnlockCLicked(int type);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// STYLE_NO_FRAME drops the standard dialog frame, so only the inflated layout is drawn,
		// styled by the app's dialog theme.
		setStyle(DialogFragment.STYLE_NO_FRAME, R.style.THSAnimateDialog);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with no parent, so layout params declared on the root element are not applied
		// from a container.
		return inflater.inflate(R.layout.go_pro_dialog, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		cancelButton = (Button) view.findViewById(R.id.proCancel);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}

		});

		Button unlock = (Button) view.findViewById(R.id.proUnlock);
		unlock.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The callback runs before dismiss(), so the caller hears about the click while
				// the dialog is still attached.
				callback.onUnlockCLicked(type);
				dismiss();
			}
		});

		goProButton = (Button) view.findViewById(R.id.proOk);
		goProButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The market: scheme is tried first. If no activity can handle it, startActivity
				// throws ActivityNotFoundException and the same listing opens as an ordinary web
				// URL instead.
				try {
					getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.melnerex.illumes")));
				} catch (ActivityNotFoundException anfe) {
					getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.melnerex.illumes")));
				}
				dismiss();
			}
		});

		view.findViewById(R.id.goProdismiss).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

	}
}
