/*
 * Supplies a fixed, hard-coded list of facilities, each built from a name and an address. Nothing
 * is read from the network or the database, so the list changes only when this code changes.
 */
package com.drareza.dirnarkoba.repos;

import com.drareza.dirnarkoba.models.Ipwl;

import java.util.ArrayList;
import java.util.List;

public class IpwlRepo {

    /**
     * Every call builds a new list of 23 entries in this exact order. A caller that sorts or
     * removes entries therefore affects only its own copy, not later calls. Any screen that shows
     * the list by position depends on this order, and any count shown to the user is always 23
     * unless lines are added or removed here.
     */
    public static List<Ipwl> daftar() {
        List<Ipwl> ipwls = new ArrayList<>();
        ipwls.add(Ipwl.newIpwl("RSUP dr. Kariadi Semarang", "Jl. Dr. Soetomo No.16, Semarang"));
        ipwls.add(Ipwl.newIpwl("RSUD dr. Muwardi Solo", "Jl. Kolonel Soetarto No.132, Surakarta 57126"));
        ipwls.add(Ipwl.newIpwl("RSUD dr. Margono Purwokerto", "Jl. Dr. Gumbreg No.1, Purwokerto 53146"));
        ipwls.add(Ipwl.newIpwl("RSJD dr. RM. Soejarwadi Klaten", "Jl. Ki Pandanaran KM.2 Dangunan, Klaten"));
        ipwls.add(Ipwl.newIpwl("RSJD dr. Amino Gondohusodo Semarang", "Jl. Brigjen Sudiarto No.347, Semarang"));
        ipwls.add(Ipwl.newIpwl("RSUD RA. Kartini Jepara", "Jl. Wahid Hasyim No.175 Bapangan, Jepara"));
        ipwls.add(Ipwl.newIpwl("RSJ Prof. dr. Soeroyo Magelang", "Jl. Ahmad Yani No.169, Magelang"));
        ipwls.add(Ipwl.newIpwl("Puskesmas Manahan Solo", "Jl. Sri Gunting VII No.11, Surakarta"));
        ipwls.add(Ipwl.newIpwl("Puskesmas Poncol Semarang", "Jl. Imam Bonjol No.114, Semarang"));
        ipwls.add(Ipwl.newIpwl("Puskesmas Sidorejo Salatiga", "Jl. Diponegoro No.100 Kec. Sidorejo, Salatiga"));
        ipwls.add(Ipwl.newIpwl("Puskesmas Cilacap Selatan", "Jl. Wijaya Kusuma I No.9, Cilacap"));
        ipwls.add(Ipwl.newIpwl("Puskesmas Parakan", "Jl. Kosasih No. 154 Parakan Temanggung"));
        ipwls.add(Ipwl.newIpwl("RSJD Surakarta", "Jl. K.H. Dewantoro No. 80, Jebres Surakarta, 57126"));
        ipwls.add(Ipwl.newIpwl("RSUD Banyumas Kabupaten Banyumas", "Jl. Rumah Sakit No. 1 Banyumas 53192"));
        // Seven of the entries, this one first, pass an empty address. Whatever displays the list
        // has to cope with a blank address line.
        ipwls.add(Ipwl.newIpwl("RSUD Kraton Kabupaten Pekalongan", ""));
        ipwls.add(Ipwl.newIpwl("RSUD dr. Soediran Mangun Sumarso Kabupaten Wonogiri", "Jl. A. Yani No. 45 Wonogiri"));
        ipwls.add(Ipwl.newIpwl("RSUD Kabupaten Sukoharjo", "Jl Dr Moewardi 47 Sukoharjo"));
        ipwls.add(Ipwl.newIpwl("RS Bhayangkara Akpol Semarang", ""));
        ipwls.add(Ipwl.newIpwl("RS Bahayangkara Semarang", ""));
        ipwls.add(Ipwl.newIpwl("RS. H.A. Djunaid Pekalongan", ""));
        ipwls.add(Ipwl.newIpwl("Klinik Pratama Enggal Waras BNNP Jawa Tengah", ""));
        ipwls.add(Ipwl.newIpwl("Klinik Pratama Tunas Asih", ""));
        ipwls.add(Ipwl.newIpwl("Poliklinik Biddokkes Polda Jawa Tengah", ""));

        return ipwls;
    }
}
