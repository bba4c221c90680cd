/*
 * Menu titled Picture In Picture with two View-taking handlers that start PictureinPicCamera or
 * PictureinPicGallery; it does not finish, so back returns here.
 */
package quasania.com.cameraintenttutorial;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class PicInPicMain extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_in_pic_main);
        this.setTitle("Picture In Picture");
    }

    public void opentakephoto(View view) {
        Intent tkphoto = new Intent(getApplicationContext(), PictureinPicCamera.class);
        startActivity(tkphoto);
    }

    public void openpicinpicgallery(View view) {
        Intent gall = new Intent(getApplicationContext(), PictureinPicGallery.class);
        startActivity(gall);
    }
}
