/*
 * Reverses three separated parts and joins them with dateType: "a-b-c" with "-" and "/" gives
 * "c/b/a". Any failure, such as fewer than three parts, yields an empty string.
 */
package com.drarevo.eshot.helpers;

public class DateUtils {

    public static String reorderDateParts(String toConvert, String separator, String dateType){
        String result = "";
        try{
            String[] parts = toConvert.split(separator);
            result = parts[2] + dateType + parts[1] + dateType + parts[0];
        } catch (Exception ex){ }
        return result;
    }

}
