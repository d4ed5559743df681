/*
 * Robolectric tests of the Event, Message, Setting and WebMail screens reached from the hub. Each
 * checks row and screen text against GymServer's fixed events and mailboxes. Helpers open the
 * Event list, read text views, type into WebMail and press Back on a fragment's view. Service
 * replies arrive asynchronously, so tests wait on list counts or toasts before asserting.
 */
package com.example.user.energymicrogym;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.example.user.energymicrogym.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Events, event details, messages and sending mail, from the hub against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EventsAndMailTest {
    private MainActivity hub;

    @Before
    public void signIn() {
        // Every test starts from a fresh hub.
        hub = hub();
    }

    /** Opens the Event screen and waits for the stand-in's three events. */
    private ListView events() {
        // open taps the "Event" row in Home and returns the fragment now shown.
        Fragment event = open(hub, "Event");
        ListView list = (ListView) event.getView().findViewById(R.id.event_list_view);
        // The list fills only after the reply, and GymServer serves three events.
        waitUntil(() -> list.getCount() == 3);
        return list;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void eventsListEveryEventAndATapAppliesForIt() {
        ListView list = events();
        // Calling getView with a null convertView builds the row directly, so its text can be read
        // without laying out the list.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Event Name: Outdoor Bootcamp", text(row, R.id.event_name));
        // Row text puts fixed prefixes before the event's fields, such as "Event Name: " before
        // the name.
        assertEquals("Date: From 2025-06-20 Till 2025-06-22", text(row, R.id.event_discription2));
        assertEquals("Venue :North Field", text(row, R.id.event_location));
        ImageView image = (ImageView) row.findViewById(R.id.event_list_img);
        // Picasso delivers the image asynchronously.
        waitUntil(() -> image.getDrawable() != null);

        tap(list, 1);
        Intent apply = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ApplayForTraining.class.getName(), apply.getComponent().getClassName());
        // Tapping position 1 must send reg_id "Event_2" and subcategory "0".
        assertEquals("Event_2", apply.getStringExtra("reg_id"));
        assertEquals("0", apply.getStringExtra("subcategory"));
    }

    @Test
    public void longPressShowsTheEventsDetailsAndBackReturnsToTheList() {
        ListView list = events();
        // Calls the long-click listener directly, with position and id 2 for the third event.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(2, null, list), 2, 2);
        Fragment details = shown(hub);
        assertTrue(details instanceof EventDescription);
        View root = details.getView();
        assertEquals("Deadlift Challenge", text(root, R.id.event_name));
        assertEquals("Strength Open", text(root, R.id.event_title));
        assertEquals("1", text(root, R.id.event_day));
        assertEquals("2025-09-06 - 2025-09-06", text(root, R.id.event_date));
        assertEquals("Main Gym Floor", text(root, R.id.event_location));

        // Back pops the details fragment off the back stack, and Event shows again.
        hub.onBackPressed();
        assertTrue(shown(hub) instanceof Event);
    }

    /** As the second member, Messages lists that member's own mail only. */
    @Test
    public void messagesListTheUsersOwnInboxAndATapShowsTheMailUntilClosed() {
        // Opens the hub as the second member, with the id passed exactly as given.
        hub = hub("9d0e6c11-5b7a-4f3e-8c2d-1a2b3c4d5e6f");
        Fragment message = open(hub, "Message");
        ListView list = (ListView) message.getView().findViewById(R.id.messagelist);
        // The adapter is set only after the reply, so its presence marks the end of the load.
        waitUntil(() -> list.getAdapter() != null);
        // Only one message in the mailbox belongs to this member.
        assertEquals(1, list.getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("coach@gym.example", text(row, R.id.reciver));
        assertEquals("Rowing plan", text(row, R.id.subject));
        assertEquals("Could you send me a four-week rowing plan?", text(row, R.id.message));
        assertEquals("2025-03-07T07:45:00", text(row, R.id.time));

        tap(list, 0);
        MessagePopUp popUp = next(MessagePopUp.class);
        View shown = popUp.getWindow().getDecorView();
        assertEquals("Date :2025-03-07T07:45:00", text(shown, R.id.mail_date));
        assertEquals("Subject :Rowing plan", text(shown, R.id.mail_sub));
        // The pop-up puts a label before each field, with a line break after "Message :".
        assertEquals("Message :\nCould you send me a four-week rowing plan?", text(shown, R.id.mail_mssg));
        // Two controls close the pop-up: cancel here, and imagecrosslow on a second copy built
        // from the same Intent.
        popUp.findViewById(R.id.cancel).performClick();
        assertTrue(popUp.isFinishing());

        MessagePopUp again = Robolectric.buildActivity(MessagePopUp.class, popUp.getIntent()).setup().get();
        again.findViewById(R.id.imagecrosslow).performClick();
        assertTrue(again.isFinishing());
    }

    /** Types into WebMail's boxes and presses Send. */
    private static void send(Fragment mail, String to, String subject, String message) {
        // web_text2 holds the recipient, web_subject2 the subject and mail_text the body.
        View root = mail.getView();
        ((EditText) root.findViewById(R.id.web_text2)).setText(to);
        ((EditText) root.findViewById(R.id.web_subject2)).setText(subject);
        ((EditText) root.findViewById(R.id.mail_text)).setText(message);
        root.findViewById(R.id.send).performClick();
    }

    private static void back(Fragment fragment) {
        // Only a key-up event is sent; idle then runs whatever the fragment queued in response.
        fragment.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    /** Compose, even after a cancelled mail from Settings: sent, listed, and Back restarts the hub. */
    @Test
    public void composedMailIsSentAndShowsInMessagesAfterBackRestartsTheHub() {
        // Opens mail from Settings (row 1) and cancels it first, so composing afterwards must
        // still work.
        tap((ListView) open(hub, "Setting").getView().findViewById(R.id.listView), 1);
        shown(hub).getView().findViewById(R.id.cancel).performClick();
        hub.onBackPressed();
        Fragment message = open(hub, "Message");
        message.getView().findViewById(R.id.compose).performClick();
        Fragment mail = shown(hub);
        assertTrue(mail instanceof WebMail);

        send(mail, "trainer@gym.example", "Knee", "Sore knee after squats");
        // Success shows a toast naming the recipient, and the body box is then cleared.
        waitUntil(() -> "Mail sent to trainer@gym.example".equals(toast()));
        assertEquals("", text(mail.getView(), R.id.mail_text));

        back(mail);
        // Back from WebMail starts a new MainActivity, which the test uses as the hub.
        hub = next(MainActivity.class);
        ListView list = (ListView) open(hub, "Message").getView().findViewById(R.id.messagelist);
        // More than two rows means the new mail joined the earlier ones, and it is listed last.
        waitUntil(() -> list.getCount() > 2);
        View row = list.getAdapter().getView(list.getCount() - 1, null, list);
        assertEquals("trainer@gym.example", text(row, R.id.reciver));
        assertEquals("Knee", text(row, R.id.subject));
        assertEquals("Sore knee after squats", text(row, R.id.message));
    }

    @Test
    public void mailFromSettingsRefusedWithoutRecipientThenCancelAndBackReturnToSettings() {
        ListView settings = (ListView) open(hub, "Setting").getView().findViewById(R.id.listView);
        tap(settings, 1);
        Fragment mail = shown(hub);
        assertTrue(mail instanceof WebMail);

        send(mail, "", "Hello", "Anyone there?");
        // An empty recipient gives this toast and leaves the body as typed.
        waitUntil(() -> "ToEmailID is required".equals(toast()));
        assertEquals("Anyone there?", text(mail.getView(), R.id.mail_text));

        mail.getView().findViewById(R.id.cancel).performClick();
        // Cancel returns to the Setting fragment rather than the hub list.
        assertTrue(shown(hub) instanceof SettingFragment);

        tap((ListView) shown(hub).getView().findViewById(R.id.listView), 1);
        // Back from mail opened through Settings also lands on Settings, and the toolbar title
        // stays "Setting".
        back(shown(hub));
        assertTrue(shown(hub) instanceof SettingFragment);
        assertEquals("Setting", MainActivity.textView.getText().toString());
    }
}
