/*
 * Robolectric tests of login, password reset, event registration, the hub's routing and
 * connectivity toasts. Each test starts GymServer first, then drives activities by clicking views.
 * TestSupport helpers wait for the asynchronous replies and read toasts, started activities and
 * shown fragments. Expected values such as USER_ID and saved registrations come from GymServer.
 */
package com.example.user.energymicrogym;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;

import com.example.user.energymicrogym.CertificationUtil.Certification;
import com.example.user.energymicrogym.api.GymApplication;

import gymstub.GymServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.example.user.energymicrogym.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Start, hub and account.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Application context, used for shared preferences and for the connectivity service.
     */
    private Context app;

    @Before
    public void setUp() {
        // Started before every test, so the service calls the screens make get answers.
        GymServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Builds a fresh LogIn, fills the email and password boxes and clicks log in. The reply
     * arrives later, so callers wait with waitUntil.
     */
    private LogIn logInAs(String email, String password) {
        LogIn logIn = Robolectric.buildActivity(LogIn.class).setup().get();
        ((EditText) logIn.findViewById(R.id.log_user)).setText(email);
        ((EditText) logIn.findViewById(R.id.log_pass)).setText(password);
        logIn.findViewById(R.id.log_button).performClick();
        return logIn;
    }

    private void disconnect() {
        // With no active network, DetectConnection.checkInternetConnection returns false on later
        // checks.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void startShowsLoginThenHubOnceLoggedIn() {
        // The app's RestClient must already exist at start so that screens can call the service.
        assertNotNull(GymApplication.getInstance().getRestClient().getApiService());
        LogIn logIn = Robolectric.buildActivity(LogIn.class).setup().get();
        assertFalse(logIn.isFinishing());
        // LogIn starts no other activity by itself, so it stays the screen shown.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        MainActivity hub = hub();
        assertTrue(shown(hub) instanceof Home);
        // Thirteen rows, one per entry of Home's arrays.
        assertEquals(13, ((ListView) hub.findViewById(R.id.listView)).getCount());
    }

    @Test
    public void hubReachesEveryScreen() {
        // Repeats Home's labels and classes, so a reordering in Home fails this test.
        String[] labels = {"Overview", "Training", "I Want Training", "Training Categories", "Event", "Message",
                "Certification", "Setting", "Live", "Photo Gallery", "Register", "Video", "Welcome"};
        Class[] screens = {OverView.class, About.class, TrainingFragment.class, TrainingTest.class, Event.class,
                Message.class, Certification.class, SettingFragment.class, LiveVideo.class, GalleryActivity.class,
                Register.class, Video.class, WecomeUser.class};
        for (int i = 0; i < labels.length; i++) {
            // A fresh hub for each label keeps one screen's back stack from affecting the next.
            Fragment fragment = open(hub(), labels[i]);
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // A started Intent means an activity screen opened; otherwise the fragment now shown
            // must be the expected class.
            String opened = started == null ? fragment.getClass().getName() : started.getComponent().getClassName();
            assertEquals(screens[i].getName(), opened);
        }
    }

    @Test
    public void logInStoresTheUserAndOpensTheHub() {
        LogIn logIn = logInAs("member@gym.example", "secret123");
        // The success toast comes only after the service reply.
        waitUntil(() -> "Successful".equals(toast()));
        assertTrue(logIn.isFinishing());
        next(MainActivity.class);
        SharedPreferences prefs = app.getSharedPreferences("testapp", Context.MODE_PRIVATE);
        // A successful login stores "register" as the string "true" and writes the user id into
        // two preference files, "testapp" and LogIn.MY_PREFS_ID.
        assertEquals("true", prefs.getString("register", null));
        assertEquals(USER_ID, prefs.getString("userid", null));
        assertEquals(USER_ID, app.getSharedPreferences(LogIn.MY_PREFS_ID, Context.MODE_PRIVATE).getString(LogIn.USER_ID, null));
    }

    @Test
    public void logInRefusesWrongPasswordAndNoConnection() {
        LogIn logIn = logInAs("member@gym.example", "wrong");
        waitUntil(() -> "Check Your Details".equals(toast()));
        assertFalse(logIn.isFinishing());
        // A refused login must not write the user id.
        assertFalse(app.getSharedPreferences("testapp", Context.MODE_PRIVATE).contains("userid"));

        disconnect();
        logInAs("member@gym.example", "secret123");
        // No wait is needed, because the offline check refuses before any request and shows its
        // toast at once.
        assertEquals("You Do not have Internet Connection", toast());
    }

    @Test
    public void resetPasswordClosesOnKnownEmailOnly() {
        LogIn logIn = Robolectric.buildActivity(LogIn.class).setup().get();
        // textView2 is the link from LogIn to ResetPassword.
        logIn.findViewById(R.id.textView2).performClick();
        ResetPassword reset = next(ResetPassword.class);
        EditText email = (EditText) reset.findViewById(R.id.forpas);

        email.setText("nobody@gym.example");
        reset.findViewById(R.id.respass).performClick();
        // An unknown address gives an error toast and keeps the screen open.
        waitUntil(() -> "INVALID EMAILID".equals(toast()));
        assertFalse(reset.isFinishing());

        email.setText("member@gym.example");
        reset.findViewById(R.id.respass).performClick();
        // A known address closes the screen once the reply arrives.
        waitUntil(reset::isFinishing);

        // A fresh screen checks that bktolog closes it without any request.
        ResetPassword back = Robolectric.buildActivity(ResetPassword.class).setup().get();
        back.findViewById(R.id.bktolog).performClick();
        assertTrue(back.isFinishing());
    }

    @Test
    public void registerForEventNeedsEveryFieldThenOpensHub() {
        open(hub(), "Register");
        Register register = next(Register.class);
        register.findViewById(R.id.submit).performClick();
        // An empty form is refused at once with a toast.
        assertEquals("Please filled blank fields.", toast());

        // fields and values are paired by index, and all eight are filled before the second
        // submit.
        int[] fields = {R.id.editfirstname, R.id.editlastname, R.id.editage, R.id.editcontactemail,
                R.id.editcontactnumber, R.id.editanymedical, R.id.editemergencycontactperson, R.id.editemergencycontactnumber};
        String[] values = {"Jo", "Park", "29", "jo@mail.example", "0700 900 123", "Asthma", "Kim Park", "0700 555 666"};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) register.findViewById(fields[i])).setText(values[i]);
        }
        register.findViewById(R.id.submit).performClick();
        waitUntil(register::isFinishing);
        next(MainActivity.class);
        String saved = GymServer.saved("eventRegistrations");
        // The saved body must carry the medical field under the MedicalConcern key. saved doubles
        // as the failure message.
        assertTrue(saved, saved.contains("\"MedicalConcern\":\"Asthma\""));
    }

    @Test
    public void connectivityChangeIsToasted() {
        // Robolectric starts with a connected network, so the first broadcast brings the connected
        // toast.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Runs the queued receiver before the toast is read.
        idle();
        assertEquals("Wifi connected", toast());

        disconnect();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals("Wifi Not connected", toast());
    }
}
