/*
 * Event names for the Rx subject bus; senders and subscribers must use matching strings.
 */
package com.ralmenix.mapper.constants;

/**
 * RxSubject总线名单
 */

public interface RxSubjectEvents {
    String UPDATE_CURRENT_CITY_AREA_LIST = "update_current_city_area_list";
}
