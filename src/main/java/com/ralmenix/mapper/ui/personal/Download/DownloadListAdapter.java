/*
 * Feeds download records to a RecyclerView as two kinds of row. A record with status 4 becomes a
 * date separator that shows its name. Every other record becomes a file row showing name, size,
 * day and status text. The list is held by reference and setDatas does not notify, so callers must
 * call a notify method after replacing or changing it. Taps and long presses on a file row are
 * forwarded, with the row's current position and record, to the listener set through
 * setItemClickListener.
 */
package com.ralmenix.mapper.ui.personal.Download;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmenix.mapper.R;
import com.ralmenix.mapper.repository.model.personal.DownloadDbBean;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Vector;

public class DownloadListAdapter extends RecyclerView.Adapter {

    private OnItemClickListener mOnItemClickListener;

    /**
     * Shared with the caller, not copied; it is null until setDatas is called, and the adapter
     * then reports zero rows.
     */
    private Vector<DownloadDbBean> datas;

    /**
     * Stored timestamps use the longer pattern below; binding parses with that one and prints with
     * this one, so a full date-and-time value is shown as its year-month-day part only.
     */
    private SimpleDateFormat yearmonthdate = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss");


    /**
     * getItemViewType picks one of these, and onCreateViewHolder inflates the matching layout.
     */
    private static final int TYPE_FILE = 0;
    private static final int TYPE_DATE = 1;


    public interface OnItemClickListener {
        /**
         * 点击事件
         */
        void itemClick(int position, DownloadDbBean downloadDbBean);

        /**
         * 长按事件
         */
        void itemLongClick(int position, DownloadDbBean downloadDbBean);
    }

    public void setDatas(Vector<DownloadDbBean> datas) {
        this.datas = datas;
    }


    public void setItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_DATE)
            return new DateHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_downloaddate, parent, false));
        else
            return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The holder's class, chosen from the view type, decides which fields are filled.
        if (holder instanceof ItemHolder) {
            ((ItemHolder) holder).tv_title.setText(datas.get(position).getName());
            ((ItemHolder) holder).tv_size.setText(datas.get(position).getSize());
            ((ItemHolder) holder).tv_data.setText(yearmonthdate.format(simpleDateFormat.parse(datas.get(position).getDownloadData(), new ParsePosition(0))));
            ((ItemHolder) holder).tv_statue.setText(getStatueText(datas.get(position).getStatue()));
        } else if (holder instanceof DateHolder) {
            ((DateHolder) holder).tv_date.setText(datas.get(position).getName());
        }

    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 状态4表示日期分隔行
        return (datas.get(position).getStatue() == 4) ? TYPE_DATE : TYPE_FILE;
    }

    class ItemHolder extends RecyclerView.ViewHolder {

        private TextView tv_title;
        private TextView tv_size;
        private TextView tv_data;
        private TextView tv_statue;
        private LinearLayout ll_fileContainer;

        public ItemHolder(final View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.title);
            tv_size = itemView.findViewById(R.id.size);
            tv_data = itemView.findViewById(R.id.date);
            tv_statue = itemView.findViewById(R.id.statue);

            ll_fileContainer = itemView.findViewById(R.id.filecontainer);

            ll_fileContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, not captured at bind time, so it stays
                    // correct after rows move; NO_POSITION during a pending layout change drops
                    // the click.
                    if (mOnItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        mOnItemClickListener.itemClick(getAdapterPosition(), datas.get(getAdapterPosition()));
                    }
                }
            });

            ll_fileContainer.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (mOnItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        mOnItemClickListener.itemLongClick(getAdapterPosition(), datas.get(getAdapterPosition()));
                    }
                    // Returning true consumes the long press, so the plain click listener does not
                    // also fire.
                    return true;
                }
            });

        }
    }

    class DateHolder extends RecyclerView.ViewHolder {

        private TextView tv_date;

        public DateHolder(View inflate) {
            super(inflate);
            tv_date = inflate.findViewById(R.id.date);
        }
    }

    /**
     * Static so the service can reuse it in its log lines. Maps 0 to waiting to start, 1 to
     * downloading and 2 to download failed, please retry. Status 3 and any other value, such as
     * the date-row status 4, give an empty string.
     */
    public static String getStatueText(int statue) {

        String statusStr = "";

        switch (statue) {
            case 0:
                statusStr = "待开始";
                break;
            case 1:
                statusStr = "下载中";
                break;
            case 2:
                statusStr = "下载失败,请重试";
                break;
            case 3:
                statusStr = "";
                break;

        }
        return statusStr;
    }
}
