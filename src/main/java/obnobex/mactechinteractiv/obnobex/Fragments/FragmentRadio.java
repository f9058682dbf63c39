/*
 * Shows the radio screen by inflating its layout, keeping its toolbar and status bar views, and
 * setting the host activity's action bar title. It adds one options menu entry that starts a
 * background task to capture the device log and offer it by email.
 */
package obnobex.mactechinteractiv.obnobex.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.ShareActionProvider;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.inmystream.radiox.R;

import obnobex.mactechinteractiv.obnobex.MainActivity;
import obnobex.mactechinteractiv.obnobex.service.LogcatAsyncTask;

public class FragmentRadio extends Fragment {
    View view;
    Toolbar toolbar;
    FrameLayout statusBar;
    private ShareActionProvider mShareActionProvider;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_radio, container, false);
        toolbar = view.findViewById(R.id.toolbar);
        statusBar = view.findViewById(R.id.statusBar);

        ((MainActivity) getActivity()).getSupportActionBar().setTitle("Radio Evolution");


        return view;
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this call onCreateOptionsMenu is never invoked for this fragment, so the "Send
        // logs" entry would not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The item gets no id, which is why onOptionsItemSelected does not check which item was
        // tapped.
        menu.add("Send logs");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item reaching this fragment starts a log capture, and returning true marks it
        // handled.
        new LogcatAsyncTask(getActivity()).execute();
        return true;
    }
}
