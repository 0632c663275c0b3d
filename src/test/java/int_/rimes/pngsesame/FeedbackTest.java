/*
 * Drives the Feedback tab through its three text fields and Send button. The tests check the
 * outcome through the test server's stored feedbacks, the latest toast and the latest dialog
 * title. The second test also starts a local HttpServer with scripted replies and moves the HTTP
 * proxy port to it. Sends after that are answered by this local server, and the main server is
 * expected to store nothing.
 */
package int_.rimes.pngsesame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

public class FeedbackTest extends AppTest {

    /**
     * Fills name, department and feedback, then clicks Send. The request is sent asynchronously,
     * so callers wait on a dialog title or read the toast.
     */
    static void send(MainActivity activity, String name, String dept, String feedback) {
        ((EditText) activity.findViewById(R.id.editText_name)).setText(name);
        ((EditText) activity.findViewById(R.id.editText_dept)).setText(dept);
        ((EditText) activity.findViewById(R.id.editText_feedback)).setText(feedback);
        activity.findViewById(R.id.button_send).performClick();
    }

    // Job 13: Send stores the feedback and thanks the user.
    @Test
    public void sendStoresFeedbackAndThanks() throws Exception {
        MainActivity activity = launch();
        // The name is padded with spaces and stored as "Mary", so the tab trims fields before
        // sending. The ampersand and newline in the feedback reach the server unchanged.
        send(activity, " Mary ", "Agriculture", "Rain & maps\nare good");
        waitFor(() -> "Thank you".equals(dialogTitle()));
        assertEquals(1, server.feedbacks.size());
        assertArrayEquals(new String[]{"Mary", "Agriculture", "Rain & maps\nare good"}, server.feedbacks.get(0));
    }

    // A field of white space sends nothing; a reply other than success, an empty one too, shows
    // the failure dialog.
    @Test
    public void blankFieldSendsNothingAndOtherReplyFails() throws Exception {
        MainActivity activity = launch();
        // A department of only spaces counts as empty, so the toast appears at once and no request
        // is made.
        send(activity, "Mary", "   ", "Good");
        assertEquals("Please fill up all the details!", toast());

        final String[] replies = {"\"stored nothing\"", ""};
        final AtomicInteger served = new AtomicInteger();
        HttpServer other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        other.createContext("/", exchange -> {
            // Each request takes the next reply in order: the first gets a quoted non-success
            // string and the second an empty body. A third request would index past the array
            // inside the handler.
            byte[] body = replies[served.getAndIncrement()].getBytes("UTF-8");
            // HttpServer reads a length of -1 as "no body". A length of 0 would mean a chunked
            // body instead.
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        other.start();
        // Pointing the proxy port at this server routes the loop's sends to it. The final isEmpty
        // check relies on that.
        System.setProperty("http.proxyPort", String.valueOf(other.getAddress().getPort()));
        for (String reply : replies) {
            // The wait needs a new dialog object. Without this, the Oops dialog left by the
            // previous round would satisfy it straight away.
            final AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
            send(activity, "Mary", "Agriculture", "Good");
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before && "Oops".equals(dialogTitle()));
        }
        other.stop(0);
        assertTrue(server.feedbacks.isEmpty());
    }
}
