/*
 * Robolectric tests that drive the app's screens by their visible button texts and check which
 * page each press starts. They cover the splash-to-entry timing, how MainDoodle picks a layout
 * from its "page" extra, the chain of right answers from q1 to win, failure and retry, and the
 * install link with its web fallback. The helper open builds a page and press clicks a button;
 * every check reads the intent that press returns.
 */
package com.valrelia.kokteylnyyeplatya2017;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private static MainDoodle open(String page) {
        // The extra may be null, and the layout test expects that case to show the q1 layout.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainDoodle.class);
        intent.putExtra("page", page);
        // setup runs the activity through create, start and resume, so its views exist before
        // press searches them.
        return Robolectric.buildActivity(MainDoodle.class, intent).setup().get();
    }

    /** Presses the button that shows this word, as a person would, and returns what it started. */
    private static Intent press(Activity activity, String word) {
        ArrayList<View> found = new ArrayList<>();
        // Matching uses the text the view shows, so renaming a button label breaks these tests.
        activity.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        // Only the first match is clicked, and an empty list throws, so a missing label fails the
        // test.
        found.get(0).performClick();
        // This takes the next started intent off the queue and returns null if nothing was
        // started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void launcherShowsSplashThenEntryAfterFiveSeconds() throws Exception {
        String name = RuntimeEnvironment.getApplication().getPackageName();
        // The launcher class comes from the manifest's launch intent, so the splash class is not
        // hardcoded.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(name);
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        assertEquals(1, ((ViewGroup) splash.findViewById(android.R.id.content)).getChildCount());

        // The main looper only runs when idled, so 4900 ms checks that nothing starts early and
        // 100 ms more reaches exactly 5000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(EnterDoodlw.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void entryButtonOpensFirstQuestionAndStays() {
        Activity entry = Robolectric.buildActivity(EnterDoodlw.class).setup().get();
        Intent next = press(entry, "Start");
        assertEquals(MainDoodle.class.getName(), next.getComponent().getClassName());
        assertEquals("q1", next.getStringExtra("page"));
        // The entry screen stays alive, so going back returns to it.
        assertFalse(entry.isFinishing());
    }

    @Test
    public void pageExtraPicksLayoutAndOtherValuesShowFirstQuestion() {
        String[] pages = {"q5", "q21", "fail", "win", "install", "q9", null};
        // The two arrays are paired by index, and q9 and null both map to the q1 layout, so
        // unknown pages fall back to the first question.
        int[] layouts = {R.layout.q5, R.layout.q21, R.layout.fail, R.layout.win, R.layout.install, R.layout.q1, R.layout.q1};
        for (int i = 0; i < pages.length; i++) {
            MainDoodle doodle = open(pages[i]);
            // pages[i] labels the failing case.
            assertEquals(pages[i], layouts[i], doodle.resoruce);
            assertNotNull(doodle.findViewById(R.id.imageView4));
            assertFalse(doodle.getSupportActionBar().isShowing());
        }
    }

    @Test
    public void rightAnswersRunFromFirstQuestionToWinAndOtherPagesRestart() {
        List<String> seen = new ArrayList<>();
        String page = "q1";
        // Each step opens a fresh page from the previous press's extra, and 20 presses go from q2
        // to win with q9 skipped after q8.
        for (int step = 0; step < 20; step++) {
            MainDoodle doodle = open(page);
            page = press(doodle, "Right answer").getStringExtra("page");
            assertTrue(doodle.isFinishing());
            seen.add(page);
        }
        assertArrayEquals(new String[] {"q2", "q3", "q4", "q5", "q6", "q7", "q8", "q10", "q11", "q12",
                "q13", "q14", "q15", "q16", "q17", "q18", "q19", "q20", "q21", "win"}, seen.toArray());

        MainDoodle win = open("win");
        // Calling the handler with a null view on win starts q1, while the "Next" button on win
        // leads to install instead.
        win.onMyButtonClick(null);
        assertEquals("q1", shadowOf(win).getNextStartedActivity().getStringExtra("page"));
    }

    @Test
    public void wrongAnswerFailsAndRetryRestarts() {
        MainDoodle question = open("q7");
        assertEquals("fail", press(question, "Wrong answer").getStringExtra("page"));
        assertTrue(question.isFinishing());

        assertEquals("q1", press(open("fail"), "Retry").getStringExtra("page"));
    }

    @Test
    public void winLeadsToInstallPage() {
        assertEquals("install", press(open("win"), "Next").getStringExtra("page"));
    }

    @Test
    public void installOpensStoreOrFallsBackToWebListing() {
        // With no handler registered, the first press yields the market-scheme store intent.
        assertEquals(Uri.parse("market://details?id=com.appsomniacs.da2"), press(open("install"), "Install").getData());

        Uri web = Uri.parse("http://play.google.com/store/apps/details?id=com.appsomniacs.da2");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        // With activity checks on, starting an intent that no activity resolves throws, so the
        // market intent fails and only the registered browser can take the web listing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertEquals(web, press(open("install"), "Install").getData());
    }
}
