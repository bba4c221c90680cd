/*
 * Main menu whose four View-taking handlers start FramesonPicMain, SavedImages, PicInPicMain and
 * AboutAcivity; none finishes the menu, so back from any of them returns here.
 */
package quasania.com.cameraintenttutorial;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class MainMenu extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);
    }

    public void openframeoption(View view) {
        Intent i = new Intent(getApplicationContext(), FramesonPicMain.class);
        startActivity(i);
    }

    public void testfunc(View view) {
        Intent j = new Intent(getApplicationContext(), SavedImages.class);
        startActivity(j);
    }

    public void openpicutreinpicutremenu(View view) {
        Intent k = new Intent(getApplicationContext(), PicInPicMain.class);
        startActivity(k);
    }

    public void openAbout(View view) {
        Intent l = new Intent(getApplicationContext(), AboutAcivity.class);
        startActivity(l);
    }
}
