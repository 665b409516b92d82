/*
 * Walks every public field of every nested class of R, checks that each id maps back to its own
 * qualified resource name, and loads the resource in a way that suits its type. A running count
 * then pins the total number of resources, and a few chosen values are compared exactly.
 */
package com.cl.c3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void everyIdNamesAResourceThatLoads() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Resources resources = context.getResources();
        // One theme takes every style in turn; applyStyle throws if a style cannot be resolved,
        // and force=true lets later styles overwrite earlier attributes.
        Resources.Theme theme = resources.newTheme();
        int checked = 0;
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                // Every field read here must be a static int; getInt throws on any other field
                // type.
                int id = field.getInt(null);
                // For example, R.string.app_name must report com.cl.c3d:string/app_name, so an id
                // that points at another resource fails here.
                assertEquals("com.cl.c3d:" + type.getSimpleName() + "/" + field.getName(), resources.getResourceName(id));
                switch (type.getSimpleName()) {
                    case "layout":
                        // With a null parent, inflate returns the layout's own root view, which
                        // must be a FrameLayout.
                        assertTrue(LayoutInflater.from(context).inflate(id, null) instanceof FrameLayout);
                        break;
                    case "string":
                        assertNotNull(resources.getString(id));
                        break;
                    case "color":
                        // Each color must be fully opaque, with an alpha of 0xFF (255).
                        assertEquals(0xFF, Color.alpha(resources.getColor(id, null)));
                        break;
                    case "dimen":
                        // Each dimension must be exactly 16dp, so at density 2.0 it must read as
                        // 32 pixels.
                        assertEquals(16 * resources.getDisplayMetrics().density, resources.getDimension(id), 0f);
                        break;
                    case "drawable":
                    case "mipmap":
                        assertNotNull(context.getDrawable(id));
                        break;
                    case "style":
                        theme.applyStyle(id, true);
                        break;
                    case "anim":
                        Animation animation = AnimationUtils.loadAnimation(context, id);
                        assertTrue(animation instanceof RotateAnimation);
                        // Each animation must be a rotation that repeats without end.
                        assertEquals(Animation.INFINITE, animation.getRepeatCount());
                        break;
                    case "array":
                        TypedArray array = resources.obtainTypedArray(id);
                        // Each typed array must start with a reference to the splash drawable;
                        // recycle returns the array for reuse.
                        assertEquals(R.drawable.splash, array.getResourceId(0, 0));
                        array.recycle();
                        break;
                    case "xml":
                        XmlResourceParser parser = resources.getXml(id);
                        // Each xml resource must have a root element named paths whose first child
                        // is external-path.
                        assertEquals(XmlPullParser.START_DOCUMENT, parser.next());
                        assertEquals(XmlPullParser.START_TAG, parser.nextTag());
                        assertEquals("paths", parser.getName());
                        assertEquals(XmlPullParser.START_TAG, parser.nextTag());
                        assertEquals("external-path", parser.getName());
                        break;
                }
                // Fields of every nested class are counted, including types the switch does not
                // handle.
                checked++;
            }
        }
        // Adding or removing any resource changes this total, so the expected number must change
        // with it.
        assertEquals(259, checked);
        assertEquals("c3d", resources.getString(R.string.app_name));
        assertEquals("Quit", resources.getString(R.string.jh_quit_btn_quit));
        assertEquals("", resources.getString(R.string.ProductKey));
        // Color.BLUE is the opaque value 0xFF0000FF.
        assertEquals(Color.BLUE, resources.getColor(R.color.jh_btn_blue, null));
    }
}
