package fonts.override.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Sets a font from the assets on the text views of an activity's content.
 */
public class FontsOverride {

    /**
     * Kept only so overrideFonts can open the asset; the activity passed there supplies the views.
     */
    private final Context context;

    public FontsOverride(Context context) {
        this.context = context;
    }

    /**
     * @param recursive whether the text views inside nested groups get the font too
     */
    public void overrideFonts(Activity activity, String assetPath, boolean recursive) {
        // The typeface is created once per call and the same instance is set on every matching
        // view.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
        apply(activity.findViewById(android.R.id.content), typeface, recursive);
    }

    private void apply(View view, Typeface typeface, boolean recursive) {
        // A TextView subclass such as Button or EditText takes the font here, and its children are
        // not visited.
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // With recursive false, a nested group is skipped whole, so only text views
                // directly under the content view change.
                if (recursive || !(child instanceof ViewGroup)) {
                    apply(child, typeface, recursive);
                }
            }
        }
    }
}
