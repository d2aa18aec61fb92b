/*
 * Wraps one ESBusStop in the public field mBusstop, stored by reference as passed.
 */
package com.drarevo.eshot.listeners;

import com.drarevo.eshot.models.businfo.ESBusStop;

public class OnAlarmBusstopUpdate {
    public ESBusStop mBusstop;

    public OnAlarmBusstopUpdate(ESBusStop busstop) {
        mBusstop = busstop;
    }
}
