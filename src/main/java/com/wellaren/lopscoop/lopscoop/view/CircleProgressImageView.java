/*
 * Draws a circular progress ring. It has a full track circle, a clockwise arc from the top whose
 * sweep follows progress/max, and in the middle either a bolt-shaped charging icon or a percentage
 * with an optional label under it. The constructor reads colours, sizes and max from the
 * RoundProgressBar styleable attributes, and initPaints builds four Paint objects from those
 * fields once. setProgress, setShowElectriText and setShowChargingIcon change state and request a
 * redraw. onDraw then reads progress, max and the two flags.
 */
package com.wellaren.lopscoop.lopscoop.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.wellaren.lopscoop.R;

@SuppressLint("DrawAllocation")
public class CircleProgressImageView extends View {

    /**
     * 画轨道的画笔
     */
    private Paint trackPaint;
    /**
     * 画进度的画笔
     */
    private Paint progressPaint;
    /**
     * 画百分比文字的画笔
     */
    private Paint percenTextPaint;
    /**
     * 画当前电量文字的画笔
     */
    private Paint electriTextPaint;
    /**
     * 轨道的颜色
     */
    private int defaultRoundColor;
    /**
     * 进度的颜色
     */
    private int roundProgressColor;
    /**
     * 百分比文字颜色
     */
    private int percenTextColor;
    /**
     * 百分比文字大小
     */
    private float percenTextSize;

    /**
     * 默认文字"充电中"
     */
    private String electriText;
    /**
     * 是否显示默认文字
     */
    private boolean showElectriText = false;
    /**
     * 电量文字颜色
     */
    private int electriTextColor;
    /**
     * 电量文字大小
     */
    private float electriTextSize;

    /**
     * 充电图标颜色
     */
    private int chargingColor;
    /**
     * 是否显示默认图标
     */
    private boolean showChargingIcon = false;

    /**
     * 轨道的宽度
     */
    private float roundWidth;
    /**
     * 总进度
     */
    private int max;
    /**
     * 当前进度
     */
    private int progress;
    /**
     * 用于定义的圆弧的形状和大小的界限
     */
    private RectF arcRect;

    /**
     * Created lazily on the first charging draw and reused by buildChargingPath after that.
     */
    private Path chargingPath;

    public CircleProgressImageView(Context context) {
        this(context, null);
    }

