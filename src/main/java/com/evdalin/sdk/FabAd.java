/*
 * Shows a small ad image or video in a floating window over the host activity, and reports its
 * request, display, click and close events through shared SDK singletons. In the main process, the
 * constructor reads the screen size and posts an ad request; a successful response goes to
 * ResponseValidator, whose callbacks send impression reports or close the ad. show() schedules
 * createContainer and addAdContent to run four seconds later on the calling thread's looper, and
 * close() cancels that run or removes the window. Touches go through onTouch, which drags the
 * window, snaps it to an edge on release and passes every event to a GestureDetector, whose
 * confirmed taps open the ad link.
 */
package com.evdalin.sdk;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Map;

public class FabAd extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {
    /**
     * Length of the edge-snap animation.
     */
    private static final long animationDuration = 500L; // Milliseconds
    /**
     * The what code for handler messages that carry a copied release event to snap from.
     */
    private static final int snapMessage = 10;

    private Context context;
    private WindowManager windowManager;
    /**
     * Position and flags of the floating window; drag and snap code changes x and y in place and
     * pushes them back with updateViewLayout.
     */
    private WindowManager.LayoutParams wmParams;
    private LinearLayout container;
    private AdImageView imageView;

    /**
     * Set to true as soon as show() schedules the window, not when the window is added.
     * initScreenSize resets it to false, and close() checks it before removing and reporting.
     */
    private boolean showing;
    /**
     * The runnable that show() scheduled last. It builds the window only while it is still this
     * value, so setting the field to null cancels it.
     */
    private Runnable pendingShow;
    private FabAdListener listener;
    /**
     * When false, onTouch skips the drag and snap steps and only feeds the gesture detector.
     */
    private boolean draggable;
    private GestureDetector gestureDetector;
    private int screenWidth;
    private int screenHeight;
    /**
     * Read from the container right after it is constructed, before any layout pass, when a View
     * reports zero size. So both stay 0 for the clamping and the first position.
     */
    private int viewWidth;
    private int viewHeight;
    /**
     * The last raw screen point seen during a drag. It is moved forward after each ACTION_MOVE, so
     * each move adds only the change since the previous event.
     */
    private int downRawX;
    private int downRawY;
    private int moveRawX;
    private int moveRawY;
    /**
     * Coordinates relative to the touched view at down and at up, compared to decide whether the
     * touch was a move.
     */
    private int downX;
    private int downY;
    private int upX;
    private int upY;
    /**
     * Set on release when the touch shifted by at least one pixel inside the view;
     * onSingleTapConfirmed ignores taps while it is true.
     */
    private boolean moved;
    private String adId = "";
    /**
     * Bound to the looper of the thread that constructs this object; it runs the snap messages and
     * the delayed click-tracking call.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case snapMessage:
                    MotionEvent event = (MotionEvent) msg.obj;
                    animateSnapToEdge(container, event.getRawX(), screenWidth);
                    // The event is a copy made with MotionEvent.obtain in onTouch, so it is
                    // recycled here once its raw X has been used.
                    event.recycle();
                    break;
            }
        }
    };

    public FabAd(Context context, String adId, boolean draggable) {
        this.context = context;
        setAdId(adId);
        this.draggable = draggable;

        // Outside the main process nothing is requested and windowManager stays unset until show()
        // calls initScreenSize.
        if (SdkState.getInstance().isMainProcess(context)) {
            initScreenSize();
            requestAd(context, adId);
        }
    }

    private int dip2px(Context context, float dipValue) {
        // Truncates to int; for example, 50 dp at density 2.0 gives 100 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources().getDisplayMetrics());
    }

    /**
     * Needs container to exist, so it runs after createContainer. The ad view is 50 by 50 dp and
     * gets this object as its touch listener, so dragging the ad itself moves the window.
     */
    private void addAdContent() {
        gestureDetector = new GestureDetector(context, this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.width = dip2px(context, 50);
        lp.height = dip2px(context, 50);

        // Picks the video view when the stored content URL ends with a video suffix, otherwise the
        // image view.
        if (isVideoAd(PreferenceStore.getInstance(AdCore.getContext()).getSettingUpperJ())) {
            AdFloatView adFloatView = new AdFloatView(context);
            AdTaskManager.getInstance().cancelFetchTask();
            AdTaskManager.getInstance().startFetchTask(adFloatView);
            adFloatView.setLayoutParams(lp);
            container.addView(adFloatView);
            adFloatView.setOnTouchListener(this);
        }else {
            imageView = new AdImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            AdTaskManager.getInstance().cancelConfigTask();
            AdTaskManager.getInstance().startConfigTask(imageView);
            imageView.setLayoutParams(lp);
            container.addView(imageView);
            imageView.setOnTouchListener(this);
        }
    }

    /**
     * Clamps y into 0..screenHeight and x into 0..screenWidth minus viewWidth. For example, with
     * screenWidth 1080 and viewWidth 0, x 1200 becomes 1080 and x -30 becomes 0. y is bounded by
     * the full screen height, not by that height minus the view's height.
     */
    private void fixLayoutParams(WindowManager.LayoutParams params) {
        int x = params.x;
        int y = params.y;
        if (y > screenHeight) {
            y = screenHeight;
        } else if (y < 0) {
            y = 0;
        }
        if (x < 0) {
            x = 0;
        } else if (x > (screenWidth - viewWidth)) {
            x = screenWidth - viewWidth;
        }
        params.x = x;
        params.y = y;
    }

    /**
     * Needs initScreenSize first, for windowManager and the screen size. With a 1080 by 1920
     * screen and zero view size, the window starts at x 1080 and y 1536 (four fifths down).
     */
    private void createContainer(Context context) {
        container = new LinearLayout(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(lp);

        viewWidth = container.getWidth();
        viewHeight = container.getHeight();
        // Add window
        wmParams = gPm(wmParams);
        // TOP and LEFT gravity makes x and y offsets from the top-left corner, which the drag
        // deltas and the snap target assume.
        wmParams.gravity = Gravity.TOP | Gravity.LEFT;
        wmParams.x = screenWidth - viewWidth;
        wmParams.y = screenHeight * 4 / 5 - viewHeight / 2;
        container.setOnTouchListener(this);

        windowManager.addView(container, wmParams);
    }

    /**
     * Chooses the left edge when the release point is left of the integer half of the screen
     * width. Otherwise the target is screenWidth minus half the view's width. For example,
     * screenWidth 1080, view width 100 and rawX 700 give a target of 1030. The animation starts
     * from the finger's raw X, not from the window's current x.
     */
    private void animateSnapToEdge(final View view, float rawX, int screenWidth) {
        final float moveToX;
        if (rawX < screenWidth / 2) {
            // Move to left edge
            moveToX = 0;
        } else {
            // Move to right edge
            moveToX = screenWidth - view.getWidth() / 2;
        }

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(rawX, moveToX);
        valueAnimator.setDuration(animationDuration);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                float animatedValue = (float) animator.getAnimatedValue();
                // Each frame sets only x; y stays where the drag left it. The value is clamped
                // before the update so frames never place the window off screen.
                wmParams.x = (int) animatedValue;
                fixLayoutParams(wmParams);
                windowManager.updateViewLayout(view, wmParams);
            }
        });
        valueAnimator.start();
    }

    /**
     * Also prefetches the click link and resets showing to false. Callers that run this
     * after show() clear the showing flag.
     */
    public void initScreenSize() {
        AdAvailabilityChecker.getInstance().prefetch(context, PreferenceStore.getInstance(AdCore.getContext()).getSettingUpperM());

        showing = false;
        // windowManager is obtained here, so createContainer and the drag updates depend on this
        // method having run.
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        screenWidth = point.x;
        screenHeight = point.y;
    }

    /**
     * Cancels a pending show; otherwise it has an effect only when the container exists and is showing. Listener notification and the
     * close report happen once per shown state. Removal errors are swallowed, so the callback and
     * report still fire if the view was already detached.
     */
    public void close() {
        // Clearing the field makes a scheduled show runnable skip creation, since it checks
        // pendingShow against itself.
        pendingShow = null;
        if (container == null) {
            // Without a container no window was ever added, so only the flag is reset and nothing
            // is reported.
            showing = false;
        }
        if (container != null) {
            if (showing) {
                showing = false;
                try {
                    if (windowManager != null) {
                        windowManager.removeView(container);
                    }
                } catch (IllegalArgumentException e) {
                } catch (Exception e) {
                }

                if (listener != null) {
                    listener.onAdClose();
                }

                // The close report uses event code "-1" with the stored settings and this ad's id.
                TrackingEvent trackingEvent = AdEventBuilder.build("-1",
                        PreferenceStore.getInstance(AdCore.getContext()).getSettingUpperK(), PreferenceStore.getInstance(AdCore.getContext()).getSettingUpperL(), getAdId());

                ApiClient.getInstance(context).reportAd(trackingEvent);
            }
        }
    }

    public WindowManager.LayoutParams gPm(WindowManager.LayoutParams originalParams) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Not focusable, so keys and the input method stay with the activity. Not touch-modal, so
        // touches outside the small window reach the views behind it. The window wraps its
        // content.
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        params.format = PixelFormat.RGBA_8888;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;

        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return params;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public boolean isVideoAd(String url) {
        // Throws NullPointerException when url is null, since endsWith is called on it.
        return url.endsWith(StringDecoder.decode(EncodedStrings.VIDEO_SUFFIX)) || url.endsWith(StringDecoder.decode(EncodedStrings.VIDEO_SUFFIX_ALT));
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        // A drag that ends with a confirmed tap does not count as a click.
        if (!moved) {
            if (listener != null) {
                listener.onAdClicked();
            }

            // If setting Af is "1" or empty and Ad is "1", it calls openGooglePlay when the
            // package from Ae is installed and opens link Ag otherwise. If Ad is anything else, it
            // opens UpperM as a link. Any other Af opens UpperM in the in-app browser.
            if (PreferenceStore.getInstance(AdCore.getContext()).getSettingAf().equals("1") || PreferenceStore.getInstance(AdCore.getContext()).getSettingAf().equals("")) {
                if (PreferenceStore.getInstance(AdCore.getContext()).getSettingAd().equals("1")) {
                    if (ClickHandler.getInstance().isAppInstalled(context, PreferenceStore.getInstance(AdCore.getContext()).getSettingAe())) {
                        ClickHandler.getInstance().openGooglePlay(PreferenceStore.getInstance(AdCore.getContext()).getSettingUpperM(), PreferenceStore.getInstance(AdCore.getContext()).getSettingAe(), context);
                    } else {
                        ClickHandler.getInstance().openLink(PreferenceStore.getInstance(AdCore.getContext()).getSettingAg(), context);
                    }
                } else {
                    ClickHandler.getInstance().openLink(PreferenceStore.getInstance(AdCore.getContext()).getSettingUpperM(), context);
                }
            } else {
                ClickHandler.getInstance().openInAppBrowser(PreferenceStore.getInstance(AdCore.getContext()).getSettingUpperM(), context);
            }

            // The click is reported as event code "3" once the link has been opened.
            TrackingEvent trackingEvent = AdEventBuilder.build("3",
                    PreferenceStore.getInstance(AdCore.getContext()).getSettingUpperK(), PreferenceStore.getInstance(AdCore.getContext()).getSettingUpperL(), getAdId());

            ApiClient.getInstance(context).reportAd(trackingEvent);

            try{
                // The extra tracking call runs only when FabCslick is non-null and non-empty.
                if(PreferenceStore.getInstance(AdCore.getContext()).getFabCslick() != null) {

                    if (PreferenceStore.getInstance(AdCore.getContext()).getFabCslick().length() != 0) {

                        // Waits 2 seconds, without holding the thread delivering the tap, before
                        // the extra tracking call.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ApiClient.getInstance(context).sendTrack(PreferenceStore.getInstance(AdCore.getContext()).getFabCslick());
                            }
                        }, 2000);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // SimpleOnGestureListener returns false here, so the tap is not marked as consumed.
        return super.onSingleTapConfirmed(event);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        if (draggable) {
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    moved = false;
                    downRawX = (int) event.getRawX();
                    downRawY = (int) event.getRawY();
                    downX = (int) event.getX();
                    downY = (int) event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    moveRawX = (int) event.getRawX();
                    moveRawY = (int) event.getRawY();
                    wmParams.x += moveRawX - downRawX;
                    wmParams.y += moveRawY - downRawY;
                    windowManager.updateViewLayout(container, wmParams);
                    downRawX = moveRawX;
                    downRawY = moveRawY;
                    break;
                case MotionEvent.ACTION_UP:
                    upX = (int) event.getX();
                    upY = (int) event.getY();
                    // A change of at least one pixel on either axis counts as a move.
                    if (Math.abs(downX - upX) >= 1 || Math.abs(downY - upY) >= 1) {
                        moved = true;
                    }
                    Message msg = Message.obtain();
                    msg.what = snapMessage;
                    msg.obj = MotionEvent.obtain(event);
                    // sendMessageAtTime takes an uptime timestamp, and 200 is already past, so the
                    // snap is queued to run at once. A copy of the event is held in the message after
                    // this callback returns.
                    handler.sendMessageAtTime(msg, 200);
                    break;
            }
        }
        return gestureDetector.onTouchEvent(event);
    }

    public void setAdListener(FabAdListener listener) {
        this.listener = listener;
    }

    public void show() {
        // Does nothing if the ad is unavailable or already showing, so repeated calls schedule at
        // most one window until close() runs.
        if (AdAvailabilityChecker.isAvailable(context)) {
            if (!showing) {
                // Refreshes the window manager and screen size; as a side effect it prefetches and
                // resets showing, which is set again below.
                initScreenSize();

                // The assignment inside the call keeps the runnable in pendingShow, so close() or
                // a later show() can make it skip.
                new Handler().postDelayed(pendingShow = new Runnable() {
                    @Override
                    public void run() {
                        // The window is built only for a live Activity context, because the
                        // application window needs one. Errors while building are swallowed.
                        if (pendingShow == this && context instanceof Activity && !((Activity) context).isFinishing()) {
                            try {
                                createContainer(context);
                                addAdContent();
                            } catch (Exception e) {

                            }
                        }
                    }
                }, 4000);

                showing = true;
                // onAdDisplayed fires now, four seconds before the window exists, and only when
                // the ad id is numeric.
                if (ClickHandler.getInstance().isNumeric(getAdId()) && listener != null) {
                    listener.onAdDisplayed();
                }
            }
        }
    }

    public String getAdId() {
        return adId;
    }

    public void requestAd(final Context context, final String adId) {
        boolean isAd = PreferenceStore.getInstance(AdCore.getContext()).isAdOpen();
        Logger.log("FAd/isAd:" + isAd);

        // A request is sent only when the ad is available, ads are enabled in preferences and
        // allowTick6 permits it.
        if (AdAvailabilityChecker.isAvailable(context)) {
            if (isAd) {

                String url = "";

                try {
                    // Decrypts the request URL; on failure url stays the empty string it started
                    // as.
                    url = StringCipher.decrypt("330D1CA4EC07E6EC08473CCF6A28547C3121B36C4BA2C348B26CFFEFA933A49B1AB8D789E7230060", StringDecoder.decode(EncodedStrings.DECRYPT_KEY));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Map<String, String> params = new HashMap<>();
                params.put("api", adId);
                params.put("lim", "1");
                params.put("at", StringDecoder.decode(EncodedStrings.AD_TYPE));

                if (SdkState.getInstance().allowTick6()) {
                    AdRequester.postRequest(context, url, new RequestCallback() {
                        @Override
                        public void onError(Exception e) {
                            // On a request error the ad is closed before the listener gets
                            // AD_REQUEST_FAILED.
                            close();
                            if (listener != null) {
                                listener.onFailed(AdError.AD_REQUEST_FAILED);
                            }
                        }

                        @Override
                        public void onSuccess(String response) {
                            if (PreferenceStore.getInstance(AdCore.getContext()).getSettingUpperK() != null) {

                                if (PreferenceStore.getInstance(AdCore.getContext()).getSettingUpperK().length() != 0) {
                                    // Event code "1" reports a successful response, only when
                                    // setting UpperK is non-empty.
                                    TrackingEvent trackingEvent = AdEventBuilder.build("1",
                                            PreferenceStore.getInstance(AdCore.getContext()).getSettingUpperK(), PreferenceStore.getInstance(AdCore.getContext()).getSettingUpperL(), getAdId());

                                    ApiClient.getInstance(AdCore.getContext()).reportAd(trackingEvent);
                                }
                            }

                            Logger.log(StringDecoder.decode(EncodedStrings.AD_TYPE) + ":" + response);

                            ResponseValidator.getInstance().setResultListener(new ResponseValidator.AdShowListener() {
                                @Override
                                public void onAdShown() {
                                    // initScreenSize would reset showing to false, so its value is
                                    // saved and restored around the call.
                                    boolean wasShowing = showing;
                                    initScreenSize();
                                    showing = wasShowing;

                                    try {
                                        if(PreferenceStore.getInstance(AdCore.getContext()).getSettingUpperK() != null) {

                                            if (PreferenceStore.getInstance(AdCore.getContext()).getSettingUpperK().length() != 0) {

                                                // This sleep and the 3 second one below block
                                                // whichever thread calls onAdShown, for up to five
                                                // seconds in all.
                                                Thread.sleep(2000);

                                                // Event code "2" reports the display, only when
                                                // UpperK is non-empty.
                                                TrackingEvent trackingEvent = AdEventBuilder.build("2",
                                                        PreferenceStore.getInstance(AdCore.getContext()).getSettingUpperK(), PreferenceStore.getInstance(AdCore.getContext()).getSettingUpperL(), getAdId());

                                                ApiClient.getInstance(context).reportAd(trackingEvent);
                                            }
                                        }
                                    } catch (Exception e) {

                                    }

                                    // A separate try block, so a failure in the display report
                                    // does not stop the UpperN tracking call.
                                    try{
                                        if(PreferenceStore.getInstance(AdCore.getContext()).getSettingUpperN() != null) {

                                            if (PreferenceStore.getInstance(AdCore.getContext()).getSettingUpperN().length() != 0) {

                                                Thread.sleep(3000);

                                                ApiClient.getInstance(context).sendTrack(PreferenceStore.getInstance(AdCore.getContext()).getSettingUpperN());
                                            }
                                        }
                                    } catch (Exception e) {

                                    }

                                }

                                @Override
                                public void onAdShowFailed() {
                                    close();
                                }
                            });

                            // Parsing the response ends in one of the two callbacks registered
                            // just above.
                            ResponseValidator.getInstance().parseFeedResponse(response);
                        }
                    }, params);
                }
            }
        }
    }
}
