/*
 * Gson TypeToken that captures ArrayList<ESMajorCategory>, so MajorCategoriesFragment can parse
 * the categories JSON array into a typed list.
 */
package com.drarevo.eshot.major.ui;

import com.google.gson.reflect.TypeToken;
import com.drarevo.eshot.models.ESMajorCategory;

import java.util.ArrayList;

class CategoryListType extends TypeToken<ArrayList<ESMajorCategory>> {
    final MajorCategoriesFragment fragment;

    CategoryListType(MajorCategoriesFragment fragment) {
        this.fragment = fragment;
    }
}
