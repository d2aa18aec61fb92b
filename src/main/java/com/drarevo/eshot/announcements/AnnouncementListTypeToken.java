/*
 * Gives Gson the full generic type ArrayList<ESAnnouncements> by subclassing TypeToken, so
 * getType() returns the parameterized list type the announcement reply is parsed into.
 */
package com.drarevo.eshot.announcements;

import com.google.gson.reflect.TypeToken;
import com.drarevo.eshot.models.ESAnnouncements;

import java.util.ArrayList;

// Carries the generic list type for Gson deserialization.
class AnnouncementListTypeToken extends TypeToken<ArrayList<ESAnnouncements>> {
    final AnnouncementListFragment listFragment;

    AnnouncementListTypeToken(AnnouncementListFragment fragment) {
        this.listFragment = fragment;
    }
}
