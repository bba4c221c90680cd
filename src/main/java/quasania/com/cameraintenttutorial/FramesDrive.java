/*
 * Opens a grid titled Gallery and fills it through ImageAdapter, given the /req_images/ folder and
 * the pictures directory type.
 */
package quasania.com.cameraintenttutorial;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.widget.GridView;

public class FramesDrive extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frames_drive);
        this.setTitle("Gallery");
        GridView gridView = findViewById(R.id.grid_view);

        ImageAdapter imageAdapter = new ImageAdapter(this,"/req_images/", Environment.DIRECTORY_PICTURES);


        gridView.setAdapter(imageAdapter);
    }
}
