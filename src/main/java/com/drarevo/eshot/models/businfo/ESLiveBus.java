/*
 * Six public String fields with an empty constructor; no value is parsed or checked.
 */
package com.drarevo.eshot.models.businfo;

public class ESLiveBus {
    public String BusId;
    public String DurakId;
    public String Enlem;
    public String Boylam;
    public String Yon;
    public String Engelli;

    public ESLiveBus() {
    }
}
