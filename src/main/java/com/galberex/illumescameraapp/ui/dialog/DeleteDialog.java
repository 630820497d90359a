package com.galberex.illumescameraapp.ui.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.melnerex.illumes.lite.R;
import com.galberex.illumescameraapp.util.DeleteItemInterface;

/**
 * Confirmation dialog for deleting one item. Build it only through show(), which sets the uri and
 * callback.
 */
public class DeleteDialog extends DialogFragment {

    private Button okButton;
    private Button deleteCancel;
    private String uri;
    private DeleteItemInterface callback;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uri = getArguments().getString("uri");
        // A dialog the framework re-creates has no callback; the host activity is the one it had.
        if (callback == null) {
            callback = (DeleteItemInterface) getActivity();
        }

        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.THSAnimateDialog);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.delete_dialog, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        okButton = (Button) view.findViewById(R.id.deleteOk);
        deleteCancel = (Button) view.findViewById(R.id.deleteCancel);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss(), so it gets the uri while the dialog is still
                // attached.
                callback.deleteItem(uri);
                dismiss();
            }
        });

        deleteCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The dismiss area only closes the dialog, like Cancel, and never reaches the callback.
        view.findViewById(R.id.deleteDismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The uri is kept in the arguments Bundle, so a re-created dialog still has it.
     */
    public static void show(FragmentManager fragmentManager, String uri, DeleteItemInterface callback) {
        DeleteDialog dialog = new DeleteDialog();
        Bundle arguments = new Bundle();
        arguments.putString("uri", uri);
        dialog.setArguments(arguments);
        dialog.callback = callback;
        dialog.show(fragmentManager, "tag");
    }
}
