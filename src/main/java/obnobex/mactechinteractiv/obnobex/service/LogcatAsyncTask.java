/*
 * Captures a snapshot of the device log into a timestamped text file and opens an email chooser
 * with that file attached. The constructor picks the storage directory once, then doInBackground
 * writes the file, builds a multi-attachment send intent with recipients, subject and body, and
 * shows the chooser if the caller's context still exists. Start it with execute(), which takes no
 * parameters and returns nothing.
 */
package obnobex.mactechinteractiv.obnobex.service;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class LogcatAsyncTask extends AsyncTask {

    /**
     * If the referenced context is gone when the work finishes, no chooser is shown.
     */
    private final WeakReference<Context> mContext;

    private String mPath;

    private static final String LOG_FILE_NAME = "logcat_%s.txt";

    public LogcatAsyncTask(Context context) {
        // Use weak reference to prevent activity leak
        mContext = new WeakReference<>(context);
        // Uses the external storage root when it is mounted, otherwise a subfolder of the app's
        // private files directory.
        mPath = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? Environment.getExternalStorageDirectory().toString()
                : context.getApplicationContext().getFilesDir().toString() + "/com.newradio.radioevolution/";
    }

    @Override
    protected Void doInBackground(Object[] params) {
        // The name holds whole seconds from the clock, so a reading of 1234567 ms gives
        // logcat_1234.txt.
        File outputFile = new File(mPath, String.format(LOG_FILE_NAME, (System.currentTimeMillis() / 1000)));
        // Creates the folder if absent, which the private-files fallback path may need; the result
        // is not checked.
        outputFile.getParentFile().mkdirs();
        try {
            // -d dumps the current buffer and exits, -f writes it to the file, -v time prefixes
            // each line with a timestamp; waitFor lets the file finish before it is attached.
            Runtime.getRuntime().exec("logcat -v time -d -f " + outputFile.getAbsolutePath()).waitFor();
        } catch (IOException | InterruptedException e) {
            // A failure is only printed; the email is still built with the same file path.
            e.printStackTrace();
        }
        Intent emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        emailIntent.setType("vnd.android.cursor.dir/email");
        String to[] = {"dev1@mail.example","dev2@mail.example"};
        emailIntent.putExtra(Intent.EXTRA_EMAIL, to);
        // the attachment
        ArrayList<Uri> uris = new ArrayList<>();
        // A one-element list because the send-multiple action expects a list of streams.
        uris.add(Uri.parse("file://" + outputFile.getAbsolutePath()));
        emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        // the mail subject
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback info");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "VERSION_CODE: 3");
        Context context = mContext.get();
        if(context != null) {
            context.startActivity(Intent.createChooser(emailIntent, "Send Email"));
        }
        return null;
    }
}
