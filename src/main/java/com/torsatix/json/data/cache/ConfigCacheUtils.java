/*
 * Stores response text as files under the external cache directory, one file per key, and reads a
 * file back only while its age fits the chosen freshness window. Without a network connection, a
 * stored file is returned whatever its age. Clearing removes the whole cache directory tree. The
 * deletion helpers report their result through one shared static boolean.
 */
package com.torsatix.json.data.cache;

import android.os.Environment;
import android.util.Log;

import com.torsatix.nmtx.app.NmtxApp;
import com.torsatix.nmtx.utils.NmtxUtils;

import java.io.File;
import java.io.IOException;

public class ConfigCacheUtils {

	private static final String TAG = ConfigCacheUtils.class.getName();

	/**
	 * Windows in milliseconds are 300,000, 7,200,000, 86,400,000 and 604,800,000; the largest
	 * still fits in an int.
	 */
	public static final int CONFIG_CACHE_SHORT_TIMEOUT = 5 * 60 * 1000; //5min
	public static final int CONFIG_CACHE_MEDIUM_TIMEOUT = 2 * 60 * 60 * 1000; //2hour
	public static final int CONFIG_CACHE_ML_TIMEOUT = 24 * 60 * 60 * 1000; //24hour
	public static final int CONFIG_CACHE_MAX_TIMEOUT = 7 * 24 * 60 * 60 * 1000; //7day

	public enum ConfigCacheModel {
		CONFIG_CACHE_MODEL_SHORT, CONFIG_CACHE_MODEL_MEDIUM, CONFIG_CACHE_MODEL_ML, CONFIG_CACHE_MODEL_LONG
	}

	/**
	 * Returns the stored text, or null when the key is null, no file exists, reading fails, or
	 * (while online) the file is too old or dated in the future.
	 */
	public static String getUrlCache(String encodeUrl,
									 ConfigCacheModel cacheModel) {
		String jsonfile = null;
		if (encodeUrl == null) return null;

		//存放Url对应的缓存文件

		String sUrl = Constants.ENVIROMENT_DIR_CACHE + NmtxUtils.replaceUrl(EncryptUtils.getMD5(encodeUrl));
		File file = new File(sUrl);
		if (file.exists() && file.isFile()) {
			// Age counts from the file's last-modified time, so each write restarts the window;
			// e.g. a file written 10 minutes ago (600,000 ms) is rejected in short mode but
			// returned in medium mode.
			long expiredTime= System.currentTimeMillis() - file.lastModified();
			System.out.println("---------expiredTime----------"+expiredTime);
			Log.d(TAG,file.getAbsolutePath() + " expiredTime:" + expiredTime/ (60*1000)+"min");
			// Age checks apply only while online.
			if (NmtxUtils.isNetwork(NmtxApp.getNmtxAppInstance())) {
				if (expiredTime < 0) return null;
				if (cacheModel == ConfigCacheModel.CONFIG_CACHE_MODEL_SHORT) {
					if (expiredTime > CONFIG_CACHE_SHORT_TIMEOUT) return null;
				} else if (cacheModel == ConfigCacheModel.CONFIG_CACHE_MODEL_MEDIUM) {
					if (expiredTime > CONFIG_CACHE_MEDIUM_TIMEOUT) return null;
				} else if (cacheModel == ConfigCacheModel.CONFIG_CACHE_MODEL_ML) {
					if (expiredTime > CONFIG_CACHE_ML_TIMEOUT) return null;
				} else if(cacheModel == ConfigCacheModel.CONFIG_CACHE_MODEL_LONG){

					if (expiredTime > CONFIG_CACHE_MAX_TIMEOUT) return null;
				}
			}
			try {
				jsonfile = FileUtils.readTextFile(file);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return jsonfile;
	}

	public static void setUrlCache(String jsondata, String encodeUrl){
		if(Constants.ENVIROMENT_DIR_CACHE != null){
			File fileDir = new File(Constants.ENVIROMENT_DIR_CACHE);
			if(!fileDir.exists() && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
				fileDir.mkdirs();
			}

			// Derives the file name exactly as getUrlCache does, so both methods map one key to
			// one file.
			File fileUrl = new File(Constants.ENVIROMENT_DIR_CACHE+ NmtxUtils.replaceUrl(EncryptUtils.getMD5(encodeUrl)));
			try {
				FileUtils.writeTextFile(fileUrl, jsondata);
				System.out.println("-----------缓存文件路径---------"+fileUrl.getAbsolutePath());
			} catch (IOException e) {
				Log.d(TAG, "write " + fileUrl.getAbsolutePath() + " data failed!");
				System.out.println("-----------缓存失败---------- data failed!");
				e.printStackTrace();
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}

	/**
	 * Shared by clearCache, deleteFile and deleteDirectory; each call overwrites it.
	 */
	static boolean flag;
	// 删除文件夹
	public static boolean clearCache(){
		// 初始化删除标识
		flag = false;
		String sPath = Constants.ENVIROMENT_DIR_CACHE;
		File cache = new File(sPath);
		if(!cache.exists()){
			return flag;
		}
		if(cache.isFile()){
			return deleteFile(sPath);
		}
		return deleteDirectory(sPath);
	}


	public static boolean deleteFile(String sPath) {
		flag = false;
		File file = new File(sPath);
		// 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
		if (file.isFile() && file.exists()) {
			// The result becomes true once the file existed, whatever delete returns.
			file.delete();
			flag = true;
		}
		return flag;
	}


	/**
	 * Deletes children depth-first and stops at the first failure; only after all children succeed
	 * does it remove the directory itself.
	 */
	public static boolean deleteDirectory(String sPath) {
		// 如果sPath不以文件分隔符结尾，自动添加文件分隔符
		if (!sPath.endsWith(File.separator)) {
			sPath = sPath + File.separator;
		}
		File dirFile = new File(sPath);
		// 如果dir对应的文件不存在，或者不是一个目录，则退出
		if (!dirFile.exists() || !dirFile.isDirectory()) {
			return false;
		}
		// Starting at true lets an empty directory go straight to its own deletion.
		flag = true;
		// 删除文件夹下的所有文件(包括子目录)
		File[] files = dirFile.listFiles();
		for (int i = 0; i < files.length; i++) {
			// 删除子文件
			if (files[i].isFile()) {
				flag = deleteFile(files[i].getAbsolutePath());
				if (!flag)
					break;
			} // 删除子目录
			else {
				flag = deleteDirectory(files[i].getAbsolutePath());
				if (!flag)
					break;
			}
		}
		if (!flag)
			return false;
		// 删除当前目录
		if (dirFile.delete()) {
			return true;
		} else {
			return false;
		}
	}
}
