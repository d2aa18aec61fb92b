/*
 * Handles the reply to the favorite save sent by CardBalanceDialog: a success closes the dialog
 * and then notifies its favoriteListener, which must be set or the call throws.
 */
package com.drarevo.eshot.smartcard;

import android.app.Activity;

import com.drarevo.eshot.models.BaseObject;
import com.drarevo.eshot.utils.ApiRequest;

import java.util.Map;

class FavoriteAddRequest extends ApiRequest {
    final CardBalanceDialog dialog;

    FavoriteAddRequest(CardBalanceDialog dialog, Activity context) {
        super(context);
        this.dialog = dialog;
    }

    @Override
    public boolean onSuccess(BaseObject response, Map<String, Object> params, Map<String, Object> headers, String url) {
        dialog.dismiss();
        dialog.favoriteListener.onFavAdded();
        return false;
    }

    @Override
    public void onError(String s, Map<String, Object> params) {

    }
}
