package com.teldetro.katana.listeners;

/** A tap on the row at position. */
public interface TicketActionListener {
    /**
     * position may be RecyclerView.NO_POSITION (-1) when the tapped row is no longer bound.
     */
    void onItemClick(int position);
}
