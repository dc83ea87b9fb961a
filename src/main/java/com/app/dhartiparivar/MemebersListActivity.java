/*
 * Lists community members fetched by GET from AppConstant.MEMBER_LIST. onCreate sets the header
 * and the back button, gives the RecyclerView a linear layout, then Member() sends the request.
 * When the flag is "True", the listener turns each entry of member_list into a MemberModel, adds
 * it to memberModelArrayList and attaches a new MembersAdapter over that list. The progress dialog
 * is dismissed on every outcome, and onDestroy stops the queue that Member() created.
 */
package com.app.dhartiparivar;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.app.dhartiparivar.API.AppConstant;
import com.app.dhartiparivar.Adapter.MembersAdapter;
import com.app.dhartiparivar.Model.MemberModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MemebersListActivity extends AppCompatActivity {
    RecyclerView members_list;
    /**
     * Filled only by the response listener. It starts empty for each activity instance, and the
     * adapter is handed this same list.
     */
    ArrayList<MemberModel> memberModelArrayList = new ArrayList<>();
    ProgressDialog mProgressDialog;
    RequestQueue queue;
    private RecyclerView.LayoutManager layoutManager;
    MembersAdapter membersAdapter;
    ImageView img_back;
    TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_members);
        mProgressDialog = new ProgressDialog(MemebersListActivity.this, R.style.MyTheme);
        members_list = findViewById(R.id.members_list);
        title = findViewById(R.id.title);
        img_back = findViewById(R.id.img_back);
        title.setText("સભ્યો");
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Set here so the list has a layout before any data arrives; the listener later replaces
        // it with another linear layout.
        members_list.setLayoutManager(new LinearLayoutManager(this));
        Member();
    }

    @Override
    protected void onDestroy() {
        // Each creation makes its own queue, so its threads end with the screen.
        queue.stop();
        super.onDestroy();
    }

    private void Member() {
        mProgressDialog.show();
        mProgressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        // A new queue on each call. The request carries no tag, so onDestroy stops the queue
        // without cancelling by tag.
        queue = Volley.newRequestQueue(MemebersListActivity.this);
        String url = AppConstant.MEMBER_LIST;
        StringRequest postRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("response", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String success = jsonObject.getString("success");
                            // Exact, case-sensitive match. Any other flag only dismisses the
                            // dialog and leaves the list without an adapter.
                            if (success.equals("True")) {
                                mProgressDialog.dismiss();
                                JSONArray jsonArray = jsonObject.getJSONArray("member_list");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    MemberModel memberModel = new MemberModel();
                                    // A missing key throws JSONException, which is caught below.
                                    // Entries added before it stay in the list, but no adapter is
                                    // attached, because the catch skips the adapter setup.
                                    memberModel.setName(jsonObject1.getString("mem_name"));
                                    memberModel.setVillage_name(jsonObject1.getString("village_name"));
                                    memberModel.setMobile(jsonObject1.getString("mobile_no"));
                                    memberModel.setSamaj(jsonObject1.getString("samaj"));
                                    // Commas in society_name become line breaks, giving one line
                                    // per part; for example "A,B" becomes "A\nB", and "A" stays "A".
                                    String s = jsonObject1.getString("society_name");
                                    if (s.contains(",")) {
                                        String address = s.replace(",", "\n");
                                        Log.e("s", address);
                                        memberModel.setAddress(address);
                                    } else {
                                        memberModel.setAddress(s);
                                    }
                                    memberModelArrayList.add(memberModel);
                                }
                                // The adapter is built once, after the whole array is parsed, so
                                // all rows appear together.
                                membersAdapter = new MembersAdapter(MemebersListActivity.this, memberModelArrayList);
                                layoutManager = new LinearLayoutManager(MemebersListActivity.this);
                                members_list.setLayoutManager(layoutManager);
                                members_list.setAdapter(membersAdapter);
                            } else {
                                mProgressDialog.dismiss();
                            }
                        } catch (JSONException e) {
                            mProgressDialog.dismiss();
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The dialog also closes on network or HTTP errors, and the list stays
                        // empty.
                        mProgressDialog.dismiss();
                        Log.e("Got Error", error.toString());
                    }
                }
        );
        queue.add(postRequest);
    }

    /**
     * Turns comma-separated text into one line per part, the same way society_name is handled
     * above: "a,b" gives "a\nb". replaceAll takes a regex, but a comma has no special meaning
     * there, so it matches literally.
     */
    public String getFormattedEmails(String emailAddress) {


        return emailAddress.replaceAll(",", "\n");
    }
}
