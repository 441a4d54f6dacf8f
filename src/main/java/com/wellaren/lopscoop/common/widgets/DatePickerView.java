/*
 * Draws a vertical wheel of strings with the selected item centered, largest and most opaque, and
 * its neighbours shrinking and fading with distance from the centre. Dragging adds to
 * scrollOffset, and each time the offset passes half the item gap the selection moves one step. In
 * loop mode that step rotates dataList; otherwise it changes selectedPosition. On release a Timer
 * task posts to scrollHandler every 10 ms, which walks the offset back to zero on the handler's
 * thread and then reports the centred string to the listener. Nothing is drawn until onMeasure has
 * run, because the text sizes come from the view height.
 */
package com.wellaren.lopscoop.common.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.wellaren.lopscoop.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 滚动选择时间 点击选中，时间转动显示时间。
 */
public class DatePickerView extends View {
    /**
     * centerPaint draws only the selected item and sidePaint every other item; both have their
     * size and alpha set again before each draw.
     */
    private Paint centerPaint;
    private Paint sidePaint;

    // 最大time size
    private float maxTextSize = 80;
    // 最小time size
    private float minTextSize = 40;

    /**
     * Alpha runs from 120 to 255 and is driven by the same factor as text size, so an item exactly
     * at the centre is fully opaque.
     */
    private float maxAlpha = 255;
    private float minAlpha = 120;

    private OnSelectListener onSelectListener;
    /**
     * A single Timer serves the view's whole life; each release schedules a new ScrollTask on it.
     */
    private Timer timer;
    private ScrollTask scrollTask;

    /**
     * In loop mode this list is rotated in place to keep the selection in the middle, so its order
     * changes as the user scrolls. setData stores the caller's list object itself.
     */
    private List<String> dataList;

    // 选中的位置
    private int selectedPosition;

    // 控件宽高
    private int viewWidth, viewHeight;

    /**
     * This is the vertical drag distance of the wheel from rest, in pixels, positive downward.
     * During a drag it stays near plus or minus half an item gap, and snap back drives it to zero.
     */
    private float scrollOffset = 0;

    /**
     * Guards onDraw until onMeasure has set the view size and text sizes.
     */
    private boolean isMeasured = false;
    private float lastTouchY;
    private boolean isLoop = true;

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Assigned before initPaints, because the paint colours are read from resources through
        // this context.
        this.context = context;
        initPaints();
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * Reports the string at selectedPosition, which after any rotation is the centred one.
     */
    private void notifySelect() {
        if (onSelectListener != null)
            onSelectListener.onSelect(dataList.get(selectedPosition));
    }

    private boolean canScroll = true;

    private Context context;

    /**
     * The selection starts at a quarter of the list size; for example, 12 items select index 3. No
     * rotation happens here, so setSelected is needed to centre a looping list.
     */
    public void setData(List<String> datas) {
        this.dataList = datas;
        selectedPosition = datas.size() / 4;
        invalidate();
    }

    /**
     * In loop mode the list is rotated until the chosen item sits at index size/2, so items remain
     * on both sides. Example: with 10 items and position 2, p = 3, so three right rotations move
     * that item to index 5 and selectedPosition becomes 5. Without loop, the index is kept as
     * given.
     */
    public void setSelected(int position) {
        selectedPosition = position;
        if (isLoop) {
            int p = dataList.size() / 2 - selectedPosition;
            if (p < 0) {
                for (int i = 0; i < -p; i++) {
                    rotateLeft();
                    selectedPosition--;
                }
            } else if (p > 0) {
                for (int i = 0; i < p; i++) {
                    rotateRight();
                    selectedPosition++;
                }
            }
        }
        invalidate();
    }

    /**
     * 按文字选中对应的项
     * @param mSelectItem
     */
    public void setSelected(String mSelectItem){
        // Uses the first equal string; if none matches, the selection is unchanged.
        for(int i=0;i<dataList.size();i++){
            if (dataList.get(i).equals(mSelectItem)){
                setSelected(i);
                break;
            }
        }
    }

