/*
 * An ImageView that, after drawing the image, paints an optional border ring, erases an optional
 * caller-supplied path, and masks the result to a rounded rectangle. Layout sizes the shapes,
 * builds the border mask bitmap and asks the extension to update its path. onDraw composites these
 * pieces with Porter-Duff modes, using offscreen layers for the border and the shape. The mask
 * bitmap is recycled on detach and rebuilt on attach.
 */
package com.wellaren.lopscoop.common.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.wellaren.lopscoop.R;

import java.util.Arrays;

@SuppressLint("AppCompatCustomView")
public class MoppoImageView extends ImageView {

    private Shape shape;

    // 形状
    private int shapeType = 0;

    // 弧度
    private float radius = 0;

    private Paint shapePaint;

    private Shape innerShape;

    private Bitmap maskBitmap;

    /**
     * Default border colour is translucent black, used as the solid fill of the mask bitmap.
     */
    private int borderColor = 0x26000000;

    private float borderWidth = 0;

    private Paint borderPaint;

    private Paint clearPaint;

    private Path clipPath;

    private ExtensionListener extension;

    public MoppoImageView(Context context) {
        super(context);
        initAttrs(null);
    }

    public MoppoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
    }

    public MoppoImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    private void initAttrs(AttributeSet attrs) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Gives the view its own layer, so the DST_OUT and DST_IN modes in onDraw act on this
            // view's pixels rather than on what lies behind it.
            setLayerType(LAYER_TYPE_HARDWARE, null);
        }

        if (attrs != null) {
            // Shape type 0 draws no shape mask, 1 uses the given radius, and 2 uses half the
            // shorter side.
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.ShapedImageView);
            shapeType = ta.getInt(R.styleable.ShapedImageView_shape_type, 0);
            radius = ta.getDimension(R.styleable.ShapedImageView_shape_radius, 0);
            borderWidth = ta.getDimension(R.styleable.ShapedImageView_shape_border_width, 0);
            borderColor = ta.getColor(R.styleable.ShapedImageView_shape_border_color, borderColor);
            ta.recycle();
        }

        shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shapePaint.setFilterBitmap(true);
        shapePaint.setColor(0xFF000000);
        // As a layer paint, DST_IN keeps the pixels under the layer only where the layer itself
        // drew, which is the shape.
        shapePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setFilterBitmap(true);
        borderPaint.setColor(0xFF000000);

        clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clearPaint.setFilterBitmap(true);
        clearPaint.setColor(0xFF000000);
        // DST_OUT erases the destination wherever the clip path is drawn.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        clipPath = new Path();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            switch (shapeType) {
                case 2:
                    // Example: 200 × 100 gives a radius of 50, so the short ends become full
                    // semicircles.
                    radius = Math.min(getWidth(), getHeight()) / 2f;
                    break;
                default:
                    break;
            }
            // The shapes are built only once, so their corner radii come from the first changed
            // layout; later layouts only resize them.
            if (shape == null) {
                float[] radii = new float[8];
                Arrays.fill(radii, radius);
                shape = new RoundRectShape(radii, null, null);
                innerShape = new RoundRectShape(radii, null, null);
            }
            shape.resize(getWidth(), getHeight());
            // The area inside the border: for example, 200 × 100 with a 4 px border gives 192 ×
            // 92, drawn later offset by the border width.
            innerShape.resize(getWidth() - borderWidth*2f, getHeight() - borderWidth*2f);
            // The mask is made once, at the size of that layout, and only when a border is set.
            if (borderWidth > 0 && maskBitmap == null) {
                maskBitmap = createMask(getWidth(), getHeight());
            }
            if (extension != null) {
                // The extension path is refreshed only on layouts whose bounds changed.
                extension.updatePath(clipPath, getWidth(), getHeight());
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (borderWidth > 0 && innerShape != null && maskBitmap != null) {
            // The offscreen layer lets the DST_OUT below erase only the mask, leaving a ring of
            // borderColor that is drawn over the image on restore.
            int sc = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
            // Reset because the previous frame left DST_OUT on this shared paint.
            borderPaint.setXfermode(null);
            canvas.drawBitmap(maskBitmap, 0f, 0f, borderPaint);
            canvas.translate(borderWidth, borderWidth);
            borderPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            innerShape.draw(canvas, borderPaint);
            canvas.restoreToCount(sc);
        }
        if (extension != null) {
            canvas.drawPath(clipPath, clearPaint);
        }
        switch (shapeType) {
            case 1:
            case 2:
                if (shape != null) {
                    // On restore the layer is composited with shapePaint's DST_IN, so only pixels
                    // under the shape survive. The paint used inside the layer only needs to be
                    // opaque.
                    int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), shapePaint, Canvas.ALL_SAVE_FLAG);
                    shape.draw(canvas, new Paint(Paint.ANTI_ALIAS_FLAG));
                    canvas.restoreToCount(layer);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A non-null innerShape means a layout has run, so the width and height are real. This
        // rebuilds the mask that detach recycled.
        if (borderWidth > 0 && maskBitmap == null && innerShape != null) {
            maskBitmap = createMask(getWidth(), getHeight());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (maskBitmap != null) {
            maskBitmap.recycle();
            maskBitmap = null;
        }
    }

    /**
     * A solid rectangle of borderColor covering the whole view; the inner area is punched out at
     * draw time.
     */
    private Bitmap createMask(int width, int height) {
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mask);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(borderColor);
        canvas.drawRect(new RectF(0, 0, width, height), paint);
        return mask;
    }

    public void setExtension(ExtensionListener listener) {
        // The new path is produced only when a later layout reports changed bounds, since
        // updatePath runs only inside that branch.
        this.extension = listener;
        requestLayout();
    }

    public interface ExtensionListener {
        void updatePath(Path clipPath, int width, int height);
    }

}
