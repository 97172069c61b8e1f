/*
 * Builds the activity without the test helpers and checks the state a fresh launch ends in: the
 * sign-in screen shown, the wait screen gone, the fight back and attack buttons hidden, and Rudy's
 * portrait selected.
 */
package com.velnetix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void freshStartEndsOnSignInScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.screen_sign_in).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.screen_wait).getVisibility());
        // INVISIBLE, not GONE, so the hidden buttons keep their place in the layout.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.back_button_from_fight).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.attack_button).getVisibility());
        assertEquals(R.drawable.check_mark,
                shadowOf(((android.widget.ImageButton) activity.findViewById(R.id.button_small_pic_me)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.player_me,
                shadowOf(activity.findViewById(R.id.button_me_pic).getBackground()).getCreatedFromResId());
    }
}
