/*
 * Turns a list of MemberModel records into RecyclerView rows from the member_adapter layout.
 * onCreateViewHolder inflates a row and caches its views in a ViewHolder, and onBindViewHolder
 * copies the name, mobile, village and samaj of the member at that position into them.
 * getItemCount, which is the list size, bounds the positions that get bound.
 */
package com.app.dhartiparivar.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.dhartiparivar.Model.MemberModel;
import com.app.dhartiparivar.R;

import java.util.ArrayList;

public class MembersAdapter extends RecyclerView.Adapter<MembersAdapter.ViewHolder> {
    private ArrayList<MemberModel> memberModels;
    private Context context;
    /**
     * Holds the caller's list directly, so its size is read afresh on every getItemCount call.
     */
    public MembersAdapter(Context context, ArrayList<MemberModel> memberModels){
        this.memberModels = memberModels;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.member_adapter, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MemberModel memberModel = memberModels.get(position);
        holder.txt_name.setText(memberModel.getName());
        holder.txt_mobile.setText(memberModel.getMobile());
        holder.txt_village.setText(memberModel.getVillage_name());
        // Samaj is the only value here shown after a fixed label prefix.
        holder.txt_samaj.setText("સમાજ:-"+memberModel.getSamaj());
    }

    @Override
    public int getItemCount() {
        return memberModels.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private View view;
        private TextView txt_name ;
        private TextView txt_mobile ;
        private TextView txt_village;
        private TextView txt_address;
        private ImageView img_profile;
        private TextView txt_samaj;

        /**
         * Views are looked up once per holder, not on each bind, because holders are recycled
         * across positions.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            txt_name = view.findViewById(R.id.txt_name);
            txt_mobile = view.findViewById(R.id.txt_mobile);
            txt_village = view.findViewById(R.id.txt_village);
            txt_address = view.findViewById(R.id.txt_address);
            img_profile = view.findViewById(R.id.img_profile);
            txt_samaj = view.findViewById(R.id.txt_samaj);

        }
    }
}
