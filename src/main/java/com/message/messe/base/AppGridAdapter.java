/*
 * Supplies RecyclerView rows for a list of app beans. onCreateViewHolder inflates the layout id
 * passed to the constructor and gives each row one click listener that forwards to the optional
 * ItemClickListener. getItemCount reports the list size, and subclasses fill rows through
 * ViewHolder.findView.
 */
package com.message.messe.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.message.messe.bean.FirstMessengerAppBean;

import java.util.List;

/**
 * Grid adapter over a list of apps. Rows are inflated from the given layout; binding is left to
 * the subclass.
 */
public abstract class AppGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference and sized on each getItemCount call, so the caller's later changes show
     * once the adapter is notified.
     */
    private List<FirstMessengerAppBean> apps;

    private int layoutId;

    private ItemClickListener itemClickListener;

    public AppGridAdapter(List<FirstMessengerAppBean> apps, int layoutId) {
        this.apps = apps;
        this.layoutId = layoutId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent still
        // supplies its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so a listener set after rows exist still
                // applies, and clicks before any listener is set are dropped.
                if (itemClickListener != null) {
                    // The position is read at click time because a recycled holder is rebound to
                    // other items. It is NO_POSITION (-1) while a layout pass is pending.
                    itemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        return holder;
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public View findView(int id) {
            return itemView.findViewById(id);
        }
    }
}
