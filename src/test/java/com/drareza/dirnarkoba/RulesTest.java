/*
 * Checks the small rules the user-facing jobs rely on, using the app under Robolectric and its
 * test backend. These rules are error text chosen by HTTP code, status labels chosen by number,
 * the email and text-field checks, and the way a failed response envelope surfaces as an
 * exception. It also checks the order and limits of the article queries. The article test writes
 * rows through the repository and reads them back through LiveData, so it waits for each query to
 * deliver a value before comparing ids.
 */
package com.drareza.dirnarkoba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.arch.lifecycle.LiveData;
import android.support.design.widget.TextInputEditText;

import com.drareza.dirnarkoba.models.Artikel;
import com.drareza.dirnarkoba.models.User;
import com.drareza.dirnarkoba.networks.Envelope;
import com.drareza.dirnarkoba.utils.MyUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The rules the jobs rest on: MyUtils, the envelope's failure path, the article queries. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest extends AppTestBase {

    @Test
    public void errorStringsByHttpCode() {
        // Each expected text is the message MyUtils returns for that code; only these five codes
        // are covered here.
        assertEquals("Ada beberapa data yang kosong", MyUtils.getErrString(400));
        assertEquals("Maaf anda belum melakukan login", MyUtils.getErrString(401));
        assertEquals("Terlarang", MyUtils.getErrString(403));
        assertEquals("Tidak Ditemukan", MyUtils.getErrString(404));
        assertEquals("Terjadi kesalahan pada server", MyUtils.getErrString(503));
    }

    @Test
    public void statusTexts() {
        assertEquals("Open", MyUtils.laporanStatus(1));
        assertEquals("Investigation", MyUtils.laporanStatus(2));
        assertEquals("Finished", MyUtils.laporanStatus(3));
        assertEquals("Closed", MyUtils.laporanStatus(4));
        // A number past the known statuses falls back to "?": 5 for reports, 3 for services.
        assertEquals("?", MyUtils.laporanStatus(5));
        assertEquals("Open", MyUtils.layananStatus(1));
        assertEquals("Closed", MyUtils.layananStatus(2));
        assertEquals("?", MyUtils.layananStatus(3));
    }

    @Test
    public void emailAndFieldRules() {
        assertTrue(MyUtils.isEmail("budi.s@polri.go.id"));
        // A bare name and an address whose host has no dot are both refused, so isEmail needs a
        // dotted domain.
        assertFalse(MyUtils.isEmail("budi"));
        assertFalse(MyUtils.isEmail("budi@localhost"));
        TextInputEditText et = new TextInputEditText(app);
        et.setText("  Semarang ");
        // getStrEt trims surrounding spaces, and the text "0" reads back as empty.
        assertEquals("Semarang", MyUtils.getStrEt(et));
        et.setText("0");
        assertEquals("", MyUtils.getStrEt(et));
    }

    @Test
    public void failedEnvelopeBecomesFailureWithItsMessage() throws Exception {
        User user = new User();
        // A splash-style login ("1") with a session the backend does not know, so the backend
        // answers with a failed envelope.
        user.setSplashscreen("1");
        user.setLoginSession("no-such-session");
        try {
            app.getNetwork().userService().doLogin(user).execute();
            // Reaching this line means the call returned normally, which counts as a failure: it
            // must throw Envelope.FailureException carrying the backend's message.
            fail("a failed envelope must not pass as a user");
        } catch (Envelope.FailureException e) {
            assertEquals("Invalid Login Session", e.getMessage());
        }
    }

    /**
     * Created and updated times both equal the given milliseconds, so with id * 1000 a larger id
     * is a newer article.
     */
    static Artikel artikel(int id, String publish, long updated) {
        Artikel a = new Artikel();
        a.setId(id);
        a.setTitle("Artikel " + id);
        a.setPublish(publish);
        a.setThumbnailImage("");
        a.setCreatedAt(new Date(updated));
        a.setUpdatedAt(new Date(updated));
        return a;
    }

    private static List<Integer> ids(LiveData<List<Artikel>> live) {
        // The empty observer makes the LiveData active; a Room query LiveData only runs while it
        // has an active observer.
        live.observeForever(list -> { });
        waitUntil("the query", () -> live.getValue() != null);
        List<Integer> ids = new ArrayList<>();
        for (Artikel a : live.getValue()) ids.add(a.getId());
        return ids;
    }

    @Test
    public void articleQueries_publishedNewestFirst_relatedLeaveOutTheOpenOneAndStopAtFive() {
        List<Artikel> list = new ArrayList<>();
        // Articles 1 to 7 are published ("1") at 1000 to 7000 ms, while article 8 is unpublished
        // ("0") though newest at 9000 ms and must not appear.
        for (int id = 1; id <= 7; id++) list.add(artikel(id, "1", id * 1000L));
        list.add(artikel(8, "0", 9000L));
        app.artikelRepo().inserts(list);
        // The insert runs asynchronously, so the test waits until exactly the seven published rows
        // are read back.
        waitUntil("the rows", () -> ids(app.artikelRepo().gets()).size() == 7);
        List<Integer> all = ids(app.artikelRepo().gets());
        assertEquals(java.util.Arrays.asList(7, 6, 5, 4, 3, 2, 1), all);
        // For article 6 the related list drops 6 itself and keeps the five newest others, 7, 5, 4,
        // 3 and 2, so article 1 falls past the limit of five.
        assertEquals(java.util.Arrays.asList(7, 5, 4, 3, 2), ids(app.artikelRepo().getRelated(6)));
    }
}
