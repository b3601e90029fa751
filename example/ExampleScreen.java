import android.graphics.Outline;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.appinventor.components.runtime.AndroidViewComponent;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.util.YailList;
import com.velrodor.BorderAnimate.BorderAnimate;
import io.advancedlist.AdvancedList;

import gnu.math.IntNum;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * An app's screen that does the host's part for both extensions: it creates them with itself as
 * the container, calls their functions as blocks would and prints what comes back, and handles
 * their events. Run with: mvn -q test-compile exec:java -Dexec.args="b a b c"
 */
public class ExampleScreen extends Form {

    private LinearLayout layout;

    public static void main(String[] args) {
        // Robolectric loads the classes again in its sandbox, so the items travel as a property.
        System.setProperty("example.items", String.join(" ", args));
        Result result = JUnitCore.runClasses(Run.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // Robolectric's main thread does not end by itself, so the program ends here.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Starts the screen under Robolectric. */
    @RunWith(RobolectricTestRunner.class)
    public static class Run {
        @Test
        public void run() {
            String items = System.getProperty("example.items", "").trim();
            Robolectric.buildActivity(ExampleScreen.class).setup().get()
                    .runBlocks(items.isEmpty() ? new String[0] : items.split("\\s+"));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layout = new LinearLayout(this);
        setContentView(layout);
    }

    @Override
    public boolean dispatchEvent(Object component, String eventName, Object... args) {
        System.out.println("  event " + eventName + ": " + Arrays.toString(args));
        return true;
    }

    private void runBlocks(String[] texts) {
        AdvancedList advancedList = new AdvancedList(this);
        YailList items = YailList.makeList(texts);
        System.out.println("items: " + items);
        System.out.println("RemoveDuplicates: " + advancedList.RemoveDuplicates(items));
        System.out.println("SortList: " + advancedList.SortList(items));
        System.out.println("ReverseList: " + advancedList.ReverseList(items));
        System.out.println("CountDistinctElements: " + advancedList.CountDistinctElements(items));

        ImageView image = new ImageView(this);
        View box = new View(this);
        layout.addView(image, new LinearLayout.LayoutParams(200, 200));
        layout.addView(box, new LinearLayout.LayoutParams(200, 200));

        BorderAnimate borderAnimate = new BorderAnimate(this);
        borderAnimate.ImageBorderAnimate(new AndroidViewComponent(image), 300, 0, 40);
        borderAnimate.ViewBorderAnimate(new AndroidViewComponent(box), 300, 0, 30,
                "#3366CC", IntNum.make(0xFFCC3366), 4, 8, 12, 16, 2, "#000000");
        image.performClick();
        box.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));

        Outline outline = new Outline();
        image.getOutlineProvider().getOutline(image, outline);
        System.out.println("ImageBorderAnimate outline radius: " + outline.getRadius());
        System.out.println("ViewBorderAnimate corner radius: "
                + ((GradientDrawable) box.getBackground()).getCornerRadius());
    }
}
