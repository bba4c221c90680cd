/*
 * Builds picture in picture from two gallery picks, turning each picked content URI into a file
 * path.
 */
package quasania.com.cameraintenttutorial;

import android.content.Intent;
import android.provider.MediaStore;

/**
 * Picture in picture of two images picked from the system gallery.
 */
public class PictureinPicGallery extends PictureinPic {

    @Override
    protected Intent photoRequest() {
        // Asks the gallery to pick from the images on external storage.
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    @Override
    protected String photoPath(Intent data) {
        // An item with no file on the device leads to a failed decode, which ends the screen.
        return FramesonGalleryPic.pickedPath(this, data.getData());
    }
}
