/*
 * Binds a list of package history records to RecyclerView rows, each showing a creation time, a
 * title sentence and an icon. onBindViewHolder picks the sentence and icon from two inputs: the
 * record's own type code, and the adapter-wide type field. A type field of 1 selects the wording
 * for receiving items, and any other value selects the wording for using or giving them. Each
 * sentence is built from localized string resources plus the record's number, tool name and
 * sometimes a nickname. It is then passed to setText, which bolds those values in place. Holder
 * caches the three row views so binding does no lookups.
 */
package com.valvivio.video.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qzsoup.R;
import com.talteren.network.bean.PackageRecordEntity;

import java.util.List;

public class PackageRecordAdapter extends RecyclerView.Adapter<PackageRecordAdapter.Holder>{

    /**
     * Held by reference, not copied. getItemCount and onBindViewHolder read it directly, so the
     * adapter has to be notified after the caller changes the list.
     */
    private List<PackageRecordEntity> mList;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Selects the wording family for every row: 1 gives the receiving text, and anything else
     * gives the using or giving text. It is read at bind time, so a change only reaches rows that
     * are bound again.
     */
    private int type;

    public PackageRecordAdapter(Context context, List<PackageRecordEntity> list,int type) {
        mContext = context;
        mList = list;
        mInflater = LayoutInflater.from(context);
        this.type = type;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false so the row gets layout params from the RecyclerView without being
        // added to it; RecyclerView attaches the view itself.
        return new Holder(mInflater.inflate(R.layout.item_package_record, viewGroup, false));
    }

    /**
     * Only stores the new value. Nothing here calls a notify method, so rows already on screen
     * keep their old wording until the caller refreshes the adapter.
     */
    public void setType(int dataTypa){
        this.type = dataTypa;
    }

