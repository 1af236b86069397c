/*
 * Builds its view tree in code: a black FrameLayout holding a full-size ViewPager and a counter
 * text pinned to the bottom. The start page comes from the intent, or from the saved state after
 * recreation, and is clamped to the list. The adapter creates one ImageView per page on demand,
 * passes it to Picasso, and cancels that load when the page is destroyed. Page changes update the
 * counter.
 */
package com.zalviren.jjr.widget.photoview;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.zalviren.jjr.R;

import java.io.File;

/**
 * Full-screen image viewer: swipes through the "image_urls" extra (String[]) starting at
 * "image_index", with a "current/total" counter. Entries that are local file paths (starting
 * with "/") are read from storage, the rest are loaded as URLs. Tapping an image closes it.
 */
public class ImagePagerActivity extends AppCompatActivity {

	public static final String EXTRA_IMAGE_URLS = "image_urls";
	public static final String EXTRA_IMAGE_INDEX = "image_index";

	private ViewPager pager;
	private TextView indicator;
	private String[] urls;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing extra becomes an empty array, so the adapter and the counter can read
		// urls.length without null checks.
		urls = getIntent().getStringArrayExtra(EXTRA_IMAGE_URLS);
		if (urls == null) {
			urls = new String[0];
		}
		int index = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
		if (savedInstanceState != null) {
			// After recreation, the saved page takes priority over the intent's starting index.
			index = savedInstanceState.getInt(EXTRA_IMAGE_INDEX, index);
		}

		FrameLayout root = new FrameLayout(this);
		root.setBackgroundColor(Color.BLACK);
		pager = new ViewPager(this);
		// The view id lets the framework save and restore the pager's own state.
		pager.setId(View.generateViewId());
		root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		indicator = new TextView(this);
		indicator.setTextColor(Color.WHITE);
		indicator.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		lp.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
				getResources().getDisplayMetrics());
		root.addView(indicator, lp);
		setContentView(root);

		pager.setAdapter(new ImageAdapter());
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				updateIndicator(position);
			}
		});
		if (urls.length > 0) {
			// An out-of-range index is clamped; index 7 with 3 URLs opens the third page and shows
			// 3/3.
			index = Math.max(0, Math.min(urls.length - 1, index));
			pager.setCurrentItem(index, false);
		}
		// Sets the counter for the first page shown, including page 0 when setCurrentItem was not
		// called.
		updateIndicator(pager.getCurrentItem());
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stored under the same key as the intent extra and read back in onCreate.
		outState.putInt(EXTRA_IMAGE_INDEX, pager.getCurrentItem());
	}

	private void updateIndicator(int position) {
		if (urls.length > 0) {
			// The counter is 1-based: position 0 of 5 reads 1/5.
			indicator.setText((position + 1) + "/" + urls.length);
		} else {
			indicator.setText("");
		}
	}

	private class ImageAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return urls.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page's key object is its own ImageView, so identity is enough.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView image = new ImageView(container.getContext());
			image.setScaleType(ImageView.ScaleType.FIT_CENTER);
			image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			String url = urls[position];
			if (!TextUtils.isEmpty(url)) {
				Picasso picasso = Picasso.with(container.getContext());
				// Entries starting with "/" load as files; everything else goes to Picasso as a
				// URI string.
				RequestCreator request = url.startsWith("/") ? picasso.load(new File(url)) : picasso.load(url);
				// The placeholder drawable replaces images that fail to load.
				request.error(R.mipmap.ic_image_zhanwei).into(image);
			} else {
				// Null or empty entries show the placeholder without making a request.
				image.setImageResource(R.mipmap.ic_image_zhanwei);
			}
			return image;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			View view = (View) object;
			// A pending load is cancelled so it does not draw into a view that has left the pager.
			Picasso.with(container.getContext()).cancelRequest((ImageView) view);
			container.removeView(view);
		}
	}
}
