/*
 * Lets the user pick a new-house project through three cascading wheels: city, area and house.
 * Each level is loaded by a POST whose tag comes back in onNext, which parses the JSON array with
 * fastjson and rebuilds the matching wheel. Building the city wheel requests the first city's
 * areas, building the area wheel requests the first area's houses, and building the house wheel
 * selects its first entry, so one getCityList call fills all three in turn. Scrolling a wheel
 * repeats the lower requests, and the fields id, name and house carry the current pick to the
 * listener on confirm.
 */
package com.zalviren.jjr.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zalviren.jjr.R;
import com.zalviren.jjr.activity.LoginActivity;
import com.zalviren.jjr.adapter.HouseWheelTextAdapter;
import com.zalviren.jjr.base.RxBaseActivity;
import com.zalviren.jjr.entity.CityAreaBean;
import com.zalviren.jjr.entity.CityAreaHouseBean;
import com.zalviren.jjr.entity.CityBean;
import com.zalviren.jjr.widget.wheel.views.OnWheelScrollListener;
import com.zalviren.jjr.widget.wheel.views.WheelView;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpPost;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HouseDialog extends Dialog implements View.OnClickListener, HttpOnNextListener {

	private TextView tv_cancel;
	private TextView tv_confirm;
	private WheelView wv_city;
	private WheelView wv_area;
	private WheelView wv_house;
	private ArrayList<String> cityStringList = new ArrayList<>();
	private ArrayList<String> areaStringList = new ArrayList<>();
	private ArrayList<String> houseStringList = new ArrayList<>();
	private HouseWheelTextAdapter houseAdapter;
	private HouseWheelTextAdapter areaAdapter;
	private HouseWheelTextAdapter cityAdapter;
	private Context context;
	private OnItemChooseListener onItemChooseListener;
	private List<CityBean> citylist;
	private List<CityAreaBean> areaList;
	private List<CityAreaHouseBean> houseList;
	private HttpManager manager;
	private String id;
	private String name;
	private String cityid;
	private String areaid;
	private String posterid;
	private int maxsize = 16;
	private int minsize = 14;
	/**
	 * Current house bean, kept in step with id and name by initHouseWheel and by the house wheel's
	 * scroll listener.
	 */
	private CityAreaHouseBean house;

	public HouseDialog(Context context) {
		super(context, R.style.ShareDialog);
		this.context = context;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The manager must exist before getCityList runs; the context is cast to RxBaseActivity,
		// so any other context throws ClassCastException.
		manager = new HttpManager(this, (RxBaseActivity) context);
		setContentView(R.layout.dialog_house_wheel);
		// initCityWheel clears this entry when the city list arrives.
		cityStringList.add("平湖");
		tv_cancel = (TextView) findViewById(R.id.tv_poster_cancel);
		tv_confirm = (TextView) findViewById(R.id.tv_poster_confirm);
		wv_city = (WheelView) findViewById(R.id.wv_city);
		wv_area = (WheelView) findViewById(R.id.wv_area);
		wv_house = (WheelView) findViewById(R.id.wv_house);
		tv_cancel.setOnClickListener(this);
		tv_confirm.setOnClickListener(this);
		getCityList();
	}

	@Override
	public void onClick(View view) {
		if (view == tv_confirm) {
			if (onItemChooseListener != null) {
				// Both overloads are called on confirm with id, name and house from the same
				// selection; after an empty house list these are null, the prompt text and null.
				onItemChooseListener.onClick(id, name);
				onItemChooseListener.onClick(house);
			}
		}
		dismiss();
	}

	@Override
	public void onNext(String resulte, String mothead) {
		// The tag is the first argument each request helper gives to HttpPost, so each reply
		// reaches its own wheel; unknown tags are ignored.
		switch (mothead) {
			case "getCityList":
				citylist = JSON.parseArray(resulte, CityBean.class);
				initCityWheel();
				break;
			case "getAreaList":
				areaList = JSON.parseArray(resulte, CityAreaBean.class);
				initAreaWheel();
				break;
			case "getAreanewhouselist":
				houseList = JSON.parseArray(resulte, CityAreaHouseBean.class);
				initHouseWheel();
				break;
		}
	}

	@Override
	public void onError(ApiException e) {
		// Result code 100 or the login-required message is treated as an expired session: the
		// stored token is removed and the login screen is opened, while other errors are ignored.
		if (e.getResultCode() == 100 || "该请求需要登录后操作".equals(e.getDisplayMessage())) {
			SPUtils.remove(context, "token");
			Intent intent = new Intent(context, LoginActivity.class);
			context.startActivity(intent);
		}
	}

	private void initCityWheel() {
		if (citylist != null) {
			cityStringList.clear();
			for (int i = 0; i < citylist.size(); i++) {
				cityStringList.add(citylist.get(i).getTarget());
			}
			cityAdapter = new HouseWheelTextAdapter(context, cityStringList, 0, maxsize, minsize);
			wv_city.setVisibleItems(5);
			wv_city.setViewAdapter(cityAdapter);
			wv_city.setCyclic(false);
			wv_city.setCurrentItem(0);
			// Selecting item 0 and requesting its areas right away starts the area and house
			// cascade without any scroll.
			getAreaList(citylist.get(0).getId());
			wv_city.addScrollingListener(new OnWheelScrollListener() {
				@Override
				public void onScrollingStarted(WheelView wheel) {
				}

				@Override
				public void onScrollingFinished(WheelView wheel) {
					// Only a stop on the first city reloads the areas; stopping on any other city
					// changes nothing, so cityid can only hold the first city's id.
					if (wheel.getCurrentItem() == 0) {//只选择平湖
						String currentText = (String) cityAdapter
								.getItemText(wheel.getCurrentItem());
						setTextviewSize(currentText, cityAdapter);
						cityid = citylist.get(wheel.getCurrentItem()).getId();
						getAreaList(cityid);
					}
				}
			});
		}
	}

	private void initAreaWheel() {
		if (areaList != null) {
			areaStringList.clear();
			for (int i = 0; i < areaList.size(); i++) {
				areaStringList.add(areaList.get(i).getArea());
			}
			areaAdapter = new HouseWheelTextAdapter(context, areaStringList, 0, maxsize, minsize);
			wv_area.setViewAdapter(areaAdapter);
			wv_area.setCurrentItem(0);
			getAreanewhouselist(areaList.get(0).getId());
			wv_area.addScrollingListener(new OnWheelScrollListener() {
				@Override
				public void onScrollingStarted(WheelView wheel) {
				}

				@Override
				public void onScrollingFinished(WheelView wheel) {
					String currentText = (String) areaAdapter
							.getItemText(wheel.getCurrentItem());
					setTextviewSize(currentText, areaAdapter);
					// The id of the area under the wheel drives the house request, and the reply
					// then rebuilds the house wheel and resets the pick to its first house.
					areaid = areaList.get(wheel.getCurrentItem()).getId();
					getAreanewhouselist(areaid);
				}
			});
		}
	}

	private void initHouseWheel() {
		// A null or empty list clears the house wheel, sets name to a prompt and sets id and house to null.
		if (houseList != null && !houseList.isEmpty()) {
			houseStringList.clear();
			for (int i = 0; i < houseList.size(); i++) {
				houseStringList.add(houseList.get(i).getName());
			}
			houseAdapter = new HouseWheelTextAdapter(context, houseStringList, 0, maxsize, minsize);
			wv_house.setViewAdapter(houseAdapter);
			wv_house.setCurrentItem(0);
			// Seeding the pick with the first house means that confirming without scrolling still
			// returns a real entry.
			id = houseList.get(0).getId();
			name = houseList.get(0).getName();
			house = houseList.get(0);
			wv_house.addScrollingListener(new OnWheelScrollListener() {
				@Override
				public void onScrollingStarted(WheelView wheel) {
				}

				@Override
				public void onScrollingFinished(WheelView wheel) {
					String currentText = (String) houseAdapter
							.getItemText(wheel.getCurrentItem());
					setTextviewSize(currentText, houseAdapter);
					// id, name and house are all read from the same index, so they describe one
					// house.
					id = houseList.get(wheel.getCurrentItem()).getId();
					name = houseList.get(wheel.getCurrentItem()).getName();
					house = houseList.get(wheel.getCurrentItem());
				}
			});
		} else {
			name = "请选择楼盘";
			id = null;
			house = null;
			houseStringList.clear();
			houseAdapter = new HouseWheelTextAdapter(context, houseStringList, 0, maxsize, minsize);
			wv_house.setViewAdapter(houseAdapter);
		}
	}

	public void setTextviewSize(String curriteItemText,
								HouseWheelTextAdapter adapter) {
		ArrayList<View> arrayList = adapter.getTestViews();
		int size = arrayList.size();
		for (int i = 0; i < size; i++) {
			TextView textvew = (TextView) arrayList.get(i);
			String currentText = textvew.getText().toString();
			// Matching is by text, so each item equal to the centred text is enlarged and all
			// others shrink to minsize.
			if (curriteItemText.equals(currentText)) {
				textvew.setTextSize(maxsize);
			} else {
				textvew.setTextSize(minsize);
			}
		}
	}

	public interface OnItemChooseListener {
		public void onClick(String id, String name);
		public void onClick(CityAreaHouseBean house);
	}

	public void setOnItemChooseListener(OnItemChooseListener onItemChooseListener) {
		this.onItemChooseListener = onItemChooseListener;
	}

	private void getCityList() {
		Map<String, Object> map = new HashMap<>();
		HttpPost httpPost = new HttpPost("getCityList", "https://api.broker.example:2017/jjr-action/Jjr/Index/citylist.php", map);
		// Each of the three requests turns the progress display off.
		httpPost.setShowProgress(false);
		manager.doHttpDeal(httpPost);
	}

	private void getAreaList(String id) {
		Map<String, Object> map = new HashMap<>();
		// The area request sends the city id as cityid, while the house request below sends the
		// area id as id.
		map.put("cityid", id);
		HttpPost httpPost = new HttpPost("getAreaList", "https://api.broker.example:2017/jjr-action/Jjr/Index/arealist.php", map);
		httpPost.setShowProgress(false);
		manager.doHttpDeal(httpPost);
	}

	private void getAreanewhouselist(String id) {
		Map<String, Object> map = new HashMap<>();
		map.put("id", id);
		HttpPost httpPost = new HttpPost("getAreanewhouselist", "https://api.broker.example:2017/jjr-action/Jjr/Index/areanewhouselist.php", map);
		httpPost.setShowProgress(false);
		manager.doHttpDeal(httpPost);
	}
}
