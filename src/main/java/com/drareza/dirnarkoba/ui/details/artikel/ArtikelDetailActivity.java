/*
 * Shows one article: the header image, title and date come from the Parcelable Artikel in the
 * launching Intent, and the HTML body and the "related" list come from the ViewModel. onCreate
 * binds the views, holds back the shared-element enter transition until Glide has finished with
 * the header image, builds the ViewModel, asks it for related articles and the full article, and
 * then observes its three LiveData. When the body arrives it is turned into a Spanned with this
 * activity as the image getter, so each embedded image starts as a placeholder and is swapped in
 * when Glide finishes. Tapping a related item opens this same activity again with a shared image
 * transition.
 */
package com.drareza.dirnarkoba.ui.details.artikel;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Layout;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.drareza.dirnarkoba.AppEx;
import com.drareza.dirnarkoba.R;
import com.drareza.dirnarkoba.models.Artikel;
import com.drareza.dirnarkoba.networks.NetworkState;
import com.drareza.dirnarkoba.utils.ItemClickSupport;
import com.drareza.dirnarkoba.utils.MyUtils;

/**
 * Acts as the Html.ImageGetter for the article body, so Html.fromHtml calls getDrawable once for
 * each img tag.
 */
public class ArtikelDetailActivity extends AppCompatActivity implements Html.ImageGetter {

    /**
     * Extra keys: the Parcelable article and the transition name to give the header image.
     */
    public static final String EXTRA_ARTIKEL = "extra_artikel";
    public static final String EXTRA_IMAGE_SHARED = "extra_image_shared";

    @BindView(R.id.iv_ad_artikel)
    ImageView ivArtikel;
    @BindView(R.id.tv_ad_title)
    TextView tvTitle;
    @BindView(R.id.tv_ad_date)
    TextView tvDate;
    @BindView(R.id.tv_ad_artikel)
    TextView tvArtikel;
    @BindView(R.id.rv_ad_list)
    RecyclerView rvBacaJuga;
    @BindView(R.id.pb_ad_artikel)
    ProgressBar pbArtikel;
    @BindView(R.id.ll_ad_wv)
    LinearLayout llWv;

    /**
     * Created only when an article is present, so it stays null when the Intent has no Artikel.
     */
    private WebView view;

    Spanned html;
    /**
     * Reads the transition name from the tapped item's poster and passes it both to the scene
     * transition and to the new Intent, so the next screen can set the same name on its header
     * image and the image animates between screens.
     */
    private ItemClickSupport.OnItemClickListener bjItemClick = (recyclerView, position, v) -> {
        ImageView imageHolder = v.findViewById(R.id.iv_bj_poster);
        String transitionName = ViewCompat.getTransitionName(imageHolder);

        ActivityOptionsCompat aoc = ActivityOptionsCompat.makeSceneTransitionAnimation(this, imageHolder, transitionName);
        startActivity(detailArtikel(this, this.relatedArticleListAdapter.getArtikels().get(position), transitionName), aoc.toBundle());
    };

    private RelatedArticleListAdapter relatedArticleListAdapter;

    /**
     * Builds the Intent this screen expects; imgShared may be null, in which case onCreate sets no
     * transition name.
     */
    public static Intent detailArtikel(Context sContext, Artikel artikel, String imgShared) {
        Intent iDetArtikel = new Intent(sContext, ArtikelDetailActivity.class);
        iDetArtikel.putExtra(EXTRA_IMAGE_SHARED, imgShared);
        iDetArtikel.putExtra(EXTRA_ARTIKEL, artikel);
        return iDetArtikel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artikel_detail);
        // Holds back the enter transition until the header image is ready; both Glide listener
        // callbacks restart it, so a failed load does not leave the screen stuck before its
        // transition.
        supportPostponeEnterTransition();
        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            Artikel artikel = extras.getParcelable(EXTRA_ARTIKEL);

            // View.setTransitionName exists only from API 21, so older devices simply get no
            // shared-element animation.
            if (Build.VERSION.SDK_INT >= 21) {
                String imageTransitionName = extras.getString(EXTRA_IMAGE_SHARED);
                Log.d("test", "onCreate: " + imageTransitionName);
                if (imageTransitionName != null) {
                    ivArtikel.setTransitionName(imageTransitionName);
                }
            }

