/*
 * Drives the photo and frame screens in Robolectric through Host's fake gallery and files. It
 * checks which bitmap ends up in GlobalBitmap.photo1 and which screen opens next. The helpers
 * below answer a pick, seed a plain photo, and check that a frame was laid on it.
 */
package quasania.com.cameraintenttutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** A photo from the gallery or from saved images, and a frame laid on it. */
@RunWith(RobolectricTestRunner.class)
public class FramesTest {

    /** Answers the activity's gallery pick with the given file. */
    static void answerPick(Activity activity, File picked) {
        // Pops the next started-for-result intent, so every earlier one must already have been
        // consumed. The test below consumes the permission dialog for that reason.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The answer is a content URI that Host's Gallery resolves to the file. That only works
        // after grantStorage has registered the provider.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Host.pick(picked)));
    }

    /** A 40x40 frame's border colours photo1, and the photo shows through its middle. */
    static void assertFramed(Bitmap photo) {
        // Pixel (1,1) lies in the border at any scale used here. For example, a 10-pixel border on
        // a 40-pixel frame stays 10 pixels wide on a 40-pixel photo.
        assertEquals(Host.FRAME, photo.getPixel(1, 1));
        // The frame's middle is transparent, so the photo colour must show through at the centre.
        assertEquals(Host.PHOTO, photo.getPixel(photo.getWidth() / 2, photo.getHeight() / 2));
    }

    static void photoToFrame() {
        // A plain 40×40 photo. GlobalBitmap is static, so each test seeds its own photo first.
        GlobalBitmap.photo1 = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        GlobalBitmap.photo1.eraseColor(Host.PHOTO);
    }

    @Test
    public void galleryPicAsksForStorageThenPicksThePhoto() throws Exception {
        File small = Host.png(Host.file("small.png"), Host.PHOTO, 40, 30, 0);
        Activity activity = Robolectric.setupActivity(FramesonGalleryPic.class);
        // Storage was not granted yet, so the screen asks for it with code 3 instead of opening
        // the picker.
        assertEquals(3, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Consumed so that answerPick below finds the gallery pick as the next started intent.
        shadowOf(activity).getNextStartedActivityForResult(); // the system's permission dialog

        // Also registers the fake gallery, which the pick's content URI needs in order to resolve.
        Host.grantStorage();
        activity.onRequestPermissionsResult(3, new String[]{Host.STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        answerPick(activity, small);
        // A small photo keeps its full 40-pixel width.
        assertEquals(40, GlobalBitmap.photo1.getWidth());
        Host.assertOpened(activity, FramesSelectionMain.class);

        // Once granted, the picker opens at once; over 30155392 bytes decoded, the photo is decoded
        // again at a quarter of each side.
        File big = Host.png(Host.file("big.png"), Host.PHOTO, 2800, 2800, 0);
        answerPick(Robolectric.setupActivity(FramesonGalleryPic.class), big);
        // 2800 × 2800 × 4 bytes is 31,360,000, which is over the limit, so the width becomes 2800
        // / 4 = 700.
        assertEquals(700, GlobalBitmap.photo1.getWidth());

        // An item with no file on the device is refused with a message.
        Activity remote = Robolectric.setupActivity(FramesonGalleryPic.class);
        // The fake gallery returns a null file path for /remote/1.
        answerPick(remote, new File("/remote/1"));
        assertEquals("Photo failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savedImageTapPicksThePhoto() throws Exception {
        Host.png(Host.reqImage("a.png"), Host.PHOTO, 40, 40, 0);
        // The folder and the text file exercise the filtering; only a.png may become a cell.
        Host.reqImage("folder").mkdir(); // neither a subfolder nor a file that is no image is shown
        Files.write(Host.reqImage("notes.txt").toPath(), new byte[]{1});
        Activity activity = Robolectric.setupActivity(FrameonSavedImage.class);
        GridView grid = activity.findViewById(R.id.grid_view);
        assertEquals(1, grid.getAdapter().getCount());
        grid.getAdapter().getView(0, null, grid).performClick();
        // The 40-pixel saved image becomes a 10-pixel photo1, a quarter of each side.
        assertEquals(10, GlobalBitmap.photo1.getWidth());
        Host.assertOpened(activity, FramesSelectionMain.class);
    }

    @Test
    public void builtInFrameIsLaidOverThePhotoShownAtSelection() throws Exception {
        photoToFrame();
        // A 160×160 frame with a 40-pixel border, placed where the built-in frame grid reads from.
        Host.png(Host.reqImage("frame.png"), Host.FRAME, 160, 160, 40);
        ActivityController<FramesSelectionMain> selection = Robolectric.buildActivity(FramesSelectionMain.class).setup();
        // Builds FramesDrive from the next intent the selection screen started during its own
        // setup.
        Intent drive = shadowOf(selection.get()).getNextStartedActivity();

        FramesDrive frames = Robolectric.buildActivity(FramesDrive.class, drive).setup().get();
        assertEquals("Gallery", frames.getTitle());
        GridView grid = frames.findViewById(R.id.grid_view);
        // Tapping the first cell goes through ImageAdapter, which lays the frame and finishes
        // FramesDrive.
        grid.getAdapter().getView(0, null, grid).performClick();
        assertTrue(frames.isFinishing());
        // The 160-pixel frame is scaled to the 40-pixel photo, so its border lands on pixel (1,1).
        assertFramed(GlobalBitmap.photo1);

        // Pausing and resuming the selection screen must show the very photo1 object, not a copy.
        selection.pause().resume();
        assertSame(GlobalBitmap.photo1, Host.shown(selection.get().findViewById(R.id.photo)));
        // The selection screen's first button opens the built-in frames, and its second opens the
        // gallery frame picker.
        Host.click(selection.get(), 0);
        Host.assertOpened(selection.get(), FramesDrive.class);
        Host.click(selection.get(), 1);
        Host.assertOpened(selection.get(), FrameFromGallery.class);
    }

    @Test
    public void galleryFrameIsLaidOverThePhoto() throws Exception {
        photoToFrame();
        // A 40×40 frame with a 10-pixel border, leaving a transparent 20×20 middle.
        File frame = Host.png(Host.file("frame.png"), Host.FRAME, 40, 40, 10);
        // Granted before setup, so the picker opens as soon as the screen starts.
        Host.grantStorage();
        Activity activity = Robolectric.setupActivity(FrameFromGallery.class);
        answerPick(activity, frame);
        assertTrue(activity.isFinishing());
        assertFramed(GlobalBitmap.photo1);

        // A frame with no file on the device leaves the photo as it was.
        Bitmap framed = GlobalBitmap.photo1;
        activity = Robolectric.setupActivity(FrameFromGallery.class);
        answerPick(activity, new File("/remote/1"));
        assertTrue(activity.isFinishing());
        // The same object proves that a failed frame pick left photo1 untouched.
        assertSame(framed, GlobalBitmap.photo1);
    }
}
