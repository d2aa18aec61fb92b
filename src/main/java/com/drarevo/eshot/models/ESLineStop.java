package com.drarevo.eshot.models;

/**
 * Holds three public strings, Id, Adi and TipId, each also readable through a plain getter that
 * returns the field unchanged.
 */
public class ESLineStop {

    public String Id;
    public String Adi;
    public String TipId;

    public String getAdi() {
        return Adi;
    }

    public String getId() {
        return Id;
    }

    public String getTipId() {
        return TipId;
    }
}
