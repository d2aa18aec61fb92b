/*
 * Declares a final class with no members, so it holds no constants.
 */
package com.drarevo.eshot;

public final class Constants {
}
