package com.galberex.illumescameraapp.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;

import com.melnerex.illumes.lite.R;
import com.galberex.illumescameraapp.ui.adapter.GalleryPagerAdapter;
import com.galberex.illumescameraapp.util.Dataprovider;
import com.galberex.illumescameraapp.util.DeleteItemInterface;

import java.io.File;

/**
 * Pages through the photos and videos in the app's folder, newest first.
 */
public class GalleryActivity extends Activity implements DeleteItemInterface {

    private ViewPager galleryPager;
    private final Handler pauseHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galerry_activity);
        galleryPager = (ViewPager) findViewById(R.id.galleryPager);
        galleryPager.setAdapter(new GalleryPagerAdapter(getFragmentManager(), this));
    }

    @Override
    public void onResume() {
        super.onResume();
        pauseHandler.removeCallbacksAndMessages(null);
        Dataprovider.getInstance().setGalleryInForeground(true);
        Dataprovider.getInstance().checkInForeground();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared 2000 ms later, as IllumesMain does, so the camera screen is marked foreground
        // again first when it comes back; a resume before then cancels it.
        pauseHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                Dataprovider.getInstance().setGalleryInForeground(false);
                Dataprovider.getInstance().checkInForeground();
            }
        }, 2000);
    }

    /**
     * The adapter reads the folder once, so a new one is set after the file is gone, at the page
     * the pager was on.
     */
    @Override
    public void deleteItem(String file) {
        new File(file).delete();
        Dataprovider.getInstance().setCurentPage(galleryPager.getCurrentItem());
        galleryPager.setAdapter(new GalleryPagerAdapter(getFragmentManager(), this));
        galleryPager.setCurrentItem(Dataprovider.getInstance().getCurentPage());
    }
}
