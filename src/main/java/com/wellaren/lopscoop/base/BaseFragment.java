/*
 * A base fragment for screens hosted in MainActivity that implements UiCallback with toasts,
 * snackbars, a shared loading view and an empty-view state. onAttach caches the host activity for
 * getContext. onCreateView inflates getLayoutId, registers with the default EventBus and binds
 * ButterKnife. onActivityCreated then runs loadData, reveals the main content and calls initViews,
 * in that order. When a hidden fragment is shown again, it hides the keyboard and posts an
 * EventTitle carrying the subclass's tag. onDestroyView unbinds and onDestroy unregisters. The
 * navigation helpers cast the host to MainActivity.
 */
package com.wellaren.lopscoop.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.FacebookSdk;
import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.base.listener.UiCallback;
import com.wellaren.lopscoop.common.event.EventTitle;
import com.wellaren.lopscoop.home.activitys.MainActivity;
import com.wellaren.lopscoop.util.NavigationHelper;
import com.wellaren.util.toast.SnackbarUtil;
import com.wellaren.util.toast.ToastUtil;
import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle2.components.support.RxFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseFragment extends RxFragment implements UiCallback {

    private View rootView;
    private Activity hostActivity;
    private Unbinder unbinder;
    /**
     * Holds the last value passed to showCount; only 11 changes the UI.
     */
    protected int state;
    /**
     * Mirrors the most recent setUserVisibleHint value.
     */
    protected boolean userVisible;

    /**
     * A result of 0 or less skips inflation, so rootView stays null.
     */
    public int getLayoutId() { return 0; }

    @Override
    public void showMessage(String message) {
        if (getContext() != null) {
            ToastUtil.show(getContext(), message);
        }
    }

    public boolean isLoggedIn() {
        return NavigationHelper.isLoggedIn();
    }

    public void showLoading(boolean isVisible) {
        int visibility = isVisible ? View.VISIBLE : View.GONE;

        if (getActivity() != null) {
            // The loading view is looked up in the activity's hierarchy, not the fragment's own.
            View loadingView = getActivity().findViewById(R.id.lopscoopLoading);

            if (loadingView != null) {
                loadingView.setVisibility(visibility);
            } else {
                Logger.d("loading view is null", new Object[0]);
            }
        }
    }

    @Override
    public void showCount(int state) {
        this.state = state;
        showLoading(false);
        // state 11 replaces the main content with the empty view
        if(this.state ==11){
            MainActivity.getCurrentInstance().findViewById(R.id.main_fragment).setVisibility(View.GONE);
            MainActivity.getCurrentInstance().findViewById(R.id.empty_view_main).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError(String message) {
        // The snackbar anchors to rootView, which is null when no layout was inflated.
        SnackbarUtil.make(rootView, message, SnackbarUtil.Info).show();
    }

    @Override
    public Context getContext2() {
        return FacebookSdk.getApplicationContext();
    }

    @Override
    public Context getContext() {
        // Returns the activity cached in onAttach, otherwise the application instance; the cache
        // is never cleared, so it is still returned after detach.
        if (hostActivity == null) {
            return LopscoopApp.getInstance();
        }

        return hostActivity;
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back from the superclass instead of using the argument.
        if (getUserVisibleHint()) {
            userVisible = true;
            handleVisible();
        } else {
            userVisible = false;
            handleInvisible();
        }
    }

    private void handleVisible() {
        onVisible();
    }

    /**
     * Called when the fragment becomes visible to the user; subclasses may override it.
     */
    protected void onVisible() {
    }

    private void handleInvisible() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = getActivity();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Hides the soft keyboard before the title event is posted.
            onTapped();
            EventBus.getDefault().post(new EventTitle(getEventTag()));
        }
    }
    private void onTapped() {
        if (getActivity() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);

            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(getActivity().getWindow().getDecorView()
                        .getWindowToken(), 0);
            }
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getLayoutId() > 0) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        setHasOptionsMenu(true);

        // EventBus rejects registering the same subscriber twice, and the view can be recreated
        // while the fragment lives on.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Subscribe
    public void onEvent(String tag) {
        // todo 需要刷新view数据时，复写改方法并处理
    }
    protected void showToast(String text) {
        Toast.makeText(getContext(),text,Toast.LENGTH_SHORT).show();
    }

    public void  navigateTo(String title){
        // A null bundle routes to switchFragment instead of addFragmentWithArgs.
        openPage(title,null);
    }

    public void switchTab(String title){
        if (getActivity() != null) {
            ((MainActivity) getActivity()).openFragment(title,true);
        }

    }
    public String getEventTag(){
        return  "";
    }
    @Override
    public void onStart() {
        super.onStart();
    }
    public void openPage(String title,Bundle bundle){
        // The host must be a MainActivity, or this cast throws ClassCastException.
        MainActivity activity =(MainActivity) getActivity();
        if(bundle != null){
            activity.addFragmentWithArgs(title,bundle);
        }else{
            activity.switchFragment(title);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // loadData runs before initViews, so views are set up after loading has started.
        loadData();
        showMainContent();
        initViews(getActivity());
    }

    private void showMainContent(){
        InputMethodManager imm = (InputMethodManager ) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // isActive() with no arguments reports whether any view is currently active for the input
        // method.
        boolean isOpen=imm.isActive();
        // Exceptions are swallowed, for example a missing view or no current MainActivity
        // instance.
        try {
            if(isOpen){
                imm.hideSoftInputFromWindow(getActivity().findViewById(R.id.main_fragment).getWindowToken(), 0);
            }
            MainActivity.getCurrentInstance().findViewById(R.id.main_fragment).setVisibility(View.VISIBLE);
            MainActivity.getCurrentInstance().findViewById(R.id.empty_view_main).setVisibility(View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    protected abstract void initViews(Activity activity);
    protected abstract void loadData();

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        // Stays null if onCreateView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }

        super.onDestroyView();
    }
}
