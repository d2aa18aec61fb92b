/*
 * Holds four strings: SonucKodu, SonucMesaj, TakipNo and GuvenlikKodu.
 */
package com.drarevo.eshot.models;

public class ESFeedback {

    public String SonucKodu;
    public String SonucMesaj;
    public String TakipNo;
    public String GuvenlikKodu;
}
