/*
 * Binds a grid of numbered question cells, styling each from its TopicIndexBean selectType: "0"
 * gets the wrong style, "1" the ok style, and anything else or empty gets the neutral style. Two
 * tracked indexes, curPosition and prePosition, are updated by notifyCurPosition and
 * notifyPrePosition, each of which rebinds only its own cell. In onBindViewHolder the base style
 * is applied first, then the prePosition block, then the curPosition block, so the current cell's
 * selected drawable wins. Clicks go straight to the registered OnTopicClickListener with the
 * position captured at bind time.
 */
package www.jaioshi.com.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import www.jaioshi.com.R;
import www.jaioshi.com.bean.TopicIndexBean;
import www.jaioshi.com.utils.StringTools;

public class TopicIndexAdapter extends RecyclerView.Adapter<TopicIndexAdapter.TopicViewHolder> {

    private Context mContext;
    private LayoutInflater inflater;
    private List<TopicIndexBean> topicIndexBeans;
    /**
     * Both start at 0, so cell 0 is styled as current until notifyCurPosition is first called.
     */
    private int curPosition, prePosition;
    private OnTopicClickListener listener;

    public TopicIndexAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_topic_index, parent, false);
        return new TopicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TopicViewHolder holder, int position) {
        // Labels are 1-based: position 0 shows "1" and position 9 shows "10".
        holder.posTv.setText("" + (position + 1));
        String selectType = topicIndexBeans.get(position).getSelectType();
        if (!StringTools.isEmpty(selectType)) {
            switch (selectType) {
                case "0":
                    holder.posTv.setBackgroundResource(R.drawable.answer_wrong);
                    holder.posTv.setTextColor(ContextCompat.getColor(mContext, R.color.wrong_color));
                    break;
                case "1":
                    holder.posTv.setBackgroundResource(R.drawable.answer_ok);
                    holder.posTv.setTextColor(ContextCompat.getColor(mContext, R.color.text_blue));
                    break;
                default:
                    holder.posTv.setBackgroundResource(R.drawable.answer_no);
                    holder.posTv.setTextColor(ContextCompat.getColor(mContext, R.color.pos_no));
                    break;
            }
        } else {
            holder.posTv.setBackgroundResource(R.drawable.answer_no);
            holder.posTv.setTextColor(ContextCompat.getColor(mContext, R.color.pos_no));
        }

        // Applies the same unselected drawables as the base styling above, so after
        // notifyPrePosition the old cell loses its selected frame when it is rebound.
        if (prePosition == position) {
            if (!StringTools.isEmpty(selectType)) {
                switch (selectType) {
                    case "0":
                        holder.posTv.setBackgroundResource(R.drawable.answer_wrong);
                        holder.posTv.setTextColor(ContextCompat.getColor(mContext, R.color.wrong_color));
                        break;
                    case "1":
                        holder.posTv.setBackgroundResource(R.drawable.answer_ok);
                        holder.posTv.setTextColor(ContextCompat.getColor(mContext, R.color.text_blue));
                        break;
                    default:
                        holder.posTv.setBackgroundResource(R.drawable.answer_no);
                        holder.posTv.setTextColor(ContextCompat.getColor(mContext, R.color.pos_no));
                        break;
                }
            } else {
                holder.posTv.setBackgroundResource(R.drawable.answer_no);
                holder.posTv.setTextColor(ContextCompat.getColor(mContext, R.color.pos_no));
            }
        }

        // Runs last, so it overrides the two blocks above. Only answered cells get a selected
        // variant: with curPosition 3 and selectType "1", cell "4" gets answer_ok_selected with
        // blue text, while an unanswered current cell keeps answer_no.
        if (curPosition == position) {
            if (!StringTools.isEmpty(selectType)) {
                switch (selectType) {
                    case "0":
                        holder.posTv.setBackgroundResource(R.drawable.answer_wrong_selected);
                        holder.posTv.setTextColor(ContextCompat.getColor(mContext, R.color.wrong_color));
                        break;
                    case "1":
                        holder.posTv.setBackgroundResource(R.drawable.answer_ok_selected);
                        holder.posTv.setTextColor(ContextCompat.getColor(mContext, R.color.text_blue));
                        break;
                    default:
                        holder.posTv.setBackgroundResource(R.drawable.answer_no);
                        holder.posTv.setTextColor(ContextCompat.getColor(mContext, R.color.pos_no));
                        break;
                }
            } else {
                holder.posTv.setBackgroundResource(R.drawable.answer_no);
                holder.posTv.setTextColor(ContextCompat.getColor(mContext, R.color.pos_no));
            }
        }

        //点击
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is not null-checked, so setOnTopicClickListener must be called
                // before any cell can be tapped.
                listener.onClick(holder, position);
            }
        });
    }

    public void setOnTopicClickListener(OnTopicClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only the new current cell is rebound; the caller also needs notifyPrePosition with the old
     * index, or the old cell keeps its selected drawable until it is rebound for another reason.
     */
    public void notifyCurPosition(int position) {
        this.curPosition = position;
        notifyItemChanged(curPosition);
    }

    public void notifyPrePosition(int position) {
        this.prePosition = position;
        notifyItemChanged(prePosition);
    }

    /**
     * Stores the caller's list reference and rebinds everything; it has to run before the
     * RecyclerView asks for the item count, because getItemCount reads this list's size.
     */
    public void setDataNum(List<TopicIndexBean> topicIndexBeans) {
        this.topicIndexBeans = topicIndexBeans;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return topicIndexBeans.size();
    }

    public static class TopicViewHolder extends RecyclerView.ViewHolder {

        public TextView posTv;

        public TopicViewHolder(View itemView) {
            super(itemView);
            posTv = itemView.findViewById(R.id.pos_Tv);
        }
    }

    /**
     * Receives the holder and the adapter position as they were when the cell was last bound.
     */
    public interface OnTopicClickListener {
        void onClick(TopicViewHolder holder, int position);
    }
}
