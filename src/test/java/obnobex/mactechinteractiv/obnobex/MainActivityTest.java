/*
 * Robolectric tests that build MainActivity, check its action bar title and toolbar and status bar
 * views, then tap a menu item by title through Start.show and inspect the email chooser it starts.
 * The log test runs once with external storage mounted and once unmounted, and checks where the
 * attached logcat file is written in each case. Start also works as a standalone harness that
 * prints the UI and taps the item named by a system property.
 */
package obnobex.mactechinteractiv.obnobex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.Menu;

import com.inmystream.radiox.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit makes a new test instance for each test method, so each test gets a freshly set-up
     * activity.
     */
    MainActivity activity = Robolectric.setupActivity(MainActivity.class);

    @Test
    public void showsRadioTab() {
        assertEquals("Radio Evolution", activity.getSupportActionBar().getTitle());
        assertNotNull(activity.findViewById(R.id.toolbar));
        assertNotNull(activity.findViewById(R.id.statusBar));
    }

    @Test
    public void sendLogsMailsLogcatDump() {
        // With storage mounted, the log is expected directly in the external storage root.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File log = sendLogs();
        assertEquals(Environment.getExternalStorageDirectory(), log.getParentFile());
        assertTrue(log.exists());

        // Unmounted storage should move the log into a subdirectory of the app's internal files
        // directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        log = sendLogs();
        assertEquals(new File(activity.getFilesDir(), "com.newradio.radioevolution"), log.getParentFile());
        assertTrue(log.exists());
    }

    /**
     * Taps "Send logs", unwraps the mail intent from the chooser, checks its fields and returns
     * the first attached file; a missing started intent makes this throw.
     */
    private File sendLogs() {
        Intent chooser = Start.show(activity, "Send logs");
        assertEquals("Send Email", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
        assertArrayEquals(new String[] {"dev1@mail.example", "dev2@mail.example"},
                mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Feedback info", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("VERSION_CODE: 3", mail.getStringExtra(Intent.EXTRA_TEXT));
        // The attachment's Uri path is read as a local file, whose name must be "logcat_" followed
        // by digits.
        File log = new File(mail.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM).get(0).getPath());
        assertTrue(log.getName().matches("logcat_\\d+\\.txt"));
        return log;
    }

    /** The start, left out of `mvn test` as a nested class; -Dtap=TITLE taps a menu item. */
    @RunWith(RobolectricTestRunner.class)
    public static class Start {

        @Test
        public void start() {
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            // The tap property may be null, and then no title matches, so the started intent can
            // be null.
            Intent chooser = show(Robolectric.setupActivity(MainActivity.class), System.getProperty("tap"));
            if (chooser != null) {
                Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
                System.out.println(chooser.getCharSequenceExtra(Intent.EXTRA_TITLE) + ": " + mail + " " + mail.getExtras());
            }
        }

        static Intent show(MainActivity activity, String tap) {
            // Makes AsyncTasks run inline, so work started by the tapped item finishes before the
            // started intent is read.
            ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
            System.out.println("Action bar: " + activity.getSupportActionBar().getTitle());
            System.out.println("Radio tab: " + activity.findViewById(R.id.toolbar) + " " + activity.findViewById(R.id.statusBar));
            Menu menu = shadowOf(activity).getOptionsMenu();
            for (int i = 0; i < menu.size(); i++) {
                System.out.println("Menu: " + menu.getItem(i).getTitle());
                // Every item whose title matches is tapped, and the loop still prints all the
                // titles.
                if (menu.getItem(i).getTitle().equals(tap)) {
                    menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
                }
            }
            return shadowOf(activity).getNextStartedActivity();
        }
    }
}
