/*
 * Hosts the main screen: a drawer whose menu and header follow the login state, a tabbed pager,
 * and a floating button whose action depends on the current tab. onCreate binds the views and
 * takes the network service, repositories and preferences from the application object. It then
 * subscribes to a view model whose user list fills the header when one entry matches the stored
 * user id. Drawer choices are kept in idNavSel and acted on only after the drawer closes. Results
 * from started screens reload articles, and also consultations and reports when logged in, into
 * the repositories. Logout calls the server and then clears local data whatever the outcome.
 */
package com.drareza.dirnarkoba.ui.main;

import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindArray;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drareza.dirnarkoba.AppEx;
import com.drareza.dirnarkoba.R;
import com.drareza.dirnarkoba.models.Artikel;
import com.drareza.dirnarkoba.models.Konsultasi;
import com.drareza.dirnarkoba.models.Report;
import com.drareza.dirnarkoba.models.User;
import com.drareza.dirnarkoba.networks.NetworkService;
import com.drareza.dirnarkoba.repos.ArtikelRepo;
import com.drareza.dirnarkoba.repos.KonsultasiDetailRepo;
import com.drareza.dirnarkoba.repos.KonsultasiRepo;
import com.drareza.dirnarkoba.repos.ReportRepo;
import com.drareza.dirnarkoba.repos.UserRepo;
import com.drareza.dirnarkoba.ui.details.daftar_ipwl.DaftarIPWLActivity;
import com.drareza.dirnarkoba.ui.details.laporan.LaporanDetailActivity;
import com.drareza.dirnarkoba.ui.details.layanan.LayananAddActivity;
import com.drareza.dirnarkoba.ui.details.profile.ProfileActivity;
import com.drareza.dirnarkoba.ui.main.artikel.ArtikelFragment;
import com.drareza.dirnarkoba.ui.main.laporan.LaporanFragment;
import com.drareza.dirnarkoba.ui.main.layanan.LayananFragment;
import com.drareza.dirnarkoba.ui.user.UserActivity;
import com.drareza.dirnarkoba.utils.AppPref;
import com.drareza.dirnarkoba.utils.MyUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        ArtikelFragment.OnFragmentInteractionListener, LaporanFragment.OnFragmentInteractionListener,
        LayananFragment.OnFragmentInteractionListener{

    private static String TAG = MainActivity.class.getSimpleName();
    
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.fab_main) FloatingActionButton fabMain;
    @BindView(R.id.drawer_layout) DrawerLayout drawer;
    @BindView(R.id.nav_view) NavigationView navigationView;
    @BindView(R.id.tl_main) TabLayout tabLayout;
    @BindView(R.id.vp_main) ViewPager viewPager;
    
    /**
     * Tab titles handed to the pager adapter, and the name and email shown in the header when no
     * logged-in user is found.
     */
    @BindArray(R.array.tab_title) String[] titles;
    @BindString(R.string.full_name_val) String defaltName;
    @BindString(R.string.full_name_domain_com_val) String defaltMail;

    private NavHead navHead;

    /**
     * REQUEST_LOGIN is the only code onActivityResult checks; the other two just tag the add
     * screens, whose results still trigger the general reload there.
     */
    private final int REQUEST_LOGIN = 100, REQUSET_ADD_LAYANAN = 101, REQUEST_ADD_LAPORAN = 102;

    /**
     * Menu item picked in the drawer, kept until onDrawerClosed runs navSel; 0 means nothing is
     * pending.
     */
    private int idNavSel;

    private MainPagerAdapter mainPagerAdapter;

    private NetworkService networkService;

    private ReportRepo reportRepo;
    private KonsultasiRepo konsultasiRepo;
    private ArtikelRepo artikelRepo;
    private UserRepo userRepo;
    private KonsultasiDetailRepo konsultasiDetailRepo;
    private AppPref appPref;

    /**
     * Position of the selected tab, kept up to date by tabLayoutSelected and read by the floating
     * button to choose its action.
     */
    int tabPos = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ButterKnife.bind(this);

        AppEx appEx = (AppEx)getApplication();
        appPref = appEx.getAppPref();
        networkService = appEx.getNetwork();
        userRepo = appEx.userRepo();
        konsultasiRepo = appEx.konsultasiRepo();
        artikelRepo = appEx.artikelRepo();
        reportRepo = appEx.reportRepo();
        konsultasiDetailRepo = appEx.konsultasiDetailRepo();

        setSupportActionBar(toolbar);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);

        // The header is the first header view of the navigation view; NavHead binds its three
        // views.
        navHead = new NavHead(navigationView.getHeaderView(0));
        // Sets the menu groups from the stored login flag right away, before the view model
        // delivers any user.
        navMenuSet();

        mainPagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        mainPagerAdapter.setTitles(titles);

        viewPager.setAdapter(mainPagerAdapter);
        // A limit equal to the page count keeps every page alive, so switching tabs does not
        // rebuild the fragments.
        viewPager.setOffscreenPageLimit(mainPagerAdapter.getCount());
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(tabLayoutSelected);
        // The first tab is selected at start and has no add action, so the button begins hidden.
        fabHide();
        fabMain.setOnClickListener(fabMainClick);

        MainActivityVM.Factory factory = new MainActivityVM.Factory(getApplication());
        MainActivityVM mainActivityVM = ViewModelProviders.of(this, factory).get(MainActivityVM.class);
        subscribeToVM(mainActivityVM);

        // A second listener beside the toggle. Only the close event is used: it runs the pending
        // menu action, so a new screen opens after the drawer has slid shut.
        drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {

            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                navSel();
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

    }

    /**
     * Each user list from the view model is searched for the id stored under ID_INT. For example,
     * with entries of ids 3 and 7 and a stored id of 7, the second entry becomes user and fills
     * the header. No match, an empty list or a null list falls through to defaultHead.
     */
    void subscribeToVM(MainActivityVM mainActivityVM){
        mainActivityVM.userLiveData.observe(this, users -> {
            boolean found = false;
            if (users != null){
                if (users.size() > 0){
                    for (User userTemp :
                            users) {
                        if (userTemp.getIdUser() == appPref.getInt(AppPref.Key.ID_INT)){
                            found = true;
                            user = userTemp;
                            break;
                        }
                    }
                }
                // Menu groups are refreshed for any non-null list, empty included, since the list
                // can change on login or logout.
                navMenuSet();
            }
            if (found){
                Log.d(TAG, "subscribeToVM: login");
                navHead.tvName.setText(user.getFullName());

                navHead.tvEmail.setText(user.getEmail());
                // With an empty picture string the name and email change but the image view keeps
                // what it showed. Otherwise the string is saved under PP_STR and loaded at 48 by
                // 48 pixels, with the bundled drawable for errors or a null model.
                if (!user.getProfilePicture().isEmpty()){
                    appPref.put(AppPref.Key.PP_STR, user.getProfilePicture());
                    Glide.with(this)
                            .load(user.getProfilePicture())
                            .apply(new RequestOptions()
                                    .dontAnimate()
                                    .fallback(R.drawable.police_sikat_small)
                                    .error(R.drawable.police_sikat_small)
                                    .override(48, 48)
                            )
                            .into(navHead.ivProfile);
                }
            } else defaultHead();
        });
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer, then returns to the first tab, and only finishes the
        // activity when it is already on that tab.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            if (viewPager.getCurrentItem() != 0)
                viewPager.setCurrentItem(0, true);
            else
                finish();
        }
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here.
        idNavSel = item.getItemId();
        // Closing the drawer leads to onDrawerClosed and so to navSel; returning true shows the
        // item as selected.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    private void navSel(){
        // Profile opens with the current user field, login and sign-up share startUserActivity,
        // and logout asks for confirmation, with logoutDialogClick handling both buttons.
        switch (idNavSel){
            case R.id.nav_ipwl : {
                startActivity(DaftarIPWLActivity.iDaftarIPWL(this));
                break;
            }
            case R.id.nav_login : {
                startUserActivity(false);
                break;
            }
            case R.id.nav_profile : {
                startActivity(ProfileActivity.intentProfile(this, user));
                break;
            }
            case R.id.nav_signup : {
                startUserActivity(true);
                break;
            }
            case R.id.nav_logout : {
                new AlertDialog.Builder(this)
                        .setMessage("Apakah Anda Yakin ?")
                        .setPositiveButton("Ya", logoutDialogClick)
                        .setNegativeButton("Tidak", logoutDialogClick)
                        .show();

                break;
            }
        }
        // Cleared so that a later close of the drawer without a new pick does nothing.
        idNavSel = 0;
    }

    /**
     * Shows the button on every tab except the first, where it has no action.
     */
    TabLayout.OnTabSelectedListener tabLayoutSelected = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            tabPos = tab.getPosition();
            if (tabPos == 0) fabHide();
            else fabShow();
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * Resets the header to the default name, email and picture for the logged-out state.
     */
    private void defaultHead(){
        Log.d(TAG, "subscribeToVM: tak login");
        navHead.tvName.setText(defaltName);
        navHead.tvEmail.setText(defaltMail);
        // Nothing to load, so the fallback shows the default picture.
        Glide.with(this)
                .load((String) null)
                .apply(new RequestOptions()
                        .dontAnimate()
                        .fallback(R.drawable.police_sikat_small)
                        .error(R.drawable.police_sikat_small)
                        .placeholder(R.color.baseBackground)
                        .override(48, 48)

                )
                .into(navHead.ivProfile);
    }

    /**
     * group_logout shows when logged out and group_login when logged in; the logout item is also
     * set on its own, so it follows the flag whichever group holds it.
     */
    private void navMenuSet(){
        boolean login = appPref.getBoolean(AppPref.Key.IS_LOGIN);

        navigationView.getMenu().setGroupVisible(R.id.group_logout, !login);
        navigationView.getMenu().setGroupVisible(R.id.group_login, login);
        navigationView.getMenu().findItem(R.id.nav_logout).setVisible(login);
    }

    /**
     * Login and sign-up both use REQUEST_LOGIN, so onActivityResult treats a result from either
     * the same way; sign-up differs only by the SHOW_SIGN_UP action.
     */
    private void startUserActivity(boolean signUp){
        Intent iStart = new Intent(this, UserActivity.class);
        if (signUp){
            iStart.setAction(UserActivity.SHOW_SIGN_UP);
        }
        startActivityForResult(iStart, REQUEST_LOGIN);
    }

    /**
     * Without a login the button opens the login screen on any tab. When logged in, tab 1 shows a
     * non-cancelable agreement that must be accepted before the report form opens, tab 2 opens the
     * screen for adding a service, and tab 0 does nothing.
     */
    View.OnClickListener fabMainClick = view -> {
        if (!appPref.getBoolean(AppPref.Key.IS_LOGIN))
            startUserActivity(false);
        else switch (tabPos){
            case 1:
                AlertDialog agreement = new AlertDialog.Builder(this)
                        .setMessage(R.string.persetujuan_laporan)
                        .setPositiveButton("Setuju", (dialog, which) -> {
                            Intent iDetailLaporan = new Intent(this, LaporanDetailActivity.class);
                            iDetailLaporan.setAction(LaporanDetailActivity.TAMBAH_LAPORAN);
                            startActivityForResult(iDetailLaporan, REQUEST_ADD_LAPORAN);
                        })
                        .setNegativeButton("Batal", (dialog, which) -> dialog.dismiss())
                        .setCancelable(false)
                        .create();

                agreement.show();
                break;
            case 2:
                Intent iDetailLayanan = new Intent(this, LayananAddActivity.class);
                startActivityForResult(iDetailLayanan, REQUSET_ADD_LAYANAN);
                break;

            case 0:
            default:break;
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for every request and result code, cancellations included: articles always reload,
        // while consultations and reports reload only while the login flag is set.
        loadArtikel();
        if (appPref.getBoolean(AppPref.Key.IS_LOGIN)){
            loadKonsul();
            loadReport();
        }
        // Login success is signalled by RESULT_LOGIN, not RESULT_OK (-1).
        if (requestCode == REQUEST_LOGIN && resultCode == UserActivity.RESULT_LOGIN){
            Log.d(TAG, "onActivityResult: login men");
            // The logged-in user comes from the result extra, so navSel and logout can use it
            // before the view model's list arrives.
            user = data.getParcelableExtra(UserActivity.EXTRA_LOGIN_VALIDATE);
            navMenuSet();
        }
    }

    /**
     * Fetches page 1 of articles and inserts the list into the repository. An HTTP error shows a
     * toast with the text for its status code, and a failure shows the exception message.
     */
    private void loadArtikel(){
        Artikel artikel = new Artikel();
        artikel.setPage(1);

        networkService.artikelService().getArtikel(artikel).enqueue(new Callback<List<Artikel>>() {
            @Override
            public void onResponse(@NonNull Call<List<Artikel>> call, @NonNull Response<List<Artikel>> response) {
                if (response.isSuccessful()){
                    List<Artikel> artikels = response.body();
                    artikelRepo.inserts(artikels);
                } else {
                    Toast.makeText(MainActivity.this, MyUtils.getErrString(response.code()), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<Artikel>> call, @NonNull Throwable t) {

                Toast.makeText(MainActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Starts as an empty User and is replaced by the view model match or the login result; navSel
     * passes it to the profile screen and logout sends it to the server.
     */
    private User user = new User();

    /**
     * Same flow as loadArtikel but for reports, and the request also carries the session string
     * from SESSION_STR.
     */
    private void loadReport(){
        Report report = new Report();
        report.setPage(1);
        report.setLoginSession(appPref.getString(AppPref.Key.SESSION_STR));
        networkService.reportService().getReports(report).enqueue(new Callback<List<Report>>() {
            @Override
            public void onResponse(@NonNull Call<List<Report>> call, @NonNull Response<List<Report>> response) {
                if (response.isSuccessful()){
                    List<Report> reports = response.body();
                    reportRepo.inserts(reports);
                } else {
                    Toast.makeText(MainActivity.this, MyUtils.getErrString(response.code()), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<Report>> call, @NonNull Throwable t) {

                Toast.makeText(MainActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same flow for consultations, also sending the stored session string.
     */
    private void loadKonsul(){
        Konsultasi konsultasi = new Konsultasi();
        konsultasi.setPage(1);
        konsultasi.setLoginSession(appPref.getString(AppPref.Key.SESSION_STR));
        networkService.konsultasiService().getKonsultasi(konsultasi).enqueue(new Callback<List<Konsultasi>>() {
            @Override
            public void onResponse(@NonNull Call<List<Konsultasi>> call, @NonNull Response<List<Konsultasi>> response) {
                if (response.isSuccessful()){
                    List<Konsultasi> konsultasis = response.body();
                    konsultasiRepo.inserts(konsultasis);
                } else {
                    Toast.makeText(MainActivity.this, MyUtils.getErrString(response.code()), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<Konsultasi>> call, @NonNull Throwable t) {

                Toast.makeText(MainActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Slides the button down by its height plus its bottom margin, e.g. 56 + 16 = 72 pixels, so it
     * fully leaves the screen, then sets it GONE at the end. Both animations wait 100 ms and run
     * for 100 ms.
     */
    private void fabHide(){
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams)fabMain.getLayoutParams();
        int fabBottomMargin = layoutParams.bottomMargin;

        fabMain.animate().translationY(fabMain.getHeight()+fabBottomMargin).setInterpolator(new LinearInterpolator())
                .withEndAction(() -> fabMain.setVisibility(View.GONE)).setStartDelay(100).setDuration(100).start();
    }

    private void fabShow(){
        // Visibility is restored before the animation so that the slide back to translation 0 can
        // be seen.
        fabMain.setVisibility(View.VISIBLE);
        fabMain.animate().translationY(0).setInterpolator(new LinearInterpolator())
                .setStartDelay(100).setDuration(100).start();
    }

    /**
     * Only the positive button acts. removeData runs after a success, an HTTP error and a failure
     * alike, so local login data is cleared even when the server call does not succeed.
     */
    DialogInterface.OnClickListener logoutDialogClick = (dialogInterface, i) -> {
        switch (i) {
            case DialogInterface.BUTTON_POSITIVE:
                networkService.userService().doLogout(user).enqueue(new Callback<User>() {
                    @Override
                    public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {
                        if (response.isSuccessful()) {
                            Toast.makeText(MainActivity.this, "Logout Berhasil", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(MainActivity.this, MyUtils.getErrString(response.code()), Toast.LENGTH_SHORT).show();
                        }
                        removeData();
                    }

                    @Override
                    public void onFailure(@NonNull Call<User> call, @NonNull Throwable t) {
                        Toast.makeText(MainActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                        removeData();
                    }
                });
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                break;
        }
    };

    @Override
    public void onFragmentArtikelInteraction(Uri uri) {

    }

    /**
     * Fragments can show or hide the button themselves through these callbacks.
     */
    @Override
    public void showFabFromLaporan() {
        fabShow();
    }

    @Override
    public void hideFabFromLaporan() {
        fabHide();
    }

    @Override
    public void showFabFromLayanan() {
        fabShow();
    }

    @Override
    public void hideFabFromLayanan() {
        fabHide();
    }

    // Remove Data
    private void removeData(){
        // Deletes the stored user and the cached consultations, reports and consultation details,
        // and removes the id, login flag and session from preferences. It then refreshes the menu
        // to the logged-out groups.
        userRepo.deleteById();
        konsultasiRepo.destroy();
        reportRepo.destroy();
        konsultasiDetailRepo.destroy();
        appPref.remove(AppPref.Key.ID_INT, AppPref.Key.IS_LOGIN, AppPref.Key.SESSION_STR);
        navMenuSet();
    }

    /**
     * Holds the drawer header's views; ButterKnife.bind fills the three fields from the given
     * header view.
     */
    class NavHead {
        @BindView(R.id.tv_main_name) TextView tvName;
        @BindView(R.id.tv_main_email) TextView tvEmail;
        @BindView(R.id.iv_main_profile) ImageView ivProfile;

        NavHead(View v){
            ButterKnife.bind(this, v);
        }
    }

}
