/*
 * Shows a fixed screen from the activity_about_acivity layout and does nothing beyond inflating
 * it.
 */
package quasania.com.cameraintenttutorial;

import android.app.Activity;
import android.os.Bundle;

public class AboutAcivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_acivity);
    }
}
