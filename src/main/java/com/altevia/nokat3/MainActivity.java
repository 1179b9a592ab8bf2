/*
 * Hosts one fragment_zakrafah over the whole content area and passes it the launching intent's
 * "txt" extra as its "txt" argument.
 */
package com.altevia.nokat3;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.altevia.nokat3.fragments.fragment_zakrafah;

public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on a fresh start, because after recreation the fragment manager restores the
        // fragment itself and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            Bundle bundle = new Bundle();
            bundle.putString("txt", getIntent().getStringExtra("txt"));
            fragment_zakrafah fragment = new fragment_zakrafah();
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
