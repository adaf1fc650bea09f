// Starts the app for a person to look at, with Robolectric as its host (no device or emulator is
// here): the backend replacement on this machine, then the launcher activity of the manifest,
// pointed at it, from the splash to the main screen. Prints what the main screen shows and writes
// a screenshot to target/main-screen.png. Run it with the README's start command.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drareza.dirnarkoba.AppEx;
import com.drareza.dirnarkoba.R;
import com.drareza.dirnarkoba.ui.main.MainActivity;
import com.drareza.dirnarkoba.utils.AppPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private static void runUntil(long millis, java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        if (!done.getAsBoolean()) throw new IllegalStateException("the app did not get there in time");
    }

    @Test
    public void start() throws Exception {
        BackendServer backend = BackendServer.start(0);
        AppEx app = (AppEx) RuntimeEnvironment.getApplication();
        app.getAppPref().put(AppPref.Key.BASE_URL_STR, backend.baseUrl());

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
        Class<?> splashClass = Class.forName(launcher.activityInfo.name);
        android.app.Activity splash = (android.app.Activity) Robolectric.buildActivity(splashClass.asSubclass(android.app.Activity.class), launch).setup().get();
        System.out.println("Started " + splashClass.getSimpleName() + " against " + backend.baseUrl());
        runUntil(15000, () -> shadowOf(splash).peekNextStartedActivity() != null);

        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        RecyclerView list = main.findViewById(R.id.rv_artikel_list);
        runUntil(15000, () -> list.getAdapter().getItemCount() > 0);

        View root = main.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);

        TabLayout tabs = main.findViewById(R.id.tl_main);
        StringBuilder shown = new StringBuilder("Main screen: " + main.getTitle() + "\nTabs:");
        for (int i = 0; i < tabs.getTabCount(); i++) shown.append(" [").append(tabs.getTabAt(i).getText()).append("]");
        shown.append("\nArticles:");
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row == null) continue;
            shown.append("\n  ").append(((TextView) row.itemView.findViewById(R.id.tv_al_title)).getText())
                    .append(" - ").append(((TextView) row.itemView.findViewById(R.id.tv_al_date)).getText());
        }
        System.out.println(shown);

        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/main-screen.png");
        backend.stop();
    }
}
