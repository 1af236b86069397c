/*
 * Builds the whole search bar in code and routes its events to one SearchViewListener. Every text
 * change goes through onInputChanged, which toggles the clear button, asks the listener to clear
 * or refresh suggestions and reopens the drop-down. A search, whether from the keyboard or a
 * picked suggestion, goes through startSearch, which closes the drop-down and keyboard before
 * onSearch. The settingText flag marks text set by setTextString so that this change does not
 * reopen the drop-down it is about to close. The listener and both adapters are optional, and each
 * use checks for null.
 */
package com.zalviren.jjr.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;

/**
 * Search bar: a rounded input with a search icon and a clear button, followed by "取消", which
 * leaves the screen. While the input has focus a drop-down lists suggestions: the tips adapter
 * when the input is empty, the auto-complete adapter (refreshed through onRefreshAutoComplete)
 * while typing; picking one searches for it. The keyboard's search key or enter searches for the
 * text (onSearch). Emptying the input (typing or the clear button) and leaving call clearText.
 */
public class SearchView extends LinearLayout {

	/**
	 * Implemented by the screen hosting the bar; each method is called from the bar's view
	 * listeners.
	 */
	public interface SearchViewListener {
		/** The text changed; refresh the auto-complete adapter's data for it. */
		void onRefreshAutoComplete(String text);

		/** Search for text. */
		void onSearch(String text);

		/** The input was emptied or the search is being left. */
		void clearText();
	}

	private final EditText etInput;
	private final ImageView ivDelete;
	private final TextView tvCancel;
	private final ListPopupWindow popup;

	/**
	 * Null until setSearchViewListener is called; until then events reach no one.
	 */
	private SearchViewListener listener;
	private ArrayAdapter<String> hintAdapter;
	private ArrayAdapter<String> autoCompleteAdapter;
	/**
	 * The adapter currently on the popup, compared by reference so setAdapter runs only when
	 * switching between the two.
	 */
	private ArrayAdapter<String> popupAdapter;
	/** Set while the text is changed in code, so no drop-down opens. */
	private boolean settingText = false;

	public SearchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		int pad = dp(8);
		// Default padding is applied only when the layout gives none.
		if (getPaddingLeft() == 0 && getPaddingTop() == 0 && getPaddingRight() == 0 && getPaddingBottom() == 0) {
			setPadding(dp(12), pad, 0, pad);
		}

		LinearLayout box = new LinearLayout(context);
		box.setOrientation(HORIZONTAL);
		box.setGravity(Gravity.CENTER_VERTICAL);
		box.setPadding(dp(10), 0, dp(6), 0);
		GradientDrawable boxBackground = new GradientDrawable();
		boxBackground.setColor(0xFFF2F2F2);
		boxBackground.setCornerRadius(dp(16));
		ViewCompat.setBackground(box, boxBackground);
		// Weight 1 with zero width gives the box all the space the cancel text leaves.
		addView(box, new LayoutParams(0, dp(34), 1f));

		ImageView ivSearch = new ImageView(context);
		ivSearch.setImageResource(android.R.drawable.ic_menu_search);
		ivSearch.setScaleType(ImageView.ScaleType.FIT_CENTER);
		box.addView(ivSearch, new LayoutParams(dp(20), dp(20)));

