/*
 * Feeds a swipeable gallery with one page per .jpg or .mp4 file in the app's media folder. The
 * list is built once by scanning and sorting that folder; pages are created on demand and each is
 * given the delete callback passed to the constructor.
 */
package com.galberex.illumescameraapp.ui.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentStatePagerAdapter;

import com.galberex.illumescameraapp.generic.IllumesApp;
import com.galberex.illumescameraapp.ui.fragment.ImageFragment;
import com.galberex.illumescameraapp.ui.fragment.VideoFragment;
import com.galberex.illumescameraapp.util.DeleteItemInterface;
import com.galberex.illumescameraapp.util.URLComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GalleryPagerAdapter extends FragmentStatePagerAdapter {

	/**
	 * Runs before the constructor body, so the folder is scanned at construction and never again
	 * by this class.
	 */
	private List<URLModel> urls = getUris();

	public class URLModel{
		public String url;
		public String sUrl;
	}
	private DeleteItemInterface callback;

	public GalleryPagerAdapter(FragmentManager fm,DeleteItemInterface callback) {
		super(fm);
		this.callback = callback;
	}

	@Override
	public Fragment getItem(int i) {
		Fragment f;
		// Only a path ending in .mp4 gets a video page; a name that merely contains it, such as
		// clip.mp4.bak, passes the filter and gets an image page.
		if(urls.get(i).url.endsWith(".mp4")){
			f = new VideoFragment();
			((VideoFragment)f).setDeleteItemInterface(callback);
			((VideoFragment)f).setUri(urls.get(i).url);
		}else{
			f = ImageFragment.getInstance(urls.get(i).url, callback);
		}
		return f;
	}

	@Override public int getCount() {
		return urls.size();
	}
	
	private List<URLModel> getUris() {
		List<URLModel> uris = new ArrayList<URLModel>();
		File[] files  = IllumesApp.getImagesRoot().listFiles();
		// listFiles() returns null when the directory can't be read
		if(files != null){
			for (File f : files) {
				if(f.getAbsolutePath().contains(".jpg")||f.getAbsolutePath().contains(".mp4")){
					URLModel model = new URLModel();
					String[] pathParts = f.getAbsolutePath().split("\\/");
					// Drops the first four characters of the file name, so IMG_0001.jpg becomes
					// 0001.jpg; a name shorter than four characters throws.
					model.sUrl = pathParts[pathParts.length-1].substring(4);
					model.url = f.getAbsolutePath();
					uris.add(model);
				}
			}
		}
		Collections.sort(uris, new URLComparator());
		return uris;
	}

}
