/*
 * Loads the member list with a single GET request and shows it through BusinessMembersAdapter.
 * onCreate sets the title and back button and gives the RecyclerView its layout manager up front,
 * then calls BusinessMember. BusinessMember shows a progress dialog, creates the Volley queue and
 * sends the request. Its listener maps each JSON entry to a MemberModel, reformats the business
 * address, and attaches the adapter once all entries are parsed. onDestroy stops the queue, so it
 * depends on BusinessMember having run from onCreate.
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
import com.app.dhartiparivar.Adapter.BusinessMembersAdapter;
import com.app.dhartiparivar.Model.MemberModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessMemebersListActivity extends AppCompatActivity {
    ImageView img_back;
    TextView title;

    ProgressDialog mProgressDialog;
    RequestQueue MyRequestQueue;
    /**
     * The response listener appends to this list, and the same object is passed to the adapter. It
     * is never cleared.
     */
    ArrayList<MemberModel> memberModelArrayList = new ArrayList<>();
    BusinessMembersAdapter membersAdapter;
    RecyclerView members_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_members);

        mProgressDialog = new ProgressDialog(BusinessMemebersListActivity.this, R.style.MyTheme);
        members_list = findViewById(R.id.members_list);
        title = findViewById(R.id.title);

        img_back = findViewById(R.id.img_back);
        title.setText("કારોબારી સભ્યો");
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The layout manager is set before any data arrives. The adapter is attached later, only
        // after a successful parse.
        members_list.setLayoutManager(new LinearLayoutManager(BusinessMemebersListActivity.this));
        BusinessMember();
    }

    @Override
    protected void onDestroy() {
        // Each creation makes its own queue, so its threads end with the screen.
        MyRequestQueue.stop();
        super.onDestroy();
    }

    //businessmember list......
    private void BusinessMember() {
        mProgressDialog.show();
        mProgressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        // A fresh queue for this call, kept in the field so onDestroy can stop it.
        MyRequestQueue = Volley.newRequestQueue(BusinessMemebersListActivity.this);
        String url = AppConstant.BUSINESS_MEMBER_LIST;
        // A GET with no parameters; the whole list arrives as one JSON string.
        StringRequest MyStringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            public void onResponse(String response) {
                Log.e("response",response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String checkStatus = jsonObject.getString("success");
                    // The match is case-sensitive: only the exact text "True" fills the list, and
                    // anything else just dismisses the dialog.
                    if (checkStatus.equals("True")) {
                        mProgressDialog.dismiss();
                        JSONArray jsonArray = jsonObject.getJSONArray("business_member_list");
                        for (int i=0;i<jsonArray.length();i++){
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            MemberModel businessmember = new MemberModel();
                            // Any missing key throws JSONException and stops the loop. In that
                            // case no adapter is attached, even for entries already read.
                            businessmember.setName(jsonObject1.getString("mem_name"));
                            // society_name goes into the model's address field. The separate
                            // business address is stored in bus_address below.
                            businessmember.setAddress(jsonObject1.getString("society_name"));
                            businessmember.setVillage_name(jsonObject1.getString("village_name"));
                            businessmember.setMobile(jsonObject1.getString("mobile_no"));
                            businessmember.setDesignation(jsonObject1.getString("designation"));

                            // Commas become line breaks, so "Shop 4,Main Road" becomes two lines.
                            // A value without a comma is stored as it is.
                            String s2 = jsonObject1.getString("business_add");
                            if(s2.contains(",")){
                                String s = s2.replace(",","\n");
                                Log.e("s",s);
                                businessmember.setBus_address(s);
                            } else {
                                businessmember.setBus_address(s2);
                            }
                            memberModelArrayList.add(businessmember);
                        }
                        // Attached once, after the loop, so the adapter sees the complete list on
                        // its first count.
                        membersAdapter = new BusinessMembersAdapter(BusinessMemebersListActivity.this,memberModelArrayList);
                        members_list.setAdapter(membersAdapter);
                    }
                    else {
                        mProgressDialog.dismiss();
                    }
                } catch (JSONException e) {
                    mProgressDialog.dismiss();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Network and HTTP failures only close the dialog and log the error; no retry is made.
            public void onErrorResponse(VolleyError error) {
                mProgressDialog.dismiss();
                Log.e("Got Error", error.toString());
            }
        });
        MyRequestQueue.add(MyStringRequest);
    }


}
