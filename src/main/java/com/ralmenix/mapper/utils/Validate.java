/*
 * Offers a second name for the list-emptiness check by delegating to ListUtils.
 */
package com.ralmenix.mapper.utils;

import java.util.List;

public class Validate {

    /**
     * True for a null or empty list; same as ListUtils.isListEmpty.
     */
    public static boolean isEmptyOrNullList(List<?> list) {
        return ListUtils.isListEmpty(list);
    }
}
