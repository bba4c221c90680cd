/*
 * Fakes the device for the tests. It writes PNGs into app or external storage, grants storage
 * permission, and registers a media store provider. That provider turns picks into content URIs
 * and resolves them back to file paths, or to none. It also has helpers to click layout children
 * and check which screen was started.
 */
package quasania.com.cameraintenttutorial;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * What the tests play of the device: images on external storage, and the system gallery, whose
 * picks are content URIs with a MediaStore _data column naming a file.
 */
public class Host {

    /**
     * The same permission that PictureinPic requests.
     */
    static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * Two distinct opaque colours, so pixel checks can tell the photo from the frame.
     */
    static final int PHOTO = 0xffff0000, FRAME = 0xff0000ff;

    /** Writes a w x h PNG of one colour; a frame keeps a border of 'border' pixels, transparent inside. */
    static File png(File file, int color, int w, int h, int border) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // The border > 0 test skips the hole entirely for plain images. With w = 40 and border 10,
        // pixels 10 to 29 are cleared on each axis.
        for (int x = border; border > 0 && x < w - border; x++)
            for (int y = border; y < h - border; y++)
                bitmap.setPixel(x, y, 0);
        // The req_images folder may not exist yet on a fresh test run.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG keeps the transparent hole; the quality value does not apply to PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static File file(String name) {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
    }

    static File reqImage(String name) {
        // Builds the same external-storage path that the saved-image and frame grids read from.
        return new File(Environment.getExternalStorageDirectory() + "/req_images/" + name);
    }

    /** Grants storage permission, and brings up the system gallery that picks and captures use. */
    static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
    }

    /** The gallery's answer to a pick of the given file. */
    static Uri pick(File file) {
        // The file's absolute path becomes the URI path. For example, /remote/1 gives a URI whose
        // getPath() is /remote/1.
        return Uri.parse("content://" + MediaStore.AUTHORITY + file.getAbsolutePath());
    }

    /** The index-th view of the activity's layout. */
    static View childOf(Activity activity, int index) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Child 0 of content is the layout's root. The index counts that root's children in layout
        // order.
        return ((ViewGroup) content.getChildAt(0)).getChildAt(index);
    }

    static void click(Activity activity, int index) {
        childOf(activity, index).performClick();
    }

    static void assertOpened(Activity activity, Class<?> screen) {
        // Pops the next started intent, so consecutive calls check successive starts.
        assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    static Bitmap shown(ImageView view) {
        // Assumes the view holds a BitmapDrawable, which setImageBitmap produces.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /**
     * The system's media store: a URI's path is its file (none, for an item that is not on the
     * device), and a scan of a file (which a capture's
     * file: EXTRA_OUTPUT goes through) gives its URI.
     */
    public static class Gallery extends ContentProvider {
        public boolean onCreate() { return true; }

        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            // Answers any call by treating arg as a file path and returning that file's URI.
            out.putParcelable(Intent.EXTRA_STREAM, pick(new File(arg)));
            return out;
        }

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            // One row whose _data column is the path if the file exists and null otherwise. That
            // null is how an item off the device is simulated.
            cursor.addRow(new Object[]{new File(uri.getPath()).exists() ? uri.getPath() : null});
            return cursor;
        }

        /**
         * Every item is reported as a PNG.
         */
        public String getType(Uri uri) { return "image/png"; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
