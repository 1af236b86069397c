/*
 * Finds the entry in a city list that matches a located city, trying district first, then city,
 * then province. Each pass returns the first entry whose field is contained in the located value,
 * so a district match beats any city or province match.
 */
package com.zalviren.jjr.entity.dao;

import com.zalviren.jjr.entity.CityBean;

import java.util.Iterator;
import java.util.List;

public class CityBeanDao {

    /**
     * 匹配定位城市
     */
    public static CityBean getLocationCity(List<CityBean> addressList, CityBean cityBean) {
        if (addressList == null || addressList.size() == 0 || cityBean == null) {
            return null;
        }
        // The test is containment, not equality: a located district "Haidian District" matches an
        // entry whose district is "Haidian".
        for (CityBean temp : addressList
                ) {
            if (cityBean.getDistrict().contains(temp.getDistrict())) {
                return temp;
            }
        }
        for (CityBean temp : addressList
                ) {
            if (cityBean.getCity().contains(temp.getCity())) {
                return temp;
            }
        }
        for (CityBean temp : addressList
                ) {
            if (cityBean.getProv().contains(temp.getProv())) {
                return temp;
            }
        }
        return null;
    }

}
