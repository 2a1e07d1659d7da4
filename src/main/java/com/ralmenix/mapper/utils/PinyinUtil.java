/*
 * Declares PinyinUtil, a class with no fields or methods.
 */
package com.ralmenix.mapper.utils;

public class PinyinUtil {
}
