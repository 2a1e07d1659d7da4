/*
 * Builds test lists by creating count instances through each class's no-argument constructor.
 */
package com.ralmenix.mapper.utils;

import java.util.ArrayList;
import java.util.List;

public class DemoUtil {

    /**
     * Generating test data
     */
    public static <T> List<T> getDemoListData(int count,Class<T> clazz) {
        List<T> list=new ArrayList<>();
        for (int i = 0; i < count; i++) {
            try {
                T t=clazz.newInstance();
                list.add(t);
            } catch (Exception e) {
                // A failed instantiation is logged and skipped, so the list can be shorter than
                // count.
                e.printStackTrace();
            }
        }
        return list;
    }
}
