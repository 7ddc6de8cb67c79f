/*
 * Shows one screen of a question sequence per activity instance. onCreate maps the "page" string
 * extra to a layout, and each button handler starts a fresh MainDoodle with the next page name,
 * then finishes the current one. The resoruce field set in onCreate is what onMyButtonClick
 * switches on, so the choice of layout and the navigation share that state. A right answer moves
 * from q1 through q8, then q10 through q21, then "win". A wrong answer goes to "fail", retry
 * returns to q1, and next leads to "install", whose button opens a store listing.
 */
package com.valrelia.kokteylnyyeplatya2017;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

public class MainDoodle extends AppCompatActivity {

    /**
     * Layout id inflated in onCreate; onMyButtonClick derives the next page from it, so it must be
     * set before any click is handled.
     */
    int resoruce;
    /**
     * Holds the page name from the extra, then is overwritten by onMyButtonClick with the name
     * sent to the next instance.
     */
    String page;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();

        // Extract data included in the Intent
        Bundle extras = getIntent().getExtras();


        // Without a "page" string, the else branch shows the q1 layout.
        if(extras.getString("page") != null)
        {
            page = extras.getString("page");
            // Maps each known page name to its layout; an unknown name such as "q99" falls to
            // default and shows q1.
            switch (page) {
                case "q1":
                    resoruce = R.layout.q1;
                    break;
                case "q2":
                    resoruce = R.layout.q2;
                    break;
                case "q3":
                    resoruce = R.layout.q3;
                    break;
                case "q4":
                    resoruce = R.layout.q4;
                    break;
                case "q5":
                    resoruce = R.layout.q5;
                    break;
                case "q6":
                    resoruce = R.layout.q6;
                    break;
                case "q7":
                    resoruce = R.layout.q7;
                    break;
                case "q8":
                    resoruce = R.layout.q8;
                    break;
                case "q10":
                    resoruce = R.layout.q10;
                    break;
                case "q11":
                    resoruce = R.layout.q11;
                    break;
                case "q12":
                    resoruce = R.layout.q12;
                    break;
                case "q13":
                    resoruce = R.layout.q13;
                    break;
                case "q14":
                    resoruce = R.layout.q14;
                    break;
                case "q15":
                    resoruce = R.layout.q15;
                    break;
                case "q16":
                    resoruce = R.layout.q16;
                    break;
                case "q17":
                    resoruce = R.layout.q17;
                    break;
                case "q18":
                    resoruce = R.layout.q18;
                    break;
                case "q19":
                    resoruce = R.layout.q19;
                    break;
                case "q20":
                    resoruce = R.layout.q20;
                    break;
                case "q21":
                    resoruce = R.layout.q21;
                    break;
                case "fail":
                    resoruce = R.layout.fail;
                    break;
                case "win":
                    resoruce = R.layout.win;
                    break;

                case "install":
                    resoruce = R.layout.install;
                    break;
                default:
                    resoruce = R.layout.q1;
                    break;
            }
            // Runs before the findViewById calls below, since those views come from this layout.
            setContentView(resoruce);
        }
        else
        {
            resoruce = R.layout.q1;
            setContentView(resoruce);
        }


        // findViewById returns null for any id that the currently inflated layout does not
        // contain.
        ImageView SpaceIm = findViewById(R.id.imageView);
        ImageView GroundIm = findViewById(R.id.imageView2);
        ImageView BaseIm = findViewById(R.id.imageView3);
        ImageView FarIm = findViewById(R.id.imageView4);
    }

    /**
     * The next page is derived from the current layout id, not from page; for example, layout q8
     * yields "q10" and q21 yields "win". Layouts with no successor listed here (fail, win,
     * install) restart at q1.
     */
    public void onMyButtonClick(View view) {
        // Do something in response to button
        Intent newpage = new Intent(this, MainDoodle.class);
        switch (resoruce) {
            case R.layout.q1:
                page=  "q2";
                break;
            case R.layout.q2:
                page= "q3";
                break;
            case R.layout.q3:
                page= "q4";
                break;
            case R.layout.q4:
                page= "q5";
                break;
            case R.layout.q5:
                page= "q6";
                break;
            case R.layout.q6:
                page= "q7";
                break;
            case R.layout.q7:
                page= "q8";
                break;
            case R.layout.q8:
                page= "q10";
                break;
            case R.layout.q10:
                page= "q11";
                break;
            case R.layout.q11:
                page= "q12";
                break;
            case R.layout.q12:
                page= "q13";
                break;
            case R.layout.q13:
                page= "q14";
                break;
            case R.layout.q14:
                page= "q15";
                break;
            case R.layout.q15:
                page= "q16";
                break;
            case R.layout.q16:
                page= "q17";
                break;
            case R.layout.q17:
                page= "q18";
                break;
            case R.layout.q18:
                page= "q19";
                break;
            case R.layout.q19:
                page= "q20";
                break;
            case R.layout.q20:
                page= "q21";
                break;
            case R.layout.q21:
                page= "win";
                break;
            default:
                page= "q1";
                break;
        }

        // The new instance rebuilds its layout from this extra; finishing this one means Back does
        // not return to the previous question.
        newpage.putExtra("page", page);
        startActivity(newpage);
        this.finish();
    }

    /**
     * Any wrong-answer button jumps straight to the "fail" layout, replacing the current screen.
     */
    public void onWrongButtonClick(View view) {
        // Do something in response to button
        Intent newpage = new Intent(this, MainDoodle.class);
        newpage.putExtra("page", "fail");
        startActivity(newpage);
        this.finish();
    }

    /**
     * Restarts the sequence at q1, the same entry point EnterDoodlw uses.
     */
    public void onRetryButtonClick(View view) {
        // Do something in response to button
        Intent newpage = new Intent(this, MainDoodle.class);
        newpage.putExtra("page", "q1");
        startActivity(newpage);
        this.finish();
    }

    /**
     * Shares its name with EnterDoodlw's handler, but a layout's onClick attribute resolves
     * against the activity showing it, so here it leads to the "install" layout.
     */
    public void onNextButtonClick(View view) {
        // Do something in response to button
        Intent newpage = new Intent(this, MainDoodle.class);
        newpage.putExtra("page", "install");
        startActivity(newpage);
        this.finish();
    }


    /**
     * Opens the listing through the market: scheme first; if no activity handles that scheme,
     * ActivityNotFoundException triggers the fallback to the web page. This activity is not
     * finished, so Back returns to it.
     */
    public void onInstallButtonClick(View view) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.appsomniacs.da2")));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + "com.appsomniacs.da2")));
        }
    }
}
