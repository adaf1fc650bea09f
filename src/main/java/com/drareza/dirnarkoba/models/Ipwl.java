/*
 * Plain holder for the NamaRS and AlamatRS strings, with no Room, Gson or Parcelable annotations.
 * newIpwl only calls the two-argument constructor, and the no-arg constructor leaves both fields
 * null until the setters run.
 */
package com.drareza.dirnarkoba.models;

public class Ipwl {
    private String NamaRS;
    private String AlamatRS;

    public Ipwl(String namaRS, String alamatRS){
        NamaRS = namaRS;
        AlamatRS = alamatRS;
    }

    public static Ipwl newIpwl(String namaRS, String alamatRS){
        return new Ipwl(namaRS, alamatRS);
    }

    public Ipwl(){

    }

    public String getNamaRS() {
        return NamaRS;
    }

    public void setNamaRS(String namaRS) {
        NamaRS = namaRS;
    }

    public String getAlamatRS() {
        return AlamatRS;
    }

    public void setAlamatRS(String alamatRS) {
        AlamatRS = alamatRS;
    }
}
