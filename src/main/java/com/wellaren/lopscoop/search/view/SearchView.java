/*
 * Builds a search screen from a layout, with a text box, a history list stored in a SQLite
 * "records" table, and a grid of hot searches. The search button, the Enter key and taps on
 * history rows share one sequence: they notify the keyword listener, store the trimmed text if it
 * is new, and switch to results mode by hiding history and the keyboard. Typing re-filters history
 * on every change, and the cancel button brings the full list back. Hot-search data arrives
 * through a listener registered on the search activity, and grid taps either search a keyword or
 * open a web page depending on the item type.
 */
package com.wellaren.lopscoop.search.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.wellaren.dblibrary.entity.TempDbHelper;
import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.common.widgets.GridListView;
import com.wellaren.lopscoop.search.activitys.SeaechActivity;
import com.wellaren.lopscoop.search.adapter.HotSearchAdapter;
import com.wellaren.lopscoop.search.hotsearch.HotSearchListener;
import com.wellaren.lopscoop.search.view.callback.KeywordClickListener;
import com.wellaren.lopscoop.search.view.callback.SearchActionListener;
import com.wellaren.lopscoop.util.NavigationHelper;
import com.wellaren.lopscoop.util.StringUtils;
import com.wellaren.net.bean.HotSearchBean;

import java.util.List;

public class SearchView extends LinearLayout {
	private EditText searchInput;
	private LinearLayout searchBlock;
	private LinearLayout historyLayout;
	private ImageView backButton;
	private GridView hotGrid;
	private TextView clearButton;
	private TextView cancelButton;
	private TextView searchButton;
	private LinearLayout popularLayout;
	private Float textSize;
	private int textColor;
	private String hint;
	private int maxHistory;
	private int backgroundColor;
	private Context context;
	private TempDbHelper dbHelper;
	private SQLiteDatabase database;
	private SearchListView historyList;
	private BaseAdapter historyAdapter;
	private SearchActionListener onBackListener;
	private KeywordClickListener onSearchListener;
	private List<HotSearchBean> hotSearches;
	private HotSearchAdapter hotSearchAdapter;

	public SearchView(Context context) {
		super(context);
		this.context = context;
		loadAttributes(context, null);
		init();
	}

