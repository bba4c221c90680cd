/*
 * A menu screen whose two public View handlers each start one screen: the gallery photo picker or
 * the saved-image grid.
 */
package quasania.com.cameraintenttutorial;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Chooses where the photo to frame comes from: the system gallery or the saved images.
 */
public class FramesonPicMain extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frameson_pic_main);
    }

    public void opengallerypic(View view) {
        // An explicit intent is used and no result is awaited, so this menu stays underneath the
        // started screen.
        Intent gall = new Intent(getApplicationContext(), FramesonGalleryPic.class);
        startActivity(gall);
    }

    public void opensavedimage(View view) {
        // MenusTest expects these two screens to be opened by this menu's first and second
        // buttons, in that order.
        Intent saved = new Intent(getApplicationContext(), FrameonSavedImage.class);
        startActivity(saved);
    }
}
