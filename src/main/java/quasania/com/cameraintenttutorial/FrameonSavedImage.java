/*
 * Lists the pictures in the /req_images/ folder of external storage as a grid, where tapping one
 * makes it the photo to frame.
 */
package quasania.com.cameraintenttutorial;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.widget.GridView;

public class FrameonSavedImage extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frameon_saved_image);


        GridView gridView = findViewById(R.id.grid_view);
        // The adapter reads the folder once, when it is built here.
        FrameonSavedImageAdapter imageAdapter = new FrameonSavedImageAdapter(this, "/req_images/", Environment.DIRECTORY_PICTURES);
        gridView.setAdapter(imageAdapter);

    }
}
