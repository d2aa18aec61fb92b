/*
 * Holds thirteen named string fields such as basvuru_no and cevap_ozeti, plus SonucKodu and
 * SonucMesaj, which share names with the fields in ESFeedback.
 */
package com.drarevo.eshot.models;

public class ESFeedbackInfo {
    public String basvuru_no;
    public String basvuru_yili;
    public String basvuru_tarihi;
    public String sokak_adi;
    public String dis_kapi_no;
    public String ilce_adi;
    public String mahalle_adi;
    public String konu1;
    public String konu2;
    public String istek_ozeti;
    public String cevap_ozeti;
    public String yapilan_islem;
    public String kentli_adi_soyadi;
    public String SonucKodu;
    public String SonucMesaj;
}
