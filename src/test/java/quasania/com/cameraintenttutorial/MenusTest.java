/*
 * Clicks each menu's buttons in layout order and checks that the expected screen was started. It
 * also checks the About text and the picture-in-picture title.
 */
package quasania.com.cameraintenttutorial;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start, the main menu, About, the frames and picture-in-picture menus. */
@RunWith(RobolectricTestRunner.class)
public class MenusTest {

    /** Clicks each button of the activity's layout in turn and checks the screen it opens. */
    static void assertOpens(Activity menu, Class<?>... screens) {
        // Button i must open screens[i], so the argument order has to follow the layout order.
        for (int i = 0; i < screens.length; i++) {
            Host.click(menu, i);
            // Each check pops one started intent, so a click that starts nothing fails on the next
            // assertion.
            Host.assertOpened(menu, screens[i]);
        }
    }

    @Test
    public void launcherMainMenuOpensItsFourScreens() throws Exception {
        Activity menu = Launch.start();
        assertEquals(MainMenu.class, menu.getClass());
        // Menu order: frames, saved images, picture in picture, then About.
        assertOpens(menu, FramesonPicMain.class, SavedImages.class, PicInPicMain.class, AboutAcivity.class);
    }

    @Test
    public void aboutShowsTheAppAndWhatItDoes() {
        Activity about = Robolectric.setupActivity(AboutAcivity.class);
        // The About screen's first child must be a TextView carrying the app's name.
        assertEquals("Camera Intent Tutorial", ((TextView) Host.childOf(about, 0)).getText().toString());
    }

    @Test
    public void framesMenuOpensGalleryPicAndSavedImage() {
        // This order matches opengallerypic and then opensavedimage.
        assertOpens(Robolectric.setupActivity(FramesonPicMain.class), FramesonGalleryPic.class, FrameonSavedImage.class);
    }

    @Test
    public void picInPicMenuOpensCameraAndGallery() {
        Activity menu = Robolectric.setupActivity(PicInPicMain.class);
        // The title comes from the manifest or resources, so this checks the label users see.
        assertEquals("Picture In Picture", menu.getTitle());
        assertOpens(menu, PictureinPicCamera.class, PictureinPicGallery.class);
    }
}
