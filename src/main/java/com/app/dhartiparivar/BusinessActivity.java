/*
 * Shows a scrollable list of businesses fetched from the server, and a tap on a row opens a dialog
 * with that business's full contact details. onCreate wires the back button and title, then calls
 * business_list. business_list shows a progress dialog, creates the Volley queue and posts one
 * request. Its listener turns each JSON entry into a BusinessModel, appends it to
 * businessModelArrayList, and only after the loop attaches the inner BusinessAdapter. onDestroy
 * stops the queue that business_list created, so it relies on onCreate having reached that call.
 */
package com.app.dhartiparivar;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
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
import com.app.dhartiparivar.Model.BusinessModel;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessActivity extends AppCompatActivity {
    ImageView img_back;
    TextView title;

    private RecyclerView.LayoutManager layoutManager;
    /**
     * Only the response listener fills this list, and it is handed to the adapter as the same
     * object, so rows appear in server order. Entries are appended and the list is never cleared.
     */
    ArrayList<BusinessModel> businessModelArrayList = new ArrayList<>();
    BusinessAdapter businessAdapter;
    RecyclerView business_list;
    ProgressDialog mProgressDialog;
    /**
     * Assigned in business_list rather than here; onDestroy calls stop on it and so depends on
     * onCreate having reached business_list.
     */
    RequestQueue MyRequestQueue;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business);

        // Built here but shown by business_list. Every outcome of the request dismisses it:
        // success, a non-True status, a parse error or a network error.
        mProgressDialog = new ProgressDialog(BusinessActivity.this, R.style.MyTheme);
        business_list = findViewById(R.id.business_list);
        title = findViewById(R.id.title);

        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The fixed Gujarati heading is set before the request starts, so it is visible while the
        // list loads.
        title.setText("વ્યાપાર ની યાદી");
        // Starts the only network load for this screen; nothing shown here refreshes the list
        // afterward.
        business_list();
    }

    @Override
    protected void onDestroy() {
        // Each creation makes its own queue, so its threads end with the screen.
        MyRequestQueue.stop();
        super.onDestroy();
    }


    /**
     * An inner, non-static adapter, so it can reach BusinessActivity.this for Glide, findViewById
     * and the dialog builder. It keeps a reference to the activity's list, not a copy.
     */
    public class BusinessAdapter extends RecyclerView.Adapter<BusinessAdapter.ViewHolder> {
        private Context context;
        private ArrayList<BusinessModel> adapterArrayList;
        public BusinessAdapter(Context applicationContext, ArrayList<BusinessModel> businessModelArrayList) {
            adapterArrayList = businessModelArrayList;
            context = applicationContext;
        }
        @NonNull
        @Override
        public BusinessAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.business_adapter, parent, false);
            return new ViewHolder(view);
        }
        @Override
        public void onBindViewHolder(@NonNull BusinessAdapter.ViewHolder holder, int position) {
            // The model is captured as final so the click listener below always shows the entry
            // bound at this position, even after the holder is recycled and rebound with a new
            // listener.
            final BusinessModel businessModel = adapterArrayList.get(position);
            holder.txt_name.setText(businessModel.getBus_name());

            // getVis_card already holds a full URL, because the parser prefixed MAT_IMAGE_URL when
            // it stored the value.
            Glide.with(BusinessActivity.this).load(businessModel.getVis_card()).into(holder.img_profile);

            holder.card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(BusinessActivity.this);
                    // The content root is passed only so the inflated layout gets proper layout
                    // params. attachToRoot is false, so the view reaches the screen through the
                    // dialog, not through this parent.
                    ViewGroup viewGroup = findViewById(android.R.id.content);
                    //inflate the custom alert dialog layout
                    View dialogView = LayoutInflater.from(view.getContext()).inflate(R.layout.activity_business_detail, viewGroup, false);
                    builder.setView(dialogView);
                    TextView name = dialogView.findViewById(R.id.txt_name);
                    TextView person_name = dialogView.findViewById(R.id.txt_person_name);
                    TextView website = dialogView.findViewById(R.id.txt_website);
                    TextView email = dialogView.findViewById(R.id.txt_email);
                    TextView phone = dialogView.findViewById(R.id.txt_phone);
                    TextView address = dialogView.findViewById(R.id.txt_address);
                    TextView close = dialogView.findViewById(R.id.txt_close);
                    ImageView img_profile = dialogView.findViewById(R.id.img_profile_mat);

                    address.setText(businessModel.getAddress());
                    // Both numbers share one field with " ," between them. For example, mob_1
                    // "111" and mob_2 "222" show as "111 ,222"; an empty second number still
                    // leaves "111 ,".
                    phone.setText(businessModel.getMob_1()+" ," +businessModel.getMob_2());
                    name.setText(businessModel.getBus_name());
                    person_name.setText(businessModel.getPerson_name());
                    email.setText(businessModel.getEmail());
                    website.setText(businessModel.getWebsite());

                    final AlertDialog alertDialog = builder.create();
                    // The window background is made transparent so only the inflated layout's own
                    // background surrounds the card.
                    alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    alertDialog.show();

                    // This load into the dialog's image view starts after show. Glide fills the
                    // view asynchronously when the download completes.
                    Glide.with(BusinessActivity.this).load(businessModel.getVis_card()).into(img_profile);

                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Dismisses only this dialog instance; each tap builds a fresh builder
                            // and dialog, so nothing carries over between taps.
                            alertDialog.dismiss();
                        }
                    });
                }
            });

        }
        @Override
        public int getItemCount() {
            // Reads the live size of the shared list. The adapter is created only after the loop
            // ends, so the count is complete when the RecyclerView first asks.
            return adapterArrayList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            private View view;
            private CardView card_view;
            private TextView txt_name;
            private TextView txt_mobile;
            private TextView txt_village;
            private TextView txt_address;
            private ImageView img_profile;
            private TextView txt_native;
            public ViewHolder(View v) {
                super(v);
                view = v;
                // Only the name, image and card views are looked up, which are the ones
                // onBindViewHolder uses.
                txt_name = view.findViewById(R.id.txt_name);
                img_profile = view.findViewById(R.id.img_profile);
                card_view = view.findViewById(R.id.card_view);
            }
        }
    }

    //business list......
    private void business_list() {
        mProgressDialog.show();
        mProgressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        // Creates a new queue on each call and keeps it in the field so onDestroy can stop it.
        MyRequestQueue = Volley.newRequestQueue(BusinessActivity.this);
        String url = AppConstant.business_list;
        // A POST with no parameters. Volley delivers the whole list as one JSON string to the
        // listener on the main thread.
        StringRequest MyStringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            public void onResponse(String response) {

                Log.e("response",response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String checkStatus = jsonObject.getString("success");
                    // The match is exact and case-sensitive. A "success" of "true", or any other
                    // text, takes the else branch and leaves the list empty with no message.
                    if (checkStatus.equals("True")) {
                        mProgressDialog.dismiss();
                        JSONArray jsonArray = jsonObject.getJSONArray("business_list");
                        for (int i=0;i<jsonArray.length();i++){
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            BusinessModel businessModel = new BusinessModel();
                            String name,mob_1,person_name,email,address,website,mob_2;
                            // Each getString throws JSONException if its key is missing, which
                            // ends the whole loop. Entries already appended stay in the list, but
                            // the adapter is never attached, so nothing is shown. A JSON null is
                            // read as the text "null".
                            name = jsonObject1.getString("bus_name");
                            person_name =jsonObject1.getString("bus_person_name");
                            // phone_no is stored as the second number and mob_no_1 as the first,
                            // which is the order the dialog prints them.
                            mob_2 =jsonObject1.getString("phone_no");
                            mob_1 = jsonObject1.getString("mob_no_1");
                            email = jsonObject1.getString("email");
                            address = jsonObject1.getString("address");
                            website = jsonObject1.getString("website");

                            businessModel.setBus_name(name);
                            businessModel.setPerson_name(person_name);
                            businessModel.setMob_1(mob_1);
                            businessModel.setMob_2(mob_2);
                            businessModel.setEmail(email);
                            businessModel.setAddress(address);
                            businessModel.setWebsite(website);
                            // The vis_card file name becomes a full URL here by prefixing
                            // MAT_IMAGE_URL, so the adapter can load it directly.
                            businessModel.setVis_card(AppConstant.MAT_IMAGE_URL+jsonObject1.getString("vis_card"));

                            businessModelArrayList.add(businessModel);
                        }
                        // The adapter and layout manager are attached only after every entry has
                        // parsed, so the whole list appears at once.
                        businessAdapter = new BusinessAdapter(BusinessActivity.this,businessModelArrayList);
                        layoutManager = new LinearLayoutManager(BusinessActivity.this);
                        business_list.setLayoutManager(layoutManager);
                        business_list.setAdapter(businessAdapter);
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
                // Network and HTTP failures only close the dialog and log the error. The list
                // stays empty and no retry is made.
                mProgressDialog.dismiss();
                Log.e("Got Error", error.toString());
            }
        });
       MyRequestQueue.add(MyStringRequest);
    }







}
