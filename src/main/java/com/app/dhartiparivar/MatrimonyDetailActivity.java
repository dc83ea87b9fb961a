/*
 * Shows one matrimony profile fetched from the server. onCreate binds the header, the back button
 * and every detail view, then MATRIMONY_DETAIL posts the id held in AppConstant.Mat_id through
 * Volley. The response listener fills the views, and the progress dialog shown before the call is
 * dismissed on every outcome. The request is tagged with the activity so onDestroy can cancel it.
 * The queue field is only assigned inside MATRIMONY_DETAIL, so onDestroy relies on onCreate having
 * called it.
 */
package com.app.dhartiparivar;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.app.dhartiparivar.API.AppConstant;
import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MatrimonyDetailActivity extends AppCompatActivity {
    ImageView img_profile_mat;
    TextView txt_name, txt_dob, txt_gender, txt_native, txt_mosal, txt_weight, txt_height, txt_income_source, txt_income, txt_education, txt_cur_resident,
            txt_per_address, txt_remark, txt_family_income, title;
    /**
     * Shown when the request starts and dismissed in each branch of both listeners: success, a
     * flag other than "True", a JSON error and a network error.
     */
    ProgressDialog mProgressDialog;
    /**
     * Created in MATRIMONY_DETAIL; onDestroy cancels its tagged requests and then stops it.
     */
    RequestQueue queue;
    TextView txt_age;

    ImageView img_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvity_matrimony_detail);
        mProgressDialog = new ProgressDialog(MatrimonyDetailActivity.this, R.style.MyTheme);
        title = findViewById(R.id.title);
        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        title.setText("અપરણિત યુવક-યુવતીઓ ની વિગત");
        img_profile_mat = findViewById(R.id.img_profile_mat);
        txt_name = findViewById(R.id.txt_name);
        txt_native = findViewById(R.id.txt_native);
        txt_mosal = findViewById(R.id.txt_mosal);
        txt_dob = findViewById(R.id.txt_dob);
        txt_age = findViewById(R.id.txt_age);
        txt_height = findViewById(R.id.txt_height);
        txt_weight = findViewById(R.id.txt_weight);
        txt_education = findViewById(R.id.txt_education);
        txt_income = findViewById(R.id.txt_income);
        txt_family_income = findViewById(R.id.txt_family_income);
        txt_income_source = findViewById(R.id.txt_income_source);
        txt_per_address = findViewById(R.id.txt_per_address);
        txt_cur_resident = findViewById(R.id.txt_cur_resident);
        txt_remark = findViewById(R.id.txt_remark);
        txt_gender = findViewById(R.id.txt_gender);
        // Runs only after every view is found, because the response listener writes into those
        // fields.
        MATRIMONY_DETAIL();

    }

    @Override
    protected void onDestroy() {
        // An answer that comes after the screen has gone is dropped, and the queue's threads end.
        queue.cancelAll(this);
        queue.stop();
        super.onDestroy();
    }


    private void MATRIMONY_DETAIL() {
        mProgressDialog.show();
        mProgressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        // A fresh queue is built on each call and kept in the field so onDestroy can reach it.
        queue = Volley.newRequestQueue(MatrimonyDetailActivity.this);
        String url = AppConstant.MATRIMONY_DETAIL;
        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("response", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getString throws if the key is absent, which lands in the catch. The
                            // comparison is case-sensitive, so only the exact text "True" counts
                            // as success.
                            String success = jsonObject.getString("success");
                            if(success.equals("True")){
                                mProgressDialog.dismiss();
                                // Every entry writes into the same views, so with several entries
                                // the last one is what stays on screen. An empty array leaves the
                                // layout's default texts.
                                JSONArray jsonArray = jsonObject.getJSONArray("matrimony_detail");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject job=jsonArray.getJSONObject(i);
                                    // The image name from the server is appended to the base URL,
                                    // and Glide loads it asynchronously, tied to this activity.
                                    Glide.with(MatrimonyDetailActivity.this).load(AppConstant.MAT_IMAGE_URL+job.getString("image")).into(img_profile_mat);
                                    txt_age.setText("ઉંમર :- "+job.getString("age"));
                                    txt_name.setText(job.getString("mat_name"));
                                    txt_education.setText("શિક્ષણ :- "+job.getString("education"));
                                    // "1" and "2" pick the two labels; any other value leaves the
                                    // gender view as the layout set it.
                                    if(job.getString("gender").equals("1")){
                                        txt_gender.setText("જાતિ :- પુરુષ");
                                    }else if (job.getString("gender").equals("2")){
                                        txt_gender.setText("જાતિ :- સ્ત્રી");
                                    }
                                    // Each field is read with getString, so a missing key throws
                                    // mid-loop and the views filled before it keep their new text.
                                    txt_dob.setText("જન્મતારીખ  :- "+job.getString("dob"));
                                    txt_weight.setText("વજન  :- "+job.getString("weight"));
                                    txt_height.setText("ઊંચાઈ :- "+job.getString("height"));
                                    txt_income_source.setText("આવક સ્ત્રોત :- "+job.getString("income_source"));
                                    txt_income.setText("આવક :-"+job.getString("income"));
                                    txt_cur_resident.setText("વર્તમાન રહેવાસી :- "+job.getString("cur_resident"));
                                    txt_per_address.setText("કાયમી રહેવાસી :- "+job.getString("per_address"));
                                    txt_mosal.setText("મોસાળ  :- "+job.getString("mosal"));
                                    txt_family_income.setText("કુટુંબ આવક :- "+job.getString("family_income"));
                                    txt_native.setText("વતની :- "+job.getString("native"));
                                    txt_remark.setText("ટીકા :- "+job.getString("remark"));
                                }
                            }else {
                                mProgressDialog.dismiss();
                            }
                        } catch (JSONException e) {
                            // Dismissing here as well keeps the dialog from staying up when the
                            // reply cannot be parsed.
                            mProgressDialog.dismiss();
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        mProgressDialog.dismiss();
                        Log.e("Got Error", error.toString());
                    }
                }
        ) {
            // Volley calls this when it builds the POST body, so AppConstant.Mat_id is read at
            // send time and must already hold the chosen profile's id.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "form-data");
                params.put("mat_id", AppConstant.Mat_id);

                return params;
            }
        };
        // This tag is what lets cancelAll(this) in onDestroy match the request.
        postRequest.setTag(this);
        queue.add(postRequest);
    }
}
