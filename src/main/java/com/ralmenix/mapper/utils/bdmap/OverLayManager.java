/*
 * Tracks markers on a Baidu map in two parallel lists: the options each marker was built from and
 * the overlay the map returned, both kept at the same index. Every change goes through both lists.
 * Replacements remove the old overlay from the map, add a new one from the given options and store
 * it at the same index. generateOverlayOptions only builds options, which reach the map when
 * passed to addOverlay or a replace method.
 */
package com.ralmenix.mapper.utils.bdmap;

import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class OverLayManager {
    private BaiduMap mBaiduMap = null;
    private List<OverlayOptions> mOverlayOptionList = new ArrayList<OverlayOptions>();
    private List<Overlay> mOverlayList = new ArrayList<Overlay>();

    public OverLayManager(BaiduMap baiduMap){
        this.mBaiduMap = baiduMap;
    }

    public void removeOverlay(Overlay overlay){
        // Matches by identity. The i-- revisits the slot that the removal shifted the next element
        // into. The option at the same index goes too, so the lists stay aligned.
        for(int i = 0;i<mOverlayList.size();i++){
            Overlay temoverLay = mOverlayList.get(i);
            if(temoverLay == overlay){
                temoverLay.remove();
                mOverlayOptionList.remove(i);
                mOverlayList.remove(temoverLay);
                i--;
            }

        }

    }
    public OverlayOptions generateOverlayOptions(LatLng center,View customView){
        OverlayOptions colorfulDotOptions = new MarkerOptions()
                .position(center)
                .icon(BitmapDescriptorFactory.fromView(customView));
        return colorfulDotOptions;
    }

    /**
     * 移除当前所指向的最后一个点
     */
    public void removeTheLastOverlay(){
        // Requires at least one overlay; on an empty list the first remove throws before anything
        // changes.
        mOverlayOptionList.remove(mOverlayOptionList.size()-1);
        Overlay overlay = mOverlayList.get(mOverlayList.size()-1);
        overlay.remove();
        mOverlayList.remove(overlay);
    }

    public void replaceThePreviousOverlay(OverlayOptions overlayOption){
        // With one overlay there is no previous one to replace. Otherwise at least two are needed,
        // or the index -2 throws.
        if(mOverlayOptionList.size() == 1){
            return;
        }
        // For options [A, B, C], this puts the new options where B was and leaves C last.
        mOverlayOptionList.set(mOverlayOptionList.size() - 2, overlayOption);
        Overlay overlay = mOverlayList.get(mOverlayList.size() - 2);
        overlay.remove();
        Overlay tempoverLay = mBaiduMap.addOverlay(overlayOption);
        mOverlayList.set(mOverlayList.size()-2, tempoverLay);
    }
    public void replaceTheLastOverlay(OverlayOptions overlayOption){
        mOverlayOptionList.set(mOverlayOptionList.size() - 1, overlayOption);
        Overlay overlay = mOverlayList.get(mOverlayList.size() - 1);
        overlay.remove();
        Overlay tempoverLay = mBaiduMap.addOverlay(overlayOption);
        mOverlayList.set(mOverlayList.size()-1, tempoverLay);
    }

    /**
     * Removes each overlay from the map before emptying both lists, so nothing tracked stays
     * drawn.
     */
    public void clear(){
        for (Overlay overlay:mOverlayList) {
            overlay.remove();
        }
        mOverlayOptionList.clear();
        mOverlayList.clear();
    }

    /**
     * 替换指定索引地图上的覆盖物
     */
    public void replaceIndexOverlay(int position, OverlayOptions overlayOption) {
        // set runs first, so an out-of-range position throws before the map or either list
        // changes.
        mOverlayOptionList.set(position, overlayOption);
        Overlay overlay = mOverlayList.get(position);
        overlay.remove();
        Overlay tempoverLay = mBaiduMap.addOverlay(overlayOption);
        mOverlayList.set(position, tempoverLay);
    }

    public void addOverlay(OverlayOptions overlayOption) {
        // Appends to both lists so their indexes stay in step.
        mOverlayOptionList.add(overlayOption);
        Overlay tempoverLay = mBaiduMap.addOverlay(overlayOption);
        mOverlayList.add(tempoverLay);
    }
}