    @Override
    public int getItemCount() {
        // Throws if the list given to the constructor was null.
        return mList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int i) {
        PackageRecordEntity data = mList.get(i);
        holder.record_tv_time.setText(data.getCreate_time());
        // This is the default icon. It stays only when a branch sets no icon: case 10, case 12 and
        // case 13 with type 1.
        int iconId = R.drawable.ic_record_level;
        // Record type codes 1 to 14 each have their own wording. For most of them the adapter type
        // decides between a receiving sentence and a usage sentence, while types 3, 4 and 5 ignore
        // it.
        switch (data.getType()) {
            case 1:
                if (type == 1) {
                    // The highlight arguments follow the order in which the values appear in the
                    // sentence, here number then tool name. This matters because setText searches
                    // for each one after the end of the previous match.
                    setText(mContext.getResources().getString(R.string.shop_get) + data.getNumber() + mContext.getResources().getString(R.string.unit_individual)+data.getTool_name(),holder.record_tv_title
                            , data.getNumber(), data.getTool_name());
                    iconId =R.drawable.ic_record_buy;
                } else {
                    // Usage sentences put the tool name before the count, so the highlights are
                    // passed as tool name then number to match.
                    setText(mContext.getResources().getString(R.string.you_use) + data.getTool_name() + "," + mContext.getResources().getString(R.string.count) + data.getNumber(),holder.record_tv_title
                            , data.getTool_name(), data.getNumber());
                    iconId =R.drawable.ic_record_use;
                }
                break;
            case 2:
                if (type == 1) {
                    setText(mContext.getResources().getString(R.string.by_activity_get) + data.getNumber() + mContext.getResources().getString(R.string.unit_individual)+data.getTool_name(),holder.record_tv_title
                            , data.getNumber(), data.getTool_name());
                    iconId =R.drawable.ic_record_huodong;
                } else {
                    // Three values are bolded here; the nickname comes last both in the sentence
                    // and in the argument list.
                    setText(mContext.getResources().getString(R.string.you_give) + data.getNumber() + mContext.getResources().getString(R.string.unit_individual) + data.getTool_name() + mContext.getResources().getString(R.string.give)+ data.getNickname(),holder.record_tv_title
                            , data.getNumber(), data.getTool_name(), data.getNickname());
                    iconId =R.drawable.ic_record_send;
                }

                break;
            case 3:
                setText(mContext.getResources().getString(R.string.luck_get) + data.getNumber() + mContext.getResources().getString(R.string.unit_individual)+data.getTool_name(),holder.record_tv_title
                        , data.getNumber(), data.getTool_name());
                iconId =R.drawable.ic_record_buy;

                break;
            case 4:
                // The nickname leads this sentence but is not passed as a highlight, so only the
                // number and tool name turn bold.
                setText(data.getNickname()+ mContext.getResources().getString(R.string.give_you) + data.getNumber() + mContext.getResources().getString(R.string.unit_individual)+data.getTool_name(),holder.record_tv_title
                        , data.getNumber(), data.getTool_name());
                iconId =R.drawable.ic_record_give_away;
                break;
            case 5:
                iconId =R.drawable.ic_record_qiandao;
                setText(mContext.getResources().getString(R.string.sign_in_get) + data.getNumber() + mContext.getResources().getString(R.string.unit_individual) + data.getTool_name(),holder.record_tv_title
                        , data.getNumber(), data.getTool_name());
                break;

            case 6:
                if (1 == type) {
                    iconId =R.drawable.ic_record_campain;
                    setText(mContext.getResources().getString(R.string.campaign_get) + data.getNumber() + mContext.getResources().getString(R.string.unit_individual)+data.getTool_name(),holder.record_tv_title
                            , data.getNumber(), data.getTool_name());
                } else {
                    // Zero means the icon view is not touched by the common code, so the title and
                    // icon are cleared here to avoid showing the previous row's content.
                    iconId =0;
                    holder.record_tv_title.setText("");
                    holder.record_iv_icon.setImageDrawable(null);
                }
                break;

            case 7:
                if (type == 1) {
                    iconId =R.drawable.ic_record_send_gift;
                    setText(mContext.getResources().getString(R.string.you_get_from_pk) + data.getNumber() + mContext.getResources().getString(R.string.unit_individual)+data.getTool_name(),holder.record_tv_title
                            , data.getNumber(), data.getTool_name());
                } else {
                    setText(mContext.getResources().getString(R.string.you_use) + data.getTool_name() + "," + mContext.getResources().getString(R.string.count) + data.getNumber(),holder.record_tv_title
                            , data.getTool_name(), data.getNumber());
                    iconId =R.drawable.ic_record_use;
                }
                break;
            case 8:
                if (type == 1) {
                    iconId =R.drawable.ic_record_pk;
                    setText(mContext.getResources().getString(R.string.you_get_from_quiz) + data.getNumber() + mContext.getResources().getString(R.string.unit_individual)+data.getTool_name(),holder.record_tv_title
                            , data.getNumber(), data.getTool_name());
                } else {
                    setText(mContext.getResources().getString(R.string.you_use) + data.getTool_name() + "," + mContext.getResources().getString(R.string.count) + data.getNumber(),holder.record_tv_title
                            , data.getTool_name(), data.getNumber());
                    iconId =R.drawable.ic_record_use;
                }
                break;
            case 9:
                if (type == 1) {
                    setText(mContext.getResources().getString(R.string.you_get_from_points) + data.getNumber() + mContext.getResources().getString(R.string.unit_individual)+data.getTool_name(),holder.record_tv_title
                            , data.getNumber(), data.getTool_name());
                    iconId =R.drawable.ic_record_buy;
                } else {
                    setText(mContext.getResources().getString(R.string.you_use) + data.getTool_name() + "," + mContext.getResources().getString(R.string.count) + data.getNumber(),holder.record_tv_title
                            , data.getTool_name(), data.getNumber());
                    iconId =R.drawable.ic_record_use;
                }
                break;
            case 10:
                if (type == 1) {
                    setText(mContext.getResources().getString(R.string.you_get_from_level) + data.getNumber() + mContext.getResources().getString(R.string.unit_individual)+data.getTool_name(),holder.record_tv_title
                            , data.getNumber(), data.getTool_name());
                } else {
                    setText(mContext.getResources().getString(R.string.you_use) + data.getTool_name() + "," + mContext.getResources().getString(R.string.count) + data.getNumber(),holder.record_tv_title
                            , data.getTool_name(), data.getNumber());
                    iconId =R.drawable.ic_record_use;
                }
                break;
            case 11:
                if (type == 1) {
                    iconId =R.drawable.ic_record_fans;
                    setText(mContext.getResources().getString(R.string.you_get_from_fans) + data.getNumber() + mContext.getResources().getString(R.string.unit_individual)+data.getTool_name(),holder.record_tv_title
                            , data.getNumber(), data.getTool_name());
                } else {
                    setText(mContext.getResources().getString(R.string.you_use) + data.getTool_name() + "," + mContext.getResources().getString(R.string.count) + data.getNumber(),holder.record_tv_title
                            , data.getTool_name(), data.getNumber());
                    iconId =R.drawable.ic_record_use;
                }
                break;
            case 12:
                if (type == 1) {
                    setText(mContext.getResources().getString(R.string.you_get_from_task) + data.getNumber() + mContext.getResources().getString(R.string.unit_individual)+data.getTool_name(),holder.record_tv_title
                            , data.getNumber(), data.getTool_name());
                } else {
                    setText(mContext.getResources().getString(R.string.you_use) + data.getTool_name() + "," + mContext.getResources().getString(R.string.count) + data.getNumber(),holder.record_tv_title
                            , data.getTool_name(), data.getNumber());
                    iconId =R.drawable.ic_record_use;
                }
                break;
            case 13:
                if (type == 1) {
                    // Types 13 and 14 use the unit_zhang string as the measure word instead of
                    // unit_individual.
                    setText(mContext.getResources().getString(R.string.you_get) + data.getNumber() + mContext.getResources().getString(R.string.unit_zhang)+data.getTool_name(),holder.record_tv_title
                            , data.getNumber(), data.getTool_name());
                } else {
                    setText(mContext.getResources().getString(R.string.you_use) + data.getTool_name() + "," + mContext.getResources().getString(R.string.count) + data.getNumber(),holder.record_tv_title
                            , data.getTool_name(), data.getNumber());
                    iconId =R.drawable.ic_record_use;
                }
                break;
            case 14:
                // The test is inverted compared with the other cases, but the split is the same:
                // type 1 gets the acquisition sentence and other values get the usage sentence.
                if (type != 1) {
                    iconId =R.drawable.ic_record_use;
                    setText(mContext.getResources().getString(R.string.you_use) + data.getTool_name() + "," + mContext.getResources().getString(R.string.count) + data.getNumber(), holder.record_tv_title, data.getTool_name(), data.getNumber());
                  } else {
                    iconId =R.drawable.ic_record_rename;
                    setText(mContext.getResources().getString(R.string.through_the_treasure_chest) + data.getNumber() + mContext.getResources().getString(R.string.unit_zhang)+data.getTool_name(),holder.record_tv_title
                            , data.getNumber(), data.getTool_name());
                   }
                break;
            default:
                iconId =0;
                break;
        }
        // Zero means there is no icon to apply. Case 6 outside type 1 has already cleared the
        // image, and the default case does not touch the icon view.
        if(iconId!=0){
            holder.record_iv_icon.setImageResource(iconId);
        }

    }
    /**
     * Bolds each highlight inside source and puts the result on textView. Highlights are matched
     * left to right: each search starts at the end of the previous match, so they must be given in
     * the order they occur. For source "got 5 x Rose" with highlights "5" and "Rose", the first
     * search from 0 finds 4 to 5, and the second, starting at 5, finds 8 to 12. Null or empty
     * highlights are skipped and do not move the search start.
     */
    private void setText(String source, TextView textView, String... highlights) {
        try{
            SpannableString sp = new SpannableString(source);
            // Search start for the next highlight. It is advanced past each match so that two
            // equal values bold two separate places.
            int i = 0;
            for (int k = 0; k < highlights.length; k++) {
                Log.d("PackageRecordAdapter",source+"  "+highlights[k]+" "+i);
                if(!TextUtils.isEmpty(highlights[k])){
                    // indexOf returns -1 when the value is not found at or after i. setSpan then
                    // throws, and the catch below skips the remaining steps.
                    int begin = source.indexOf(highlights[k], i);
                    int end = begin + highlights[k].length();
                    // The inclusive flags only matter if the text is edited later; as set here,
                    // the bold covers exactly begin up to end.
                    sp.setSpan(new StyleSpan(Typeface.BOLD), begin, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    i = end;
                }  }

            // The spanned text is set only after every highlight is applied, so an exception
            // partway leaves the view with its previous text rather than a half-styled one.
            textView.setText(sp);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Looks up the icon, title and time views once per inflated row so onBindViewHolder can reuse
     * them when the row is recycled.
     */
    class Holder extends RecyclerView.ViewHolder{
        private final ImageView record_iv_icon;
        private final TextView record_tv_title;
        private final TextView record_tv_time;

        public Holder(@NonNull View itemView) {
            super(itemView);
            record_iv_icon = (ImageView) itemView.findViewById(R.id.record_iv_icon);
            record_tv_title = (TextView) itemView.findViewById(R.id.record_tv_title);
            record_tv_time = (TextView) itemView.findViewById(R.id.record_tv_time);
        }
    }
}
