/*
 * Live filter for BusLinesFragment's search box: on each text change it refills the fragment's
 * filteredBuses from buses and tells the shared adapter to redraw.
 */
package com.drarevo.eshot.fragments2;

import android.text.Editable;

import com.drarevo.eshot.models.ESBus;
import com.drarevo.eshot.utils.KeyboardHelper;

class BusFilterWatcher implements android.text.TextWatcher{
    final BusLinesFragment fragment;

    BusFilterWatcher(BusLinesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        String text = charSequence.toString().toLowerCase();
        // Rebuild the shown list from all buses whose "number : name" contains the query
        fragment.filteredBuses.clear();
        for(int z = 0; z < fragment.buses.size(); z++){
            ESBus item = fragment.buses.get(z);
            // Both sides go through KeyboardHelper.normalize and are lowercased, and matching is
            // by substring, so typing "30" keeps a bus whose HatNo is 302, because its key begins
            // "302 : ".
            if(KeyboardHelper.normalize(item.HatNo + " : " + item.HatAdi).toLowerCase().contains(KeyboardHelper.normalize(text.toLowerCase())))
                fragment.filteredBuses.add(fragment.buses.get(z));
        }
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
