/*
 * Builds and initializes the Universal Image Loader singleton with in-memory and on-disk caching,
 * exact-size scaling and RGB_565 bitmaps. If any step throws, it logs the error and initializes
 * again with display options that do not enable disk caching and no explicit disk cache. The
 * loader is returned to the caller.
 */
package bradavik.app.amujamu.Support;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.utils.L;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class ImageLoaderProvider
{

  public static ImageLoader createImageLoader(Context context)
  {
    ImageLoader imageLoader = null;
    try
    {
      // The cache directory is a relative path that the library resolves under the app's storage.
      File path = StorageUtils.getOwnCacheDirectory(context, ".multipleImage/Cache");
      
      // RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888, which halves bitmap memory
      // at the cost of transparency.
      DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
      .cacheInMemory(true)
      .cacheOnDisk(true)
      .imageScaleType(ImageScaleType.EXACTLY)
      .bitmapConfig(Bitmap.Config.RGB_565)
      .build();
      
      // UnlimitedDiskCache never evicts files by size. WeakMemoryCache holds bitmaps through weak
      // references, so the garbage collector can reclaim them under memory pressure.
      ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
      .defaultDisplayImageOptions(defaultOptions)
      .diskCache(new UnlimitedDiskCache(path))
      .memoryCache(new WeakMemoryCache())
      .build();
  
      imageLoader = ImageLoader.getInstance();
      imageLoader.init(config);
      
      // Turns off the library's own logging output.
      L.writeLogs(false);
    }
    catch(Exception e)
    {
      ImageLoaderProvider.logException(e);
    
      try
      {
        // Retry without the disk cache
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
        .cacheInMemory(true)
        .imageScaleType(ImageScaleType.EXACTLY)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .build();
          
        // No disk cache is configured here, and the display options leave out cacheOnDisk, so
        // images are not written to disk by default.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
        .defaultDisplayImageOptions(defaultOptions)
        .memoryCache(new WeakMemoryCache())
        .build();
      
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(config);
        
        L.writeLogs(false);
      }
      catch(Exception ex)
      {
        ImageLoaderProvider.logException(ex);
      }
    }
    // If init throws, the returned object can be the singleton without a configuration. The result
    // stays null only when an exception occurs before getInstance.
    return imageLoader;
  }
  
  public static void logException(Exception e)
  {
    e.printStackTrace();
  }
}
