/*
 * Fills a RecyclerView list of people, one LivingPeopleItem per row, with a display name under a
 * round avatar. The base adapter calls the create hook for each new row and the bind hook with the
 * item at its position. The avatar shows either a loaded picture, a dedicated icon for the "all
 * people" entry, or a placeholder with the shortened name drawn over it.
 */
package com.dorvimex.cameraliving.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.base.adapter.BaseRecyclerAdapter;
import com.dorvimex.cameraliving.beans.LivingPeopleItem;
import com.dorvimex.cameraliving.util.ImageLoader;
import com.dorvimex.cameraliving.util.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class ManageLivingPeopleAdapter extends BaseRecyclerAdapter<LivingPeopleItem> {

    public ManageLivingPeopleAdapter(Context context) {
        super(context, 0);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        return new PeopleViewHolder(mInflater.inflate(R.layout.adapter_people_item, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, LivingPeopleItem item, int position) {
        final PeopleViewHolder vh = (PeopleViewHolder) holder;
        // A null or empty user name becomes an empty string before it is shortened, so the label
        // never shows the text "null".
        vh.tvName.setText(StringUtils.substringto2(
                TextUtils.isEmpty(item.getUser_name()) ? "" : item.getUser_name()
        ));
        // Rows are recycled, so each branch below sets the overlay visibility explicitly rather
        // than relying on what the previous item left behind.
        if (TextUtils.isEmpty(item.getUser_pic())) {
            vh.tvCenterName.setText(StringUtils.substringto2(item.getUser_name()));
            // The entry is matched by comparing its login name with the localized "all people"
            // string, so that text and the login name must stay equal for it to get its own icon
            // with no overlay.
            if (item.getLogin_name().equals(mContext.getString(R.string.all_people))) {
                vh.imgLiving.setImageResource(R.mipmap.all_people);
                vh.tvCenterName.setVisibility(View.GONE);
            } else {
                vh.imgLiving.setImageResource(R.mipmap.room_default);
                vh.tvCenterName.setVisibility(View.VISIBLE);
            }
        } else {
            // With a picture URL the loader shows room_default until the image arrives, and the
            // name overlay stays hidden.
            ImageLoader.load(mContext, item.getUser_pic(), R.mipmap.room_default, vh.imgLiving);
            vh.tvCenterName.setVisibility(View.GONE);
        }
    }

    static class PeopleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_living)
        CircleImageView imgLiving;
        @BindView(R.id.tv_center_name)
        TextView tvCenterName;
        @BindView(R.id.layout_img)
        RelativeLayout layoutImg;
        @BindView(R.id.tv_name)
        TextView tvName;

        public PeopleViewHolder(View itemView) {
            super(itemView);
            // Binding here fills the annotated fields through the generated ViewBinding class, so
            // the fields are ready before any bind call.
            ButterKnife.bind(this, itemView);
        }

    }
}
