/*
 * Persists serializable objects as files in two independent schemes. The class-keyed methods store
 * one file per class simple name under getFolder: external storage when it is mounted, otherwise
 * the activity's cache directory. Those streams can be wrapped in a DES cipher built from
 * KEY_STORE; saving again overwrites, and a read must pass the same class and encode flag as the
 * save. The name-keyed methods keep unencrypted files in app-private storage via
 * Context.openFileOutput and openFileInput, checked by existFile. Most failures are swallowed and
 * show up as null or false.
 */
package com.prinonia.util;

import android.content.Context;
import android.os.Environment;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class ObjectStorageUtil {
	/**
	 * 加密密钥
	 */
	private final static String KEY_STORE = "YOUR_DES_KEY";

	/**
	 * 存储地址
	 */
	public static String getFolder() {
		if (isExistExCard()) {
			return Environment.getExternalStorageDirectory().getAbsolutePath()
					+ File.separator + "storedata" + File.separator;
		}
		return AppContext.getmIntence().getmActivity().getCacheDir() + File.separator + "storedata"
				+ File.separator;

	}

	private static String generatePath(Class<?> classObject) {
		// For a class Foo this is the folder plus "Foo.dat", so classes sharing a simple name
		// share one file.
		return getFolder() + classObject.getSimpleName() + ".dat";
	}

	private static void closeQuietly(Closeable c) {
		if (c == null) {
			return;
		}
		try {
			c.close();
		} catch (IOException e) {
		}
	}

	private static Cipher getEnCipher() throws Exception {
		SecureRandom sr = new SecureRandom();
		// A new cipher is built for each stream; both variants derive the same key, so only the
		// mode differs.
		Cipher cipher = Cipher.getInstance("DES");
		DESKeySpec dks = new DESKeySpec(KEY_STORE.getBytes());

		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
		SecretKey securekey = keyFactory.generateSecret(dks);

		cipher.init(Cipher.ENCRYPT_MODE, securekey, sr);

		return cipher;
	}

	private static Cipher getDeCipher() throws Exception {
		SecureRandom sr = new SecureRandom();
		Cipher cipher = Cipher.getInstance("DES");
		DESKeySpec dks = new DESKeySpec(KEY_STORE.getBytes());

		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
		SecretKey securekey = keyFactory.generateSecret(dks);

		cipher.init(Cipher.DECRYPT_MODE, securekey, sr);

		return cipher;
	}

	public static <T> void clearObject(Class<T> classObject) {
		File file = new File(generatePath(classObject));
		if (file.exists()) {
			file.delete();
		}
	}

	public static <T> void saveObject(T o) {

		saveObject(o, true);
	}

	public static <T> T readObject(Class<T> classVar) {

		return readObject(classVar, true);

	}

	public static <T> void saveObject(T o, boolean needEncode) {
		if (o == null) {
			return;
		}
		// The path comes from the runtime class, so readObject must be given that exact class to
		// find the file.
		File file = new File(generatePath(o.getClass()));
		if (!file.exists()) {
			try {
				file.getParentFile().mkdirs();
			} catch (Exception e) {
			}
			try {
				file.createNewFile();
			} catch (IOException e1) {
			}
		}
		// Creation errors above are ignored; this check skips writing when the file still could
		// not be made.
		if (file.exists() && o != null) {
			OutputStream is = null;
			try {
				is = new FileOutputStream(file);
				if (needEncode) {
					is = new CipherOutputStream(is, getEnCipher());
				}
				ObjectOutputStream obj = new ObjectOutputStream(is);
				is = obj;
				obj.writeObject(o);
				obj.flush();
				obj.close();
			} catch (Exception e) {
				e.printStackTrace();
				closeQuietly(is);
				// Removing a partial file makes a later read report no object instead of failing
				// on truncated data.
				file.delete();
			}
		}

	}

	public static <T> T readObject(Class<T> classVar, boolean needDecode) {
		File file = new File(generatePath(classVar));
		if (!file.exists()) {
			return null;

		}
		InputStream is = null;
		try {
			is = new FileInputStream(file);
			if (needDecode) {

				is = new CipherInputStream(is, getDeCipher());

			}
			ObjectInputStream in = new ObjectInputStream(is);
			is = in;
			Object o = in.readObject();
			in.close();
			// The cast is unchecked, so a stored object of another type fails only at the caller.
			// Any read or decrypt failure, such as a mismatched encode flag, returns null.
			return (T) o;
		} catch (Exception e) {
			closeQuietly(is);
			return null;
		}

	}

	private static boolean isExistExCard() {
		boolean status;
		// True only for MEDIA_MOUNTED, so read-only media falls back to the cache directory.
		status = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		return status;
	}

	/**
	 * 序列化对象
	 * 
	 * @param obj
	 *            需要序列化的对象
	 * @param fileName
	 *            文件名
	 */
	public static void serializeToFile(Object obj, String fileName) {
		FileOutputStream outStream = null;
		try {
			Context context = AppContext.getmIntence().getmActivity();
			outStream = context.openFileOutput(fileName,
					Context.MODE_PRIVATE);
			ObjectOutputStream objStream = new ObjectOutputStream(outStream);
			objStream.writeObject(obj);
			objStream.close();
			outStream.close();
		} catch (Exception e) {
			closeQuietly(outStream);
		}
	}

	/**
	 * 从文件中读取对象
	 * 
	 * @param fileName
	 *            对象文件名
	 * @return 对象本身
	 */
	public static Object loadSerializeFile(String fileName) {
		FileInputStream inputStream = null;
		ObjectInputStream objStream = null;
		Object obj = null;
		try {
			Context context = AppContext.getmIntence().getmActivity();
			if (!existFile(context, fileName))
				return null;
			inputStream = context.openFileInput(fileName);
			objStream = new ObjectInputStream(inputStream);
			obj = objStream.readObject();
		} catch (Exception e) {

		} finally {
			try {
				if (objStream != null)
					objStream.close();
				if (inputStream != null)
					inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return obj;
	}

	/**
	 * 判断文件是否存在
	 * 
	 * @param fileName
	 *            对象文件名
	 * @return 是否存在
	 */
	public static boolean existFile(Context context, String fileName) {
		boolean isExist = false;
		String files[] = context.fileList();
		for (String file : files) {
			// Matching ignores case, so asking for "A.dat" finds a stored "a.dat".
			if (fileName.equalsIgnoreCase(file.toLowerCase())) {
				isExist = true;
				break;
			}
		}
		return isExist;
	}

	/**
	 * 缓存删除
	 */
	public static boolean deleteFile(Context context, String fileName) {
		if (!existFile(context, fileName)) {
			return false;
		}
		return context.deleteFile(fileName);

	}

}