            if (artikel != null) {
                view = new WebView(this);
                view.setVerticalScrollBarEnabled(false);

                // Header image is decoded at 480x270 and center-cropped, with the disk cache
                // turned off, so every visit loads it again from its source.
                Glide.with(this)
                        .asBitmap()
                        .load(artikel.getDetailImage())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.ic_image_fallback)
                                .error(R.drawable.ic_broken_image)
                                .fallback(R.drawable.ic_image_fallback)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .centerCrop()
                                .dontAnimate()
                                .override(480, 270))
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                supportStartPostponedEnterTransition();
                                // Returning false lets Glide go on to put the error drawable into
                                // the ImageView after the transition has been started.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                supportStartPostponedEnterTransition();
                                return false;
                            }
                        })
                        .into(ivArtikel);

                tvTitle.setText(artikel.getTitle());
                tvDate.setText(MyUtils.dateFormatStr(artikel.getUpdatedAt().getTime()));

                // Related articles scroll horizontally.
                LinearLayoutManager LLM = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                relatedArticleListAdapter = new RelatedArticleListAdapter();

                rvBacaJuga.setLayoutManager(LLM);
                rvBacaJuga.setAdapter(relatedArticleListAdapter);

                ItemClickSupport.addTo(rvBacaJuga).setOnItemClickListener(bjItemClick);

                // The factory runs only when the provider has no ArtikelDetailVM for this activity
                // yet; after a rotation the old instance is returned, but the two calls below
                // still run again and send a new detail request.
                ArtikelDetailVM artikelDetailVM = ViewModelProviders.of(this, new ViewModelProvider.Factory() {
                    @NonNull
                    @Override
                    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                        return (T) new ArtikelDetailVM(
                                ((AppEx) getApplication()).getNetwork().artikelService(),
                                ((AppEx) getApplication()).artikelRepo());
                    }
                }).get(ArtikelDetailVM.class);
                // Must come before subscribeToVM, because relatedLD stays null until
                // setRelatedArtikel assigns it and observe would then fail.
                artikelDetailVM.setRelatedArtikel(artikel.getId());
                artikelDetailVM.updateLiveData(artikel.getId());

                subscribeToVM(artikelDetailVM);
            }
        }
    }

    private void subscribeToVM(ArtikelDetailVM artikelDetailVM) {
        artikelDetailVM.relatedLD.observe(this, artikels -> {
            if (artikels != null) {
                relatedArticleListAdapter.setArtikels(artikels);
            }
        });

        artikelDetailVM.artikelMLD.observe(this, artikel -> {
            if (artikel != null) {
                setArtikel(artikel.getContent());
            }
        });

        // Only FAILED shows a toast with the message; RUNNING and LOADED cause no visible change.
        artikelDetailVM.networkStateMLD.observe(this, networkState -> {
            if (networkState != null) {
                if (networkState.getStatus() != NetworkState.Status.RUNNING) {
                    if (networkState.getStatus() == NetworkState.Status.FAILED) {
                        Toast.makeText(ArtikelDetailActivity.this, networkState.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Each img tag in content calls getDrawable during parsing; flag 0 is FROM_HTML_MODE_LEGACY,
     * which on API 24+ gives the same parsing as the older overload.
     */
    private void setArtikel(String content) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            html = Html.fromHtml(content, 0, ArtikelDetailActivity.this, null);
        } else {
            html = Html.fromHtml(content, ArtikelDetailActivity.this, null);
        }

        //set artikel
        tvArtikel.setClickable(true);
        tvArtikel.setMovementMethod(LinkMovementMethod.getInstance()); // make url works
        // Setting the Spanned also hides the progress bar below, which therefore stays visible
        // while the detail request is failing or still running.
        tvArtikel.setText(html);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Inter-word justification exists only from API 26; older devices show the text
            // left-aligned.
            tvArtikel.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
        }

        //hide progress bar
        pbArtikel.setVisibility(View.GONE);
    }

    /**
     * Wraps content in a minimal page with justified black-on-white text, adds the WebView to llWv
     * and loads the page as UTF-8; adding it a second time would throw, because a view can only
     * have one parent.
     */
    private void setWv(String content) {
        llWv.addView(view);
        String myHtml = "<html>\n" +
                " <head></head>\n" +
                " <body style=\"text-align:justify;color:black;background-color:white;\">\n" +
                content +
                " </body>\n" +
                "</html>";
        view.loadData(myHtml, "text/html; charset=utf-8", "utf-8");
    }

    /**
     * Returns at once a LevelListDrawable showing a 128dp placeholder at level 0; when Glide
     * finishes, the loaded image (at most 128x128) is added as level 1, the bounds are changed to
     * its size and the level is switched.
     */
    @SuppressWarnings("deprecation")
    @Override
    public Drawable getDrawable(String source) {
        final LevelListDrawable levelDrawable = new LevelListDrawable();
        Drawable empty = getResources().getDrawable(R.drawable.ic_image_128dp);
        levelDrawable.addLevel(0, 0, empty);
        levelDrawable.setBounds(0, 0, empty.getIntrinsicWidth(), empty.getIntrinsicHeight());

        Glide.with(this)
                .asDrawable()
                .apply(new RequestOptions()
                        .fallback(R.drawable.ic_image_128dp)
                        .override(128, 128)
                        .error(R.drawable.ic_image_128dp))
                .load(source)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        levelDrawable.addLevel(1, 1, resource);

                        levelDrawable.setBounds(0, 0, resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                        levelDrawable.setLevel(1);
                        // Setting the same text again makes the TextView measure the spans again,
                        // so the new bounds of the swapped image take effect; without it the image
                        // is drawn squeezed into the placeholder's size.
                        CharSequence t = tvArtikel.getText();
                        tvArtikel.setText(t);
                    }
                });
        return levelDrawable;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed has started finishing the activity, replacing the
        // WebView's page with an empty document.
        view.loadData("", "text/html; charset=utf-8", "utf-8");
    }
}
