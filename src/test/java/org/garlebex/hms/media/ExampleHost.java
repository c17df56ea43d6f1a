/*
 * Runs HMSMediaManager by hand under Robolectric: it builds an Activity whose content is a
 * FrameLayout, copies any system property onto the public Constants field of the same name, opens
 * the media gate, initialises the manager, then runs each call in the "calls" property. After each
 * call it drains the main looper and prints the view tree.
 */
package org.garlebex.hms.media;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.garlebex.sharp.ILBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

/**
 * The host's part, under Robolectric; README tells how to start it.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout frame = new FrameLayout(activity);
        activity.setContentView(frame);
        // getFields lists only public fields, and set(null, ...) needs them static; boolean fields
        // are parsed, every other field is given the raw string.
        for (Field field : Constants.class.getFields()) {
            String value = System.getProperty(field.getName());
            if (value != null) {
                // Boolean.valueOf is true only for "true" in any case, so -DIS_TEST=yes sets
                // false.
                field.set(null, field.getType() == boolean.class ? Boolean.valueOf(value) : value);
            }
        }
        ILBridge.mediaFlag = 1;
        HMSMediaManager.initContext(activity);
        HMSMediaManager.initLoader(activity, frame);
        // Entries are comma-separated names of public static HMSMediaManager methods; "name:value"
        // calls the boolean overload, so "loadBanner:true,hideBanner" runs loadBanner(true) and
        // then hideBanner().
        for (String call : System.getProperty("calls", "").split(",")) {
            String[] nameAndArgument = call.split(":");
            if (nameAndArgument.length == 1) {
                HMSMediaManager.class.getMethod(call).invoke(null);
            } else {
                HMSMediaManager.class.getMethod(nameAndArgument[0], boolean.class).invoke(null, Boolean.valueOf(nameAndArgument[1]));
            }
            // Runs the tasks already due on the main looper, where the ad loaders post their
            // answers; the 30 s banner refresh stays queued because the clock is not advanced.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("after " + call + ":");
            print(frame, "  ");
        }
    }

    /**
     * Prints depth-first, two more spaces of indent per level, with id entry name, TextView text
     * and ImageView drawable presence.
     */
    private static void print(View view, String indent) {
        String line = indent + view.getClass().getSimpleName();
        if (view.getId() != View.NO_ID) {
            line += " #" + view.getResources().getResourceEntryName(view.getId());
        }
        if (view instanceof TextView) {
            line += " \"" + ((TextView) view).getText() + "\"";
        }
        if (view instanceof ImageView) {
            line += ((ImageView) view).getDrawable() != null ? " (has a drawable)" : " (no drawable)";
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
