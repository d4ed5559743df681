/*
 * Exercises the training screens from the hub: overview, categories, training tiles, I Want
 * Training and its three screens, category and fat-loss videos, Live, the Video player, the
 * registration form, and screens left before their load finished. Loading goes through AsyncTask,
 * so several tests hold background work with a PausedExecutorService via
 * ShadowPausedAsyncTask.overrideExecutor, act while the progress dialog is up, then restore the
 * executor and runAll. The helpers show, assertHeader, assertPlays and find all read the fragment
 * in over_view123 after idling.
 */
package com.example.user.energymicrogym;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import static com.example.user.energymicrogym.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The training screens, reached from the hub as a user reaches them.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainingScreensTest {

    /** Every overview item with its title, its HTML description as text, and its image. */
    @Test
    public void overviewListsEveryItem() {
        // Each test here calls hub() itself, so each starts signed in as USER_ID.
        Fragment overview = open(hub(), "Overview");
        ListView list = find(overview, R.id.overlist);
        // The adapter is set only when the answer arrives, so waiting for it stands for the load
        // finishing.
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(3, list.getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("How we train", text(row, R.id.overview_heading));
        String description = text(row, R.id.overview_discription);
        // The data holds HTML that the row must render, so the text has the words but no <li>
        // tags; passing description as the message shows the actual text on failure.
        assertTrue(description, description.contains("progress checks") && !description.contains("<li>"));
        waitUntil(() -> ((ImageView) row.findViewById(R.id.over_img)).getDrawable() != null);
    }

    /**
     * The categories list, including a fourth row past the adapter's three images, opens the tapped category;
     * a second row tapped before the first has opened is opened after it.
     */
    @Test
    public void trainingCategoriesOpenTheTappedCategory() {
        MainActivity hub = hub();
        ListView list = find(open(hub, "Training Categories"), R.id.ajits);
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(4, list.getCount());
        // The fourth row is expected to show training_img_1, the first image, as its background.
        View fourth = list.getAdapter().getView(3, null, list);
        assertEquals("Strength and Conditioning", text(fourth, R.id.training_type1));
        assertEquals(R.drawable.training_img_1,
                shadowOf(fourth.findViewById(R.id.training_list_img1).getBackground()).getCreatedFromResId());
        // This click on row 0 has a null view and is not followed by an idle, so that category has
        // not opened yet when row 3 is tapped; tap then idles both, and the header must end on row
        // 3's category.
        list.performItemClick(null, 0, 0);
        tap(list, 3);
        assertHeader(hub, "Strength and Conditioning", "Bracing, depth and bar path.");
    }

    /** Each tile's button opens the category whose name and icon sit beside it. */
    @Test
    public void trainingTilesOpenTheCategoryBesideThem() {
        MainActivity hub = hub();
        About about = (About) open(hub, "Training");
        for (int button : new int[] {R.id.aboutbt1, R.id.aboutbt2, R.id.aboutbt3}) {
            // The wait on Id2 and on youthtext stands for the categories having loaded, and it
            // runs again after each Back.
            waitUntil(() -> about.Id2 != 0 && ((TextView) find(about, R.id.youthtext)).length() > 0);
            // The tile is the button's parent: child 0 is the icon, child 1 the name and child 2
            // the button, so the expected header is read from the same tile.
            ViewGroup tile = (ViewGroup) find(about, button).getParent();
            ImageView icon = (ImageView) tile.getChildAt(0);
            waitUntil(() -> icon.getDrawable() != null);
            String name = ((TextView) tile.getChildAt(1)).getText().toString();
            tile.getChildAt(2).performClick();
            // Null skips the description check, since only the name is read from the tile.
            assertHeader(hub, name, null);
            hub.onBackPressed();
            // Back must bring back the same About instance, not a new one.
            assertSame(about, shown(hub));
        }
    }

    /** The three buttons open their screens, each back-stacked over I Want Training. */
    @Test
    public void iWantTrainingOpensItsThreeScreens() {
        MainActivity hub = hub();
        Fragment training = open(hub, "I Want Training");
        find(training, R.id.sportsButton).performClick();
        assertHeader(hub, "Sports Specific Training", "Footwork drills for field sports.");
        hub.onBackPressed();
        find(shown(hub), R.id.youth_Button).performClick();
        Fragment youth = shown(hub);
        assertTrue(youth instanceof YouthIntervention);
        assertNotNull(youth.getView().findViewById(R.id.live_video_img));
        hub.onBackPressed();
        assertSame(training, shown(hub));
        find(training, R.id.fatloss_Button).performClick();
        assertTrue(shown(hub) instanceof FatLostProgram);
        // FatLostProgram toasts once its videos come, so a toast marks the load.
        waitUntil(() -> toast() != null);
    }

    /** Header, cover, thumbnail strip and arrows of a category's videos; the arrows wait for the load. */
    @Test
    public void categoryVideosPlayFromCoverThumbnailsAndArrows() {
        MainActivity hub = hub();
        Fragment training = open(hub, "I Want Training");
        // Holding the executor keeps the videos from loading, so the arrow clicks below hit a
        // screen with no videos yet.
        PausedExecutorService held = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(held);
        find(training, R.id.sportsButton).performClick();
        Fragment sports = shown(hub);
        find(sports, R.id.right).performClick();
        find(sports, R.id.left).performClick();
        // Each of the two arrow clicks must give exactly one toast, Wait for some time.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Wait for some time", toast());
        // The default executor is restored before the held tasks run; their results post to the
        // main looper, which the waits in assertHeader drive.
        ShadowPausedAsyncTask.overrideExecutor(null);
        held.runAll();
        assertHeader(hub, "Sports Specific Training", "Footwork drills for field sports.");

        find(sports, R.id.youth_video).performClick();
        // The cover plays the category's first video; assertPlays checks the iframe page that
        // live_video_img last loaded.
        assertPlays(sports, "cat1-agility.mp4");
        LinearLayout strip = find(sports, R.id.ll);
        waitUntil(() -> strip.getChildCount() == 3);
        View second = strip.getChildAt(1);
        assertEquals("Sprint starts", text(second, R.id.hori_text));
        assertTrue(second.findViewById(R.id.hori_img) instanceof CircularImageView);
        second.findViewById(R.id.hori_img).performClick();
        assertPlays(sports, "cat1-sprint.mp4");

        // The arrows keep their own position, which the thumbnail tap left at the first video:
        // right goes 0 to 1 (sprint), 1 to 2 (plyo), then stays at 2, the last of three; left then
        // goes back to 1.
        String[] right = {"cat1-sprint.mp4", "cat1-plyo.mp4", "cat1-plyo.mp4"};
        for (String video : right) {
            find(sports, R.id.right).performClick();
            assertPlays(sports, video);
        }
        find(sports, R.id.left).performClick();
        assertPlays(sports, "cat1-sprint.mp4");
    }

    /**
     * The fat-loss videos come by SOAP; the last one is toasted, each of the four images opens LiveVideo,
     * whose cover plays that image's video, and Back from it opens the fat-loss category. A tap before the videos
     * came does nothing.
     */
    @Test
    public void fatLossToastsTheLastVideoAndLivePlaysTheTappedOne() {
        MainActivity hub = hub();
        PausedExecutorService held = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(held);
        find(open(hub, "I Want Training"), R.id.fatloss_Button).performClick();
        // With the SOAP load held, tapping fat_3 must leave FatLostProgram shown, since no video
        // is known yet.
        find(shown(hub), R.id.fat_3).performClick();
        assertTrue(shown(hub) instanceof FatLostProgram);
        ShadowPausedAsyncTask.overrideExecutor(null);
        // runAll lets the SOAP answer through, and the screen then toasts the last video's text.
        held.runAll();
        int[] images = {R.id.fat_video, R.id.fat_1, R.id.fat_2, R.id.fat_3};
        String[] videos = {"soap-intervals.mp4", "soap-kettlebells.mp4", "soap-rowing.mp4", "soap-cooldown.mp4"};
        for (int i = 0; i < images.length; i++) {
            // From the second pass on, Back leaves LiveVideo for the fat-loss screen, which loads
            // again and toasts again, so the expected toast count grows by one per pass.
            if (i > 0) {
                hub.onBackPressed();
            }
            // toasts is an effectively final copy of i for the lambda.
            int toasts = i;
            waitUntil(() -> ShadowToast.shownToastCount() > toasts);
            assertTrue(toast(), toast().contains("Stretching & breathing <5 min>.") && toast().contains("Fat loss: cool-down"));
            find(shown(hub), images[i]).performClick();
            Fragment live = shown(hub);
            assertTrue(live instanceof LiveVideo);
            find(live, R.id.live_video_img).performClick();
            String page = shadowOf((WebView) find(live, R.id.home_video)).getLastLoadData().data;
            // The page must be an iframe whose URL has "/name?", so the file name is followed by a
            // query string.
            assertTrue(page, page.contains("<iframe") && page.contains("/" + videos[i] + "?"));
        }
        // Back is dispatched as a key-up event on the fragment's root view rather than through the
        // activity; after the last LiveVideo it must open the fat-loss category.
        shown(hub).getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertHeader(hub, "Fat Loss Program", null);
    }

    /** Live plays the app's default video, again after a pause; Back (key up) returns to Home. */
    @Test
    public void livePlaysTheDefaultVideoAndBackReturnsHome() {
        MainActivity hub = hub();
        Fragment live = open(hub, "Live");
        // videourl is a static field of MainActivity, loaded as a URL here rather than as page
        // data.
        assertEquals(MainActivity.videourl, shadowOf((WebView) find(live, R.id.home_video)).getLastLoadedUrl());
        live.onPause();
        live.onResume();
        assertTrue(shadowOf((WebView) find(live, R.id.home_video)).wasOnResumeCalled());
        live.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(shown(hub) instanceof Home);
        // MainActivity.textView is static and must be emptied on the way back to Home.
        assertEquals("", MainActivity.textView.getText().toString());
    }

    /** The player loads its video page and swaps the full-screen view in and out. */
    @Test
    public void videoPlaysAndGoesFullScreen() {
        open(hub(), "Video");
        Video video = next(Video.class);
        WebView web = (WebView) video.findViewById(R.id.webView);
        // The player page embeds videourl as the src attribute.
        assertTrue(shadowOf(web).getLastLoadData().data.contains("src=\"" + MainActivity.videourl + "\""));
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        View player = new View(video);
        boolean[] hidden = {false};
        // The callback records when the chrome client asks the player to hide, so onHideCustomView
        // must invoke it.
        chrome.onShowCustomView(player, () -> hidden[0] = true);
        ViewGroup container = (ViewGroup) video.findViewById(R.id.customViewContainer);
        // While full screen, the player is the container's first child and full_layout is gone;
        // onHideCustomView must reverse both.
        assertTrue(container.getVisibility() == View.VISIBLE && container.getChildAt(0) == player);
        assertEquals(View.GONE, video.findViewById(R.id.full_layout).getVisibility());
        chrome.onHideCustomView();
        assertTrue(hidden[0] && container.getChildCount() == 0);
        assertEquals(View.VISIBLE, video.findViewById(R.id.full_layout).getVisibility());
    }

    /** Register opens the form for the category; each blank field has its toast; a refused form is kept; a full one is sent. */
    @Test
    public void applyForTrainingChecksEachFieldAndSendsTheForm() {
        MainActivity hub = hub();
        find(open(hub, "I Want Training"), R.id.sportsButton).performClick();
        assertHeader(hub, "Sports Specific Training", null);
        find(shown(hub), R.id.register_button).performClick();
        ApplayForTraining form = next(ApplayForTraining.class);
        // Sports Specific Training registers with reg_id Training_1 and subcategory 101.
        assertEquals("Training_1", form.getIntent().getStringExtra("reg_id"));
        assertEquals("101", form.getIntent().getStringExtra("subcategory"));

        int[] fields = {R.id.name, R.id.old, R.id.goals, R.id.problem, R.id.important, R.id.city, R.id.number, R.id.email};
        String[] values = {"Jo Park", "29", "Run faster", "Knees", "Race in May", "Leeds", "0700 900 123", "jo@mail.example"};
        String[] blank = {"Please Enter Name ! ", "Please Enter Age ! ", "Please Enter Goals ! ", "Please Enter Problems ! ",
                "Please Enter Important Goal ! ", "Please Enter City ! ", "Please Enter Phone Number ! ", "Please Enter Email !"};
        // Each pass sends with field i and all later fields blank, expects field i's toast, then
        // fills field i, so the checks must run in this order and stop at the first blank field;
        // for example, pass 0 sends an empty form and gets "Please Enter Name ! ".
        for (int i = 0; i < fields.length; i++) {
            form.findViewById(R.id.send_training).performClick();
            assertEquals(blank[i], toast());
            ((EditText) form.findViewById(fields[i])).setText(values[i]);
        }
        ((EditText) form.findViewById(R.id.city)).setText(" ");
        form.findViewById(R.id.send_training).performClick();
        waitUntil(() -> ShadowToast.shownToastCount() == fields.length + 1);
        assertEquals(" 0", toast());
        // A refused form keeps its fields, as name still holding Jo Park shows.
        assertEquals("Jo Park", ((EditText) form.findViewById(R.id.name)).getText().toString());
        ((EditText) form.findViewById(R.id.city)).setText("Leeds");
        form.findViewById(R.id.send_training).performClick();
        // A sent form clears every field; the email emptying is the sign the answer arrived, and "
        // 1" is its toast.
        waitUntil(() -> ((EditText) form.findViewById(R.id.email)).length() == 0);
        assertEquals(" 1", toast());
        for (int field : fields) {
            assertEquals(0, ((EditText) form.findViewById(field)).length());
        }
        form.findViewById(R.id.back).performClick();
        assertTrue(form.isFinishing());
    }

    /** A screen left before its answer came stops loading and closes its dialog: nothing is filled or shown after. */
    @Test
    public void screensLeftBeforeTheirAnswerStopLoading() {
        MainActivity hub = hub();
        for (String screen : new String[] {"Overview", "Training", "Training Categories", "Event", "Message"}) {
            leaveBeforeTheAnswer(hub, () -> open(hub, screen));
        }
        leaveBeforeTheAnswer(hub, () -> find(open(hub, "I Want Training"), R.id.sportsButton).performClick());
        leaveBeforeTheAnswer(hub, () -> find(open(hub, "I Want Training"), R.id.fatloss_Button).performClick());
        leaveBeforeTheAnswer(hub, () -> show(hub, new ServiceVideo(), 12));
    }

    /**
     * Holds AsyncTask, opens the screen so its dialog shows, then pops the whole back stack so the
     * fragment is gone before its task finishes; running the held tasks afterwards must leave the
     * dialog closed.
     */
    private static void leaveBeforeTheAnswer(MainActivity hub, Runnable opening) {
        PausedExecutorService held = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(held);
        opening.run();
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, back to the hub's first
        // screen.
        hub.getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        ShadowPausedAsyncTask.overrideExecutor(null);
        held.runAll();
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A category or service without videos (here a tile tapped before the categories came) shows an empty header. */
    @Test
    public void categoriesWithoutVideosShowAnEmptyHeader() {
        MainActivity hub = hub();
        PausedExecutorService held = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(held);
        // The tile is clicked while the categories are still held, before About has its category
        // ids, so the opened screen gets no videos.
        find(open(hub, "Training"), R.id.aboutbt1).performClick();
        ShadowPausedAsyncTask.overrideExecutor(null);
        held.runAll();
        assertEmptyHeader(shown(hub));
        // GymServer is expected to have no videos for service 99, so its header stays empty too.
        show(hub, new ServiceVideo(), 99);
        assertEmptyHeader(shown(hub));
    }

    private static void assertEmptyHeader(Fragment videos) {
        // The wait is for the loading dialog to close; then the name and description joined must
        // be empty.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", text(videos.getView(), R.id.Video_Name) + text(videos.getView(), R.id.Video_Description));
    }

    /** Shows that videos screen for that category or service, as its list rows do. */
    private static void show(MainActivity hub, Fragment videos, int id) {
        Bundle bundle = new Bundle();
        // The id goes in the "POSITION" argument, which the video screens read.
        bundle.putInt("POSITION", id);
        videos.setArguments(bundle);
        // replace with addToBackStack matches what the rows do, so Back and the inclusive pop work
        // on this screen.
        hub.getSupportFragmentManager().beginTransaction().replace(R.id.over_view123, videos).addToBackStack(null).commit();
        idle();
    }

    private static void assertHeader(MainActivity hub, String name, String description) {
        Fragment sports = shown(hub);
        assertTrue(String.valueOf(sports), sports instanceof SportsSpecificTraining);
        // The wait is on a non-empty name, so assertHeader cannot pass on an empty header;
        // assertEmptyHeader covers that case.
        waitUntil(() -> ((TextView) find(sports, R.id.Video_Name)).length() > 0);
        assertEquals(name, text(sports.getView(), R.id.Video_Name));
        if (description != null) {
            assertEquals(description, text(sports.getView(), R.id.Video_Description));
        }
    }

    private static void assertPlays(Fragment sports, String video) {
        String page = shadowOf((WebView) find(sports, R.id.live_video_img)).getLastLoadData().data;
        assertTrue(page, page.contains("<iframe") && page.contains("/" + video + "?"));
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(Fragment fragment, int id) {
        // The cast is unchecked, so an id of another widget type fails with ClassCastException
        // where the result is used.
        return (T) fragment.getView().findViewById(id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
