/*
 * Holds route codes, a display name and first and last stop names, all as strings.
 */
package com.drarevo.eshot.models;

public class KKPassiveBus {
    public String display_route_code;
    public String display_name;
    public String route_code;
    public String firststop_name;
    public String laststop_name;
}
