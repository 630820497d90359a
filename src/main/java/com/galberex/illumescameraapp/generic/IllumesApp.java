/*
 * Sets up process-wide services when the app starts: crash reporting, the preference, data and
 * sound helpers, the media folder on external storage, and the global image loader. The folder is
 * kept in a static field that other classes read through getImagesRoot, so it is null until
 * onCreate has run.
 */
package com.galberex.illumescameraapp.generic;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Environment;

import com.bugsense.trace.BugSenseHandler;
import com.galberex.illumescameraapp.util.Dataprovider;
import com.galberex.illumescameraapp.util.MimageDownloader;
import com.galberex.illumescameraapp.util.PreferenceUtil;
import com.galberex.illumescameraapp.util.SoundUtil;
import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;

public class IllumesApp extends Application{

	/**
	 * Computed when the class loads, from the external storage path the device reports at that
	 * moment.
	 */
	public final static String ILLUMES_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"illumes";
	
	private static File imagesRoot;
	
	public static File getImagesRoot(){
		return imagesRoot;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		BugSenseHandler.initAndStartSession(this, "YOUR_BUGSENSE_API_KEY");
		PreferenceUtil.init(getApplicationContext());
		Dataprovider.init(getApplicationContext());
		SoundUtil.init(getApplicationContext());
		
		imagesRoot = new File(ILLUMES_PATH);
		// Creates the folder and any missing parent folders when it is absent.
		if(imagesRoot.exists()==false){
			imagesRoot.mkdirs();

		}
		
		
		initImageLoader();
	}

	private void initImageLoader() {

		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
		.bitmapConfig(Bitmap.Config.RGB_565)
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		.resetViewBeforeLoading(true)
		.build();

		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
		.memoryCache(new LRULimitedMemoryCache(8* 1024 * 1024))    
				.memoryCacheSize(8* 1024 * 1024)
				.threadPriority(Thread.NORM_PRIORITY-2)
				.threadPoolSize(3)
				.defaultDisplayImageOptions(defaultOptions)
				.imageDownloader(new MimageDownloader(getApplicationContext()))
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.build();
		ImageLoader.getInstance().init(config);
		
	}
	
}
