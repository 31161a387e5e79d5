package com.teldavo.jiekuan.view.expand;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Folds list rows open and shut: one row's answer is open at a time, and a tap on a row opens it
 * and shuts the one open before, or shuts it if it was open.
 */
public class ExpandUtils {

    public interface Expandable {
        View getAnswerView();
    }

    public static class ExpandState<VH extends RecyclerView.ViewHolder & Expandable> {
        /**
         * Layout position of the open row, -1 when all are shut.
         */
        private int opened = RecyclerView.NO_POSITION;

        /**
         * Shows the answer of a reused holder as its new position's state says.
         */
        public void bind(VH holder, int position) {
            holder.getAnswerView().setVisibility(position == opened ? View.VISIBLE : View.GONE);
        }

        /**
         * The cast assumes every holder of this list is a VH.
         */
        @SuppressWarnings("unchecked")
        public void toggle(VH holder) {
            int position = holder.getLayoutPosition();
            if (position == opened) {
                opened = RecyclerView.NO_POSITION;
                holder.getAnswerView().setVisibility(View.GONE);
                return;
            }
            int previous = opened;
            opened = position;
            holder.getAnswerView().setVisibility(View.VISIBLE);
            // Only the previous row's holder, and only while it is attached.
            RecyclerView list = (RecyclerView) holder.itemView.getParent();
            VH previousHolder = (VH) list.findViewHolderForLayoutPosition(previous);
            // Null when the previous row is off screen; bind shuts it when that row is shown
            // again.
            if (previousHolder != null) {
                previousHolder.getAnswerView().setVisibility(View.GONE);
            }
        }
    }
}
