package com.torsatix.nmtx.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

/**
 * 图片加载（Universal-Image-Loader）：初始化、加载器、各界面的显示参数、清除缓存
 */
public class ImageTools {

	/** 通用：内存与磁盘缓存，按 EXIF 方向旋转（本地照片） */
	private static final DisplayImageOptions DEFAULT_OPTIONS = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();

	/** 相册缩略图：本地文件只进内存缓存，格子复用时先清空 */
	private static final DisplayImageOptions GALLERY_OPTIONS = new DisplayImageOptions.Builder()
			.cacheInMemory(true).considerExifParams(true).resetViewBeforeLoading(true)
			.imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).build();

	/** 首页与详情页的网络图片：图片多，用 RGB_565 省内存 */
	private static final DisplayImageOptions HOME_OPTIONS = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

	/** 订单列表的商品图：行复用时先清空，避免显示上一行的图 */
	private static final DisplayImageOptions NEW_GOOD_DETIAL_OPTIONS = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true).resetViewBeforeLoading(true).build();

	/** 身份信息轮播图：拉伸铺满 */
	private static final DisplayImageOptions USER_TYPE_BANNER_OPTIONS = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();

	/**
	 * 在 Application 中调用一次
	 */
	public static void initImageLoader(Context context) {
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.diskCacheSize(50 * 1024 * 1024)
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.build();
		ImageLoader.getInstance().init(config);
	}

	public static ImageLoader getImageLoader() {
		return ImageLoader.getInstance();
	}

	public static DisplayImageOptions getDefaultOptions() {
		return DEFAULT_OPTIONS;
	}

	public static DisplayImageOptions getGalleryOptionsDefault() {
		return GALLERY_OPTIONS;
	}

	public static DisplayImageOptions getHomeOptionsDefaults() {
		return HOME_OPTIONS;
	}

	public static DisplayImageOptions getNewGoodDetialDefaults() {
		return NEW_GOOD_DETIAL_OPTIONS;
	}

	public static DisplayImageOptions getUserTypeBannerDefaults() {
		return USER_TYPE_BANNER_OPTIONS;
	}

	/**
	 * 清除内存与磁盘中的图片缓存
	 */
	public static void clearCache() {
		ImageLoader.getInstance().clearMemoryCache();
		ImageLoader.getInstance().clearDiskCache();
	}
}
