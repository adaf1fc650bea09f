/*
 * Starts the IPWL list screen under Robolectric and checks that its adapter holds 23 rows and that
 * the first row it draws names the expected hospital.
 */
package com.drareza.dirnarkoba;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.drareza.dirnarkoba.ui.details.daftar_ipwl.DaftarIPWLActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 17: the IPWL list shows the 23 institutions of IpwlRepo. */
@RunWith(RobolectricTestRunner.class)
public class IpwlJobTest {
    @Test
    public void listsTheInstitutions() {
        DaftarIPWLActivity activity = Robolectric.setupActivity(DaftarIPWLActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv_ipwl);
        assertEquals(23, list.getAdapter().getItemCount());
        // A RecyclerView creates no child rows until it is measured and laid out. The 1080 by 5000
        // frame gives room for the first row, so getChildAt(0) returns a row to read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        TextView firstName = list.getChildAt(0).findViewById(R.id.tv_ii_rs);
        assertEquals("RSUP dr. Kariadi Semarang", firstName.getText().toString());
    }
}
