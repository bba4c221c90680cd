/*
 * Lays a frame picked from the system gallery over the current photo, then always closes the
 * screen, whether the pick succeeded, failed or was cancelled.
 */
package quasania.com.cameraintenttutorial;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

/**
 * Picks the frame from the system gallery as FramesonGalleryPic picks a photo, lays it over
 * GlobalBitmap.photo1 and finishes, back to frame selection. A cancelled pick, or one with no
 * image file on the device, just finishes.
 */
public class FrameFromGallery extends FramesonGalleryPic {

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick skips straight to finish, so photo1 is left exactly as it was.
        if (resultCode == RESULT_OK) {
            // No decode options are passed, so the frame is read at full size. A path naming no
            // file on the device gives null, which is the /remote/1 case in the tests.
            Bitmap frame = BitmapFactory.decodeFile(pickedPath(this, data.getData()));
            if (frame != null)
                GlobalBitmap.photo1 = GlobalBitmap.drawOver(GlobalBitmap.photo1, frame, 0);
            else
                Toast.makeText(getApplicationContext(), "Photo failed", Toast.LENGTH_SHORT).show();
        }
        // Runs on every path, so the frame selection screen beneath is reached after success,
        // failure or cancel alike.
        finish();
    }
}
