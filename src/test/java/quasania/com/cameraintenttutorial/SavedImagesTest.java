/*
 * Checks that the saved-image grid shows only real images and that a tap starts an image viewer
 * for that file.
 */
package quasania.com.cameraintenttutorial;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** The saved images, each opened in a viewer. */
@RunWith(RobolectricTestRunner.class)
public class SavedImagesTest {

    @Test
    public void tapOpensTheImageInAViewer() throws Exception {
        File saved = Host.png(Host.reqImage("saved.png"), Host.PHOTO, 40, 40, 0);
        Host.reqImage("a folder").mkdir(); // shown neither as a cell nor in place of saved.png
        Files.write(Host.reqImage("a notes.txt").toPath(), new byte[]{1});
        Activity activity = Robolectric.setupActivity(SavedImages.class);
        GridView grid = activity.findViewById(R.id.grid_view);
        // Only saved.png gets a cell.
        assertEquals(1, grid.getAdapter().getCount());
        // Tapping the only cell must start a viewer for that image.
        grid.getAdapter().getView(0, null, grid).performClick();

        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/*", view.getType());
        // Opens the file: URI of the saved file itself, not a content URI.
        assertEquals(Uri.fromFile(saved), view.getData());
    }
}
