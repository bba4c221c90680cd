/*
 * Reuses the saved-image grid for frames. The superclass builds each cell, and this class only
 * replaces the tap, which lays the tapped image over the photo and closes the hosting screen.
 */
package quasania.com.cameraintenttutorial;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

/**
 * The grid of FrameonSavedImageAdapter, whose images are frames here: a tap lays the tapped one
 * over GlobalBitmap.photo1 and finishes FramesDrive, back to frame selection.
 */
public class ImageAdapter extends FrameonSavedImageAdapter {

    /**
     * Kept so the tap can finish the screen that hosts the grid. The same activity is also handed
     * to the superclass.
     */
    private final Activity activity;

    public ImageAdapter(Activity c, String subroot, String EnvironmentType) {
        super(c, subroot, EnvironmentType);
        activity = c;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The cell may be a recycled convertView. Setting the listener on every call replaces the
        // one bound to its earlier position.
        View imageView = super.getView(position, convertView, parent);
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The position captured here is this cell's own index into bitarray. Offset 0
                // makes the frame cover the whole photo.
                GlobalBitmap.photo1 = GlobalBitmap.drawOver(GlobalBitmap.photo1, (Bitmap) bitarray.get(position), 0);
                // Finishing returns to the frame selection screen, which shows the framed photo1
                // when it resumes.
                activity.finish();
            }
        });
        return imageView;
    }
}
