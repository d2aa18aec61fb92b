/*
 * Picks which side a CustomActionBar setter changes; RIGHT takes the else branches.
 */
package com.drarevo.eshot.helpers;

public enum Side {
    LEFT,
    RIGHT
}
