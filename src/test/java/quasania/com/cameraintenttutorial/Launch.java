/*
 * Runs as a JUnit test in Robolectric. It starts the activity the package's launch intent names
 * and prints its title and the text of each top-level view in its layout.
 */
package quasania.com.cameraintenttutorial;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: `mvn -B test -Dtest=Launch` starts the launcher activity in Robolectric, the app's
 * host, and prints its title and its buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    static Activity start() throws ClassNotFoundException {
        // The manifest's launcher activity is found by package name, not hardcoded. MenusTest
        // reuses this to confirm that it is MainMenu.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("quasania.com.cameraintenttutorial");
        // Loaded by reflection. asSubclass throws if the named class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start and resume, so its layout exists.
        return Robolectric.buildActivity(launcher, launch).setup().get();
    }

    @Test
    public void main() throws Exception {
        Activity menu = start();
        System.out.println(menu.getTitle());
        ViewGroup buttons = (ViewGroup) ((ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < buttons.getChildCount(); i++)
            System.out.println("[" + ((TextView) buttons.getChildAt(i)).getText() + "]");
    }
}
