/*
 * Starts GymServer, creates and shows LogIn under Robolectric, then prints every visible text view
 * in its window to standard output. It walks the view tree depth first and asserts nothing, so it
 * only reports what the screen displays.
 */
package com.example.user.energymicrogym;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import gymstub.GymServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: starts the stand-in service, launches LogIn and prints what the
 * screen shows. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() {
        GymServer.start();
        LogIn logIn = Robolectric.buildActivity(LogIn.class).setup().visible().get();
        print(logIn.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A view that is not visible is skipped along with all its children, since they cannot be
        // seen either.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty text view prints its hint in brackets, so an empty input box still shows
            // what it asks for.
            System.out.println(view.getClass().getSimpleName() + ": " + (text.length() > 0 ? text.getText() : "[" + text.getHint() + "]"));
        }
        if (view instanceof ViewGroup) {
            // Children are visited in index order, so the output follows the layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
