/*
 * Runs a local HTTPS server on port 443 that records each posted body and answers 500 to the first
 * request and 200 to later ones. It then refreshes the service's token and expects the same form
 * to arrive twice. Finally, getInputStreamFromUrl should read "ok" while the server runs and
 * return null once it is stopped.
 */
package com.altarix.SnowBrosFree;

import static org.junit.Assert.*;

import com.google.firebase.iid.FirebaseInstanceId;
import com.sun.net.httpserver.*;
import java.net.InetSocketAddress;
import java.util.concurrent.*;
import javax.net.ssl.SSLContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class SnowbrosFirebaseInstanceIDServiceTest {
    @Test
    public void refreshedTokenIsPosted() throws Exception {
        var forms = new LinkedBlockingQueue<String>();
        // A one-element array lets the handler lambda change the count, since captured locals must
        // be effectively final.
        int[] posts = {0};
        var server = HttpsServer.create(new InetSocketAddress(443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        server.createContext("/gnuboard4/save_snowbrosfree_id.php", e -> {
            forms.add(new String(e.getRequestBody().readAllBytes()));
            // The length of 2 matches the two bytes of "ok".
            e.sendResponseHeaders(posts[0]++ == 0 ? 500 : 200, 2);
            e.getResponseBody().write("ok".getBytes());
            e.close();
        });
        server.start();
        var service = Robolectric.setupService(SnowbrosFirebaseInstanceIDService.class);
        service.onTokenRefresh();
        var form = "akey=SnowBrosFree&rid=" + FirebaseInstanceId.getInstance().getToken() + "&country=US&appos=android";
        assertEquals(form, forms.poll(20, TimeUnit.SECONDS));
        assertEquals(form, forms.poll(20, TimeUnit.SECONDS));
        assertEquals("ok", new String(service.getInputStreamFromUrl("r", "a", "c").readAllBytes()));
        server.stop(0);
        assertNull(service.getInputStreamFromUrl("r", "a", "c"));
    }
}
