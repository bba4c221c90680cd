/*
 * Shows the photo held in GlobalBitmap.photo1 and offers two sources of frames, FramesDrive and
 * FrameFromGallery, through View-taking handlers. Creating it at once launches FramesDrive on top,
 * so the user first lands on that grid and sees this screen on coming back, when onResume
 * refreshes the photo.
 */
package quasania.com.cameraintenttutorial;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

public class FramesSelectionMain extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frames_selection_main);

        Intent i = new Intent(getApplicationContext(), FramesDrive.class);
        startActivity(i);
    }

    /**
     * Shows the photo each time this screen comes to the front, with any frame laid on it since.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ((ImageView) findViewById(R.id.photo)).setImageBitmap(GlobalBitmap.photo1);
    }

    public void openbuiltinframes(View view) {
        Intent j = new Intent(getApplicationContext(), FramesDrive.class);
        startActivity(j);
    }

    public void framefromgallery(View view) {
        Intent gall = new Intent(getApplicationContext(), FrameFromGallery.class);
        startActivity(gall);
    }
}
