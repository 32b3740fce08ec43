/*
 * Holds the add-photo cell. The constructor puts one click handler on the whole item view, and
 * that handler forwards to whichever listener was set last and does nothing until one is set.
 */
package com.selvovel.sellcar.function.reservesell;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class C2BSellCarAddPhotoRvHolder extends RecyclerView.ViewHolder
{
    public onClickListener listener;

    public C2BSellCarAddPhotoRvHolder(View itemView)
    {
        super(itemView);
        itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (listener != null)
                {
                    listener.onClick(view);
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; the adapter calls this on each bind, so the latest binding
     * decides what a tap does.
     */
    public void setOnClickListener(onClickListener onClickListener)
    {
        listener = onClickListener;
    }

    public interface onClickListener
    {
        void onClick(View view);
    }
}
