package quasania.com.cameraintenttutorial;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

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

    /**
     * A copy of base with top drawn stretched over it, inset by the given fraction of base's width
     * and height on each side: 0 covers the whole of base (a frame), 0.25 its middle half.
     */
    public static Bitmap drawOver(Bitmap base, Bitmap top, float inset) {
        Bitmap result = base.copy(Bitmap.Config.ARGB_8888, true);
        int w = result.getWidth(), h = result.getHeight();
        new Canvas(result).drawBitmap(top, null, new RectF(w * inset, h * inset, w * (1 - inset), h * (1 - inset)), null);
        return result;
    }

}
