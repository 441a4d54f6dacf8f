/*
 * Makes a RelativeLayout act like a radio group: at most one RadioButton child is checked, tracked
 * by id in checkedId (-1 for none), and each change is reported through SelectionCallback. A
 * hierarchy listener gives each added direct radio-button child an id if it lacks one, hooks it to
 * a shared checked-change listener, and unhooks it on removal. It also passes both events on to
 * any listener a caller registered. ignoreChecks is raised whenever the group itself changes a
 * button, so the shared listener skips those echoes. onMeasure arranges the children as a
 * two-by-two grid.
 */
package com.wellaren.lopscoop.common.engin.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

public class MoppoRadioGroup extends RelativeLayout {
    /**
     * -1 means no button is checked.
     */
    private int checkedId = -1;
    private SelectionCallback checkedChangeCallback;
    /**
     * True only while the group itself calls setChecked, so CheckedListener does not treat that
     * change as a user selection.
     */
    private boolean ignoreChecks = false;
    private ChildHierarchyListener hierarchyListener;
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;
    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return createDefaultParams();
    }
    public MoppoRadioGroup(Context context) {
        super(context);
        initListeners();
    }
    public MoppoRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners();
    }
    private void initListeners() {
        checkedChangeListener = new CheckedListener();

        hierarchyListener = new ChildHierarchyListener();
        // Calls the superclass directly, because the override below only stores a delegate and
        // never installs a listener.
        super.setOnHierarchyChangeListener(hierarchyListener);
    }
    @Override
    public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
        // A caller's listener becomes a delegate rather than replacing the internal one, so radio
        // buttons keep getting wired.
        hierarchyListener.delegate = listener;
    }
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A button declared checked in XML set checkedId during addView. This re-applies the check
        // with echoes suppressed, then notifies the callback.
        if (checkedId != -1) {
            ignoreChecks = true;
            setChildChecked(checkedId, true);
            ignoreChecks = false;
            setCheckedId(checkedId);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View v = getChildAt(i);
            if (v.getVisibility() == View.GONE) {
                continue;
            }
            LayoutParams params = (LayoutParams) v.getLayoutParams();
            // Positions go by absolute child index, even though GONE children are skipped. 0 sits
            // at the start, 1 to its end, 2 below 0, and 3 below 1 and to the end of 2. Indexes
            // past 3 get only the top margin.
            switch (i) {
                case 0:
                    params.addRule(ALIGN_PARENT_START);
                    break;
                case 1:
                    params.addRule(END_OF, getChildAt(0).getId());
                    // Margins are 20 raw pixels, not dp.
                    params.leftMargin = 20;
                    break;
                case 2:
                    params.addRule(BELOW, getChildAt(0).getId());
                    break;
                case 3:
                    params.addRule(BELOW, getChildAt(1).getId());
                    params.addRule(END_OF, getChildAt(2).getId());
                    params.leftMargin = 20;
                    break;
            }
            // Every visible child, including the first row, gets the 20-pixel top margin.
            params.topMargin = 20;
        }
        // Rules are set before the superclass measure, which resolves them for this pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Adding an already checked button quietly unchecks the current one and takes over
        // checkedId before the child is attached.
        if (child instanceof RadioButton) {
            final RadioButton button = (RadioButton) child;
            if (button.isChecked()) {
                ignoreChecks = true;
                if (checkedId != -1) {
                    setChildChecked(checkedId, false);
                }
                ignoreChecks = false;
                setCheckedId(button.getId());
            }
        }
        super.addView(child, index, params);
    }

    /**
     * Every change of checkedId goes through here, so the callback fires for each one, including
     * re-applying the same id.
     */
    private void setCheckedId(int id) {
        checkedId = id;
        if (checkedChangeCallback != null) {
            checkedChangeCallback.onSelectionChanged(this, checkedId);
        }
    }

    private void setChildChecked(int id, boolean checked) {
        // findViewById searches the whole subtree. An id that is missing or belongs to a view that
        // is not a radio button is ignored.
        final View child = findViewById(id);
        if (child != null && child instanceof RadioButton) {
            ((RadioButton) child).setChecked(checked);
        }
    }

    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    public void setOnCheckedChangeListener(SelectionCallback callback) {
        checkedChangeCallback = callback;
    }

    @Override
    public RelativeLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new RadioLayoutParams(getContext(), attrs);
    }
    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        // Params of any other type that are passed to addView get converted by the inherited
        // generateLayoutParams(ViewGroup.LayoutParams).
        return params instanceof RadioLayoutParams;
    }

    /**
     * Returns LinearLayout params, which onMeasure would fail to cast to RelativeLayout params.
     */
    protected LinearLayout.LayoutParams createDefaultParams() {
        return new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        return MoppoRadioGroup.class.getName();
    }

    public interface SelectionCallback {
        void onSelectionChanged(MoppoRadioGroup group, int checkedId);
    }
    /**
     * Handles every checked-state change the group did not cause itself. Example: A is checked and
     * the user taps B; B's change arrives here, A is unchecked with echoes suppressed, then
     * checkedId becomes B's id and the callback fires.
     */
    private class CheckedListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (!ignoreChecks) {
                ignoreChecks = true;
                if (checkedId != -1) {
                    setChildChecked(checkedId, false);
                }
                ignoreChecks = false;
                int id = buttonView.getId();
                setCheckedId(id);
            }
        }
    }

    private class ChildHierarchyListener implements  OnHierarchyChangeListener {
        private OnHierarchyChangeListener delegate;

        @Override
        public void onChildViewAdded(View parent, View child) {
            // Only direct radio-button children are wired; radio buttons nested inside other
            // children are not.
            if (parent == MoppoRadioGroup.this && child instanceof RadioButton) {
                if (child.getId() == NO_ID) {
                    // A generated id is needed because the group tracks and finds buttons only by
                    // id.
                    child.setId(generateViewId());
                }

                ((RadioButton) child).setOnCheckedChangeListener(checkedChangeListener);
            }

            if (null != delegate) {
                delegate.onChildViewAdded(parent, child);
            }
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
            if (parent == MoppoRadioGroup.this && child instanceof RadioButton) {
                ((RadioButton) child).setOnCheckedChangeListener(null);
            }

            if (null != delegate) {
                delegate.onChildViewRemoved(parent, child);
            }
        }
    }

    /**
     * LayoutParams that fall back to wrap_content when width or height is not given.
     */
    public static class RadioLayoutParams extends LayoutParams {
        public RadioLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        @Override
        protected void setBaseAttributes(TypedArray a, int widthAttr, int heightAttr) {
            // getLayoutDimension accepts either a dimension or the match_parent and wrap_content
            // constants.
            if (a.hasValue(widthAttr)) {
                width = a.getLayoutDimension(widthAttr, "layout_width");
            } else {
                width = WRAP_CONTENT;
            }

            if (a.hasValue(heightAttr)) {
                height = a.getLayoutDimension(heightAttr, "layout_height");
            } else {
                height = WRAP_CONTENT;
            }
        }
    }
}
