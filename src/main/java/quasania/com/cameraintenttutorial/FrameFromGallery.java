package quasania.com.cameraintenttutorial;

import android.content.Intent;
import android.graphics.BitmapFactory;

/**
 * Picks the frame from the system gallery as FramesonGalleryPic picks a photo, lays it over
 * GlobalBitmap.photo1 and finishes, back to frame selection. A cancelled pick just finishes.
 */
public class FrameFromGallery extends FramesonGalleryPic {

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            String filepath = pickedPath(this, data.getData());
            GlobalBitmap.photo1 = GlobalBitmap.drawOver(GlobalBitmap.photo1, BitmapFactory.decodeFile(filepath), 0);
        }
        finish();
    }
}
