/*
 * Gives App Inventor views a click-triggered animation of their corner radius. Both blocks take a
 * component, put a click listener on its view, and on each click start a ValueAnimator that runs
 * from fromRadius to toRadius over duration milliseconds. ImageBorderAnimate clips the view to its
 * outline and installs a new outline provider on every animation frame. ViewBorderAnimate instead
 * replaces the view's background with a two-colour GradientDrawable and changes that drawable's
 * corner radius on each frame. Each call replaces any click listener the view already had, so the
 * most recent call decides what a click does.
 */
package com.velrodor.BorderAnimate;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import com.google.appinventor.components.annotations.DesignerComponent;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleObject;
import com.google.appinventor.components.common.ComponentCategory;
import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.AndroidViewComponent;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.ReplForm;

import gnu.math.IntNum;

@DesignerComponent(version = 1,
        description = "Animates the rounded corners of a view's border when the view is clicked.",
        category = ComponentCategory.EXTENSION,
        nonVisible = true,
        iconName = "images/extension.png")

@SimpleObject(external = true)
public class BorderAnimate extends AndroidNonvisibleComponent {

    private Context context;

    /**
     * Set to true in the constructor when the hosting form is a ReplForm; otherwise it stays
     * false.
     */
    private boolean isRepl = false;
    /**
     * Filled in by IsKodular and IsAppInventor during construction, from the running app's package
     * name.
     */
    private boolean isKodular;
    private boolean isAppInventor;
    private ComponentContainer container;


    /**
     * The context is stored first because the package-name checks called below read it.
     */
    public BorderAnimate(ComponentContainer container) {
        super(container.$form());
        this.context = container.$context();

        if (form instanceof ReplForm) {
            isRepl = true;
        }

        IsKodular();
        IsAppInventor();

    }
    /**
     * The package-name comparison ignores case, and both branches assign the flag, so it always
     * ends up with a definite value.
     */
    private void IsKodular(){
        if(context.getPackageName().equalsIgnoreCase("io.makeroid.companion")){
            isKodular = true;
        }else{
            isKodular = false;
        }
    }

    private void IsAppInventor(){
        if(context.getPackageName().equalsIgnoreCase("io.appinventor.companion")){
            isAppInventor = true;
        }else{
            isAppInventor = false;
        }
    }
    /**
     * Resources.getDimension returns the dimension already scaled to pixels for the current
     * display, as a float.
     */
    public static float pixelsFromDpResource(Context context, int dimensionResourceId) {
        return context.getResources().getDimension(dimensionResourceId);
    }

    /**
     * Scales by the display density, so with a density of 2.0 an input of 3 dip gives 6.0 pixels.
     */
    public static float dipToPixels(Context context, float dip) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dip, context.getResources().getDisplayMetrics());
    }

    /**
     * A String goes through Color.parseColor, which throws IllegalArgumentException on text it
     * cannot parse. Any other argument is cast to IntNum, so a non-IntNum value throws
     * ClassCastException.
     */
    public static int getColorInt(Object param) {
        if (param instanceof String) {
            return Color.parseColor((String) param);
        } else {
            return ((IntNum)param).intValue();
        }
    }


    @SimpleFunction(description = "Returns the sum of the given two integers.")
    public void ImageBorderAnimate(final AndroidViewComponent component, final int duration, final float fromRadius, final float toRadius){
        final View view = component.getView();

        // Clipping has to be enabled for the rounded outline set during the animation to trim what
        // the view draws.
        view.setClipToOutline(true);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click builds a new animator, so clicking during a running animation starts
                // a second one alongside it.
                ValueAnimator animator = ValueAnimator.ofFloat(fromRadius, toRadius);
                animator.setDuration(duration).addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    public void onAnimationUpdate(ValueAnimator animation) {
                        // getAnimatedValue returns a boxed Float, and the cast unboxes it to the
                        // radius for this frame.
                        float value = (float)(animation.getAnimatedValue());
                        // A fresh provider carrying this frame's radius is set on every update,
                        // and setting it makes the view rebuild its outline with that radius.
                        ZoftinoCustomOutlineProvider viewOutlineProvider = new ZoftinoCustomOutlineProvider(value);
                        view.setOutlineProvider(viewOutlineProvider);

                    }
                });
                animator.start();
            }
        });

    }

    /**
     * Outline provider that rounds all four corners with one fixed radius, which is set when the
     * provider is created.
     */
    public class ZoftinoCustomOutlineProvider extends ViewOutlineProvider {

        float roundCorner;

        public ZoftinoCustomOutlineProvider(float roundCorner){
            this.roundCorner = roundCorner;
        }
        @Override
        public void getOutline(View view, Outline outline){

            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            ViewGroup.MarginLayoutParams layout = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            int layoutLeftMargin = layout.leftMargin;
            int layoutTopMargin  = layout.topMargin;
            rect.set(layoutLeftMargin ,
                    layoutTopMargin,
                    rect.right -rect.left -layoutLeftMargin,
                    rect.bottom-rect.top -layoutTopMargin);
            view.setClipToOutline(true);
            // The outline spans the view's own bounds from 0,0 to its width and height in local
            // coordinates, with every corner rounded by roundCorner.
            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), roundCorner);
        }
    }

    @SimpleFunction(description = "")
    public void ViewBorderAnimate(final AndroidViewComponent component,
                                   final int duration,
                                   final float fromRadius,
                                   final float toRadius,
                                   final Object gradientTopLeft,
                                   final Object gradientBottomRight,
                                   final float topLeftRadius,
                                   final float topRightRadius,
                                   final float bottomRightRadius,
                                   final float bottomLeftRadius,
                                   final int borderWidth,
                                   final Object borderColor
    ) {
        final View view = component.getView();

        final GradientDrawable gradientDrawable = new GradientDrawable();
        // Two colours are passed, so the gradient goes from the first colour to the second along
        // the drawable's orientation.
        gradientDrawable.setColors(new int[] { getColorInt(gradientTopLeft), getColorInt(gradientBottomRight) });

        // borderWidth is taken in dp and rounded to whole pixels for the stroke; for example, 2 dp
        // at a density of 1.5 gives 3 px.
        gradientDrawable.setStroke(Math.round(dipToPixels(context, borderWidth)), getColorInt(borderColor));
        // The array holds an x and a y radius for each corner, in the order top-left, top-right,
        // bottom-right, bottom-left. Giving x equal to y keeps every corner circular. These values
        // are used as pixels, without dp conversion.
        gradientDrawable.setCornerRadii(new float[]{topLeftRadius,topLeftRadius,
                topRightRadius,topRightRadius,
                bottomRightRadius,bottomRightRadius,
                bottomLeftRadius,bottomLeftRadius});

        // The view keeps a reference to this same drawable instance, and the click animation below
        // changes it.
        view.setBackgroundDrawable(gradientDrawable);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ValueAnimator animator = ValueAnimator.ofFloat(fromRadius, toRadius);
                animator.setDuration(duration).addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    public void onAnimationUpdate(ValueAnimator animation) {
                        float value = (float)(animation.getAnimatedValue());
                        // setCornerRadius sets one radius for all four corners, which replaces the
                        // per-corner radii set above. After the first click, every corner follows
                        // the animated value.
                        gradientDrawable.setCornerRadius(value);
                    }
                });
                animator.start();
            }
        });


    }
}
