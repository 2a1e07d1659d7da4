/*
 * Drives a filter panel built from one flat list of FilterBean rows, where each row's type picks
 * its look: 0 is a section title, 2 is a pair of minimum and maximum number fields, and any other
 * value is a tappable tag. For tag taps the adapter changes no selection and only reports the
 * position to the SelectItemListener. Typed range bounds are written straight into the bean before
 * the listener is told. setData swaps the list without notifying, so the view shows the new list
 * only after the adapter is notified.
 */
package com.ralmenix.mapper.ui.select.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ralmenix.mapper.R;

import java.util.ArrayList;

import me.grantland.widget.AutofitTextView;

public class FilterAdapter extends RecyclerView.Adapter {
    private final int TITLE_TYPE = 0;
    private final int FILTER_TYPE = 1;
    private final int INPUT_TYPE = 2;
    private ArrayList<FilterBean> data;
    private SelectItemListener mSelectItemListener;

    public void setData(ArrayList<FilterBean> data) {
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only 0 and 2 are checked, so any other type, including the bean default of 1, inflates a
        // tag row.
        return viewType == TITLE_TYPE ? new TitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filtertitle, parent, false))
                : viewType == INPUT_TYPE ? new InputHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filterinputrange, parent, false))
                : new FilterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter, parent, false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof TitleHolder) {
            ((TitleHolder) holder).tv_title.setText(data.get(position).name);
        } else if (holder instanceof InputHolder) {
            // The watchers of an earlier bind go first, so this bind's setText reaches none.
            ((InputHolder) holder).et_min.removeTextChangedListener(((InputHolder) holder).minWatcher);
            ((InputHolder) holder).et_max.removeTextChangedListener(((InputHolder) holder).maxWatcher);
            ((InputHolder) holder).et_min.setText(data.get(position).from == 0 ? "" : String.valueOf(data.get(position).from));
            ((InputHolder) holder).et_max.setText(data.get(position).to == 0 ? "" : String.valueOf(data.get(position).to));

            // The min field's hint comes from the bean's code and the max field's from parentCode,
            // each set to 11 dp text by a size span over the whole string and copied into a
            // SpannedString before use.
            SpannableString min = new SpannableString(data.get(position).code);
            min.setSpan(new AbsoluteSizeSpan(11, true), 0, min.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((InputHolder) holder).et_min.setHint(new SpannedString(min));

            SpannableString max = new SpannableString(data.get(position).parentCode);
            max.setSpan(new AbsoluteSizeSpan(11, true), 0, max.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((InputHolder) holder).et_max.setHint(new SpannedString(max));

            ((InputHolder) holder).et_max.addTextChangedListener(((InputHolder) holder).maxWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                // Runs on each edit of the max field. Blank text is skipped, so clearing the field
                // leaves the stored bound and the selected flag as they were. Text such as " 250 "
                // is trimmed and stored as to = 250. Text that is not a whole number in int range
                // makes parseInt throw.
                @Override
                public void afterTextChanged(Editable s) {
                    String trim = s.toString().trim();
                    if (!TextUtils.isEmpty(trim)) {
                        // The bean is found by the holder's adapter position at edit time, not the
                        // position captured at bind, so the edit lands on the bean the row shows
                        // now.
                        data.get(holder.getAdapterPosition()).to = Integer.parseInt(trim);
                        data.get(holder.getAdapterPosition()).isSelect = true;
                        if (mSelectItemListener != null) {
                            mSelectItemListener.onSelectItemClick(holder.getLayoutPosition(), true);
                        }
                    }

                }
            });

            ((InputHolder) holder).et_min.addTextChangedListener(((InputHolder) holder).minWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                // Mirrors the max watcher: a non-blank entry is parsed into from and marks the row
                // selected, then the listener gets the row position with isSelect true.
                @Override
                public void afterTextChanged(Editable s) {
                    String trim = s.toString().trim();
                    if (!TextUtils.isEmpty(trim)) {
                        data.get(holder.getAdapterPosition()).from = Integer.parseInt(trim);
                        data.get(holder.getAdapterPosition()).isSelect = true;
                        if (mSelectItemListener != null) {
                            mSelectItemListener.onSelectItemClick(holder.getLayoutPosition(), true);
                        }
                    }

                }
            });
        } else {
            ((FilterHolder) holder).atv_filter.setText(data.get(position).name);
            ((FilterHolder) holder).atv_filter.setSelected(data.get(position).isSelect);
            ((FilterHolder) holder).atv_filter.setOnClickListener(new View.OnClickListener() {
                // A tag tap passes the layout position read at tap time. The bean's isSelect is
                // not touched here, so the tag's look changes only after the listener updates the
                // bean and the row is bound again.
                @Override
                public void onClick(View view) {
                    if (mSelectItemListener != null) {
                        mSelectItemListener.onSelectItemClick(holder.getLayoutPosition(), false);
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).type;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setSelectItemListener(SelectItemListener mSelectItemListener) {
        this.mSelectItemListener = mSelectItemListener;
    }

    /**
     * isSelect is true when a range bound was typed and false for a tag tap.
     */
    public interface SelectItemListener {
        void onSelectItemClick(int position, boolean isSelect);
    }

    /**
     * One row of the filter list. from and to hold the typed range, and 0 is shown as an empty
     * field. For range rows, code and parentCode supply the min and max hints.
     */
    public static class FilterBean {
        public String name;
        public boolean isSelect;
        public int type = 1;
        public int titlePosition;
        public String code;
        public String parentCode;
        public int from;
        public int to;
        public int cleanTitle = -1;
        public boolean cleanOtherFilter = false;
    }

    class TitleHolder extends RecyclerView.ViewHolder {

        private TextView tv_title;

        public TitleHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.title);
        }
    }

    class FilterHolder extends RecyclerView.ViewHolder {

        private AutofitTextView atv_filter;

        public FilterHolder(View itemView) {
            super(itemView);
            atv_filter = itemView.findViewById(R.id.tv_attr_tag);
        }
    }

    class InputHolder extends RecyclerView.ViewHolder {

        /**
         * The watchers are kept so the next bind can detach them before the fields are reused.
         */
        private EditText et_min, et_max;
        private TextWatcher minWatcher, maxWatcher;

        public InputHolder(View itemView) {
            super(itemView);
            et_min = itemView.findViewById(R.id.min);
            et_max = itemView.findViewById(R.id.max);
        }
    }
}
