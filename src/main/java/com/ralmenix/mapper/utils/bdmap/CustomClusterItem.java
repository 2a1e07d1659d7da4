/*
 * Wraps an area record as a cluster item for the map, supplying its position and a marker icon
 * that shows the area name.
 */
package com.ralmenix.mapper.utils.bdmap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.model.LatLng;
import com.ralmenix.mapper.R;
import com.ralmenix.mapper.repository.model.village.AreaBean;
import com.ralmenix.mapper.utils.bdmap.clusterutil.clustering.ClusterItem;

public class CustomClusterItem implements ClusterItem {
    private final AreaBean mAreaBean;
    private BitmapDescriptor bitmapDescriptor;
    private Context mContext;


    public CustomClusterItem(Context context, AreaBean areaBean) {
        this.mAreaBean = areaBean;
        this.mContext = context;
        // The layout is inflated and rendered into a bitmap only once, so the icon keeps the area
        // name from construction time even if the record changes later.
        View marker = LayoutInflater.from(mContext).inflate(R.layout.view_location_single_point, null, false);

        // 设置标注标题
        TextView tv_area_name = marker.findViewById(R.id.tv_area_name);
        tv_area_name.setText(mAreaBean.getAreaName());

        bitmapDescriptor = BitmapDescriptorFactory.fromView(marker);
    }

    public AreaBean getAreaBean() {
        return mAreaBean;
    }

    @Override
    public LatLng getPosition() {
        // Read from the area record on each call, so a moved area reports its new position.
        return mAreaBean.getLatLng();
    }

    @Override
    public BitmapDescriptor getBitmapDescriptor() {
        return bitmapDescriptor;
    }

}
