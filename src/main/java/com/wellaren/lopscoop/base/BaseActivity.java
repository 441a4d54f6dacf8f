/*
 * Base for the app's main-style activities. onCreate calls the subclass hooks in a fixed order
 * (extras, content view or layout, toolbar, onContextReady), registers with EventBus and stores
 * the screen size. Fragments are placed by tag in two ways: replaceFragment and showFragment
 * replace the container with a new FragmentFactory fragment, while switchFragment hides the
 * previous fragment and shows or adds the target. Every swap calls onToolbarReady.
 * currentFragment, previousFragment and fragmentManager are shared by these paths and by
 * onBackPressed, which picks a double-press exit, a return to LopScoop, an EventMarker post or the
 * default back action.
 */
package com.wellaren.lopscoop.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.common.event.EventMarker;
import com.wellaren.lopscoop.common.event.EventToolbar;
import com.wellaren.lopscoop.common.event.EventVideoLandscape;
import com.wellaren.lopscoop.home.activitys.MainActivity;
import com.wellaren.lopscoop.home.contract.UserTagView;
import com.wellaren.lopscoop.login.activity.LoginRegisterActivity;
import com.wellaren.lopscoop.lopscoop.fragment.EditChanelFragment;
import com.wellaren.lopscoop.sidebar.fragment.BookmarksFragment;
import com.wellaren.lopscoop.sidebar.fragment.TagsFragment;
import com.wellaren.lopscoop.util.NavigationHelper;
import com.wellaren.lopscoop.util.StringUtils;
import com.wellaren.net.bean.ChanelBean;
import com.wellaren.util.common.ActivityStack;
import com.wellaren.util.db.AppPreferences;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseActivity extends RxAppCompatActivity implements View.OnClickListener, UserTagView {

    /**
     * Static, so the two-second "press back again to exit" window is shared by every instance of
     * this class. onBackPressed sets it and a timer task clears it.
     */
    private static Boolean exitPending = false;
    private final Timer exitTimer = new Timer();
    /**
     * Fragment last placed by a swap method. onBackPressed, onPrepareOptionsMenu and
     * getScreenTitle read it.
     */
    public BaseFragment currentFragment;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private FragmentManager fragmentManager;
    /**
     * initFragmentManager reopens this at the start of each swap. A transaction can be committed
     * only once, so one from an earlier call cannot be reused.
     */
    private FragmentTransaction fragmentTransaction;
    private String toolbarTitle;
    private int backStackCount;
    private boolean useStatusBarFix = true;
    private BaseFragment previousFragment;
    private String currentTag = "";
    private String savedTag = "";
    /**
     * Tracks onConfigurationChanged. In landscape, onBackPressed posts EventVideoLandscape and
     * shows no exit prompt.
     */
    private boolean isLandscape;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Get the intent that started this activity
        Intent intent = getIntent();
        // getExtras returns null when the intent has no extras, and onExtrasReceived is still
        // called, so implementations must accept null.
        Bundle data = intent.getExtras();

        // Assign data from extras to variables
        onExtrasReceived(data);
        toolbarTitle = getString(R.string.edit);

        // Events
        EventBus.getDefault().register(this);
        // Get content view
        View fragmentView = createContentView();

        ActivityStack.getInstance().push(this);
        // If not defined, initialize
        if (fragmentView == null) {
            // Fallback when createContentView returns null. Inflating with no parent means the
            // root's XML layout params are not applied.
            fragmentView = LayoutInflater.from(this).inflate(getLayoutId(), null);
        }

        // Workaround for status bar
        if (useStatusBarFix) {
            applyStatusBarFix();
        }

        // Setting content view
        setContentView(fragmentView);

        // Set UI references
        ButterKnife.bind(this);

        // Initiate toolbar
        if (toolbar != null) {
            // Initial title
            toolbar.setTitle("");
            // Use as action bar
            setSupportActionBar(toolbar);
        }
        // Notify on initialization
        onContextReady(this);

        // Get proper resolution
        final Point point = new Point();

        // Get resolution from windowmanager
        getWindowManager().getDefaultDisplay().getSize(point);

        // Pass resolution to preferences
        AppPreferences.getInstance(getApplicationContext()).setResolution(point.toString());
    }

    /**
     * On API 24 and later, uses reflection to set DecorView's private
     * mSemiTransparentStatusBarColor to transparent on this window's decor view. If the class or
     * field is missing, the exception is caught and the default colour stays.
     */
    private void applyStatusBarFix() {
        if (Build.VERSION.SDK_INT >= 24) { // at least API 24 (Android 7.0)
            try {
                Class<?> DecorView = Class.forName("com.android.internal.policy.DecorView");

                // Get the field reference
                Field field = DecorView.getDeclaredField("mSemiTransparentStatusBarColor");

                // Always make them accessible
                field.setAccessible(true);

                if (getWindow() != null && getWindow().getDecorView() != null) {
                    // Make the semi-transparent status bar color fully transparent
                    field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);
                }
            } catch (Exception e) {
                // Field not available; keep the default status bar
                return;
            }
        }
    }

    /**
     * Returns the application context rather than this activity, so the context handed out
     * outlives the activity.
     */
    @Override
    public Context getContext2() {
        return getApplicationContext();
    }

    /**
     * Callback for when extras are received from receiving activity.
     *
     * @param extras The data bundle for activities.
     */
    protected abstract void onExtrasReceived(final Bundle extras);

    /**
     * Gets the content view for this layout.
     *
     * @return The content {@link View} for this activity.
     */
    protected abstract View createContentView();

    /**
     * Provides the corresponding layout id for the content view. In case
     * {@link #createContentView()} returns null, this layout is inflated.
     *
     * @return The layout id for the main activity content.
     */
    protected abstract int getLayoutId();

    /**
     * Callback when context is ready to use
     *
     * @param context The context
     */
    protected abstract void onContextReady(final Context context);

    /**
     * Gets the support FragmentManager, opens a fresh transaction and adds a listener that copies
     * the back-stack entry count into backStackCount. This runs on every call.
     */
    private void initFragmentManager() {
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                backStackCount = fragmentManager.getBackStackEntryCount();
            }
        });
    }

    public boolean isLoggedIn() {
        return NavigationHelper.isLoggedIn();
    }

    protected void onToolbarReady(final ToolbarHolder holder) {

    }

    protected String getCurrentTag() {
        return currentFragment != null ? currentFragment.getTag() : "LOPSCOOP";
    }

    /**
     * While the TAGS fragment is current, the title is savedTag instead of the tag. For example,
     * after setSavedTag("Sports") with TAGS current, this returns "Sports". With no fragment it
     * returns "LOPSCOOP".
     */
    protected String getScreenTitle() {
        if (currentFragment != null) {
            if (currentFragment.getTag().equals("TAGS")) {
                return getSavedTag();
            } else {
                return currentFragment.getTag();
            }
        }
        return "LOPSCOOP";
    }

    /**
     * Always builds a new fragment and replaces the container, with no back-stack entry. Args with
     * "detail" set to true send it to detail_main_fragment. Null args always use main_fragment.
     * commitAllowingStateLoss lets this run after onSaveInstanceState, but the change is then not
     * kept in saved state.
     */
    public void replaceFragment(final String tag, final Bundle args) {
        initFragmentManager();
        // container
        int mainFragment = R.id.main_fragment;
        currentTag = tag;
        currentFragment = FragmentFactory.createFragment(tag);

        // If arguments are present, then pass to fragment
        if (args != null) {
            assert currentFragment != null;
            currentFragment.setArguments(args);
            if (args.getBoolean("detail", false)) {
                mainFragment = R.id.detail_main_fragment;
            }
        }

        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        fragmentTransaction.replace(mainFragment, currentFragment, tag);
        fragmentTransaction.commitAllowingStateLoss();
        // Initiate callback to fragment
        try {
            onToolbarReady(new ToolbarHolder(toolbar));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Invalidate options to trigger refresh
        invalidateOptionsMenu();
    }

    public void showFragment(final String tag) {
        replaceFragment(tag, null);
    }

    /**
     * The labels "Log in" and "REGISTER" open LoginRegisterActivity. Any other name is used as a
     * fragment tag with no args.
     */
    public void navigateTo(final String categoryName, boolean backStack) {
        if (categoryName.equals("Log in") || categoryName.equals("REGISTER")) {
            Intent intent = new Intent(BaseActivity.this, LoginRegisterActivity.class);
            startActivity(intent);
        } else {
            switchFragment(categoryName, backStack, null);
        }

    }

    /**
     * Keeps fragments alive between switches. The target is looked up by tag and created only if
     * absent. The previous fragment is then hidden and the target shown, or added to main_fragment
     * if it is not added yet. Asking for the fragment that is already current returns early. Args
     * are read only for a TagsFragment, whose "tag_id" string becomes its current tag.
     */
    public void switchFragment(String tag, boolean backStack, Bundle args) {
        initFragmentManager();
        if (currentFragment != null && currentFragment.getTag() != null) {
            previousFragment = currentFragment;
            if (currentFragment.getTag().equals(tag))
                return;
        }
        currentFragment = (BaseFragment) fragmentManager.findFragmentByTag(tag);
        if (currentFragment == null) {
            currentFragment = FragmentFactory.createFragment(tag);
        }

        if (currentFragment != null) {
            // Setup fragments
            if (fragmentManager == null) {
                fragmentManager = getSupportFragmentManager();
            }
            if (fragmentTransaction == null) {
                fragmentTransaction = fragmentManager.beginTransaction();
            }
            // The entry is named after the tag, and popping it undoes this transaction's hide and
            // show/add.
            if (backStack) {
                fragmentTransaction.addToBackStack(tag);
            }
            if (args != null) {
                if (currentFragment instanceof TagsFragment) {
                    TagsFragment fragment = (TagsFragment) currentFragment;
                    fragment.setCurrentTag(args.getString("tag_id"));
                }
            }
            if (previousFragment != null) {
                if (currentFragment.isAdded()) {
                    fragmentTransaction.hide(previousFragment).show(currentFragment).commitAllowingStateLoss();
                } else {
                    fragmentTransaction.hide(previousFragment).
                            add(R.id.main_fragment, currentFragment, tag).commitAllowingStateLoss();
                }
            } else {
                // Reached when no fragment has been shown yet. showFragment opens its own
                // transaction and replaces the container, so the backStack flag has no effect on
                // this path.
                showFragment(tag);
            }

            // Initiate callback to fragment
            try {
                onToolbarReady(new ToolbarHolder(toolbar));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Always creates a new EditChanelFragment under the tag "Edit Categories", which onBackPressed
     * matches. Unlike replaceFragment, an exception from onToolbarReady here is not caught.
     */
    protected void showEditCategories(List<ChanelBean> myCategory, List<ChanelBean> moreCategory) {
        initFragmentManager();
        currentFragment = new EditChanelFragment(myCategory, moreCategory);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        fragmentTransaction.replace(R.id.main_fragment, currentFragment, "Edit Categories");
        fragmentTransaction.commitAllowingStateLoss();

        // Initiate callback to fragment
        onToolbarReady(new ToolbarHolder(toolbar));

        // Invalidate options to trigger refresh
        invalidateOptionsMenu();
    }

    /**
     * Any menu item toggles between BookmarksFragment labels. If toolbarTitle equals editLabel,
     * the item becomes doneLabel, otherwise editLabel. The next tap flips it back. The new title
     * is stored and posted as EventToolbar.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.setTitle(StringUtils.isEqual(BookmarksFragment.editLabel, toolbarTitle) ? BookmarksFragment.doneLabel : BookmarksFragment.editLabel);
        toolbarTitle = (String) item.getTitle();
        EventBus.getDefault().post(new EventToolbar(toolbarTitle));
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main_toolbar, menu);
        return true;
    }

    /**
     * Called only for changes the activity declares it handles. Otherwise the activity is
     * recreated and isLandscape starts false.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true;
        } else {
            isLandscape = false;
        }
    }

    /**
     * Compares currentFragment by identity with the fragment registered under each known tag. On
     * LopScoop, Video, My or Daily Task, a first press in portrait shows back_exit, and a second
     * press within 2000 ms calls ActivityStack.exitApp. Trending and My Favourites return to
     * LopScoop. Edit Categories posts EventMarker. Anything else gets the default back action. Any
     * exception is printed and swallowed.
     */
    @Override
    public void onBackPressed() {
        try {
            boolean ISLopScoop = false, ISVideo = false, ISTrending = false, ISMy = false, ISEditCategories = false,ISMyFav=false,ISDailyTask=false;
            ISLopScoop = currentFragment == fragmentManager.findFragmentByTag("LopScoop");
            ISVideo = currentFragment == fragmentManager.findFragmentByTag("Video");
            ISTrending = currentFragment == fragmentManager.findFragmentByTag("Trending");
            ISMy = currentFragment == fragmentManager.findFragmentByTag("My");
            ISEditCategories = currentFragment == fragmentManager.findFragmentByTag("Edit Categories");
            ISMyFav = currentFragment == fragmentManager.findFragmentByTag("My Favourites");
            ISDailyTask = currentFragment == fragmentManager.findFragmentByTag("Daily Task");

            // In landscape, EventVideoLandscape(true) is posted first. On a root tab the prompt is
            // then skipped and exitPending is left as it was.
            if (isLandscape) {
                EventBus.getDefault().post(new EventVideoLandscape(true));

            }
            if (ISLopScoop || ISVideo || ISMy || ISDailyTask) {
                if (!exitPending) {
                    if (!isLandscape) {
                        exitPending = true;
                        Toast.makeText(getBaseContext(), R.string.back_exit, Toast.LENGTH_SHORT).show();
                        TimerTask task = new TimerTask() {

                            @Override
                            public void run() {
                                exitPending = false;
                            }
                        };
                        // Timer runs the reset on its own thread. For example, presses 1.5 s apart
                        // exit, while presses 2.5 s apart show the toast again.
                        exitTimer.schedule(task, 2000);
                    }

                } else {
                    ActivityStack.getInstance().exitApp();
                }
            } else {

                // go back to first fragment
                if (ISTrending || ISMyFav) {
                    // Requires this activity to be a MainActivity. Otherwise the cast throws and
                    // the catch below swallows it.
                    MainActivity activity = (MainActivity) this;
                    activity.showFragment("LopScoop");
                } else {
                    if (ISEditCategories) {
                        EventBus.getDefault().post(new EventMarker());
                    }
                    else {
                        super.onBackPressed();
                    }
                }
            }
            // Slide transition
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Runs after the invalidateOptionsMenu calls in the swap methods. The book item is visible
     * only while a BookmarksFragment is current, and the down item is always hidden.
     */
    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        if (menu == null)
            return super.onPrepareOptionsMenu(menu);

        final boolean isBookmarks = currentFragment != null && currentFragment instanceof BookmarksFragment;
        final MenuItem book = menu.findItem(R.id.menu_main_book);
        final MenuItem down = menu.findItem(R.id.menu_main_down);
        if (isBookmarks) {
            book.setVisible(true);
            down.setVisible(false);
        } else {
            book.setVisible(false);
            down.setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Subscribe
    public void onEvent(String event) {
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showCount(int errorid) {

    }

    private String getSavedTag() {
        return savedTag;
    }

    protected void setSavedTag(String tag) {
        savedTag = tag;
    }

    /**
     * Passed to onToolbarReady. setTitle writes into the R.id.toolbar_title TextView inside the
     * toolbar, not Toolbar.setTitle, which onCreate clears to "".
     */
    public static class ToolbarHolder {
        private final Toolbar toolbar;

        public ToolbarHolder(Toolbar toolbar) {
            this.toolbar = toolbar;
        }

        public Toolbar getToolbar() {
            return toolbar;
        }

        public void setTitle(final String title) {
            ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(title);
        }
    }
}
