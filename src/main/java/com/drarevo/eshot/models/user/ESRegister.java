/*
 * Public-field aggregate pairing an MGuestUser and ESSettings with lists of ESFavBus, ESFavBusStop
 * and ESFavSmartCard values; unassigned lists stay null.
 */
package com.drarevo.eshot.models.user;

import com.drarevo.eshot.models.ESFavBus;
import com.drarevo.eshot.models.ESFavBusStop;
import com.drarevo.eshot.models.ESFavSmartCard;
import com.drarevo.eshot.models.MGuestUser;

import java.util.ArrayList;

public class ESRegister {
    public MGuestUser user;
    public ESSettings settings;
    public ArrayList<ESFavBus> bus_fav;
    public ArrayList<ESFavBusStop> busstop_fav;
    public ArrayList<ESFavSmartCard> kentkart_fav;


    public ESRegister() {
    }

}
