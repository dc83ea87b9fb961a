/*
 * Turns a list of MatrimonyModel records into RecyclerView rows built from the matrimony_adapter
 * layout. onCreateViewHolder inflates a row and caches its views in a ViewHolder, and
 * onBindViewHolder then fills those views with the record at the given position. getItemCount
 * bounds which positions RecyclerView asks for. Since holders are recycled, every bind must set
 * every displayed field.
 */
package com.app.dhartiparivar.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.dhartiparivar.Model.MatrimonyModel;
import com.app.dhartiparivar.R;

import java.util.ArrayList;

public class MatrimonyAdapter extends RecyclerView.Adapter<MatrimonyAdapter.ViewHolder> {
    private ArrayList<MatrimonyModel> adapterArrayList;
    private Context context;
    /**
     * Stores the caller's list by reference; changes to it show only after the adapter is
     * notified.
     */
    public MatrimonyAdapter(Context context, ArrayList<MatrimonyModel> adapterArrayList){
        this.adapterArrayList = adapterArrayList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.matrimony_adapter, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MatrimonyModel matrimonyModel = adapterArrayList.get(position);
        // Each value is shown after a fixed label, and the view ids do not name their content:
        // txt_mobile holds the age, txt_village the education and txt_address the income.
        holder.txt_name.setText("નામ:" + matrimonyModel.getName());
        holder.txt_mobile.setText("ઉંમર:" + matrimonyModel.getAge());
        holder.txt_village.setText("શિક્ષણ:" + matrimonyModel.getEducation());
        holder.txt_address.setText("આવક:" + matrimonyModel.getIncome());
        holder.txt_native.setText("મૂળ વતન:"+matrimonyModel.getMat_native());

        // Logs the native-place value under the tag response each time a row is bound.
        Log.e("response",matrimonyModel.getMat_native());
    }

    @Override
    public int getItemCount() {
        return adapterArrayList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private View view;
        private TextView txt_name ;
        private TextView txt_mobile ;
        private TextView txt_village;
        private TextView txt_address;
        private ImageView img_profile;
        private TextView txt_native;
        private Button btn_view_detail;

        /**
         * Child views are found once here and reused across every rebind of this holder.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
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
