/*
 * Runs a runtime permission request and turns its outcome into a granted or rejected callback.
 * checkSelfPermission hands the listener to the calling Activity through PermissionHandler and
 * asks the system for permissions not yet held; onRequestPermissionsResult takes the system's
 * result arrays with a listener and decides which callback fires. RequestBean carries the request
 * code and the permission array, and two further checks cover coarse location and GPS.
 */
package com.ralmenix.mapper.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    /**
     * Below M with a listener, reports granted at once. Otherwise the listener goes to the
     * Activity first, then permissions are checked in order; the first one not granted triggers
     * one request for the whole array and the loop stops. Example: three permissions with the
     * second missing leave permissionCount at 1, so granted is not called here.
     */
    public static void checkSelfPermission(Activity activity,RequestBean bean,PermisssionListener listener){
        int permissionCount=0;
        // The Activity must implement PermissionHandler, otherwise IllegalArgumentException is
        // thrown.
        if (!(activity instanceof PermissionHandler)){
            throw new IllegalArgumentException("activity implement PermissionHandler");
        }
        PermissionHandler handler= (PermissionHandler) activity;
        if (listener!=null&&!isGreaterThanM()){
            listener.granted();
        }else {
            handler.handlePermission(listener);
            if (bean.permissions!=null&&bean.permissions.length>0){
                for (int i=0;i<bean.permissions.length;i++){
                    int check= ContextCompat.checkSelfPermission(activity,bean.permissions[i]);
                    if (check!= PackageManager.PERMISSION_GRANTED){
                        ActivityCompat.requestPermissions(activity,bean.permissions,bean.requestCode);
                        break;
                    }else {
                        permissionCount++;
                    }
                }
            }
            if (permissionCount==bean.permissions.length){
                listener.granted();
            }
        }
    }

    /**
     * Counts grants and collects refused permission names by index; granted fires only when all
     * were granted, otherwise rejected receives the request code and the refused names. Null or
     * empty result arrays fire neither callback.
     */
    public static void onRequestPermissionsResult(int requestCode,String[] permissions, int[] grantResults, PermisssionListener listener){
        if (listener!=null){
            List<String> rejects=new ArrayList<>();
            if (grantResults!=null&&grantResults.length>0){
                int count=0;
                for (int i=0;i<grantResults.length;i++){
                    if (grantResults[i]== PackageManager.PERMISSION_GRANTED){
                        count++;
                    }else {
                        rejects.add(permissions[i]);
                    }
                }
                if (count==grantResults.length){
                    listener.granted();
                }else {
                    listener.rejected(requestCode,rejects);
                }
            }
        }
    }

    public static RequestBean buildPermissionRequest(String...permissions){
        // Uses request code 1000 when none is given.
        return RequestBean.build(1000,permissions);
    }

    public static RequestBean buildPermissionRequest(int code,String...permissions){
        return RequestBean.build(code,permissions);
    }

    /**
     * 判断当前SDK是否大于M
     */
    public static boolean isGreaterThanM(){
        // True on M (API 23) as well as on later versions.
        return Build.VERSION.SDK_INT>=Build.VERSION_CODES.M;
    }

    public interface PermisssionListener{
        void granted();
        void rejected(int requestCode,List<String> rejects);
    }

    public interface PermissionHandler{
        void handlePermission(PermisssionListener listener);
    }

    public static class RequestBean{
        int requestCode=1000;
        String[] permissions;

        public RequestBean(int requestCode, String[] permissions) {
            this.requestCode = requestCode;
            this.permissions = permissions;
        }

        public static RequestBean build(int requestCode,String ...permissions){
            // Rejects null or empty arrays, so requests built here list at least one permission.
            if (permissions==null||permissions.length==0){
                throw new IllegalArgumentException("request data error");
            }else {
                return new RequestBean(requestCode,permissions);
            }
        }
    }

    /**
     * 检查定位权限
     *
     * @return true, if successful
     */
    public static boolean checkLocationPermission(Context context) {
        // Checks only coarse location, for this app's own package through PackageManager.
        PackageManager pm = context.getPackageManager();
        boolean permission = (PackageManager.PERMISSION_GRANTED ==
                pm.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, context.getPackageName()));
        return permission;
    }

    /**
     * 检查 GPS 是否开
     * @return true, if successful
     */
    public static boolean checkGPSIsOpen(Context context) {
        // Looks only at the GPS provider; network location is not considered.
        LocationManager mgr = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return mgr.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
