/*
 * Hosts a search box above a container and opens a SearchFragment in that container for the
 * current query. onCreateView binds the views, takes any initial query from the arguments, and
 * immediately adds a first SearchFragment that receives it under the key searchtext. Pressing
 * Enter or tapping the search label repeats that step for the typed text, records the trimmed
 * query in a records table if it is new, switches the search label to cancel and hides the
 * keyboard. Editing the text brings the search label back, and the cancel label hands off to
 * SeaechActivity.
 */
package com.wellaren.lopscoop.search.fragment;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wellaren.dblibrary.entity.TempDbHelper;
import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.search.activitys.SeaechActivity;
import com.wellaren.util.common.ActivityStack;

public class SearchEachFragment extends Fragment implements  View.OnClickListener {
    @BindView(R.id.searchnew)
    EditText searchnew;

    @BindView(R.id.fleach_fragment)
    FrameLayout fleachfragment;
    @BindView(R.id.text_cannel)
    TextView textcannel;
    @BindView(R.id.text_search)
    TextView textsearch;

    /**
     * Last query taken from the arguments or submitted by the user; it starts empty and is what
     * the first SearchFragment receives.
     */
    private String searchText="";

    /**
     * Created in onCreateView, so recordExists and insertRecord can only run after the view has
     * been created.
     */
    private TempDbHelper dbHelper;

    private SQLiteDatabase database;


    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_searcheach, container, false);
        // Binding has to happen before searchnew is used on the following lines.
        ButterKnife.bind(this,view);
        // Arguments are optional; when there are none, the box stays empty and the first
        // SearchFragment receives the initial empty searchText.
        Bundle bundle=getArguments();
        if(bundle!=null){
           String searchtext= bundle.getString("searcheach","null");
           setSearchText(searchtext);
           searchnew.setText(searchtext);
        }
        focusEditText(searchnew);
        dbHelper = new TempDbHelper(getContext());

        ButterKnife.bind(this, view);
        FragmentManager fragmentManager=getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        SearchFragment fragment=new SearchFragment();
        Bundle data=new Bundle();
        data.putString("searchtext",getSearchText());
        fragment.setArguments(data);
        // add places the new SearchFragment in the container on top of any earlier one instead of
        // removing it, so every submitted search adds another fragment to the container.
        transaction.add(R.id.fleach_fragment,fragment);
        // A plain commit is used here, during view creation, while the submit handlers below use
        // commitAllowingStateLoss, which does not throw if the activity's state has already been
        // saved.
        transaction.commit();

        searchnew.setTextSize(15);
        searchnew.setTextColor(Color.parseColor("#9b9b9b"));
        searchnew.setHint("Search for your interest");
        searchnew.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                // Only the key-down event is acted on, so a single press (down followed by up)
                // submits once; returning false still lets the EditText handle the key itself.
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN))
                {

                    setSearchText(searchnew.getText().toString());
                    FragmentManager fragmentManager=getFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    SearchFragment fragment=new SearchFragment();
                    Bundle data=new Bundle();
                    data.putString("searchtext",searchnew.getText().toString());
                    fragment.setArguments(data);
                    transaction.add(R.id.fleach_fragment,fragment);
                    transaction.commitAllowingStateLoss();
                    // Only trimmed text is stored, and only when it is non-empty and not already
                    // present, e.g. " cats " is saved as "cats" and a later "cats" adds no second
                    // row, while the SearchFragment above receives the untrimmed text.
                    if(recordExists(searchnew.getText().toString().trim())==false && searchnew.getText().toString().trim()!=null && searchnew.getText().toString().trim().length()!=0){
                        insertRecord(searchnew.getText().toString().trim());
                    }
                    textsearch.setVisibility(View.GONE);
                    textcannel.setVisibility(View.VISIBLE);
                    hideKeyboard(searchnew,getContext());
                }
                return false;
            }
        });

        searchnew.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any edit, including the setText in onCreateView, switches the labels back to
                // search.
                textsearch.setVisibility(View.VISIBLE);
                textcannel.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Text of two or more characters also shows the search label and hides cancel.
                if(!TextUtils.isEmpty(charSequence.toString()) && charSequence.length()>1){
                    textsearch.setVisibility(View.VISIBLE);
                    textcannel.setVisibility(View.GONE);
                    if(TextUtils.isEmpty(charSequence))
                    {
                        ActivityStack.getInstance().pop_pre();
                        Intent intent = new Intent(getContext(), SeaechActivity.class);
                        if (getContext() != null) {
                            getContext().startActivity(intent);
                        }
                        getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        textsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty or whitespace-only input shows a toast and submits nothing.
                if(searchnew.getText().toString().trim()!=null && searchnew.getText().toString().trim().length()!=0){
                    setSearchText(searchnew.getText().toString());
                    FragmentManager fragmentManager=getFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    SearchFragment fragment=new SearchFragment();
                    Bundle data=new Bundle();
                    data.putString("searchtext",searchnew.getText().toString());
                    fragment.setArguments(data);
                    transaction.add(R.id.fleach_fragment,fragment);
                    transaction.commitAllowingStateLoss();
                    textsearch.setVisibility(View.GONE);
                    textcannel.setVisibility(View.VISIBLE);
                    if(recordExists(searchnew.getText().toString().trim())==false && searchnew.getText().toString().trim()!=null && searchnew.getText().toString().trim().length()!=0){
                        insertRecord(searchnew.getText().toString().trim());
                    }
                    hideKeyboard(searchnew,getContext());
                }
                else {
                    Toast.makeText(getContext(),"search is empty",Toast.LENGTH_SHORT).show();
                }



            }
        });
        textcannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel calls pop_pre on the activity stack, starts SeaechActivity with a slide
                // animation set through SeaechActivity.instance, then hides the keyboard.
                ActivityStack.getInstance().pop_pre();
                Intent intent = new Intent(getContext(), SeaechActivity.class);
                if (getContext() != null) {
                    getContext().startActivity(intent);
                }
                SeaechActivity.instance.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                hideKeyboard(searchnew,getContext());
            }
        });
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Returns true when at least one row has exactly this name; a SQLException leaves the result
     * false, so a failed lookup counts as a new query and an insert is attempted.
     */
    private boolean recordExists(String name) {
        boolean flag = false;
        try {
            String sql = "select id as _id,name from records where name =?";
            String[] selectionArgs = {name};
            Cursor cursor = dbHelper.getReadableDatabase().rawQuery(sql, selectionArgs);

            if (cursor.moveToNext()) {
                flag = true;

            } else {
                flag = false;

            }
        } catch (SQLException mSQLException) {

        }
        return flag;
    }


    /**
     * Opens the writable database, inserts one row and closes it; a SQLException is caught and
     * ignored, so a failed insert leaves no row and reports nothing.
     */
    private void insertRecord(String name) {
        try {
            database = dbHelper.getWritableDatabase();
            // the search text is bound as an argument so quotes in it cannot break the statement
            String sql = "insert into records(name) values(?)";
            database.execSQL(sql, new Object[]{name});
            database.close();
        } catch (SQLException mSQLException) {
        }
    }


    @Override
    public void onResume() {
        super.onResume();

    }


    /**
     * Does nothing; each click is handled by the listener set on its own view in onCreateView.
     */
    @Override
    public void onClick(View view) {

    }

    /**
     * Making the view focusable, including in touch mode, comes first because requestFocus does
     * not give focus to a view that cannot take it.
     */
    public static void focusEditText(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }

    /**
     * The keyboard is hidden through the EditText's window token, with no extra flags.
     */
    public static void hideKeyboard(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);

    }
}
