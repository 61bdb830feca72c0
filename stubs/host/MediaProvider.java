// Stand-in for the device's media provider (authority "media") when the app runs in Robolectric,
// whose own one doesn't answer: the phone's pictures are the files scanned into it (as Android does
// with the camera's file:// output), listed as images with _id and _data, or one by its id.
package host;

import java.util.ArrayList;
import java.util.List;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

public class MediaProvider extends ContentProvider {

	private final List<String> paths = new ArrayList<>();

	@Override
	public boolean onCreate() {
		return true;
	}

	/** MediaStore.scanFile: the file joins the pictures; the answer is its content Uri. */
	@Override
	public Bundle call(String method, String arg, Bundle extras) {
		if (!"scan_file".equals(method)) {
			return null;
		}
		paths.add(arg);
		Bundle out = new Bundle();
		out.putParcelable(Intent.EXTRA_STREAM, ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, paths.size()));
		return out;
	}

	/** The pictures (newest first for a "DESC" order), or the one the Uri's id names. */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
		MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA});
		long one = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.equals(uri) ? -1 : ContentUris.parseId(uri);
		for (int i = 0; i < paths.size(); i++) {
			int id = order != null && order.endsWith("DESC") ? paths.size() - i : i + 1;
			if (one == -1 || one == id) {
				cursor.addRow(new Object[] {id, paths.get(id - 1)});
			}
		}
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}
}
