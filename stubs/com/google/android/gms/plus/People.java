/*
 * Stands in for Google Play services' People API (com.google.android.gms.plus.People, 7.x), which no
 * registry serves.
 */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.plus.model.people.Person;
import com.google.android.gms.plus.model.people.PersonBuffer;

public interface People {

    /** The signed-in user's profile; the client must be connected. */
    Person getCurrentPerson(GoogleApiClient googleApiClient);

    interface LoadPeopleResult extends Result {
        PersonBuffer getPersonBuffer();
    }
}
