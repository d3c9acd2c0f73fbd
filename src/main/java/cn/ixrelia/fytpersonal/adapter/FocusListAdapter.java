/*
 * Binds one page of followed items to two-line rows of the platform's simple_list_item_2 layout.
 * The adapter keeps the FocusListEntity it was given and reads its item list on every bind and
 * count, so the row count follows that list. Each bound row gets a click handler that passes the
 * row's current adapter position to the listener.
 */
package cn.ixrelia.fytpersonal.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.ixrelia.creprice.basic.entity.FocusItemEntity;
import cn.ixrelia.creprice.basic.entity.FocusListEntity;

/**
 * The user's followed items (MyFocusActivity): each row shows the item's title and when it was
 * followed; a tap goes to the OnItemClickListener with the row's position in the list.
 */
public class FocusListAdapter extends RecyclerView.Adapter<FocusListAdapter.Holder> {

    private final FocusListEntity focusList;
    /**
     * This may be set or replaced at any time, because the handlers look it up on each click;
     * while it is null, taps are ignored.
     */
    private OnItemClickListener listener;

    public FocusListAdapter(FocusListEntity focusList) {
        this.focusList = focusList;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        FocusItemEntity item = focusList.getItems().get(position);
        holder.title.setText(item.getTitle());
        holder.time.setText(item.getCollectTime());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at click time rather than captured at bind, so it stays
                    // correct after rows move. It is NO_POSITION (-1) while the row is being
                    // removed.
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return focusList.getItems().size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView time;

        Holder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(android.R.id.text1);
            time = (TextView) itemView.findViewById(android.R.id.text2);
        }
    }
}
