package com.wellaren.lopscoop.my;

import static com.wellaren.lopscoop.lopscoop.DetailJobTest.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.wellaren.lopscoop.AppDriver;
import com.wellaren.lopscoop.MemberDriver;
import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.common.widgets.DatePickerView;
import com.wellaren.lopscoop.home.activitys.MainActivity;
import com.wellaren.util.db.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

/**
 * The My page and the profile from the start, for a user signed up through the app's screens: the user, coins and
 * cash from the server; the profile completed (phone verified by SMS code, birthday, state, education, interests,
 * gender, nickname), saved with its reward and kept; an avatar uploaded and served back.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPageJobTest {

    private static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Android's media store as an app that targets SDK 28 (legacy storage) finds it: it takes a row for a file's path
     * (Robolectric's fake refuses the path column, as it does for newer apps).
     */
    static class LegacyMediaStore extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) { return null; }
        public String getType(Uri uri) { return "image/png"; }
        public Uri insert(Uri uri, ContentValues values) { return ContentUris.withAppendedId(uri, 1); }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private static void click(View view) {
        AppDriver.aSecondSinceTheLastTap();
        assertTrue(view.performClick());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Drags a wheel of the date picker down by a number of rows' worth of small finger moves. */
    private static void dragDown(View wheel, int steps) {
        long at = SystemClock.uptimeMillis();
        float x = wheel.getWidth() / 2f;
        wheel.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, x, 0, 0));
        for (int i = 1; i <= steps; i++) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(at, at + i, MotionEvent.ACTION_MOVE, x, i * 4, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(at, at + steps + 1, MotionEvent.ACTION_UP, x, steps * 4, 0));
    }

    private static Activity openProfile(MainActivity main) {
        AppDriver.idleUntil("the My page", 5000, () -> main.findViewById(R.id.my_header_avatar) != null || !AppDriver.tap("Me"));
        pause();
        main.findViewById(R.id.my_header_avatar).performClick();
        Activity profile = AppDriver.launchOver(main);
        AppDriver.idleUntil("the user's profile", 10000, () -> !text(profile, R.id.tv_username).isEmpty());
        return profile;
    }

    @Test
    public void myPageShowsTheUserThenTheProfileIsCompletedKeptAndGetsAnAvatar() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new LegacyMediaStore());
        MainActivity main = AppDriver.start();
        AppDriver.logIn(main, "asha_k", "secret12", true);
        assertTrue(AppDriver.tap("Me"));
        AppDriver.idleUntil("the user, coins and cash on the My page", 5000, () -> main.findViewById(R.id.my_header_name) != null
                && AppDriver.texts(main.findViewById(R.id.main_fragment)).containsAll(Arrays.asList("asha_k", "Coins:100", "INR:1.00")));

        Activity profile = openProfile(main);
        View screen = profile.getWindow().getDecorView();
        click(profile.findViewById(R.id.bt_save));
        toast("Please fill in every field");
        AppDriver.type(screen, R.id.ed_nick_name, "Asha K");
        profile.findViewById(R.id.rb_female).performClick();

        click(profile.findViewById(R.id.tv_phone_number));
        AppDriver.idleUntil("the phone dialog", 5000, () -> AppDriver.shown("Get code") != null);
        View dialog = AppDriver.windows().get(AppDriver.windows().size() - 1);
        AppDriver.type(dialog, R.id.et_phone_num, "9800000003");
        click(dialog.findViewById(R.id.bt_get_verifi));
        AppDriver.idleUntil("the SMS code", 5000, () -> AppDriver.server().lastCode("9800000003") != null);
        AppDriver.type(dialog, R.id.et_verifi_code, "000000");
        click(dialog.findViewById(R.id.bt_verification));
        toast("wrong verification code");
        AppDriver.type(dialog, R.id.et_verifi_code, AppDriver.server().lastCode("9800000003"));
        click(dialog.findViewById(R.id.bt_verification));
        AppDriver.idleUntil("the phone verified", 5000, () -> text(profile, R.id.tv_phone_number).equals("9800000003"));

        click(profile.findViewById(R.id.ll_birthday));
        AppDriver.idleUntil("the date picker", 5000, () -> AppDriver.shown("OK") != null);
        View datePicker = AppDriver.windows().get(AppDriver.windows().size() - 1);
        dragDown(AppDriver.find(datePicker, DatePickerView.class).get(0), 200);
        // the date wheel settles on a timer
        MemberDriver.pause(1000);
        assertTrue(AppDriver.tap("OK"));
        AppDriver.idleUntil("the birthday", 5000, () -> !text(profile, R.id.tv_birthday).isEmpty());
        String birthday = text(profile, R.id.tv_birthday);
        click(profile.findViewById(R.id.ll_address));
        AppDriver.idleUntil("the states", 5000, () -> AppDriver.tap("Kerala"));
        click(profile.findViewById(R.id.ll_educational));
        AppDriver.idleUntil("the education levels", 5000, () -> AppDriver.tap("Graduate"));
        click(profile.findViewById(R.id.ll_interest));
        AppDriver.idleUntil("the interests", 5000, () -> AppDriver.shown("Cricket") != null);
        AppDriver.shown("Cricket").performClick();
        AppDriver.shown("Music").performClick();
        assertTrue(AppDriver.tap("OK"));
        click(profile.findViewById(R.id.bt_save));
        toast("You just got 100 coins !");
        AppDriver.close(profile);
        AppDriver.backTo(main);

        Activity again = openProfile(main);
        AppDriver.idleUntil("the kept profile", 5000, () -> AppDriver.texts(again.getWindow().getDecorView()).containsAll(
                Arrays.asList("Asha K", "9800000003", birthday, "Kerala", "Graduate", "Cricket,Music")));
        assertTrue(((CompoundButton) again.findViewById(R.id.rb_female)).isChecked());
        // every interest unticked leaves none
        click(again.findViewById(R.id.ll_interest));
        AppDriver.idleUntil("the interests", 5000, () -> AppDriver.shown("Cricket") != null);
        AppDriver.shown("Cricket").performClick();
        AppDriver.shown("Music").performClick();
        assertTrue(AppDriver.tap("OK"));
        assertEquals("", text(again, R.id.tv_interest));

        File picture = new File(again.getCacheDir(), "camera.png");
        Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(200, 60, 20));
        try (FileOutputStream out = new FileOutputStream(picture)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(again.findViewById(R.id.avatar));
        Activity picker = AppDriver.launchOver(again);
        Intent pick = shadowOf(picker).getNextStartedActivityForResult().intent;
        shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        shadowOf(again).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppDriver.close(picker);
        AppDriver.backTo(again);
        Intent crop = shadowOf(again).getNextStartedActivityForResult().intent;
        // a crop app that answers with a content address instead of a file: nothing is uploaded, the profile stays
        shadowOf(again).receiveResult(crop, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        assertFalse(again.isFinishing());
        int toasts = ShadowToast.shownToastCount();
        shadowOf(again).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        AppPreferences prefs = AppPreferences.getInstance(main);
        AppDriver.idleUntil("the avatar uploaded", 10000, () -> prefs.getUserAvatar().startsWith("http"));
        toast("Success");
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        try (InputStream served = new URL(prefs.getUserAvatar()).openStream()) {
            assertArrayEquals(Files.readAllBytes(new File(prefs.getAvatarCacheDir()).toPath()), served.readAllBytes());
        }
        AppDriver.close(again);
        AppDriver.backTo(main);
        AppDriver.idleUntil("the new nickname on the My page", 5000, () -> "Asha K".equals(text(main, R.id.my_header_name)));
    }
}