    public CircleProgressImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The default label is fixed here, not taken from attributes.
     */
    public CircleProgressImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each getter falls back to its literal default when the attribute is missing: a black
        // track, a green arc and icon, white text, 30 px text sizes, a 15 px width and a max of
        // 100.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
        defaultRoundColor = attributes.getColor(R.styleable.RoundProgressBar_round_color, 0xff000000);
        roundProgressColor = attributes.getColor(R.styleable.RoundProgressBar_round_progress_color, 0xff00ff00);
        percenTextColor = attributes.getColor(R.styleable.RoundProgressBar_round_text_color, 0xffffffff);
        percenTextSize = attributes.getDimension(R.styleable.RoundProgressBar_round_text_size, 30);
        electriText = "chongdian";
        electriTextColor = attributes.getColor(R.styleable.RoundProgressBar_round_label_color, 0xffffffff);
        electriTextSize = attributes.getDimension(R.styleable.RoundProgressBar_round_label_size, 30);
        chargingColor = attributes.getColor(R.styleable.RoundProgressBar_round_charging_color, 0xff00ff00);
        roundWidth = attributes.getDimension(R.styleable.RoundProgressBar_round_width, 15);
        max = attributes.getInteger(R.styleable.RoundProgressBar_round_max, 100);
        // Every value is already copied into a field, so the TypedArray can be recycled before the
        // paints are built.
        attributes.recycle();
        // The paints take their colours and sizes from the fields read above, so this call must
        // stay after them.
        initPaints();
    }

    private void initPaints() {

        // Draws this view in software, so the clipPath call in onDraw runs on the software canvas.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);         //设置画笔为抗锯齿
        trackPaint.setColor(defaultRoundColor);        //设置画笔颜色
        trackPaint.setStyle(Paint.Style.STROKE);      //设置空心
        trackPaint.setStrokeWidth(10f);         //线宽

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(roundProgressColor);
        progressPaint.setStyle(Paint.Style.STROKE);      //设置空心
        progressPaint.setStrokeWidth(10f);

        percenTextPaint = new Paint();
        percenTextPaint.setAntiAlias(true);
        percenTextPaint.setColor(percenTextColor);
        percenTextPaint.setStyle(Paint.Style.FILL);
        percenTextPaint.setTextSize(percenTextSize);

        electriTextPaint = new Paint();
        electriTextPaint.setAntiAlias(true);
        electriTextPaint.setColor(electriTextColor);
        electriTextPaint.setStyle(Paint.Style.FILL);
        electriTextPaint.setTextSize(electriTextSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        /*画圆圈*/
        int center = getWidth() / 2; //获取圆心的x坐标
        // The centre is (width/2, width/2), so width alone sizes and places the ring. The radius
        // is inset by half of roundWidth. For example, width 200 and roundWidth 15 give centre 100
        // and radius (int) 92.5 = 92.
        int radius = (int) (center - roundWidth / 2); //圆环的半径

        canvas.drawCircle(center, center, radius, trackPaint);  //画出圆环


        // The arc bounds are the square around the same circle. They are computed on the first
        // draw only, from the size at that time.
        if (arcRect ==null) {
            arcRect= new RectF(center - radius,center - radius,center + radius,center + radius); //圆弧的大小
        }
        // Starts at -90 degrees (12 o'clock) and sweeps clockwise. Integer math gives progress 25
        // of max 100 a 90-degree sweep. max must be non-zero here.
        canvas.drawArc(arcRect, -90, 360 * progress / max, false, progressPaint);  //根据进度画圆弧


        // With the icon on, the centre shows only the bolt filled with chargingColor, and no
        // percentage or label is drawn.
        if (showChargingIcon) {

            // save/restore limits the clip to the icon fill, so the clip does not carry over to
            // later drawing.
            canvas.save();
            // Clipping to the path and then filling the whole canvas paints exactly the bolt
            // shape.
            canvas.clipPath(buildChargingPath(getWidth()));
            canvas.drawColor(chargingColor);
            canvas.restore();

        } else {
            /*画百分比文字*/
            int textOffset = 0;
            if (showElectriText) {
                // Moves the percentage 30 px up and the label 30 px down, so the two lines stack
                // around the centre.
                textOffset = 30;
            }

            // Integer percent, truncated: progress 37 of max 50 gives 74, shown as 74%.
            int percent = progress * 100 / max;
            float text1Width = percenTextPaint.measureText(percent + "%");

            // x centres the measured text. Putting the baseline at the centre plus half the text
            // size places the glyphs roughly on the vertical centre.
            canvas.drawText(percent + "%", center - text1Width / 2, center + percenTextSize / 2 - textOffset, percenTextPaint);

            if (showElectriText) {
                float text2Width = electriTextPaint.measureText(electriText);
                // The label uses its own paint and size and sits below the centre by the same
                // offset.
                canvas.drawText(electriText, center - text2Width / 2, center + electriTextSize / 2 + textOffset, electriTextPaint);
            }

        }
    }

    /**
     * Builds a closed six-point bolt outline on a 12-unit grid of the view width. With width 240
     * the unit is 20, and the points are (140,40), (130,100), (160,100), (100,200), (110,140) and
     * (80,140). The unit uses integer division, so a width not divisible by 12 is truncated.
     */
    private Path buildChargingPath(int width) {
        //分12次
        int unit = width / 12;
        // The one Path object is stored in chargingPath and returned on every call.
        if (chargingPath == null) {
            chargingPath = new Path();
        }
        chargingPath.moveTo(unit * 7, unit * 2);
        chargingPath.lineTo(unit * 6 + unit / 2, unit * 5);
        chargingPath.lineTo(unit * 8, unit * 5);
        chargingPath.lineTo(unit * 5, unit * 10);
        chargingPath.lineTo(unit * 5 + unit / 2, unit * 7);
        chargingPath.lineTo(unit * 4, unit * 7);
        chargingPath.close();

        return chargingPath;
    }

    public void setMax(int max) {
        // Negative values fall back to 100, while zero is stored as is.
        this.max = max < 0 ? 100 : max;
    }

    /**
     * Clamps the value to [0, max] before storing it. With max 100, an input of 150 becomes 100
     * and -5 becomes 0. postInvalidate lets callers on any thread request the redraw.
     */
    public void setProgress(int progress) {
        if (progress < 0) {
            progress = 0;
        }

        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            postInvalidate();
        }
    }

    /**
     * This setter and the three after it only store the field and do not request a redraw.
     */
    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }

    public void setDefaultRoundColor(int defaultRoundColor) {
        this.defaultRoundColor = defaultRoundColor;
    }

    public void setRoundProgressColor(int roundProgressColor) {
        this.roundProgressColor = roundProgressColor;
    }

    public void setPercenTextColor(int percenTextColor) {
        this.percenTextColor = percenTextColor;
    }

    public void setPercenTextSize(float percenTextSize) {
        this.percenTextSize = percenTextSize;
    }

    public void setShowElectriText(boolean showElectriText) {
        this.showElectriText = showElectriText;
        this.postInvalidate();
    }

    /**
     * Switches onDraw between icon mode and text mode.
     */
    public void setShowChargingIcon(boolean showChargingIcon) {
        this.showChargingIcon = showChargingIcon;
        this.postInvalidate();
    }
}
