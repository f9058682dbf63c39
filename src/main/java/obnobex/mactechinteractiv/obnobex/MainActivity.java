/*
 * Hosts a FragmentRadio in the window's content area, adding it only on first creation so that a
 * restored activity keeps the fragment the system recreated.
 */
package obnobex.mactechinteractiv.obnobex;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import obnobex.mactechinteractiv.obnobex.Fragments.FragmentRadio;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new FragmentRadio()).commit();
        }
    }
}
