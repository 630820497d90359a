/*
 * Shows one photo page: the ImageLoader draws the file at url into the page's image view, and the
 * delete button opens DeleteDialog with that same path and the callback given to getInstance.
 */
package com.galberex.illumescameraapp.ui.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melnerex.illumes.lite.R;
import com.galberex.illumescameraapp.ui.dialog.DeleteDialog;
import com.galberex.illumescameraapp.util.DeleteItemInterface;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * One gallery page showing a photo from its file path.
 */
public class ImageFragment extends Fragment {

    private String url;
    private DeleteItemInterface callback;

    /**
     * Path and callback go straight into this instance's fields; nothing is put in the arguments,
     * unlike VideoFragment.setUri.
     */
    public static ImageFragment getInstance(String url, DeleteItemInterface callback) {
        ImageFragment fragment = new ImageFragment();
        fragment.url = url;
        fragment.callback = callback;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.image_fragment, container, false);
        // The library loads the image asynchronously, so the view is returned before the picture
        // appears.
        ImageLoader.getInstance().displayImage(url, (ImageView) view.findViewById(R.id.galleryImage));
        view.findViewById(R.id.imageDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog gets the path and callback so that confirming can call deleteItem
                // with the file to remove.
                DeleteDialog.show(getFragmentManager(), url, callback);
            }
        });
        return view;
    }
}
