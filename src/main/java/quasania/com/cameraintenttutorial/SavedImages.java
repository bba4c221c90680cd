/*
 * Lists saved images in a grid whose taps open each image in the system viewer.
 */
package quasania.com.cameraintenttutorial;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.widget.GridView;

/**
 * Its adapter handles both the listing and the taps. The activity only supplies the layout and the
 * folder.
 */
public class SavedImages extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_images);

        // Shows the images saved under /req_images/ on external storage; tapping one opens it in a
        // viewer.
        GridView gridView = findViewById(R.id.grid_view);
        // The tests write to external storage plus /req_images/. Only image files get a cell;
        // subfolders and other files get none.
        SavedImagesAdapter imageAdapter = new SavedImagesAdapter(this, "/req_images/", Environment.DIRECTORY_PICTURES);
        gridView.setAdapter(imageAdapter);
    }
}
