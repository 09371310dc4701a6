/*
 * Displays a screen whose entire content is the test_java_activity layout, with no further setup
 * or state.
 */
package com.lannevan.typoramatextart;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.text.on.photo.quotes.creator.R;

public class TestJavaActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The R class comes from a different package than this activity, imported explicitly
        // above.
        setContentView(R.layout.test_java_activity);
    }
}
