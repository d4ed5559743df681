/*
 * Drives the signed-in hub through Robolectric to check the settings list, the services and their
 * video screens, the certificates, the photo gallery with its detail screens, and the welcome
 * screen. Each test gets a new hub from TestSupport.hub() in signIn, then reaches screens only by
 * tapping rows and buttons, waiting on the main looper with waitUntil wherever a screen fills in
 * from a service answer. The expected titles, ids and URLs are the records GymServer serves for
 * USER_ID. The video and registration tests depend on settings() and services() tapping in that
 * order.
 */
package com.example.user.energymicrogym;

import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.user.energymicrogym.CertificationUtil.Certification;
import com.example.user.energymicrogym.CertificationUtil.CertificationData;
import com.example.user.energymicrogym.api.GymApplication;
import com.example.user.energymicrogym.api.Model.PhotoRequest;
import com.example.user.energymicrogym.api.Model.PhotoResponse;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import static com.example.user.energymicrogym.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings, services and their videos, certificates, the photo gallery and welcome, from the hub. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndGalleryTest {
    /**
     * Base of every media URL the tests expect in pages, preferences and loaded URLs; file paths
     * are appended to it, for example MEDIA + "Videos/svc12-spin.mp4".
     */
    private static final String MEDIA = "http://media.fitness.example/UploadedFiles/";
    private MainActivity hub;

    /**
     * Runs before every test, so each test starts on its own hub, with GymServer started and
     * USER_ID stored as the signed-in user.
     */
    @Before
    public void signIn() {
        hub = hub();
    }

    private static String text(View root, int id) {
        // The cast means an id that points at another widget type fails with ClassCastException
        // rather than an assertion message.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Row i of a list, with its icon once loaded. */
    private static View row(ListView list, int i) {
        // Passing null as convertView asks the adapter for a new row rather than a recycled one,
        // so the icon wait below covers this copy of the row.
        View row = list.getAdapter().getView(i, null, list);
        ImageView icon = (ImageView) row.findViewById(R.id.setting_icon);
        // waitUntil keeps running the main looper until the icon load sets a drawable, and fails
        // after 15 seconds if none arrives.
        waitUntil(() -> icon.getDrawable() != null);
        return row;
    }

    private ListView settings() {
        // The lookup of listView happens in the view of the fragment that open returns, not in the
        // hub's own list with the same id.
        return (ListView) open(hub, "Setting").getView().findViewById(R.id.listView);
    }

    @Test
    public void settingsListServicesAndMailWithIconsAndOpenThem() {
        ListView list = settings();
        // Exactly two rows, with services at index 0 and mail at index 1, which the later taps by
        // index rely on.
        assertEquals(2, list.getCount());
        assertEquals("Services Offered", text(row(list, 0), R.id.setting_text));
        View mail = row(list, 1);
        assertEquals("Email app support", text(mail, R.id.setting_text));
        // getCreatedFromResId is the resource id Robolectric recorded when the drawable was
        // inflated, so this ties the mail row's icon to R.drawable.cirtifications.
        assertEquals(R.drawable.cirtifications,
                shadowOf(((ImageView) mail.findViewById(R.id.setting_icon)).getDrawable()).getCreatedFromResId());

        tap(list, 0);
        Fragment services = shown(hub);
        assertTrue(services instanceof Services);
        // The services list fills asynchronously, so the test waits for its three rows before it
        // goes back.
        waitUntil(() -> ((ListView) services.getView().findViewById(R.id.listView6)).getCount() == 3);
        hub.onBackPressed();
        // After Back the list is looked up again from whatever shown returns, rather than reusing
        // the earlier reference.
        tap((ListView) shown(hub).getView().findViewById(R.id.listView), 1);
        assertTrue(shown(hub) instanceof WebMail);
    }

    /** Opens Services from the settings and waits for the stand-in's three services. */
    private ListView services() {
        tap(settings(), 0);
        ListView list = (ListView) shown(hub).getView().findViewById(R.id.listView6);
        waitUntil(() -> list.getCount() == 3);
        return list;
    }

    @Test
    public void servicesListTheOfferedServicesAndATapOpensThatServicesVideos() {
        ListView list = services();
        assertEquals("Personal Coaching", text(row(list, 0), R.id.setting_text));
        assertEquals("Nutrition Plan", text(row(list, 2), R.id.setting_text));

        // Tapping row 2 opens ServiceVideo, whose name field is filled only once the videos
        // arrive, hence the wait on Video_Name.
        tap(list, 2);
        Fragment video = shown(hub);
        assertTrue(video instanceof ServiceVideo);
        waitUntil(() -> text(video.getView(), R.id.Video_Name).equals("Nutrition Plan"));
    }

    @Test
    public void serviceVideosShowTheFirstPlayEachAndRegisterForTheService() {
        ListView list = services();
        tap(list, 1);
        View root = shown(hub).getView();
        LinearLayout strip = (LinearLayout) root.findViewById(R.id.ll);
        // The strip gets one child per video, so two children means both videos of this service
        // have arrived.
        waitUntil(() -> strip.getChildCount() == 2);
        assertEquals("Group Classes", text(root, R.id.Video_Name));
        assertEquals("Forty-five minutes on the bike.", text(root, R.id.Video_Description));
        ImageView cover = (ImageView) root.findViewById(R.id.youth_video);
        waitUntil(() -> cover.getDrawable() != null);
        assertEquals("Spin class", text(strip.getChildAt(0), R.id.hori_text));
        assertEquals("Mobility class", text(strip.getChildAt(1), R.id.hori_text));

        WebView web = (WebView) root.findViewById(R.id.live_video_img);
        // Clicking the cover hides it and loads a page into live_video_img whose data holds the
        // first video's URL; the second thumbnail then swaps in the second video.
        cover.performClick();
        assertEquals(View.GONE, cover.getVisibility());
        assertTrue(shadowOf(web).getLastLoadData().data.contains(MEDIA + "Videos/svc12-spin.mp4"));
        strip.getChildAt(1).findViewById(R.id.hori_img).performClick();
        assertTrue(shadowOf(web).getLastLoadData().data.contains(MEDIA + "Videos/svc12-mobility.mp4"));
        Fragment video = shown(hub);
        // Pausing and resuming the fragment must reach WebView.onResume, as wasOnResumeCalled
        // shows.
        video.onPause();
        video.onResume();
        assertTrue(shadowOf(web).wasOnResumeCalled());

        // Register starts ApplayForTraining; next fails unless that is the next started activity,
        // and its extras carry the service's registration id and subcategory.
        root.findViewById(R.id.register_button).performClick();
        ApplayForTraining apply = next(ApplayForTraining.class);
        assertEquals("Training_12", apply.getIntent().getStringExtra("reg_id"));
        assertEquals("1201", apply.getIntent().getStringExtra("subcategory"));
    }

    @Test
    public void certificatesListOnlyTheUsersAndATapShowsOne() {
        Fragment certification = open(hub, "Certification");
        assertTrue(certification instanceof Certification);
        ListView list = (ListView) certification.getView().findViewById(R.id.listView6);
        // The test waits for any rows, then requires exactly two, so a certificate that is not
        // this user's would show up as a higher count.
        waitUntil(() -> list.getCount() > 0);
        assertEquals(2, list.getCount());
        assertEquals("Level 1 Fitness Assessment", text(row(list, 0), R.id.setting_text));
        assertEquals("Kettlebell Foundations", text(row(list, 1), R.id.setting_text));

        // Tapping row 1 opens CertificationData with that certificate's title and description; its
        // image loads later, hence the wait.
        tap(list, 1);
        Fragment data = shown(hub);
        assertTrue(data instanceof CertificationData);
        assertEquals("Kettlebell Foundations", text(data.getView(), R.id.overview_heading));
        assertEquals("Safe swing, clean and press technique.", text(data.getView(), R.id.overview_discription));
        ImageView icon = (ImageView) data.getView().findViewById(R.id.over_img);
        waitUntil(() -> icon.getDrawable() != null);
    }

    /** Opens the gallery from the hub and waits for its answer. */
    private GridView gallery() {
        open(hub, "Photo Gallery");
        // Photo Gallery is an activity, not a fragment, so it is taken from the started intents
        // with next.
        GalleryActivity gallery = next(GalleryActivity.class);
        GridView grid = (GridView) gallery.findViewById(R.id.gridView);
        // The gallery toasts when its answer arrives (Load Data, or Check Your Details for an
        // unknown user), so any toast marks the end of the request.
        waitUntil(() -> toast() != null);
        return grid;
    }

    private static View cell(GridView grid, int i) {
        View cell = grid.getAdapter().getView(i, null, grid);
        ImageView image = (ImageView) cell.findViewById(R.id.image);
        waitUntil(() -> image.getDrawable() != null);
        return cell;
    }

    private static void press(GridView grid, int i) {
        // Position and id are both i; unlike tap, press does not idle the looper, and next then
        // builds the started activity directly.
        grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
    }

    @Test
    public void galleryShowsTheUsersItemsKeepsThemAndOpensImagesAndVideos() {
        GridView grid = gallery();
        assertEquals("Load Data", toast());
        // The count is only bounded from below; just the first two cells are checked.
        assertTrue(grid.getCount() >= 2);
        assertEquals("First day at the gym", text(cell(grid, 0), R.id.text));
        assertEquals("New deadlift record", text(cell(grid, 1), R.id.text));
        // The gallery keeps its answer as JSON under GalleryActivity.GALLERY_DATA in the default
        // shared preferences, which is why a FileName key is searched for.
        String kept = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString(GalleryActivity.GALLERY_DATA, "");
        assertTrue(kept.contains("\"FileName\":\"" + MEDIA + "Gallery/deadlift-record.mp4\""));

        // Item 0 is an image, so the tap opens DetailsActivity with its date; item 1 is an mp4, so
        // the tap opens VideoWebView, which loads that file's URL.
        press(grid, 0);
        DetailsActivity details = next(DetailsActivity.class);
        assertEquals("2025-01-10T09:15:00", text(details.getWindow().getDecorView(), R.id.date));
        ImageView image = (ImageView) details.findViewById(R.id.image);
        waitUntil(() -> image.getDrawable() != null);

        press(grid, 1);
        VideoWebView video = next(VideoWebView.class);
        assertEquals("2025-02-21T18:40:00", text(video.getWindow().getDecorView(), R.id.date));
        assertEquals(MEDIA + "Gallery/deadlift-record.mp4",
                shadowOf((WebView) video.findViewById(R.id.video_web_view)).getLastLoadedUrl());

        // The grid's context is the GalleryActivity itself, which the arrowBack click finishes.
        GalleryActivity gallery = (GalleryActivity) grid.getContext();
        gallery.findViewById(R.id.arrowBack).performClick();
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void galleryOfAnUnknownUserAsksToCheckTheDetails() {
        // Overwriting the stored user id after sign-in makes the gallery ask for a user GymServer
        // does not know.
        RuntimeEnvironment.getApplication().getSharedPreferences(LogIn.MY_PREFS_ID, 0).edit()
                .putString(LogIn.USER_ID, "no-such-user").commit();
        GridView grid = gallery();
        assertEquals("Check Your Details", toast());
        // That answer sets no adapter at all, so getAdapter gives null rather than an empty list.
        assertNull(grid.getAdapter());
    }

    @Test
    public void uploadedPhotoIsStoredAndShowsInTheGallery() {
        AtomicReference<String> status = new AtomicReference<>();
        // postPhoto is called straight on the app's REST service, not through a screen; the
        // callback stores either the status or the error text, so the wait ends on success or on
        // failure.
        GymApplication.getInstance().getRestClient().getApiService().postPhoto(
                new PhotoRequest(USER_ID, "Bench press", "bench.jpg", "Sam", "", "1", "150"), new Callback<PhotoResponse>() {
                    @Override
                    public void success(PhotoResponse photoResponse, Response response) {
                        status.set(photoResponse.getStatus());
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        status.set(error.toString());
                    }
                });
        waitUntil(() -> status.get() != null);
        // "1" is the success status; a failure leaves the error's text here and fails the
        // assertion with it.
        assertEquals("1", status.get());

        GridView grid = gallery();
        assertEquals("Load Data", toast());
        // The uploaded photo is expected as the last cell of the gallery.
        assertEquals("Bench press", text(cell(grid, grid.getCount() - 1), R.id.text));
    }

    @Test
    public void welcomeShowsItsScreen() {
        open(hub, "Welcome");
        WecomeUser welcome = next(WecomeUser.class);
        // The welcome layout has no ids the test uses, so the test takes the content frame's first
        // child and checks its first two children by position: an image with a drawable, then the
        // Welcome text.
        ViewGroup root = (ViewGroup) ((ViewGroup) welcome.findViewById(android.R.id.content)).getChildAt(0);
        assertNotNull(((ImageView) root.getChildAt(0)).getDrawable());
        assertEquals("Welcome", ((TextView) root.getChildAt(1)).getText().toString());
    }
}