		etInput = new EditText(context);
		ViewCompat.setBackground(etInput, null);
		etInput.setSingleLine(true);
		etInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		etInput.setHint("搜索");
		etInput.setPadding(dp(6), 0, dp(6), 0);
		etInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		box.addView(etInput, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));

		ivDelete = new ImageView(context);
		ivDelete.setImageDrawable(ContextCompat.getDrawable(context, android.R.drawable.ic_delete));
		ivDelete.setScaleType(ImageView.ScaleType.FIT_CENTER);
		ivDelete.setVisibility(GONE);
		box.addView(ivDelete, new LayoutParams(dp(20), dp(20)));

		tvCancel = new TextView(context);
		tvCancel.setText("取消");
		tvCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		tvCancel.setTextColor(0xFF333333);
		tvCancel.setGravity(Gravity.CENTER);
		tvCancel.setPadding(dp(12), 0, dp(12), 0);
		addView(tvCancel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

		popup = new ListPopupWindow(context);
		popup.setAnchorView(this);
		// Not modal, so the input keeps receiving touches and key presses while the list is open.
		popup.setModal(false);
		// INPUT_METHOD_NEEDED lets the list be shown together with the open keyboard.
		popup.setInputMethodMode(ListPopupWindow.INPUT_METHOD_NEEDED);
		popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Object item = parent.getItemAtPosition(position);
				if (item != null) {
					// Picking a suggestion fills the input and searches at once.
					setTextString(item.toString());
				}
			}
		});

		etInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// afterTextChanged sees the final text, including text set in code.
				onInputChanged(s.toString());
			}
		});
		etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Besides the search action, a Done action and the down event of an enter key also
				// search; the up event of the same enter press is ignored.
				if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
						|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
						&& event.getAction() == KeyEvent.ACTION_DOWN)) {
					startSearch(etInput.getText().toString());
					return true;
				}
				return false;
			}
		});
		etInput.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					// Gaining focus opens the drop-down for whatever is already in the input.
					showTips(etInput.getText().toString());
				} else {
					popup.dismiss();
				}
			}
		});
		etInput.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap on an input that already has focus causes no focus change, so the click
				// reopens the list.
				showTips(etInput.getText().toString());
			}
		});
		ivDelete.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Goes through onInputChanged, which hides this button and calls clearText.
				etInput.setText("");
				etInput.requestFocus();
			}
		});
		tvCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The popup and keyboard are closed before finishing so neither outlives the
				// screen.
				popup.dismiss();
				hideKeyboard();
				if (listener != null) {
					listener.clearText();
				}
				// The screen is left only when the view's context is itself an Activity.
				if (getContext() instanceof Activity) {
					((Activity) getContext()).finish();
				}
			}
		});
	}

	public void setSearchViewListener(SearchViewListener listener) {
		this.listener = listener;
	}

	/** Suggestions shown while the input is empty. */
	public void setTipsHintAdapter(ArrayAdapter<String> adapter) {
		this.hintAdapter = adapter;
	}

	/** Suggestions shown while typing; its data is refreshed through onRefreshAutoComplete. */
	public void setAutoCompleteAdapter(ArrayAdapter<String> adapter) {
		this.autoCompleteAdapter = adapter;
	}

	public void setHintText(String hint) {
		etInput.setHint(hint);
	}

	/** Puts text into the input and searches for it. */
	public void setTextString(String text) {
		settingText = true;
		// afterTextChanged runs inside this call while settingText is still set.
		etInput.setText(text);
		settingText = false;
		// Moves the cursor to the end of the new text.
		etInput.setSelection(etInput.length());
		startSearch(text);
	}

	private void onInputChanged(String text) {
		ivDelete.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
		// An empty input tells the listener to clear; any other text asks it to refresh the
		// auto-complete data for that text.
		if (TextUtils.isEmpty(text)) {
			if (listener != null) {
				listener.clearText();
			}
		} else if (listener != null) {
			listener.onRefreshAutoComplete(text);
		}
		// The list opens only for user typing in a focused input.
		if (!settingText && etInput.hasFocus()) {
			showTips(text);
		}
	}

	private void startSearch(String text) {
		popup.dismiss();
		// The keyboard is hidden before onSearch runs.
		hideKeyboard();
		if (listener != null) {
			listener.onSearch(text);
		}
	}

	private void showTips(String text) {
		// Empty text shows the tips adapter, and any other text shows the auto-complete adapter.
		ArrayAdapter<String> adapter = TextUtils.isEmpty(text) ? hintAdapter : autoCompleteAdapter;
		// No adapter, no items, or a view not yet attached to a window closes the list instead,
		// since a popup needs a window token to show.
		if (adapter == null || adapter.getCount() == 0 || getWindowToken() == null) {
			popup.dismiss();
			return;
		}
		if (popupAdapter != adapter) {
			popupAdapter = adapter;
			popup.setAdapter(adapter);
		}
		// Matches the bar's width once it is laid out; before that the list sizes to its content.
		popup.setWidth(getWidth() > 0 ? getWidth() : ListPopupWindow.WRAP_CONTENT);
		popup.show();
	}

	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Dismissing before detach keeps the popup window from outliving the view.
		popup.dismiss();
		super.onDetachedFromWindow();
	}

	private int dp(float value) {
		// Converts dp to whole pixels by truncation: 8dp at density 1.5 gives 12.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getResources().getDisplayMetrics());
	}
}
