/*
 * Fetches a list of profiles and shows each as a card with name, age, education, income, native
 * place and photo. onCreate wires the back button and title, then calls MATRIMONY_LIST.
 * MATRIMONY_LIST shows a progress dialog, creates the Volley queue and posts one request. Its
 * listener fills matrimonyModelArrayList and then attaches the inner MatrimonyAdapter. Tapping a
 * card stores that profile's id in the static AppConstant.Mat_id and starts
 * MatrimonyDetailActivity with an Intent that carries no extras. onDestroy stops the queue created
 * by MATRIMONY_LIST, so that call must run first.
 */
package com.app.dhartiparivar;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.app.dhartiparivar.API.AppConstant;
import com.app.dhartiparivar.Model.MatrimonyModel;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MatrimonyActivity extends AppCompatActivity {
    ImageView img_back;
    TextView title;

    private RecyclerView.LayoutManager layoutManager;
    /**
     * Only the response listener fills this list, and it is shared with the adapter as the same
     * object. Entries are appended in server order and never cleared.
     */
    ArrayList<MatrimonyModel> matrimonyModelArrayList = new ArrayList<>();
    MatrimonyAdapter matrimonyAdapter;
    RecyclerView matrimony_list;
    ProgressDialog mProgressDialog;
    RequestQueue MyRequestQueue;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matrimony);

        // Built here and shown by MATRIMONY_LIST. Success, a non-True status, a parse error and a
        // network error each dismiss it.
        mProgressDialog = new ProgressDialog(MatrimonyActivity.this, R.style.MyTheme);
        matrimony_list = findViewById(R.id.matrimony_list);
        title = findViewById(R.id.title);

        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The fixed Gujarati heading is set before the request, so it shows while loading.
        title.setText("અપરણિત યુવક-યુવતીઓ ની યાદી");
        MATRIMONY_LIST();
    }

    @Override
    protected void onDestroy() {
        // Each creation makes its own queue, so its threads end with the screen.
        MyRequestQueue.stop();
        super.onDestroy();
    }

    /**
     * An inner adapter, so it can use MatrimonyActivity.this for Glide and for starting the detail
     * screen. It reads the activity's list directly rather than a copy.
     */
    public class MatrimonyAdapter extends RecyclerView.Adapter<MatrimonyAdapter.ViewHolder> {
        private Context context;
        private ArrayList<MatrimonyModel> adapterArrayList;
        public MatrimonyAdapter(Context applicationContext, ArrayList<MatrimonyModel> matrimonyModelArrayList) {
            adapterArrayList = matrimonyModelArrayList;
            context = applicationContext;
        }
        @NonNull
        @Override
        public MatrimonyAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.matrimony_adapter, parent, false);
            return new ViewHolder(view);
        }
        @Override
        public void onBindViewHolder(@NonNull MatrimonyAdapter.ViewHolder holder, int position) {
            // Captured as final so each card's click listener uses the profile bound at this
            // position, even after the holder is recycled.
            final MatrimonyModel matrimonyModel = adapterArrayList.get(position);
            holder.txt_name.setText(matrimonyModel.getName());
            // The view ids do not match their content: txt_mobile shows age, txt_village shows
            // education and txt_address shows income. Each value follows a fixed Gujarati label
            // and a colon, with no space between them.
            holder.txt_mobile.setText("ઉંમર:"+matrimonyModel.getAge());
            holder.txt_village.setText("શિક્ષણ:"+matrimonyModel.getEducation());
            holder.txt_address.setText("આવક:"+matrimonyModel.getIncome());
            holder.txt_native.setText("મૂળ વતન:"+matrimonyModel.getMat_native());

            // The model holds only the image file name, so the MAT_IMAGE_URL prefix is added here
            // on every bind. The business list, by contrast, stores the full URL.
            Glide.with(MatrimonyActivity.this).load(AppConstant.MAT_IMAGE_URL+matrimonyModel.getImage()).into(holder.img_profile);
            Log.e("response",matrimonyModel.getMat_native());
            holder.card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The id travels through the static AppConstant.Mat_id, not the Intent. Each
                    // tap overwrites it, so it always holds the most recently tapped card.
                    AppConstant.Mat_id = matrimonyModel.getId();

                    Intent intent = new Intent(MatrimonyActivity.this, MatrimonyDetailActivity.class);
                    startActivity(intent);
                }
            });

        }
        @Override
        public int getItemCount() {
            return adapterArrayList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            private View view;
            CardView card_view;
            private TextView txt_name;
            private TextView txt_mobile;
            private TextView txt_village;
            private TextView txt_address;
            private ImageView img_profile;
            private TextView txt_native;
            private Button btn_view_detail;
            public ViewHolder(View v) {
                super(v);
                view = v;
                card_view = view.findViewById(R.id.card_view);
                txt_name = view.findViewById(R.id.txt_name);
                txt_mobile = view.findViewById(R.id.txt_mobile);
                txt_village = view.findViewById(R.id.txt_village);
                txt_address = view.findViewById(R.id.txt_address);
                img_profile = view.findViewById(R.id.img_profile);
                txt_native = view.findViewById(R.id.txt_native);
                btn_view_detail = view.findViewById(R.id.btn_view_detail);

            }
        }
    }

    //matrimony list......
    private void MATRIMONY_LIST() {
        mProgressDialog.show();
        mProgressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        // Creates a new queue per call and keeps it in the field so onDestroy can stop it.
        MyRequestQueue = Volley.newRequestQueue(MatrimonyActivity.this);
        String url = AppConstant.MATRIMONY_LIST;
        // A POST with no parameters; the response is one JSON string.
        StringRequest MyStringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            public void onResponse(String response) {
                Log.e("response",response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String checkStatus = jsonObject.getString("success");
                    // An exact, case-sensitive match. Any value other than "True" closes the
                    // dialog and leaves the list empty.
                    if (checkStatus.equals("True")) {
                        mProgressDialog.dismiss();
                        JSONArray jsonArray = jsonObject.getJSONArray("matrimony_list");
                        for (int i=0;i<jsonArray.length();i++){
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            MatrimonyModel matrimonyModel = new MatrimonyModel();
                            // A missing key makes getString throw JSONException, which ends the
                            // loop before the adapter is attached, so nothing is shown.
                            matrimonyModel.setName(jsonObject1.getString("mat_name"));
                            matrimonyModel.setMat_native(jsonObject1.getString("native"));
                            matrimonyModel.setIncome(jsonObject1.getString("income"));
                            matrimonyModel.setAge(jsonObject1.getString("age"));
                            // mat_id is kept as a string. A tap later copies it into
                            // AppConstant.Mat_id.
                            matrimonyModel.setId(jsonObject1.getString("mat_id"));
                            matrimonyModel.setEducation(jsonObject1.getString("education"));
                            // Stored exactly as received; the URL prefix is applied in
                            // onBindViewHolder.
                            matrimonyModel.setImage(jsonObject1.getString("image"));

                            matrimonyModelArrayList.add(matrimonyModel);
                        }
                        // The adapter and layout manager are attached only after every entry has
                        // parsed, so the list appears in one step.
                        matrimonyAdapter = new MatrimonyAdapter(MatrimonyActivity.this,matrimonyModelArrayList);
                        layoutManager = new LinearLayoutManager(MatrimonyActivity.this);
                        matrimony_list.setLayoutManager(layoutManager);
                        matrimony_list.setAdapter(matrimonyAdapter);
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
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors only close the dialog and log the error; no retry is
                // attempted.
                mProgressDialog.dismiss();
                Log.e("Got Error", error.toString());
            }
        });
        MyRequestQueue.add(MyStringRequest);
    }



}
