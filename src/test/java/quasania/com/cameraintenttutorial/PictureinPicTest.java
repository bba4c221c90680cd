/*
 * Runs picture in picture end to end with fake captures and picks. Each test answers the two photo
 * requests in turn and then inspects the drawn bitmap and its swap. It also covers a denied start,
 * a missing file and a cancel.
 */
package quasania.com.cameraintenttutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

/** Picture in picture from the camera and from the gallery, and the swap. */
@RunWith(RobolectricTestRunner.class)
public class PictureinPicTest {

    /**
     * Opaque and distinct from Host.PHOTO, so the inset and the background can be told apart.
     */
    static final int OTHER = 0xff00ff00;

    /** photo1 (PHOTO) fills the picture and Photo2 (OTHER) its middle; a tap swaps them. */
    static void assertPictureInPicture(Activity activity) {
        ImageView picture = activity.findViewById(R.id.picture);
        Bitmap shown = Host.shown(picture);
        // The corner belongs to photo1, because Photo2 covers only the middle half.
        assertEquals(Host.PHOTO, shown.getPixel(0, 0));
        assertEquals(OTHER, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        // Tapping swaps the globals and redraws, so the two colours must change places.
        picture.performClick();
        shown = Host.shown(picture);
        assertEquals(OTHER, shown.getPixel(0, 0));
        assertEquals(Host.PHOTO, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    @Test
    public void twoCapturesMakeAPictureInPicture() throws Exception {
        // Granted before setup, so the first capture starts at once.
        Host.grantStorage();
        Activity activity = Robolectric.setupActivity(PictureinPicCamera.class);
        // The first answer becomes photo1 and the second becomes Photo2, because the screen asks
        // for the second photo only after decoding the first.
        for (int color : new int[]{Host.PHOTO, OTHER}) {
            ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
            // The capture's file: URI. Its path is where the screen will later read the photo
            // from.
            Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // Stands in for the camera by writing the image to the requested file.
            Host.png(new File(output.getPath()), color, 40, 40, 0);
            // Null data is passed because the camera screen reads the file it chose itself.
            shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
        }
        // 40 / 4 = 10, from the inSampleSize of 4.
        assertEquals(10, GlobalBitmap.Photo2.getWidth());
        assertPictureInPicture(activity);
    }

    @Test
    public void twoPicksMakeAPictureInPictureAfterTheGrant() throws Exception {
        Activity activity = Robolectric.setupActivity(PictureinPicGallery.class);
        // With no grant yet, the screen first requests permission with code 3.
        assertEquals(3, shadowOf(activity).getLastRequestedPermission().requestCode);
        Host.grantStorage();
        // The grant arrives through the callback, which starts the first pick.
        activity.onRequestPermissionsResult(3, new String[]{Host.STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        FramesTest.answerPick(activity, Host.png(Host.file("one.png"), Host.PHOTO, 40, 40, 0));
        FramesTest.answerPick(activity, Host.png(Host.file("two.png"), OTHER, 40, 40, 0));
        assertPictureInPicture(activity);

        // A pick with no file on the device ends the screen.
        activity = Robolectric.setupActivity(PictureinPicGallery.class);
        FramesTest.answerPick(activity, new File("/remote/1"));
        // The fake gallery gives no file for /remote/1, so the decode fails and the screen
        // finishes.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelledCaptureFinishes() {
        Host.grantStorage();
        Activity activity = Robolectric.setupActivity(PictureinPicCamera.class);
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        // A cancel on the very first capture ends the screen.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
    }
}
