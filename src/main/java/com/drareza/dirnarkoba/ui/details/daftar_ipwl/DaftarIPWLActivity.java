/*
 * Lists the entries from IpwlRepo.daftar() in a vertical RecyclerView with dividers, below a title
 * view. onCreate inflates the layout and binds the views, then sets up the layout manager, divider
 * and adapter before handing the list to the adapter.
 */
package com.drareza.dirnarkoba.ui.details.daftar_ipwl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drareza.dirnarkoba.R;
import com.drareza.dirnarkoba.models.Ipwl;
import com.drareza.dirnarkoba.repos.IpwlRepo;

import java.util.List;

public class DaftarIPWLActivity extends AppCompatActivity {

    @BindView(R.id.tv_ipwl_title) TextView tvTitle;
    @BindView(R.id.rv_ipwl) RecyclerView rvIpwl;

    /**
     * Builds the Intent that opens this screen from the given context.
     */
    public static Intent iDaftarIPWL(Context sContext){
        return new Intent(sContext, DaftarIPWLActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daftar_ipwl);
        // Must run after setContentView, because the ids are looked up in the inflated layout.
        ButterKnife.bind(this);

        List<Ipwl> ipwls = IpwlRepo.daftar();

        DaftarIPWLAdapter daftarIPWLA = new DaftarIPWLAdapter();
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        LinearLayoutManager listLM = new LinearLayoutManager(this);
        rvIpwl.setLayoutManager(listLM);
        rvIpwl.addItemDecoration(dividerItemDecoration);
        rvIpwl.setHasFixedSize(true);
        rvIpwl.setAdapter(daftarIPWLA);
        rvIpwl.setNestedScrollingEnabled(false);

        // The list is handed over after the adapter is attached. setIpwls then triggers a full
        // refresh of the rows.
        daftarIPWLA.setIpwls(ipwls);

        tvTitle.requestFocus();
    }
}
