/*
 * Converts between lists of Gson-serialisable objects and single delimited strings for database
 * storage. convertToString writes each element as JSON joined by semicolons, which
 * convertToCountryListBean and convertToAreaBean split back apart; convertToEntity splits on
 * commas instead. The readers return null for null input and also discard the whole list if any
 * piece fails to parse.
 */
package com.ralmenix.mapper.utils;

import com.google.gson.Gson;
import com.ralmenix.mapper.repository.model.select.SelectCityModel;
import com.ralmenix.mapper.repository.model.village.AreaBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Description： db tool
 */
public class DBUtils {
    /**
     * Convert database string storage to object
     */
    public static <T> List<T> convertToEntity(Class<T> clazz, String str) {
        // Each comma-separated piece is parsed on its own as one clazz instance.
        List<T> data = null;
        if (str != null) {
            data = new ArrayList<>();
            try {
                List<String> list = Arrays.asList(str.split(","));
                for (String s : list) {
                    Gson gson = new Gson();
                    T t = gson.fromJson(s, clazz);
                    data.add(t);
                }
            } catch (Exception e) {
                // One bad piece discards everything parsed so far, so callers get all or nothing.
                data = null;
            }

        }
        return data;
    }

    public static List<SelectCityModel.CountryListBean> convertToCountryListBean(String cityStr) {
        List<SelectCityModel.CountryListBean> data = null;
        if (cityStr != null) {
            data = new ArrayList<>();
            try {
                // Semicolon matches the separator written by convertToString.
                List<String> list = Arrays.asList(cityStr.split(";"));
                for (String s : list) {
                    Gson gson = new Gson();
                    SelectCityModel.CountryListBean t = gson.fromJson(s, SelectCityModel.CountryListBean.class);
                    data.add(t);
                }
            } catch (Exception e) {
                data = null;
            }
        }
        return data;
    }

    public static List<AreaBean> convertToAreaBean(String areaStr) {
        List<AreaBean> data = null;
        if (areaStr != null) {
            data = new ArrayList<>();
            try {
                List<String> list = Arrays.asList(areaStr.split(";"));
                for (String s : list) {
                    AreaBean t = new Gson().fromJson(s, AreaBean.class);
                    data.add(t);
                }
            } catch (Exception e) {
                data = null;
            }
        }
        return data;
    }

    /**
     * Returns null for a null list and an empty string for an empty one; otherwise each element's
     * JSON is followed by ";" and the last separator is cut. Example: two beans give
     * "{...};{...}".
     */
    public static <T> String convertToString(List<T> data) {
        String str = null;
        if (data == null) {
            return null;
        } else {
            StringBuilder sb = new StringBuilder();
            for (T t : data) {
                sb.append(new Gson().toJson(t)).append(";");
            }
            str = sb.toString();
            if (!StringUtils.isStringEmpty(str) && str.endsWith(";")) {
                str = str.substring(0, str.length() - 1);
            }
        }
        return str;
    }
}
