/*
 * Three public lists of ESTimeTableContent rows, named haftaici, pazar and cumartesi; each stays
 * null until assigned.
 */
package com.drarevo.eshot.models.businfo;

import java.util.ArrayList;

public class ESBusTimeTable {
    public ArrayList<ESTimeTableContent> haftaici;
    public ArrayList<ESTimeTableContent> pazar;
    public ArrayList<ESTimeTableContent> cumartesi;

    public ESBusTimeTable() {
    }

}
