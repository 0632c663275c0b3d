/*
 * Sends a name, a department and a feedback text to a feedback service and reports the outcome in
 * a dialog. A tap on send checks that all three trimmed fields are non-empty, shows a progress
 * dialog, builds a GET address with the three values as query parameters and queues a string
 * request. The listeners dismiss the progress dialog. They show a thank-you dialog only when the
 * unquoted body equals "success", and the failure dialog otherwise.
 */
package int_.rimes.pngsesame;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

public class TabFragment_Feedback extends Fragment{

    // One request queue serves every send of this tab; it is stopped when the tab is destroyed.
    private RequestQueue queue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(
                R.layout.tab_fragment_feedback, container, false);
    }

    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final EditText editText_name = (EditText) view.findViewById(R.id.editText_name);
        final EditText editText_dept = (EditText) view.findViewById(R.id.editText_dept);
        final EditText editText_feedback = (EditText) view.findViewById(R.id.editText_feedback);
        Button button_send = (Button) view.findViewById(R.id.button_send);

        button_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Trimming makes a field of only spaces count as empty, so it fails the check
                    // below.
                    String name = editText_name.getText().toString().trim();
                    String dept = editText_dept.getText().toString().trim();
                    String feedback = editText_feedback.getText().toString().trim();
                    if (name.length() != 0 && dept.length() != 0 &&feedback.length() != 0) {
                        MyProgressDialog.setProgressDialog(getActivity(), "Sending feedback!");
                        MyProgressDialog.showProgressDialog();
                        
                        // appendQueryParameter percent-encodes each value, so a feedback of "a
                        // b&c" is sent as a%20b%26c and cannot break the query.
                        String url_string = Uri.parse(FEEDBACK_URL).buildUpon()
                                .appendQueryParameter("name", name)
                                .appendQueryParameter("dept", dept)
                                .appendQueryParameter("feedback", feedback)
                                .build().toString();

                        // Instantiate the RequestQueue on the first send.
                        if (queue == null)
                            queue = Volley.newRequestQueue(getActivity());

                        StringRequest stringRequest = new StringRequest(Request.Method.GET, url_string,
                                new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response) {
                                        MyProgressDialog.dismissProgressDialog();
                                        String response_string = response.trim();
                                        // The response is a quoted string; strip the surrounding quotes.
                                        // A body too short to hold both quotes is not success.
                                        String res = response_string.length() < 2 ? response_string : response_string.substring(1,response_string.length()-1);
                                        // The match is exact and case-sensitive. A body of
                                        // "success" in quotes becomes success and passes; an
                                        // unquoted success loses its first and last letters,
                                        // becomes ucces and fails.
                                        if(res.equals("success"))
                                            new AlertDialog.Builder(getActivity())
                                                    .setTitle("Thank you")
                                                    .setMessage(R.string.feedback_success)
                                                    .setIcon(android.R.drawable.presence_online)
                                                    .show();
                                        else
                                            showFailureMessage();
                                    }
                                },
                                new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        MyProgressDialog.dismissProgressDialog();
                                        showFailureMessage();
                                    }
                                });

                        // Add the request to the RequestQueue.
                        queue.add(stringRequest);
                    } else
                        Toast.makeText(getActivity(), "Please fill up all the details!", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    // Any exception thrown while building or queuing the request ends here, and
                    // the dismiss call is made even if the dialog was never shown.
                    MyProgressDialog.dismissProgressDialog();
                    showFailureMessage();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Stops the queue's dispatchers so pending sends are not processed once the tab is gone;
        // queue is null if nothing was ever sent.
        super.onDestroy();
        if (queue != null)
            queue.stop();
    }

    /**
     * Base address; the click handler adds the three form values to it as query parameters.
     */
    private static String FEEDBACK_URL = "http://feedback-api.example/index.php/rest_server/feedback/";

    /**
     * Used by three paths: a body other than success, a network or HTTP error, and an exception in
     * the click handler.
     */
    private void showFailureMessage() {
        new AlertDialog.Builder(getActivity())
                .setTitle("Oops")
                .setMessage(R.string.feedback_failure)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }
}
