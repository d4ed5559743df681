/*
 * Starts GymServer, signs a user in through LogIn and moves the Robolectric main looper so screens
 * react to taps and service answers. hub() must run first in each test. tap, shown and open idle
 * the looper so fragment transactions have committed before the shown fragment is read, while
 * waitUntil keeps idling until asynchronous loads finish.
 */
package com.example.user.energymicrogym;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import gymstub.GymServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the app's tests: the stand-in service, the signed-in hub, taps and waits.
 */
final class TestSupport {
    /**
     * The signed-in user whose records every expected title and URL belongs to.
     */
    static final String USER_ID = "2f4b33af-62aa-4c61-a2f9-26e7b03d3c4a";

    private TestSupport() {
    }

    static MainActivity hub() {
        return hub(USER_ID);
    }

    /** Starts the stand-in service and opens the hub as that signed-in user, through LogIn. */
    static MainActivity hub(String userId) {
        GymServer.start();
        Context app = RuntimeEnvironment.getApplication();
        // Both preference files are written before LogIn starts, so LogIn finds a registered,
        // signed-in user and starts MainActivity, which next then requires.
        app.getSharedPreferences("testapp", 0).edit().putString("register", "true").putString("userid", userId).commit();
        app.getSharedPreferences(LogIn.MY_PREFS_ID, 0).edit().putString(LogIn.USER_ID, userId).commit();
        Robolectric.buildActivity(LogIn.class).setup();
        return next(MainActivity.class);
    }

    /** Builds the activity that the app last started, which must be of that class. */
    static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // getNextStartedActivity consumes the intent, so each started activity can be taken once;
        // a null intent or another class fails with the intent in the message.
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to be started, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the hub's row with that label and returns what the container then shows. */
    static Fragment open(MainActivity hub, String label) {
        ListView list = (ListView) hub.findViewById(R.id.listView);
        for (int i = 0; i < list.getCount(); i++) {
            // The label is compared with the list item itself, so the hub's adapter items must be
            // these strings.
            if (label.equals(list.getItemAtPosition(i))) {
                tap(list, i);
                return shown(hub);
            }
        }
        throw new AssertionError("no row " + label);
    }

    /** Taps row i of a list. */
    static void tap(ListView list, int i) {
        // The adapter's id for the position is used as the click id, then the looper is idled so
        // the resulting transaction runs.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getItemIdAtPosition(i));
        idle();
    }

    static Fragment shown(MainActivity hub) {
        idle();
        return hub.getSupportFragmentManager().findFragmentById(R.id.over_view123);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, as the screen waits for the service. */
    static void waitUntil(BooleanSupplier condition) {
        // Each round sleeps 10 ms of real time so background threads can progress, then advances
        // the paused looper by 250 ms; the limit is 15 seconds of wall-clock time.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the screen");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
