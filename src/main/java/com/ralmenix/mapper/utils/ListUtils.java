/*
 * Helpers for lists: an emptiness test, conversion of area records into map cluster items, and
 * joining organization sequence values into a comma-separated string. Both cluster conversions
 * drop null entries and entries whose getLatLng is null, and return a new list even for empty
 * input.
 */
package com.ralmenix.mapper.utils;

import android.content.Context;

import com.ralmenix.mapper.repository.model.select.SelectFilterRsp;
import com.ralmenix.mapper.repository.model.village.AreaBean;
import com.ralmenix.mapper.utils.bdmap.CustomClusterItem;

import java.util.ArrayList;
import java.util.List;

public class ListUtils {
    public static boolean isListEmpty(List<?> list) {
        // True for a null list or one with no elements.
        if (list == null || list.size() == 0 || list.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    public static List<CustomClusterItem> areaListToCluster(Context context, List<AreaBean> areaListHistory) {
        List<CustomClusterItem> items;
        if (Validate.isEmptyOrNullList(areaListHistory)) {
            items = new ArrayList<>();
        } else {
            items = new ArrayList<>();
            for (AreaBean areaBean : areaListHistory) {
                if (areaBean != null && areaBean.getLatLng() != null) {
                    CustomClusterItem clusterItem = new CustomClusterItem(context, areaBean);
                    items.add(clusterItem);
                }
            }
        }
        return items;
    }

    public static List<CustomClusterItem> selectAreaListToCluster(Context context, List<SelectFilterRsp.VillageBean> areaListHistory) {
        List<CustomClusterItem> items;
        if (areaListHistory == null) {
            items = new ArrayList<>();
        } else {
            items = new ArrayList<>();
            for (SelectFilterRsp.VillageBean villageBean : areaListHistory) {
                if (villageBean != null && villageBean.getLatLng() != null) {
                    // VillageBean is copied into an AreaBean from its name, organization sequence,
                    // longitude and latitude, since CustomClusterItem is built from an AreaBean.
                    AreaBean areaBean = new AreaBean(villageBean.getAreaName(), villageBean.getOrganizationSeq(), villageBean.getLogitude(), villageBean.getLatitude());
                    CustomClusterItem clusterItem = new CustomClusterItem(context, areaBean);
                    items.add(clusterItem);
                }
            }
        }
        return items;
    }

    /**
     * Skips null beans and puts a comma only between values. Example: sequences "12" and "34" give
     * "12,34"; an empty list gives "".
     */
    public static String areaListToOrganizationSeqs(List<AreaBean> list) {
        String organizationSeqs = "";
        for (AreaBean bean : list) {
            if (bean != null) {
                if (StringUtils.isStringEmpty(organizationSeqs)) {
                    organizationSeqs += bean.getOrganizationSeq();
                } else {
                    organizationSeqs += ("," + bean.getOrganizationSeq());
                }
            }
        }
        return organizationSeqs;
    }
}
