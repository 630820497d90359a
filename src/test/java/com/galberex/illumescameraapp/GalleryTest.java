/*
 * Opens GalleryActivity over three empty files and checks page order, the delete flow through the
 * confirm dialog, deletion across a re-creation with the dialog open, the play intent, and that an
 * unlock survives a trip from the camera screen to the gallery and back. Pages are read from the
 * pager's adapter and the fragment manager, and their paths from the fragments' private fields.
 */
package com.galberex.illumescameraapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;

import com.galberex.illumescameraapp.generic.IllumesApp;
import com.galberex.illumescameraapp.ui.activity.GalleryActivity;
import com.galberex.illumescameraapp.ui.fragment.ImageFragment;
import com.galberex.illumescameraapp.ui.fragment.VideoFragment;
import com.galberex.illumescameraapp.util.Dataprovider;
import com.melnerex.illumes.lite.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;

public class GalleryTest extends CameraTestBase {

    /**
     * By timestamp, newest to oldest, the order is newPhoto, video, oldPhoto, while sorting the
     * full names would put the VID_ file first; the expected order shows the prefix is ignored.
     */
    private final File oldPhoto = new File(IllumesApp.ILLUMES_PATH, "IMG_20260101_100000_000.jpg");
    private final File video = new File(IllumesApp.ILLUMES_PATH, "VID_20260102_100000_000.mp4");
    private final File newPhoto = new File(IllumesApp.ILLUMES_PATH, "IMG_20260103_100000_000.jpg");
    private ActivityController<GalleryActivity> galleryController;
    private GalleryActivity gallery;
    private ViewPager pager;

    private void openGallery() throws IOException {
        for (File file : new File[]{oldPhoto, video, newPhoto}) {
            // The files stay empty, since only their names matter; the folder was emptied in the
            // base class setup.
            file.createNewFile();
        }
        galleryController = Robolectric.buildActivity(GalleryActivity.class).setup();
        gallery = galleryController.get();
        pager = gallery.findViewById(R.id.galleryPager);
    }

    /** The path a page shows, whichever kind of page it is. */
    private static String pathOf(Object page) {
        // Reads the private path field by name: uri for video pages and url for photo pages.
        return ReflectionHelpers.getField(page, page instanceof VideoFragment ? "uri" : "url");
    }

    private Fragment shownPage(Class<?> kind) {
        for (Fragment fragment : gallery.getFragmentManager().getFragments()) {
            // Takes the first page of that kind that has a view, which the tests treat as the page
            // on screen, although the pager also builds neighbouring pages.
            if (kind.isInstance(fragment) && fragment.getView() != null) {
                return fragment;
            }
        }
        return null;
    }

    private void clickInDialog(int id) {
        // The click only queues the dialog, so pending transactions run before it is looked up
        // under the tag "tag", and again after the click so its result has landed.
        gallery.getFragmentManager().executePendingTransactions();
        gallery.getFragmentManager().findFragmentByTag("tag").getView().findViewById(id).performClick();
        gallery.getFragmentManager().executePendingTransactions();
    }

    @Test
    public void swipingLeftOpensTheGalleryAndBackSlidesToTheCamera() {
        startMain();
        // Drags 280 pixels left and 10 down, mostly sideways, which the camera screen treats as a
        // left swipe and answers by starting the gallery.
        touch(300, 200, 20, 210);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<GalleryActivity> opened = Robolectric.buildActivity(GalleryActivity.class, started).setup();
        opened.get().onBackPressed();
        assertTrue(opened.get().isFinishing());
        // The check below expects the camera screen's enter transition to be set once this result
        // arrives.
        shadowOf(activity).receiveResult(started, android.app.Activity.RESULT_CANCELED, null);
        assertEquals(R.anim.kiosk_slide_in_left, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void pagesComeNewestFirstWithVideoPagesForVideos() throws IOException {
        openGallery();
        assertEquals(3, pager.getAdapter().getCount());
        String[] expected = {newPhoto.getAbsolutePath(), video.getAbsolutePath(), oldPhoto.getAbsolutePath()};
        for (int i = 0; i < 3; i++) {
            Object page = ReflectionHelpers.callInstanceMethod(pager.getAdapter(), "getItem",
                    ReflectionHelpers.ClassParameter.from(int.class, i));
            assertEquals(expected[i], pathOf(page));
            assertEquals(i == 1, page instanceof VideoFragment);
        }
        assertEquals(newPhoto.getAbsolutePath(), pathOf(shownPage(ImageFragment.class)));
    }

    @Test
    public void deleteAsksFirstThenRemovesTheFileAndItsPage() throws IOException {
        openGallery();
        shownPage(ImageFragment.class).getView().findViewById(R.id.imageDelete).performClick();
        clickInDialog(R.id.deleteCancel);
        assertTrue(newPhoto.exists());
        assertEquals(3, pager.getAdapter().getCount());

        shownPage(ImageFragment.class).getView().findViewById(R.id.imageDelete).performClick();
        clickInDialog(R.id.deleteOk);
        assertFalse(newPhoto.exists());
        assertEquals(2, pager.getAdapter().getCount());
        // After the delete the adapter is rebuilt at the saved index 0, which now holds the video,
        // so the video page is the one shown.
        assertEquals(video.getAbsolutePath(), pathOf(shownPage(VideoFragment.class)));
    }

    @Test
    public void deleteStillWorksAfterTheGalleryIsRecreatedWithTheDialogOpen() throws IOException {
        openGallery();
        shownPage(ImageFragment.class).getView().findViewById(R.id.imageDelete).performClick();
        // The dialog is added before recreate, so the rebuilt activity restores it and its OK
        // click must still reach a working gallery; the pager is looked up again because the old
        // one went with the old activity.
        gallery.getFragmentManager().executePendingTransactions();
        gallery = galleryController.recreate().get();
        pager = gallery.findViewById(R.id.galleryPager);
        clickInDialog(R.id.deleteOk);
        assertFalse(newPhoto.exists());
        assertEquals(2, pager.getAdapter().getCount());
    }

    @Test
    public void playOpensTheVideoInAPlayer() throws IOException {
        openGallery();
        // Index 1 is the video in newest-first order.
        pager.setCurrentItem(1);
        shownPage(VideoFragment.class).getView().findViewById(R.id.playButton).performClick();
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/mp4", play.getType());
        assertEquals(Uri.fromFile(video), play.getData());
    }

    @Test
    public void anUnlockLastsThroughAVisitToTheGallery() throws IOException {
        startMain();
        Dataprovider.getInstance().setAreColorsEnabled(true);
        controller.pause();
        ActivityController<GalleryActivity> visit = Robolectric.buildActivity(GalleryActivity.class).setup();
        // At each 2000 ms clearing, the other screen has already been resumed, so the unlock must
        // still hold at the end.
        idle(2000);
        visit.pause();
        controller.resume();
        idle(2000);
        assertTrue(Dataprovider.getInstance().isAreColorsEnabled());
    }
}
