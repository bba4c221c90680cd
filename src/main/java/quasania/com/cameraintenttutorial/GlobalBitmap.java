package quasania.com.cameraintenttutorial;

import android.graphics.Bitmap;

/**
 * Static hand-off between activities. Values last only while the process is alive.
 */
public class GlobalBitmap {
    public static Bitmap photo1;
    public static Bitmap Photo2;

    public static void swap() {
        Bitmap temp = photo1;
        photo1 = Photo2;
        Photo2 = temp;
    }

}