	public SearchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		loadAttributes(context, attrs);
		init();
	}

	public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		loadAttributes(context, attrs);
		init();
	}

	private void loadAttributes(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Search_View);
		// getDimension returns pixels; the fallback 15 is scaled from sp to pixels.
		textSize = a.getDimension(R.styleable.Search_View_search_text_size, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15,
				context.getResources().getDisplayMetrics()));
		textColor = a.getColor(R.styleable.Search_View_search_text_color, context.getResources().getColor(R.color.colorText));
		hint = a.getString(R.styleable.Search_View_search_hint);
		maxHistory = a.getInteger(R.styleable.Search_View_search_max_history, 150);
		backgroundColor = a.getColor(R.styleable.Search_View_search_background, context.getResources().getColor(R.color.colorDefault));
		a.recycle();
	}

	/**
	 * Views are inflated before listeners attach, and the database helper is created before the
	 * first history query, which needs it.
	 */
	private void init() {
		initViews();
		setupHotGrid();
		focusInput(searchInput, context);
		dbHelper = new TempDbHelper(context);
		// An empty filter lists every stored record and decides whether the clear button shows.
		queryHistory("");
		clearButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				clearHistory();
				queryHistory("");
			}
		});
		// Enter acts only on key-down, so one press searches once; returning false leaves the key
		// event to the EditText's own handling.
		searchInput.setOnKeyListener(new OnKeyListener()
		{
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if ((keyCode == KeyEvent.KEYCODE_ENTER)&& (event.getAction() == KeyEvent.ACTION_DOWN)){
					if (!StringUtils.isEmpty(searchInput.getText().toString())) {
						if (onSearchListener != null) {
							onSearchListener.onKeywordClick(searchInput.getText().toString());
						}
						// Duplicates are checked on trimmed text, so "cat " and "cat" share one
						// record, though the listener gets the untrimmed text.
						if (!hasRecord(searchInput.getText().toString().trim())) {
							saveRecord(searchInput.getText().toString().trim());
							queryHistory("");
						}
						searchButton.setVisibility(View.GONE);
						cancelButton.setVisibility(View.VISIBLE);
						historyLayout.setVisibility(View.GONE);
						hideKeyboard(searchInput, context);
					}else {
						CharSequence text="search is empty";
						Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
					}
				}
				return false;
			}
		});
		searchInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			// Each edit re-runs the substring filter, so history narrows as the user types.
			@Override
			public void afterTextChanged(Editable s) {
				String input = searchInput.getText().toString();
				queryHistory(input);
			}
		});

		historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The keyword comes from the row's text1 view, which SearchHistoryAdapter fills
				// from the name column; setText fires afterTextChanged, so history is first
				// filtered by this keyword.
				String txtSearch = ((TextView) view.findViewById(android.R.id.text1)).getText().toString();
				searchInput.setText(txtSearch);
				if (!StringUtils.isEmpty(searchInput.getText().toString())) {
					if (onSearchListener != null) {
						onSearchListener.onKeywordClick(searchInput.getText().toString());
					}
					if (!hasRecord(searchInput.getText().toString().trim())) {
						saveRecord(searchInput.getText().toString().trim());
						queryHistory("");
					}
					searchButton.setVisibility(View.GONE);
					cancelButton.setVisibility(View.VISIBLE);
					historyLayout.setVisibility(View.GONE);
					hideKeyboard(searchInput, context);
				}else {
					CharSequence text ="search is empty";
					Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
				}
			}
		});

		backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onBackListener != null) {
					onBackListener.onSearchTriggered();
				}
			}
		});

		searchButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!StringUtils.isEmpty(searchInput.getText().toString())) {
					if (onSearchListener != null) {
						onSearchListener.onKeywordClick(searchInput.getText().toString());
					}
					if (!hasRecord(searchInput.getText().toString().trim())) {
						saveRecord(searchInput.getText().toString().trim());
						queryHistory("");
					}
					searchButton.setVisibility(View.GONE);
					cancelButton.setVisibility(View.VISIBLE);
					historyLayout.setVisibility(View.GONE);
					hideKeyboard(searchInput, context);
				}else {
					CharSequence text ="search is empty";
					Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
				}
			}
		});
		// Returns to input mode: full history, search button shown, cancel hidden.
		cancelButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				queryHistory("");
				searchButton.setVisibility(View.VISIBLE);
				cancelButton.setVisibility(View.GONE);
				historyLayout.setVisibility(View.VISIBLE);
			}
		});

		// The registration goes through a static setter on the activity; each load replaces both
		// the list and the adapter, and the grid click handler reads hotSearches by position, so
		// the two stay in step.
		SeaechActivity.setHotSearchListener(new HotSearchListener() {
			@Override
			public void onHotSearchLoaded(List<HotSearchBean> hotSearches) {
				SearchView.this.hotSearches = hotSearches;
				hotSearchAdapter = new HotSearchAdapter(context, hotSearches);
				hotGrid.setAdapter(hotSearchAdapter);
			}
		});
	}
	/**
	 * Hides the soft keyboard through the field's window token, which exists only while the field
	 * is attached to a window.
	 */
	public static void hideKeyboard(EditText editText,Context ctx){
		InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);

	}
	/**
	 * Only makes the field focusable and requests focus; nothing here shows the keyboard.
	 */
	public static void focusInput(EditText editText,Context ctx){
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();

	}
	private void initViews() {
		LayoutInflater.from(context).inflate(R.layout.search_layout, this);
		searchInput = (EditText) findViewById(R.id.et_search);

		// The layout supplies a GridListView, held through the GridView field.
		hotGrid = (GridListView) findViewById(R.id.hotgrid);
		cancelButton = (TextView) findViewById(R.id.text_cannel);
		historyLayout = (LinearLayout) findViewById(R.id.searchlist);
		popularLayout = (LinearLayout) findViewById(R.id.popular);
		searchButton = (TextView) findViewById(R.id.text_saech);
		// Pixel units are used because textSize already holds pixels; passing it as sp would scale
		// it a second time.
		searchInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		searchInput.setTextColor(textColor);
		searchInput.setHint(hint);
		searchBlock = (LinearLayout) findViewById(R.id.search_block);
		searchBlock.setBackgroundColor(backgroundColor);
		historyList = (SearchListView) findViewById(R.id.listView);
		clearButton = (TextView) findViewById(R.id.tv_clear);
		// Stays hidden until queryHistory finds records with an empty filter.
		clearButton.setVisibility(View.INVISIBLE);
		backButton = (ImageView) findViewById(R.id.search_back);
	}

	/**
	 * Each call makes a new cursor adapter, newest first by id, with the input wrapped in % for a
	 * LIKE substring match; e.g. "ap" matches "apple" and "map", and any % or _ the user types
	 * acts as a wildcard. The clear button shows only for an unfiltered, non-empty result, so it
	 * hides while the user types.
	 */
	private void queryHistory(String input) {
		try {
			SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
			Cursor cursor = sqLiteDatabase.rawQuery("select id as _id,name from records where name like ? order by id desc ", new String[]{"%" + input + "%"});
			historyAdapter = new SearchHistoryAdapter(context, cursor);
			historyList.setAdapter(historyAdapter);
			historyAdapter.notifyDataSetChanged();
			System.out.println(cursor.getCount());
			if (input.equals("") && cursor.getCount() != 0) {
				clearButton.setVisibility(View.VISIBLE);
			} else {
				clearButton.setVisibility(View.INVISIBLE);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Empties the whole table; callers re-query afterwards to refresh the list.
	 */
	private void clearHistory() {
		try {
			database = dbHelper.getWritableDatabase();
			database.execSQL("delete from records");
			database.close();
			clearButton.setVisibility(View.INVISIBLE);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Exact, case-sensitive equality on name; true when at least one row matches.
	 */
	private boolean hasRecord(String record) {
		boolean flag = false;
		try {
			SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
			Cursor cursor = sqLiteDatabase.rawQuery("select id as _id,name from records where name =?", new String[]{record});
			if (cursor.moveToNext()) {
				flag = true;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * Returns 0 when the count query throws, so no trimming happens then.
	 */
	private long getRecordCount() {
		long count = 0L;
		try {
			database = dbHelper.getWritableDatabase();
			SQLiteStatement stmt = database.compileStatement("SELECT COUNT(*) FROM records");
			count = stmt.simpleQueryForLong();
		} catch (SQLException e) {
		}
		return count;
	}

	/*
	* Stores the record and drops the oldest one once more than 10 are kept.
	* */
	private void saveRecord(String record) {
		try {
			database = dbHelper.getWritableDatabase();
			database.execSQL("insert into records(name) values(?)", new Object[]{record});
			database.close();
			// The count is taken after the insert; e.g. with 10 stored, inserting makes 11, which
			// is over 10, so the row with the smallest id is deleted, leaving 10.
			long countNum = getRecordCount();
			if (countNum > 10) {
				database = dbHelper.getWritableDatabase();
				database.execSQL("delete from records where id=(select min(id) from records)");
				database.close();
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void setOnClickSearch(KeywordClickListener listener) {
		onSearchListener = listener;
	}

	public void setOnClickBack(SearchActionListener listener) {
		onBackListener = listener;
	}

	/**
	 * Binds the name column to text1 in each row; CursorAdapter needs an _id column, which the
	 * queries supply by aliasing id.
	 */
	public class SearchHistoryAdapter extends SimpleCursorAdapter {

		private LayoutInflater inflater;

		public SearchHistoryAdapter(Context context, Cursor c) {

			super(context, R.layout.search_list_item, c, new String[]{"name"},
					new int[]{android.R.id.text1});

		}

		@Override
		public void bindView(View view, Context context, Cursor cursor) {

			super.bindView(view, context, cursor);
			if (view == null) {
				view = inflater.inflate(R.layout.search_list_item, null);
			}
			// Captured as final so the delete icon's click removes the name of the row it was
			// bound to.
			final String name = cursor.getString(cursor.getColumnIndex("name"));

			TextView item = (TextView) view.findViewById(android.R.id.text1);
			item.setText(cursor.getString(cursor.getColumnIndex("name")));

			ImageView img = (ImageView) view.findViewById(R.id.imagekkk);

			// removes this single history entry
			img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						database = dbHelper.getWritableDatabase(); 
						// Deletes by name, so every record with that text goes, then reloads the
						// full list.
						database.delete("records", "name=?", new String[]{name}); 
						database.close();
					} catch (SQLException e) {
					}
					queryHistory("");
				}
			});

		}
	}

	private void setupHotGrid() {
		hotGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Repeat taps within a second are dropped before any item is read.
				if (!canClick()) return;
				// Types "1" and "2" search the keyword; type "3" opens the item's URL only when a
				// search listener is set and the URL is non-null; any other type only hides the
				// keyboard.
				if (hotSearches.get(position).getType().equals("1") || hotSearches.get(position).getType().equals("2")) {
					if (hotSearches.get(position).getKeyWord()!= null && onSearchListener != null) {
						onSearchListener.onKeywordClick(hotSearches.get(position).getKeyWord());
					}
				} else if (hotSearches.get(position).getType().equals("3")) {
					if (onSearchListener != null && position >= 0) {
						if (hotSearches.get(position).getUrl()!= null) {
							NavigationHelper.openWebDetail((Activity) context,hotSearches.get(position).getUrl());
						}
					}
				}
				hideKeyboard(searchInput,context);
			}
		});
	}

	/**
	 * Holds the time of the last tap, accepted or not, in milliseconds.
	 */
	private long lastClickTime = 0;
	// ignores clicks that follow the previous one within a second
	private boolean canClick() {
		long currentTime = System.currentTimeMillis();
		// The time is stored even for rejected taps, so steady tapping keeps blocking; e.g. taps
		// at 0, 600 and 1300 ms: 600 is rejected, and 1300 is too because only 700 ms have passed
		// since 600.
		boolean canClick = currentTime - lastClickTime >= 1000;
		lastClickTime = currentTime;
		return canClick;
	}
}
