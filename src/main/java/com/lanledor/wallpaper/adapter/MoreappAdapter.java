/*
 * Lists other apps from the app configuration as cards, each with a scrolling name and a
 * Glide-loaded image. Tapping a card opens the entry's site_id as a URI with ACTION_VIEW, so the
 * system picks the app that handles it. When nothing can handle it, a toast is shown.
 */
package com.lanledor.wallpaper.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanledor.wallpaper.MainActivity;
import com.lanledor.wallpaper.R;
import com.lanledor.wallpaper.datamodel.AppStructureBase;

import java.util.ArrayList;

public class MoreappAdapter  extends RecyclerView.Adapter<MoreappAdapter.ViewHolder> {

    Activity activity;

    ArrayList<AppStructureBase.otherapps> appslist;

    /**
     * Takes a MainActivity but stores it as a plain Activity; the adapter uses it only for
     * startActivity, Toast and Glide.
     */
    public MoreappAdapter(MainActivity activity, ArrayList<AppStructureBase.otherapps> appslist) {

        this.activity=activity;

        this.appslist=appslist;
    }

    @NonNull
    @Override
    public MoreappAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.moreapps, null);
        return new MoreappAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MoreappAdapter.ViewHolder holder, final int position) {

        // Exceptions while binding are swallowed, so one bad entry does not stop the rest of the
        // list from showing.
        try {
            holder.txt_more.setText(appslist.get(position).getSite_name());
            // A MARQUEE ellipsis scrolls only on a selected or focused TextView, so selecting it
            // here, together with single-line mode, makes long names scroll, repeating up to 1000
            // times.
            holder.txt_more.setSelected(true);
            holder.txt_more.setMovementMethod(new ScrollingMovementMethod());
            holder.txt_more.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            holder.txt_more.setSingleLine(true);
            holder.txt_more.setMarqueeRepeatLimit(1000);

            holder.card_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This runs at click time, outside the bind's try block, so a URI that no app
                    // can open is caught here and reported.
                    try {
                        // Uri.parse does not check the string, so a malformed site_id shows up
                        // only here, as an ActivityNotFoundException when no activity matches.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appslist.get(position).getSite_id())));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(activity, R.string.app_bug_txt, Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // Glide ties the image load to the activity and replaces any earlier request on a
            // recycled ImageView.
            Glide.with(activity).load(appslist.get(position).getImage()).into(holder.img_more);
        } catch (Exception ex) {
        }

    }

    @Override
    public int getItemCount() {
        // One card per entry in appslist.
        return appslist.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        public final ImageView img_more;
        public final TextView txt_more;
        public final CardView card_more;

        public ViewHolder(View view) {
            super(view);

            img_more=view.findViewById(R.id.img_more);
            txt_more=view.findViewById(R.id.txt_more);
            card_more=view.findViewById(R.id.card_more);

        }
    }
}
