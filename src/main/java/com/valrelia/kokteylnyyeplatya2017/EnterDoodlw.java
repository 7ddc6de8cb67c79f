/*
 * Shows the entry screen; its button opens MainDoodle with the page name "q1", which starts the
 * question sequence at its first layout.
 */
package com.valrelia.kokteylnyyeplatya2017;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class EnterDoodlw extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enter_exploration);
    }

    public void onNextButtonClick(View view) {
        // Do something in response to button
        Intent newpage = new Intent(this, MainDoodle.class);
        // MainDoodle reads this "page" extra to choose which layout to inflate.
        newpage.putExtra("page", "q1");
        startActivity(newpage);
    }
}
