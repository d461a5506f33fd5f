package gs.business.view.svg;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.PictureDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

/**
 * Shows a vector image from an SVG raw resource, optionally painted in one colour.
 */
public class SVGImageView extends ImageView {

    private int svgColor;

    public SVGImageView(Context context) {
        super(context);
    }

    public SVGImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A resource that is not valid SVG leaves the view as it was.
     */
    public void setSvgResource(int rawResId, Context context) {
        try {
            SVG svg = SVG.getFromResource(context.getResources(), rawResId);
            // A Picture is drawn only on a software layer.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            setImageDrawable(new PictureDrawable(svg.renderToPicture()));
            applySvgColor();
        } catch (SVGParseException e) {
            Log.w("SVGImageView", "not an SVG resource: " + rawResId, e);
        }
    }

    public void setSvgRawResource(int rawResId, Context context) {
        setSvgResource(rawResId, context);
    }

    /**
     * 0 shows the image's own colours.
     */
    public void setSvgColor(int color) {
        svgColor = color;
    }

    public void applySvgColor() {
        if (svgColor != 0) {
            setColorFilter(svgColor, PorterDuff.Mode.SRC_IN);
        } else {
            clearColorFilter();
        }
    }
}
