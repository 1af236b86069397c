/*
 * Renders one row per menu, each with its name and a tag cloud of that menu's values, and keeps
 * the selected value ids of all rows in one flat list. convert rebuilds each row's per-tag
 * selection from that list, and a tag click toggles the id in the list and redraws only that row's
 * cloud. The list can be replaced, filled from a map of key to ids, or read back grouped by each
 * menu's key value. setSingle decides whether a click first clears the other tags in the same row.
 */
package com.zalviren.jjr.adapter;

import android.content.Context;

import com.zalviren.jjr.R;
import com.zalviren.jjr.entity.IntentBean;
import com.zalviren.jjr.utils.CommonAdapter;
import com.zalviren.jjr.utils.ViewHolder;
import com.zalviren.jjr.widget.TagCloudView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IntentAdapter extends CommonAdapter<IntentBean.MenuMapBean> {
    /**
     * Holds value ids from every menu together; single mode only clears tags within the clicked
     * row, so other rows keep their choices.
     */
    private List<String> intents;// 已选中的选项id
    private boolean single = true;

    public IntentAdapter(Context context, List<IntentBean.MenuMapBean> data, int layoutId) {
        super(context, data, layoutId);
        intents=new ArrayList<>();
    }

    @Override
    public void convert(ViewHolder holder, final int position) {
        holder.setText(R.id.tv_item_intent,mData.get(position).getKey().getName());
        final List<String> strings = new ArrayList<>();
        // Maps each tag index to whether its value id is in intents; the click handler edits this
        // same map so the redraw matches the list.
        final HashMap<Integer, Boolean> chooseMap = new HashMap<>();
        for (int i =0;i<mData.get(position).getValueList().size();i++){
            strings.add(mData.get(position).getValueList().get(i).getName());
            if (intents.contains(mData.get(position).getValueList().get(i).getId())){
                chooseMap.put(i,true);
            }else{
                chooseMap.put(i,false);
            }
        }
        final TagCloudView cloudView = holder.getView(R.id.tag_item_intent);
        cloudView.setTagsByPosition(chooseMap, strings);
        cloudView.setOnTagClickListener(new TagCloudView.OnTagClickListener() {
            @Override
            public void onTagClick(int index) {
               // Example in single mode with tags 0, 1 and 2 and tag 1 selected: clicking 2 sets 0
               // and 1 to false and removes their ids, then the toggle below turns 2 on and adds
               // its id. Clicking an already selected tag turns it off, so a row can end with
               // nothing chosen.
               if (single){
                   for (Integer key:chooseMap.keySet()){
                       if (index!=key) {
                           chooseMap.put(key, false);
                           intents.remove(mData.get(position).getValueList().get(key).getId());
                       }
                   }
               }
                chooseMap.put(index,!chooseMap.get(index));
                if(!chooseMap.get(index)){
                    intents.remove(mData.get(position).getValueList().get(index).getId());
                }else{
                    intents.add(mData.get(position).getValueList().get(index).getId());
                }
                cloudView.setTagsByPosition(chooseMap, strings);
            }
        });
    }

    public List<String> getIntents() {
        return intents;
    }

    public void setIntents(Map<String,List<String>> intentMap) {
        if (intentMap!=null){
            intents.clear();
            for (String key:intentMap.keySet()){
                if (intentMap.get(key)!=null&&intentMap.get(key).size()>0){
                    intents.addAll(intentMap.get(key));
                }
            }
            notifyDataSetChanged();
        }
    }


    /**
     * Keeps the caller's list itself, so later tag clicks change that same list.
     */
    public void setIntents(List<String > intents) {
        this.intents = intents;
        notifyDataSetChanged();
    }

    /**
     * 按菜单键整理已选中的值
     * @return
     */
    public  Map<String,List<String>> getKeyValueList() {
        Map<String,List<String>> keyintents = new HashMap<>();
        for (IntentBean.MenuMapBean menuMapBean:mData){
            List<String> valueList=new ArrayList<>();
            for (IntentBean.MenuMapBean.ValueListBean valueListBean:menuMapBean.getValueList()){
                // Skips repeated ids, which setKeyValueList can append, so each id appears once
                // per menu; a menu with nothing chosen still gets an empty list.
                if (intents.contains(valueListBean.getId())&&!valueList.contains(valueListBean.getId())){
                    valueList.add(valueListBean.getId());
                }
            }
            // Menus whose keys share one getValuez value overwrite each other's entry, and the
            // last menu wins.
            keyintents.put(menuMapBean.getKey().getValuez(),valueList);
        }

        return keyintents;
    }
    /**
     * 按键值对追加选中的值
     */
    public  void setKeyValueList(Map<String,List<String>> stringListMap) {
        // Unlike setIntents(Map), the current selection is kept and the given ids are appended to
        // it.
        if (stringListMap!=null){
            for (String key:stringListMap.keySet()){
                if (stringListMap.get(key)!=null&&stringListMap.get(key).size()>0){
                    intents.addAll(stringListMap.get(key));
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 设置多选还是单选
     * @param single 是否单选
     */
    public void setSingle(boolean single) {
        this.single = single;
    }
}
