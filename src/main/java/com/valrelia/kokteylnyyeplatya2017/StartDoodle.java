/*
 * Splash screen: shows a loading layout, then a Runnable posted with a five-second delay opens
 * EnterDoodlw.
 */
package com.valrelia.kokteylnyyeplatya2017;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class StartDoodle extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_load_exploration);

        new Handler().postDelayed(new Runnable() {

            // Using handler with postDelayed called runnable run method

            @Override
            public void run() {
                Intent i = new Intent(StartDoodle.this, EnterDoodlw.class);
                startActivity(i);

                // close this activity
                finish();
            }
        }, 5*1000); // wait for 5 seconds
    }
}