    /**
     * Moves the first item to the end, shifting every item up one index; it does nothing unless
     * looping.
     */
    private void rotateLeft() {
        if (isLoop) {
            String first = dataList.get(0);
            dataList.remove(0);
            dataList.add(first);
        }
    }

    /**
     * Moves the last item to the front, shifting every item down one index; it does nothing unless
     * looping.
     */
    private void rotateRight() {
        if (isLoop) {
            String last = dataList.get(dataList.size() - 1);
            dataList.remove(dataList.size() - 1);
            dataList.add(0, last);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: a height of 700 gives a maximum size of 100 and a minimum of about 45.5. Items
        // are therefore spaced about 127 px apart (minimum size × 2.8).
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        // 根据控件高度设定字体的最大和最小尺寸
        maxTextSize = viewHeight / 7f;
        minTextSize = maxTextSize / 2.2f;
        isMeasured = true;
        invalidate();
    }

    private void initPaints() {
        timer = new Timer();
        dataList = new ArrayList<>();

        centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerPaint.setStyle(Paint.Style.FILL);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setColor(ContextCompat.getColor(context,R.color.data_picker1));
        sidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        sidePaint.setStyle(Paint.Style.FILL);
        sidePaint.setTextAlign(Paint.Align.CENTER);
        sidePaint.setColor(ContextCompat.getColor(context,R.color.data_picker2));

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 控件高度及字体尺寸确定后再进行绘制
        if (isMeasured) {
            drawCenter(canvas);
        }
    }

    /**
     * Draws the selected item at the centre shifted by scrollOffset, then every item above and
     * every item below, each placed one gap further out.
     */
    private void drawCenter(Canvas canvas) {
        // 缩放因子
        float factor = scaleFactor(viewHeight / 4.0f, scrollOffset);
        // 选中time的大小
        float centerSize = (maxTextSize - minTextSize) * factor + minTextSize;
        // 设置画笔大小
        centerPaint.setTextSize(centerSize);
        // alpha值
        centerPaint.setAlpha((int) ((maxAlpha - minAlpha) * factor + minAlpha));

        float x = (float) (viewWidth / 2.0);
        float y = (float) (viewHeight / 2.0 + scrollOffset);
        Paint.FontMetricsInt fmi = centerPaint.getFontMetricsInt();
        // Font metric top is negative and bottom is positive, so subtracting their mean places the
        // baseline so that the glyphs are centred on y.
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        canvas.drawText(dataList.get(selectedPosition), x, baseline, centerPaint);
        int offset = 1;
        // 上面
        while (selectedPosition - offset >= 0) {
            drawItem(canvas, offset, -1);
            offset++;
        }

        offset = 1;
        // 下面
        while (selectedPosition + offset < dataList.size()) {
            drawItem(canvas, offset, 1);
            offset++;
        }

    }

    /**
     * offsetY is the item's distance from the centre. For items above (direction -1), y works out
     * to centre − offset·gap + scrollOffset, so every item moves with the drag. Items at a
     * distance of height/4 or more are drawn at the minimum size and alpha, even outside the view.
     */
    private void drawItem(Canvas canvas, int offset, int direction) {
        float gap = minTextSize * 2.8f;
        float offsetY = offset * gap + direction * scrollOffset;
        // 因子
        float factor = scaleFactor(viewHeight / 4.0f, offsetY);
        // time大小
        float size = (maxTextSize - minTextSize) * factor + minTextSize;
        sidePaint.setTextSize(size);
        sidePaint.setAlpha((int) ((maxAlpha - minAlpha) * factor + minAlpha));

        float x = (float) (viewWidth / 2.0);
        float y = (float) (viewHeight / 2.0 + offsetY * direction);
        Paint.FontMetricsInt fmi = sidePaint.getFontMetricsInt();
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));

