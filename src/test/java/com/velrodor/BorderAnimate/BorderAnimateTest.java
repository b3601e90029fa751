/*
 * Checks the BorderAnimate extension under Robolectric against a plain View placed on a Form. Each
 * test builds a fresh screen and component in setUp and calls one block function. For the animated
 * cases it then clicks the view and advances the main looper, so the expected final radius can be
 * read back from the view's outline or background. The static pixel and colour helpers are called
 * directly.
 */
package com.velrodor.BorderAnimate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.google.appinventor.components.runtime.AndroidViewComponent;
import com.google.appinventor.components.runtime.Form;

import gnu.math.IntNum;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class BorderAnimateTest {

    private Form form;
    private BorderAnimate borderAnimate;
    private View view;

    @Before
    public void setUp() {
        form = Robolectric.buildActivity(Form.class).setup().get();
        LinearLayout layout = new LinearLayout(form);
        view = new View(form);
        layout.addView(view, new LinearLayout.LayoutParams(100, 100));
        form.setContentView(layout);
        borderAnimate = new BorderAnimate(form);
    }

    /**
     * Clicks the view, then advances Robolectric's clock by 500 ms and runs the main-looper tasks
     * due by then, so work the click started on the main thread within that time is done before
     * the assertions.
     */
    private void clickAndWait() {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void imageBorderAnimateRoundsTheOutlineToToRadius() {
        borderAnimate.ImageBorderAnimate(new AndroidViewComponent(view), 300, 0, 40);
        // Outline clipping is expected to be on as soon as the block is called, before any click.
        assertTrue(view.getClipToOutline());
        clickAndWait();
        Outline outline = new Outline();
        view.getOutlineProvider().getOutline(view, outline);
        assertEquals(40, outline.getRadius(), 0);
    }

    @Test
    public void viewBorderAnimateSetsGradientAndCornersThenAnimatesToToRadius() {
        int blue = Color.parseColor("#3366CC");
        borderAnimate.ViewBorderAnimate(new AndroidViewComponent(view), 300, 0, 30,
                "#3366CC", IntNum.make(Color.RED), 4, 8, 12, 16, 2, "#000000");
        GradientDrawable background = (GradientDrawable) view.getBackground();
        assertArrayEquals(new int[] {blue, Color.RED}, background.getColors());
        // GradientDrawable keeps an x and a y radius per corner, so each of the corner arguments
        // 4, 8, 12 and 16 appears twice.
        assertArrayEquals(new float[] {4, 4, 8, 8, 12, 12, 16, 16}, background.getCornerRadii(), 0);
        clickAndWait();
        // The radius is read from the drawable fetched before the click, so the animation is
        // expected to change that background in place rather than set a new one.
        assertEquals(30, background.getCornerRadius(), 0);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void dimensionsComeOutInPixels() {
        // xhdpi has a density of 2, so 4 dp comes out as 8 pixels.
        assertEquals(8, BorderAnimate.dipToPixels(form, 4), 0);
        // app_icon_size is 48dp: getDimension already gives pixels.
        assertEquals(96, BorderAnimate.pixelsFromDpResource(form, android.R.dimen.app_icon_size), 0);
    }

    @Test
    public void getColorIntTakesTextOrIntNum() {
        assertEquals(Color.GREEN, BorderAnimate.getColorInt("#00FF00"));
        assertEquals(Color.BLUE, BorderAnimate.getColorInt(IntNum.make(Color.BLUE)));
        // Text that is not a colour is expected to throw rather than give a default colour.
        assertThrows(IllegalArgumentException.class, () -> BorderAnimate.getColorInt("no colour"));
    }
}
