package run.photo.editor.bridge.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Turns the path of a picked or cropped picture into a file path: a file that exists is kept, a
 * media-store path (e.g. /external/images/media/12) is looked up for its DATA column.
 */
public class PathResolver {

    public static String resolvePath(Context context, String path) {
        if (new File(path).exists()) {
            return path;
        }
        if (path.contains("/images/media/")) {
            Uri uri = Uri.parse("content://" + MediaStore.AUTHORITY + path);
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri,
                        new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    String data = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    if (data != null) {
                        return data;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return path;
    }
}