        canvas.drawText(dataList.get(selectedPosition + direction * offset), x, baseline, sidePaint);
    }

    // 透明因子
    private float scaleFactor(float maxOffset, float currentOffset) {
        // Parabolic falloff 1 − (d/max)², clamped at 0. Example: a height of 700 gives max = 175;
        // an item 127 px off gets about 0.47. That yields a size of about 45.5 + 54.5 × 0.47 ≈ 71
        // and an alpha of about 120 + 135 × 0.47 ≈ 183.
        float f = (float) (1.0 - Math.pow(currentOffset / maxOffset, 2));
        return f < 0 ? 0 : f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                handleTouchDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // Adds only the movement since the previous event, because lastTouchY is updated
                // after every move.
                scrollOffset += event.getY() - lastTouchY;
                // 往下滑超过离开距离 当前位置是选中位置
                if (scrollOffset > minTextSize * 2.8f / 2) {
                    // 不循环,点超出点击事件
                    if (!isLoop && selectedPosition == 0) {
                        // At the first item of a non-looping list the offset is not reduced, so
                        // the wheel keeps following the finger and snap back returns it.
                        lastTouchY = event.getY();
                        invalidate();
                        break;
                    }
                    // 不循环
                    if (!isLoop) {
                        // Without loop the index moves up one. In loop mode rotateRight instead
                        // brings the previous item into the fixed selectedPosition.
                        selectedPosition--;
                    }
                    rotateRight();
                    // Removing one whole gap keeps the same on-screen position relative to the new
                    // selection. For example, with a gap of 112 an offset of 60 becomes −52.
                    scrollOffset -= minTextSize * 2.8f;
                } else if (scrollOffset < -minTextSize * 2.8f / 2) {
                    // 往上滑，超过之后置为下一个
                    if (selectedPosition == dataList.size() - 1) {
                        // At the last index, in either mode, the selection does not change and the
                        // offset keeps growing.
                        lastTouchY = event.getY();
                        invalidate();
                        break;
                    }
                    // 不循环
                    if (!isLoop) {
                        selectedPosition++;
                    }
                    rotateLeft();
                    scrollOffset += minTextSize * 2.8f;
                }
                lastTouchY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                startSnapBack();
                break;
        }
        return true;
    }

    /**
     * Cancelling a running snap back lets the new drag continue from the current offset.
     */
    private void handleTouchDown(MotionEvent event) {
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        lastTouchY = event.getY();
    }

    // 返回 选中的位置
    private void startSnapBack() {
        // A near-zero offset is simply cleared; in that case no task runs and the listener is not
        // notified.
        if (Math.abs(scrollOffset) < 0.0001) {
            scrollOffset = 0;
        } else {
            if (scrollTask != null) {
                scrollTask.cancel();
                scrollTask = null;
            }
            scrollTask = new ScrollTask(scrollHandler);
            // Runs at once and then every 10 ms on the Timer's own thread. The task only posts a
            // message, so scrollOffset is changed on the handler's thread.
            timer.schedule(scrollTask, 0, 10);
        }
    }

    /**
     * A Handler built without a Looper binds to the thread that creates the view. Each message
     * moves the offset 10 px toward zero, for example 37 → 27 → 17 → 7 → 0. It then cancels the
     * task and reports the selection once.
     */
    private Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (Math.abs(scrollOffset) < 10) {
                scrollOffset = 0;

                if (scrollTask != null) {
                    scrollTask.cancel();
                    scrollTask = null;
                    notifySelect();
                }
            } else {
                // This is +1 or −1; the offset cannot be 0 here because its magnitude is at least
                // 10.
                float direction = scrollOffset / Math.abs(scrollOffset);
                scrollOffset -= direction * 10;
            }

            invalidate();
        }
    };

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // When scrolling is disabled, every event is refused before onTouchEvent, so the wheel
        // cannot be dragged.
        if (canScroll) {
            return super.dispatchTouchEvent(event);
        }
        return false;
    }

    // 选中值得回调
    public interface OnSelectListener {
        void onSelect(String selected);
    }

    //回滚myTimerTask
    class ScrollTask extends TimerTask {

        Handler handler;

        public ScrollTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            // Each tick sends an empty message; the handler does all the work.
            handler.sendMessage(handler.obtainMessage());
        }

    }

    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }
}
