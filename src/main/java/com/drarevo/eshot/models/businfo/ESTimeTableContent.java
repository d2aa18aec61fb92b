/*
 * Three String fields for one timetable row, with a toString that prints each field in single
 * quotes.
 */
package com.drarevo.eshot.models.businfo;

public class ESTimeTableContent {
    public String SaatNo;
    public String Saat;
    public String Engelli;

    public ESTimeTableContent() {
    }

    @Override
    public String toString() {
        // A null field prints as the text null inside its quotes, e.g. SaatNo='null'.
        return "ESTimeTableContent{" +
                "SaatNo='" + SaatNo + '\'' +
                ", Saat='" + Saat + '\'' +
                ", Engelli='" + Engelli + '\'' +
                '}';
    }
}
