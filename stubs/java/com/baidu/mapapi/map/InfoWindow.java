// Stand-in for the Baidu Map SDK (not the real library): a view or bitmap shown above a map point.
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {
    final View view;
    final BitmapDescriptor bitmapDescriptor;
    final LatLng position;
    final int yOffset;
    final OnInfoWindowClickListener listener;

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick();
    }

    public InfoWindow(View view, LatLng position, int yOffset) {
        this(view, null, position, yOffset, null);
    }

    public InfoWindow(BitmapDescriptor bitmapDescriptor, LatLng position, int yOffset, OnInfoWindowClickListener listener) {
        this(null, bitmapDescriptor, position, yOffset, listener);
    }

    private InfoWindow(View view, BitmapDescriptor bd, LatLng position, int yOffset, OnInfoWindowClickListener listener) {
        this.view = view;
        this.bitmapDescriptor = bd;
        this.position = position;
        this.yOffset = yOffset;
        this.listener = listener;
    }

    public LatLng getPosition() {
        return position;
    }

    public View getView() {
        return view;
    }

    public BitmapDescriptor getBitmapDescriptor() {
        return bitmapDescriptor;
    }
}
