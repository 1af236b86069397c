/*
 * Searches the local greenDAO customer table by name and lists the matches; tapping one opens
 * CustomerDetailActivity with that customer's id. The SearchView listener drives the screen:
 * onSearch runs a LIKE query and hands the result list to the adapter, and clearText empties it.
 * datas is the list that both the adapter and the click handler read, so it is replaced in step
 * with setmData. No network request is made, and onNext and initToolBar do nothing.
 */
package com.zalviren.jjr.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.zalviren.jjr.R;
import com.zalviren.jjr.base.RxBaseActivity;
import com.zalviren.jjr.entity.CustomerBean;
import com.zalviren.jjr.entity.CustomerBeanDao;
import com.zalviren.jjr.utils.CommonAdapter;
import com.zalviren.jjr.utils.GreenDaoHelper;
import com.zalviren.jjr.utils.ViewHolder;
import com.zalviren.jjr.widget.SearchView;

import java.util.ArrayList;
import java.util.List;

public class CustomerSearchActivity extends RxBaseActivity {

    @Bind(R.id.lv_search)
    ListView lvSearch;
    @Bind(R.id.sv_customer)
    SearchView svCustomer;

    /**
     * Starts empty and is replaced by each query's result list.
     */
    private List<CustomerBean> datas = new ArrayList<>();
    private CustomerBeanDao dao = GreenDaoHelper.getDaoSession().getCustomerBeanDao();
    private SearchAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_search;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        adapter = new SearchAdapter(this, datas, R.layout.item_customer);
        lvSearch.setAdapter(adapter);
        lvSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CustomerSearchActivity.this, CustomerDetailActivity.class);
                // position indexes datas, which matches the rows because the same list is given to
                // the adapter.
                intent.putExtra("customerId",datas.get(position).getId());
                startActivity(intent);
            }
        });
        svCustomer.setHintText("搜索名称");
        svCustomer.setSearchViewListener(new SearchView.SearchViewListener() {
            @Override
            public void onRefreshAutoComplete(String text) {

            }

            @Override
            public void onSearch(String text) {
                if (!TextUtils.isEmpty(text)) {
                    // A substring match: "an" becomes "%an%" and matches names containing "an"
                    // anywhere, and % or _ typed by the user act as wildcards. Empty text keeps
                    // the previous results.
                    datas =dao.queryBuilder().where(CustomerBeanDao.Properties.Name.like("%" + text + "%")).list();
                }
                if(datas!=null){
                    adapter.setmData(datas);
                }
            }

            @Override
            public void clearText() {
                // Empties the current list in place, then refreshes the adapter with it.
                datas.clear();
                adapter.setmData(datas);
            }
        });
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void onNext(String resulte, String mothead) {

    }

    /**
     * Each row shows only the customer's name, taken from the adapter's mData list.
     */
    class SearchAdapter extends CommonAdapter<CustomerBean> {
        public SearchAdapter(Context context, List<CustomerBean> data, int layoutId) {
            super(context, data, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, int position) {
            holder.setText(R.id.tv_name,mData.get(position).getName());
        }
    }
}
