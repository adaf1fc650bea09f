/*
 * Builds placeholder data in memory for screens: articles, service entries, reports and a
 * consultation thread, all with filler text and bundled drawables. Each method returns a new
 * ArrayList and touches neither the network nor storage, so calling it twice gives two independent
 * lists with equal contents.
 */
package com.drareza.dirnarkoba.repos;

import com.drareza.dirnarkoba.R;
import com.drareza.dirnarkoba.models.ArticleTest;
import com.drareza.dirnarkoba.models.Laporan;
import com.drareza.dirnarkoba.models.LayananDetail;
import com.drareza.dirnarkoba.models.LayananTest;

import java.util.ArrayList;
import java.util.List;

public class Sample {
    public static List<ArticleTest> articles() {
        List<ArticleTest> articleTests = new ArrayList<>();
        // The id counter runs across both loops. The 3 passes over 3 images give 9 articles with
        // ids 0 to 8, whose images cycle headline_sample, headline_sample_1, headline_sample_2
        // three times.
        int id = 0;
        for (int i = 0; i < 3; i++) {
            int[] image = {R.drawable.headline_sample, R.drawable.headline_sample_1, R.drawable.headline_sample_2};
            for (int i1 : image) {
                ArticleTest articleTest = new ArticleTest();
                articleTest.setContent("content " + id);
                articleTest.setId(id);
                articleTest.setDate("Date " + id);
                articleTest.setTitle("Title " + id);
                articleTest.setImage(i1);
                articleTests.add(articleTest);
                id += 1;
            }
        }
        return articleTests;
    }

    public static List<LayananTest> layanans() {
        List<LayananTest> layananTests = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            int[] image = {R.drawable.doctor_sample_1, R.drawable.doctor_sample_2, R.drawable.doctor_sample_3, R.drawable.doctor_sample_4};
            for (int i1 : image) {
                LayananTest layananTest = new LayananTest();
                // The id here is the outer pass number, not a counter. The result is 12 items,
                // four per pass, with ids 0,0,0,0,1,1,1,1,2,2,2,2, and the four doctor drawables
                // repeat in every pass, so ids are not unique.
                layananTest.setId(i);
                layananTest.setQuestion("Tanya " + i);
                layananTest.setStatus("Status " + i);
                layananTest.setTitle("Title " + i);
                layananTest.setImage(i1);
                layananTests.add(layananTest);
            }
        }

        return layananTests;
    }

    public static List<Laporan> laporans() {
        List<Laporan> laporans = new ArrayList<>();
        // Nine reports with ids 0 to 8, and no image set.
        for (int i = 0; i < 9; i++) {
            Laporan laporan = new Laporan();
            laporan.setId(i);
            laporan.setTitle("Title " + i);
            laporan.setContent("Content " + i);
            laporan.setStatus("Status " + i);
            laporans.add(laporan);
        }
        return laporans;
    }

    /**
     * Produces 12 messages from 9 passes. Passes 0 and 1 each add one row with idUser 0, passes 2
     * to 5 each add one row with idUser 1, and passes 6 to 8 each add two rows, one per idUser.
     * For example, pass 6 yields two rows that both have id 6.
     */
    public static List<LayananDetail> layananDetails() {
        List<LayananDetail> layananDetails = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            if (i < 2) {
                LayananDetail layananDetail = new LayananDetail();
                layananDetail.setId(i);
                // In every branch, idUser 0 goes with the name "Saya" and the layanan_detail_2
                // picture, and idUser 1 goes with "Dokter" and doctor_sample_4.
                layananDetail.setIdUser(0);
                layananDetail.setDate("Date " + "A");
                layananDetail.setName("Saya");
                layananDetail.setQuestion("Apakah Narkoba Nasi Kornet Bakar Apakah Narkoba Nasi Kornet Bakar  Apakah Narkoba Nasi Kornet Bakar Apakah Narkoba Nasi Kornet Bakar Apakah Narkoba Nasi Kornet Bakar Apakah Narkoba Nasi Kornet Bakar Apakah Narkoba Nasi Bakar Apakah Narkoba Nasi Kornet Bakar Apakah Narkoba Nasi Kornet Bakar Apakah Narkoba Nasi Kornet Bakar Apakah Narkoba Nasi Kornet Bakar");
                layananDetail.setProfpic(R.drawable.layanan_detail_2);
                layananDetails.add(layananDetail);
            } else if (i < 6) {
                LayananDetail layananDetail = new LayananDetail();
                layananDetail.setId(i);
                layananDetail.setIdUser(1);
                layananDetail.setDate("Date " + "B");
                layananDetail.setName("Dokter");
                layananDetail.setQuestion("Tentu saja bukan Tentu saja bukan  Tentu saja bukan Tentu saja bukan Tentu saja bukan Tentu saja bukan Tentu saja bukan Tentu saja bukan Tentu saja bukan Tentu saja bukan Tentu saja bukan Tentu saja bukan Tentu saja bukan Tentu saja bukan Tentu saja bukan Tentu saja bukan Tentu saja bukan Tentu saja bukan Tentu saja bukan Tentu saja bukan Tentu saja bukan Tentu saja bukan");
                layananDetail.setProfpic(R.drawable.doctor_sample_4);
                layananDetails.add(layananDetail);
            } else {
                // idUser doubles as the index into image and Name. Those two arrays must therefore
                // keep the same order as the values 0 and 1, or a row would get the other side's
                // name and picture.
                int[] idUser = {0, 1};
                int[] image = {R.drawable.layanan_detail_2, R.drawable.doctor_sample_4};
                String[] Name = {"Saya", "Dokter"};
                for (int idu : idUser) {
                    LayananDetail layananDetail = new LayananDetail();
                    layananDetail.setId(i);
                    layananDetail.setIdUser(idu);
                    layananDetail.setDate("Date " + "C");
                    layananDetail.setName(Name[idu]);
                    layananDetail.setQuestion("Tentu saja bukan");
                    layananDetail.setProfpic(image[idu]);
                    layananDetails.add(layananDetail);
                }
            }
        }
        return layananDetails;
    }
}
