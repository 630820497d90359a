/*
 * Shows one video page: setUri keeps the path in a field and in the arguments, and onCreateView
 * reads it back from the arguments to build a thumbnail. The play button hands the file to any
 * player through an ACTION_VIEW intent typed video/mp4, and the delete button opens DeleteDialog
 * with the path and the interface from setDeleteItemInterface. setUri must be called before the
 * view is created.
 */
package com.galberex.illumescameraapp.ui.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melnerex.illumes.lite.R;
import com.galberex.illumescameraapp.ui.dialog.DeleteDialog;
import com.galberex.illumescameraapp.util.DeleteItemInterface;

import java.io.File;

/**
 * One gallery page showing a video's thumbnail; play opens the video in a player.
 */
public class VideoFragment extends Fragment {

    private String uri;
    private DeleteItemInterface deleteItemInterface;

    public void setUri(String uri) {
        this.uri = uri;
        // Kept in the arguments too, so a page the framework re-creates still has its file.
        Bundle arguments = new Bundle();
        arguments.putString("uri", uri);
        setArguments(arguments);
    }

    public void setDeleteItemInterface(DeleteItemInterface deleteItemInterface) {
        this.deleteItemInterface = deleteItemInterface;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments is null when setUri was never called, so this line throws for a page built
        // without it.
        uri = getArguments().getString("uri");
        // The thumbnail below is decoded synchronously; createVideoThumbnail returns null for a
        // file it cannot read, which leaves the image view empty.
        View view = inflater.inflate(R.layout.video_fragment, container, false);
        ((ImageView) view.findViewById(R.id.thumbnailImage)).setImageBitmap(
                ThumbnailUtils.createVideoThumbnail(uri, MediaStore.Video.Thumbnails.MINI_KIND));
        view.findViewById(R.id.playButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Uri.fromFile turns the path into a file URI; the type is fixed to video/mp4
                // whatever the file holds.
                intent.setDataAndType(Uri.fromFile(new File(uri)), "video/mp4");
                startActivity(intent);
            }
        });
        view.findViewById(R.id.videoDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeleteDialog.show(getFragmentManager(), uri, deleteItemInterface);
            }
        });
        return view;
    }
}
