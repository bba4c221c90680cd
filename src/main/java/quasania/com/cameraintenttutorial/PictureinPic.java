/*
 * Control runs from onCreate through the storage permission to nextPhoto, which starts the
 * subclass's photoRequest. Each result comes back to onActivityResult and is decoded from the
 * subclass's photoPath. The first decoded photo goes to photo1 and immediately triggers a second
 * request. The second goes to Photo2 and is drawn, and taps then swap the two globals and redraw.
 * The camera subclass needs photoRequest to run before each photoPath, which this order
 * guarantees.
 */
package quasania.com.cameraintenttutorial;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.IOException;

/**
 * Picture in picture, shared by PictureinPicCamera and PictureinPicGallery: after storage
 * permission, two photos in turn go to GlobalBitmap.photo1 and GlobalBitmap.Photo2, then photo1
 * fills the picture with Photo2 over its middle at half its width and height. A tap swaps them.
 */
public abstract class PictureinPic extends Activity {

    /**
     * Passed with every photo request. onActivityResult does not check it.
     */
    private static final int REQUEST_PHOTO = 1;
    /**
     * The tests expect the permission request to carry this code, 3.
     */
    private static final int REQUEST_ACESS_STORAGE = 3;
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * Starts false and is never reset, so every result after the first is stored in Photo2.
     */
    private boolean firstTaken;
    private ImageView picture;

    /** The request that brings the next photo. */
    protected abstract Intent photoRequest() throws IOException;

    /** The file path of the photo that the request's result brings. */
    protected abstract String photoPath(Intent data);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picturein_pic);
        picture = findViewById(R.id.picture);
        // The listener is set before any photo exists. It redraws from the globals after each
        // swap.
        picture.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                GlobalBitmap.swap();
                showPicture();
            }
        });

        // If permission is already held, the first request starts at once. Otherwise the answer
        // arrives later in onRequestPermissionsResult.
        if (FramesonGalleryPic.checkPermission(STORAGE, this)) {
            nextPhoto();
        } else {
            FramesonGalleryPic.requestPermission(this, new String[]{STORAGE}, REQUEST_ACESS_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only a grant under this request code starts the first photo. A denial, or an empty
        // result array, starts nothing.
        if (requestCode == REQUEST_ACESS_STORAGE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            nextPhoto();
        }
    }

    private void nextPhoto() {
        try {
            // photoRequest may throw while preparing the request; the camera subclass creates a
            // file there.
            startActivityForResult(photoRequest(), REQUEST_PHOTO);
        } catch (IOException e) {
            e.printStackTrace();
            // A failed request ends the screen rather than leaving it waiting for a result that
            // will never come.
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelling either photo ends the screen. After a second cancel, photo1 still holds the
        // first photo.
        if (resultCode != RESULT_OK) {
            finish();
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at a quarter of each side, so a 40×40 file becomes a 10×10 bitmap, as the camera
        // test checks.
        options.inSampleSize = 4;
        Bitmap photo = BitmapFactory.decodeFile(photoPath(data), options);
        // A null decode, from a missing or unreadable file, shows a message and ends the screen
        // before either global is touched.
        if (photo == null) {
            Toast.makeText(getApplicationContext(), "Photo failed", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        if (!firstTaken) {
            GlobalBitmap.photo1 = photo;
            firstTaken = true;
            // The second request starts straight from the first result, so the user is never shown
            // a half-finished picture.
            nextPhoto();
        } else {
            GlobalBitmap.Photo2 = photo;
            showPicture();
        }
    }

    private void showPicture() {
        // Reads both globals on every call, so after GlobalBitmap.swap the same call shows the
        // photos in their new roles. Offset 0.25f places Photo2 at half size in the middle.
        picture.setImageBitmap(GlobalBitmap.drawOver(GlobalBitmap.photo1, GlobalBitmap.Photo2, 0.25f));
    }
}
