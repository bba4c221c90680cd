/*
 * Takes both photos with the camera, pointing each capture at a freshly created file whose path is
 * then read back for decoding.
 */
package quasania.com.cameraintenttutorial;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;

/**
 * Picture in picture of two photos taken with the camera, each written to a new file.
 */
public class PictureinPicCamera extends PictureinPic {

    /**
     * The path of the file created for the latest capture. photoPath ignores the result intent,
     * which the tests pass as null.
     */
    private String photoFileLocation;

    @Override
    protected Intent photoRequest() throws IOException {
        File photoFile = FramesonGalleryPic.newImageFile();
        // Recorded before the intent leaves, so the matching result can find the file the camera
        // wrote.
        photoFileLocation = photoFile.getAbsolutePath();
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A file: URI. The tests read its path back to write the captured image.
        capture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        return capture;
    }

    @Override
    protected String photoPath(Intent data) {
        return photoFileLocation;
    }
}
